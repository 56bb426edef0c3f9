/*
 * Shows a bottom sheet where the user picks a booking duration and a time slot for the selected
 * date, using duration bounds and slot lists from a shared DurationViewModel. setupObservers
 * builds the slot RecyclerView and picks one of two modes. If the minimum and maximum durations
 * differ, a seek bar appears whose progress is an offset from the minimum; its handlers call the
 * companion's onDurationChanged, which forwards to onDurationProgressChanged. That method stores
 * the duration, reloads the slots, swaps the layout manager and moves the indicator label. If the
 * bounds are equal, the slots for that single duration load at once.
 */
package com.synolin.consumer.booking.duration

import app.ui.place.PlaceAndHoursAdapter
import android.os.Bundle
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingBottomSheetFragment
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.ViewDurationModalBinding
import app.common.arabicHourSuffix
import app.common.SeekBarProgressListener
import app.common.getThumbCenterX
import app.common.hide
import app.common.setVisible
import app.connectivity.PriceFormatter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.format.DateTimeFormatter
import app.ui.listeners.DurationViewModel
import app.ui.listeners.SeekBarChangeHandler
import app.ui.listeners.SeekBarLayoutListener
import app.ui.listeners.TimeSelectionToggle

class DurationDialogFragment :
    BaseBindingBottomSheetFragment<ViewDurationModalBinding>(ViewDurationModalBinding::inflate) {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the duration and time set here
     * are still there after the sheet is dismissed.
     */
    val viewModel: DurationViewModel by sharedViewModel()

    /**
     * Replaced by updateLayoutManager on every reload, so scrollToPosition calls always act on the
     * manager currently attached.
     */
    private lateinit var listLayoutManager: LinearLayoutManager

    lateinit var availableTimesAdapter: PlaceAndHoursAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.styleExpandedBottomSheetDialog)
    }

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached from the RecyclerView before the
        // view is torn down.
        requireBinding().durationModalRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun initViews() {
        val binding = requireBinding()
        binding.durationModalCloseButton.setOnClickListener { dismiss() }
        binding.durationModalConfirmButton.setOnClickListener {
            viewModel.onDurationConfirmed()
            dismiss()
        }
    }

    override fun setupObservers() {
        listLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Only one slot is selected at a time; tapping it again clears it.
        availableTimesAdapter = PlaceAndHoursAdapter(TimeSelectionToggle(this))

        requireBinding().durationModalRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = listLayoutManager
            adapter = availableTimesAdapter
        }

        // Seek bar mode only. Equal bounds fall through to the fixed-duration branch below.
        if (viewModel.getMinDuration() != viewModel.getMaxDuration()) {
            val binding = requireBinding()
            setVisible(
                true,
                binding.durationModalDurationTextView,
                binding.durationModalViewGroup,
                binding.durationModalHoursTextView
            )
            binding.durationModalLabel.hide()
            val duration = if (viewModel.getMaxDuration() == viewModel.getMinDuration()) {
                1.0
            } else {
                viewModel.getMaxDuration() - viewModel.getMinDuration()
            }
            // The seek bar runs from zero to the whole-hour span. For example, min 1.0 and max 3.5
            // give max 2, so the highest reachable duration is 3.0.
            binding.durationModalSeekBar.max = duration.toInt()

            binding.durationModalSeekBar.setOnSeekBarChangeListener(
                SeekBarProgressListener(SeekBarChangeHandler(this))
            )
            val viewGroup = binding.durationModalViewGroup
            // The indicator's width and the thumb position are only known after the first layout.
            // The listener removes itself, adds the hour labels and sets the initial duration.
            viewGroup.viewTreeObserver.addOnGlobalLayoutListener(
                SeekBarLayoutListener(viewGroup, this, binding)
            )
        } else {
            // With equal bounds there is no seek bar to set the duration, so the minimum is stored
            // directly before the slots are loaded.
            viewModel.duration = viewModel.getMinDuration()
            val times = viewModel.getTimesForDuration(viewModel.duration)
            updateLayoutManager(times.size)
            availableTimesAdapter.items = times
            availableTimesAdapter.notifyDataSetChanged()
            listLayoutManager.scrollToPosition(viewModel.getSelectedTimeIndex(viewModel.duration))
        }

        requireBinding().durationModalTitleTextView.text =
            viewModel.selectedDate?.date?.format(DateTimeFormatter.ofPattern("EEE, d MMMM yyyy"))
    }

    private fun onDurationProgressChanged(progress: Int, seekBar: SeekBar?) {
        // Progress is an offset from the minimum. For example, min 2.0 and progress 1 give a
        // duration of 3.0 hours.
        val duration = viewModel.getMinDuration() + progress
        viewModel.duration = duration
        // The old time's selected flag is cleared before the date state's availableTime is made
        // the selected time and flagged.
        val selectedTime = viewModel.selectedDateState.value?.availableTime
        viewModel.selectedTime?.selected = false
        viewModel.selectedTime = selectedTime
        selectedTime?.selected = true
        // Confirm is disabled on every duration change.
        requireBinding().durationModalConfirmButton.isEnabled = false
        val timesForDuration = viewModel.getTimesForDuration(duration)
        updateLayoutManager(timesForDuration.size)
        availableTimesAdapter.items = timesForDuration
        availableTimesAdapter.notifyDataSetChanged()

        // A null seekBar still reloads the slots but leaves the indicator label's text and
        // position unchanged.
        if (seekBar != null) {
            val binding = requireBinding()
            binding.durationModalIndicatorTextView.text = PriceFormatter.formatDecimal(
                viewModel.getMinDuration() + progress.toDouble(),
                digits = 1
            ) + arabicHourSuffix()
            // Centres the label over the thumb using the label's measured width, which is only
            // non-zero after layout.
            binding.durationModalIndicatorTextView.x =
                seekBar.getThumbCenterX(progress, binding.durationModalIndicatorTextView.width)
        }
        listLayoutManager.scrollToPosition(viewModel.getSelectedTimeIndex(duration))
        // Duration is a Double here, so the event reads like "Duration_3.0h".
        tracker.trackEvent("Duration_${duration}h", null)
    }

    companion object {
        /** The seek bar's step, as SeekBarChangeHandler and SeekBarLayoutListener report it. */
        fun onDurationChanged(fragment: DurationDialogFragment, progress: Int, seekBar: SeekBar?) =
            fragment.onDurationProgressChanged(progress, seekBar)
    }

    private fun updateLayoutManager(count: Int) {
        val recyclerView = requireBinding().durationModalRecyclerView
        // A missing or non-numeric config value becomes 0, so any non-empty slot list then uses
        // the grid.
        val maxHorizontalCount =
            viewModel.config.getRawString("max_horizontal_time_slot_count").toLongOrNull() ?: 0L
        // Too many slots for a single row: switch to a two-column grid
        if (count > maxHorizontalCount.toInt()) {
            // Layout param heights are raw pixels, not dp.
            recyclerView.layoutParams.height = 600
            listLayoutManager = GridLayoutManager(
                requireContext(),
                2,
                RecyclerView.VERTICAL,
                false
            )
        } else {
            recyclerView.layoutParams.height = 140
            listLayoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        }
        // A new manager is attached on each call, so the earlier scroll position is lost until the
        // caller scrolls again.
        recyclerView.layoutManager = listLayoutManager
    }
}
