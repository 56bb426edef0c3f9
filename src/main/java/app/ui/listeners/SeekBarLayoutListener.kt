/*
 * On the first global layout, adds one clickable hour label per seek bar step and centres each
 * under its thumb position, then sets the initial progress. Removing itself first keeps later
 * layout passes, including those caused by adding the labels, from adding them again. Labels are
 * only built while the fragment has a context.
 */
package app.ui.listeners

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.common.arabicHourSuffix
import app.common.getThumbCenterX
import app.common.setPaddingPx
import app.connectivity.PriceFormatter
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.ViewDurationModalBinding
import com.synolin.consumer.booking.duration.DurationDialogFragment

class SeekBarLayoutListener(
    private val layout: RelativeLayout,
    private val fragment: DurationDialogFragment,
    private val binding: ViewDurationModalBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val seekBar = binding.durationModalSeekBar
        fragment.context?.let { context ->
            // One tick label per seek bar step, placed under the thumb position
            (0..seekBar.max).forEach { index ->
                val textView = AppCompatTextView(context)
                // The label is the minimum duration plus the step index: min 2 and index 3 reads
                // 5. This matches getSliderProgress, which treats one step as one hour.
                textView.text = "${
                    PriceFormatter.formatDecimal(fragment.viewModel.getMinDuration() + index)
                }${arabicHourSuffix()}"
                textView.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }
                textView.setPaddingPx(R.dimen.seek_bar_tick_padding)
                // Index 0 places each label before the existing children, so it draws beneath
                // them.
                fragment.requireBinding().durationModalViewGroup.addView(textView, 0)
                // Measured here so measuredWidth is known before layout and can centre the label
                // on the thumb.
                textView.measure(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.x = seekBar.getThumbCenterX(
                    index,
                    textView.measuredWidth
                )
                textView.setOnClickListener {
                    seekBar.progress = index
                }
            }
        }
        binding.let {
            it.durationModalSeekBar.progress = fragment.viewModel.getSliderProgress()

            // Setting progress to its current value fires no change callback, and a new seek bar
            // starts at 0. So a progress of 0 is forwarded directly, and the fragment still gets
            // the initial duration.
            if (fragment.viewModel.getSliderProgress() ==  0)  {
                DurationDialogFragment.onDurationChanged(
                    fragment,
                    fragment.viewModel.getSliderProgress(),
                    binding.durationModalSeekBar
                )
            }
        }
    }

}
