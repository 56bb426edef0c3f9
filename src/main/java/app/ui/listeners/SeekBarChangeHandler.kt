/*
 * Forwards seek bar progress changes, with the seek bar, to
 * DurationDialogFragment.onDurationChanged for the held fragment. fromUser is not checked.
 */
package app.ui.listeners

import android.widget.SeekBar
import com.synolin.consumer.booking.duration.DurationDialogFragment

class SeekBarChangeHandler(
    private val fragment: DurationDialogFragment
) : (SeekBar, Int, Boolean) -> Unit {
    override fun invoke(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        DurationDialogFragment.onDurationChanged(
            fragment,
            progress,
            seekBar
        )
    }
}
