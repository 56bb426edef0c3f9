/*
 * Adapts OnSeekBarChangeListener to one lambda that receives every progress change along with its
 * fromUser flag. Touch start and stop events are ignored.
 */
package app.common

import android.widget.SeekBar

class SeekBarProgressListener(private val progressListener: (seekBar: SeekBar, progress: Int, fromUser: Boolean) -> Unit) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressListener(seekBar, progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
}
