package com.synolin.consumer.booking.duration

import app.ui.place.PlaceAndHoursAdapter
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingBottomSheetFragment
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.ViewDurationModalBinding
import common.DurationLabels
import app.common.SeekBarProgressListener
import common.getThumbCenterX
import common.hide
import formatting.PriceFormatter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.format.DateTimeFormatter
import app.ui.listeners.DurationViewModel
import views.showAll

class DurationDialogFragment :
    BaseBindingBottomSheetFragment<ViewDurationModalBinding>(ViewDurationModalBinding::inflate) {
    private val viewModel: DurationViewModel by sharedViewModel()

    private lateinit var listLayoutManager: LinearLayoutManager

    private lateinit var availableTimesAdapter: PlaceAndHoursAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.styleExpandedBottomSheetDialog)
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the fragment-held adapter from keeping a reference to the
        // destroyed RecyclerView.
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
        // Only one slot is selected at a time: the previous flag is cleared first. The full
        // refresh redraws both the old and new slot.
        availableTimesAdapter = PlaceAndHoursAdapter { selected ->
            viewModel.selectedTime?.selected = false
            viewModel.selectedTime = selected
            selected.selected = true
            requireBinding().durationModalConfirmButton.isEnabled = true
            availableTimesAdapter.notifyDataSetChanged()
        }

        requireBinding().durationModalRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = listLayoutManager
            adapter = availableTimesAdapter
        }

        // A range of durations shows the seek bar. A single fixed duration skips it and loads that
        // duration's slots directly.
        if (viewModel.minDuration != viewModel.maxDuration) {
            val binding = requireBinding()
            showAll(
                binding.durationModalDurationTextView,
                binding.durationModalViewGroup,
                binding.durationModalHoursTextView
            )
            binding.durationModalLabel.hide()
            val duration = if (viewModel.maxDuration == viewModel.minDuration) {
                1.0
            } else {
                viewModel.maxDuration - viewModel.minDuration
            }
            // Progress runs from 0 to max minus min and maps to min plus progress hours. For
            // example, min 2 and max 5 give a bar of 0..3 covering 2..5 hours.
            binding.durationModalSeekBar.max = duration.toInt()

            binding.durationModalSeekBar.setOnSeekBarChangeListener(
                SeekBarProgressListener { seekBar, progress ->
                    onDurationProgressChanged(progress, seekBar)
                }
            )
            val viewGroup = binding.durationModalViewGroup
            // The indicator's width and the thumb position are only known after the first layout.
            // The listener removes itself so the initial update runs once.
            viewGroup.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        onDurationProgressChanged(
                            binding.durationModalSeekBar.progress,
                            binding.durationModalSeekBar
                        )
                    }
                }
            )
        } else {
            viewModel.duration = viewModel.minDuration
            val times = viewModel.getTimesForDuration(viewModel.duration)
            updateLayoutManager(times.size)
            availableTimesAdapter.items = times
            availableTimesAdapter.notifyDataSetChanged()
            listLayoutManager.scrollToPosition(viewModel.getSelectedTimeIndex(viewModel.duration))
        }

        // Gives the abbreviated weekday, the day of the month, the full month name and the year. A
        // null date leaves the title empty.
        requireBinding().durationModalTitleTextView.text =
            viewModel.availableDate?.date?.format(DateTimeFormatter.ofPattern("EEE, d MMMM yyyy"))
    }

    /**
     * A null seekBar skips positioning the label over the thumb. The slot list and selection are
     * still refreshed.
     */
    private fun onDurationProgressChanged(progress: Int, seekBar: SeekBar?) {
        val duration = viewModel.minDuration + progress
        viewModel.duration = duration
        val selectedTime = viewModel.selectedDate.value?.availableTime
        // A new duration resets the selection to the selected date's time. Confirm stays disabled
        // until the user taps a slot.
        viewModel.selectedTime?.selected = false
        viewModel.selectedTime = selectedTime
        selectedTime?.selected = true
        requireBinding().durationModalConfirmButton.isEnabled = false
        val timesForDuration = viewModel.getTimesForDuration(duration)
        updateLayoutManager(timesForDuration.size)
        availableTimesAdapter.items = timesForDuration
        availableTimesAdapter.notifyDataSetChanged()

        if (seekBar != null) {
            val binding = requireBinding()
            binding.durationModalIndicatorTextView.text = PriceFormatter.formatDecimal(
                viewModel.minDuration + progress.toDouble(),
                1
            ) + DurationLabels.hourString
            binding.durationModalIndicatorTextView.x =
                seekBar.getThumbCenterX(progress, binding.durationModalIndicatorTextView.width)
        }
        listLayoutManager.scrollToPosition(viewModel.getSelectedTimeIndex(duration))
        analyticsTracker.logEvent("Duration_${duration}h", null)
    }

    /**
     * The field is replaced so later scrollToPosition calls reach the manager actually attached.
     * Heights are in pixels.
     */
    private fun updateLayoutManager(count: Int) {
        val recyclerView = requireBinding().durationModalRecyclerView
        val maxHorizontalCount =
            viewModel.remoteConfig.config.getLong("max_horizontal_time_slot_count")
        // Too many slots for a single row: switch to a two-column grid
        if (count > maxHorizontalCount.toInt()) {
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
        recyclerView.layoutManager = listLayoutManager
    }
}
