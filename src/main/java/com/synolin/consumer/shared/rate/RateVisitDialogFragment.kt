package com.synolin.consumer.shared.rate

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.rating.listeners.RatingAdapter
import app.ui.base.BaseBindingBottomSheetFragment
import categories.RatingCategory
import categories.RatingCategoryModel
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.RatingCategoryData
import com.synolin.consumer.domain.model.bookings.RatingData
import com.synolin.consumer.shared.databinding.ViewRateVisitModalBinding
import extensions.formatTime
import extensions.hide
import extensions.nullIfLiteralNull
import extensions.setVisibleIf
import extensions.show
import formatters.PriceFormatter
import lookup.CardLookupResult
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.rate.ui.RateVisitDialogFragmentArgs
import app.rate.ui.RateVisitViewModel
import visibility.setVisibleAll
import kotlin.math.ceil

class RateVisitDialogFragment :
    BaseBindingBottomSheetFragment<ViewRateVisitModalBinding>(ViewRateVisitModalBinding::inflate) {

    private val screenTag: String = "rate_visit"

    private val argsLazy = navArgs<RateVisitDialogFragmentArgs>()

    val args: RateVisitDialogFragmentArgs
        get() = argsLazy.value

    override fun getScreenName(): String = screenTag

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private fun updateLoading(isLoading: Boolean) =
        binding.run {
            loaderViewGroup.setVisibleIf(isLoading)
            if (isLoading) {
                loaderQuote.text = viewModel.loaderQuote
                loaderAnimationView.playAnimation()
            } else {
                loaderAnimationView.cancelAnimation()
            }
        }

    private val viewModel: RateVisitViewModel by sharedViewModel()

    private lateinit var ratingCategoriesAdapter: RatingAdapter

    override fun onDestroyView() {
        // The adapter field outlives the view, so it is detached here to drop the RecyclerView's
        // reference before the view is destroyed.
        binding.ratingCategoryRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared beyond this dialog, so ratings from an earlier showing are
        // cleared and the submit state is recomputed after each reset.
        viewModel.apply {
            visitRating = null; updateSubmitEnabled()
            spRating = null; updateSubmitEnabled()
            qualityRating = null; updateSubmitEnabled()
        }

        val isHighRate = viewModel.ratingOptionsActor.execute(Any()) is
                CardLookupResult.CardLookupMatch

        binding.run {
            if (args.showDetails) {
                val dateText = args.startDateTime
                    ?.let {
                        // The start time must match "dd-MM-yyyy HH:mm:ss"; any other form makes
                        // parse throw. It is shown as weekday, day and short month name.
                        val localDateTime =
                            LocalDateTime.parse(it, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
                        val userDateFormat = DateTimeFormatter.ofPattern("EEE, d MMM")
                        localDateTime.format(userDateFormat).nullIfLiteralNull()
                    }
                    .orEmpty()

                fun toTime(value: String?) = value?.formatTime()?.nullIfLiteralNull().orEmpty()

                val start = toTime(args.startDateTime)
                val end = toTime(args.endDateTime)
                // A missing or non-numeric duration becomes 0.0 hours.
                val duration = args.duration
                    ?.nullIfLiteralNull()
                    ?.toDoubleOrNull()
                    ?: 0.0
                val hourLabel = getString(R.string.bookings_hour_unit)
                val price = PriceFormatter.formatSummary(
                    duration = duration,
                    startTime = start,
                    endTime = end,
                    hourLabel = hourLabel,
                )

                addressTextView.text = args.address
                    ?.nullIfLiteralNull()

                dateTextView.text = dateText
                hoursTextView.text = price
                addressDateLayout.show()
            }

            val text = args.spName?.nullIfLiteralNull().orEmpty()
            spNameModalView.text = text

            // The favourite controls appear only when the config value parses as "true"
            // (case-insensitive) and the provider is not already a favourite; a null or other
            // value gives false.
            setVisibleAll(
                visible = java.lang.Boolean
                    .parseBoolean(viewModel.config.getString("favorite_sp_enabled"))
                        && !args.isSpFavorite,
                favoriteServiceProviderCheckBox,
                favoriteServiceProviderInfoButton,
                serviceProvidersSeparatorView
            )
        }

    }

    override fun initViews() = binding.run {
        rateVisitModalCloseButton.setOnClickListener { dismiss() }
        visitRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.onRatingChanged(rating, fromUser, true)
        }
        spRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.onRatingChanged(rating, fromUser, false)
        }
        rateVisitConfirmButton.setOnClickListener {
            val comments = moreInfoEditText.text?.toString()?.nullIfLiteralNull()
            viewModel.submitData(favoriteServiceProviderCheckBox.isChecked, comments)
        }
        favoriteServiceProviderInfoButton.setOnClickListener {
            viewModel.sendFavoriteState(spId = args.spId)
        }
    }

    override fun setupData() {
        viewModel.canSubmit.observe(this@RateVisitDialogFragment) { canSubmit ->
            binding.rateVisitConfirmButton.isEnabled = canSubmit
        }

        // Each emitted status is used as the loading flag for the overlay.
        viewModel.favoriteStatus.observe(this@RateVisitDialogFragment) { isLoading ->
            updateLoading(isLoading)
        }
    }

    override fun onCancelled() {
        tracker.logEvent(eventName = "Rate_visit_cancel", null)
    }

    fun RatingBar.onRatingChanged(rating: Float, isTouch: Boolean, resetScreen: Boolean) {
        // The star bar is also updated from code, including just below, so ignoring non-touch
        // changes keeps that assignment from re-entering this handler.
        if (!isTouch) return
        // Half-star touches round up to whole stars: 2.5 becomes 3.0, and the bar is snapped to
        // that value.
        ceil(rating).run ceil@{
            this@onRatingChanged.rating = this@ceil
            if (resetScreen) {
                viewModel.visitRating = this@ceil.toInt()
                viewModel.updateSubmitEnabled()

                val supportServices = mutableListOf<RatingCategoryModel>()

                fun addRatingCategory(category: RatingCategoryData?) {
                    if (category != null) {
                        supportServices.add(RateVisitViewModel.toRatingCategory(category))
                    }
                }

                // rating options entry whose star value matches the selected rating
                val ratingData: RatingData? = viewModel.ratingOptions.value?.data
                    ?.firstOrNull { it.rating == this@ceil.toInt() }

                // The order of these calls sets the order of the categories in the list. Null
                // categories are skipped, and no matching rating entry gives an empty list.
                addRatingCategory(ratingData?.cleaner)
                addRatingCategory(ratingData?.arrivalTime)
                addRatingCategory(ratingData?.driver)
                addRatingCategory(ratingData?.payment)
                addRatingCategory(ratingData?.customerExperience)
                addRatingCategory(ratingData?.maticApp)
                addRatingCategory(ratingData?.other)

                val layoutManager = LinearLayoutManager(requireContext())
                // A new adapter is built on every visit-rating change, so selections made under
                // the previous rating are discarded. Categories start expanded for ratings of 3 or
                // less.
                ratingCategoriesAdapter = RatingAdapter(
                    itemCountListener = { viewModel.updateSubmitEnabled() },
                    shouldExpand = (viewModel.visitRating ?: DEFAULT_VALUE) <= 3,
                )

                ratingCategoriesAdapter.apply {
                    supportServices.forEach {
                        val header = RatingCategory().apply {
                            title = it.title
                            subtitle = it.subtitle
                            collapsed = !it.isChecked
                        }
                        allItems += header
                        if (it.isChecked) {
                            allItems += it.items ?: mutableListOf()
                        }
                        // This marks the last item added: the header when the category is
                        // unchecked or has no items, otherwise the category's last item.
                        allItems.last().selected = true

                        visibleItems += header
                        visibleItems.last().selected = true
                    }
                }

                ratingCategoriesAdapter.notifyDataSetChanged()
                binding.ratingCategoryRecyclerView.layoutManager = layoutManager
                binding.ratingCategoryRecyclerView.adapter = ratingCategoriesAdapter

                binding.run {
                    // Dragging back to zero stars hides the message. Below 3 shows the low text,
                    // above 3 the high text, and exactly 3 the average text.
                    rateVisitMessageTextView.setVisibleIf(this@ceil > 0f)
                    when {
                        this@ceil < 3f -> rateVisitMessageTextView.text =
                            getString(R.string.bookings_rate_visit_low_rating)

                        this@ceil > 3f -> rateVisitMessageTextView.text =
                            getString(R.string.bookings_rate_visit_high_rating)

                        else -> rateVisitMessageTextView.text =
                            getString(R.string.bookings_rate_visit_average_rating)
                    }
                }

                // The comment field shows only for 1 to 4 stars and is hidden for 0 and 5.
                if (this@ceil.toInt() in 1..4) {
                    binding.moreInfoEditText.show()
                } else {
                    binding.moreInfoEditText.hide()
                }
            } else {
                viewModel.qualityRating = this@ceil.toInt()
                viewModel.updateSubmitEnabled()
            }
        }
    }

    override fun isFullScreen(): Boolean = false
}
