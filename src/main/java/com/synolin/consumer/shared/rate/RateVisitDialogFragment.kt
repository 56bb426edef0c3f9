/*
 * A bottom sheet that collects a star rating for a visit, a second star rating, an optional
 * category option with text, a comment and a favourite tick, then submits them through
 * RateVisitViewModel. onViewCreated clears the view model's ratings, stores the visit id, requests
 * the rating options and fills the header from the navigation arguments. initViews wires the bars
 * and buttons, and setupData observes the submit state and the favourite status. A touch on the
 * visit bar rebuilds the category list from the loaded options. submitData reads that list and the
 * view model's ratings, tracks events, posts the request and dismisses.
 */
package com.synolin.consumer.shared.rate

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.rating.listeners.RatingAdapter
import app.ui.base.BaseBindingBottomSheetFragment
import com.synolin.consumer.shared.rate.model.RatingCategory
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody
import com.synolin.consumer.domain.model.bookings.RatingCategoryData
import com.synolin.consumer.domain.model.bookings.RatingData
import com.synolin.consumer.shared.databinding.ViewRateVisitModalBinding
import app.common.formatTime
import app.common.hide
import app.common.nullIfLiteralNull
import app.common.setVisibleIf
import app.common.show
import app.connectivity.PriceFormatter
import app.rate.ui.ConfirmButtonObserver
import app.rate.ui.RatingCountListener
import app.rate.ui.ViewStateObserver
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import app.rate.ui.RateVisitDialogFragmentArgs
import app.rate.ui.RateVisitViewModel
import app.common.setVisible
import java.util.Locale
import kotlin.math.ceil

class RateVisitDialogFragment :
    BaseBindingBottomSheetFragment<ViewRateVisitModalBinding>(ViewRateVisitModalBinding::inflate) {

    /**
     * Returned by screenName, which the base class uses as this screen's name.
     */
    private val screenTag: String = "rate_visit"

    /**
     * navArgs is lazy, so the arguments are read on first access of args, not at construction.
     */
    private val argsLazy = navArgs<RateVisitDialogFragmentArgs>()

    val args: RateVisitDialogFragmentArgs
        get() = argsLazy.value

    override val screenName: String get() = screenTag

    companion object {
        /**
         * Fallback visit rating when choosing the adapter's interactive flag; 0 <= 3, so a null
         * rating gives an interactive list.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each time the overlay is shown it gets a new quote from the view model and starts the
     * animation; hiding it cancels the animation.
     */
    fun updateLoading(isLoading: Boolean) =
        binding.run {
            loaderViewGroup.setVisibleIf(isLoading)
            if (isLoading) {
                loaderQuote.text = viewModel.getLoaderQuote()
                loaderAnimationView.playAnimation()
            } else {
                loaderAnimationView.cancelAnimation()
            }
        }

    /**
     * Koin's sharedViewModel scopes the instance to the hosting activity, so its fields can still
     * hold values from an earlier dialog; onViewCreated resets them for that reason.
     */
    val viewModel: RateVisitViewModel by sharedViewModel()

    private lateinit var ratingCategoriesAdapter: RatingAdapter

    override fun onDestroyView() {
        // The adapter is detached before super runs, while binding can still be used here.
        binding.ratingCategoryRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            // updateSubmitEnabled runs after each cleared rating, so the submit state is
            // recomputed from null values.
            visitRating = null; updateSubmitEnabled()
            spRating = null; updateSubmitEnabled()
            qualityRating = null; updateSubmitEnabled()
            visitId = args.visitId
        }

        // trySend does not suspend; if the channel refuses the element it returns a failed result
        // and nothing is requested. The loaded options end up in ratingOptions, which
        // onRatingChanged reads.
        viewModel.ratingOptionsActor.trySend(Unit)

        binding.run {
            if (args.showDetails) {
                val dateText = args.startDateTime
                    ?.let {
                        // The argument must match "dd-MM-yyyy HH:mm:ss"; any other text makes
                        // LocalDateTime.parse throw DateTimeParseException.
                        val localDateTime =
                            LocalDateTime.parse(it, DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"))
                        val userDateFormat = DateTimeFormatter.ofPattern("EEE, d MMM")
                        localDateTime.format(userDateFormat).nullIfLiteralNull()
                    }
                    .orEmpty()

                // A null or literal "null" time becomes an empty string, so the formatter never
                // receives null.
                fun toTime(value: String?) = value?.let(::formatTime)?.nullIfLiteralNull().orEmpty()

                val start = toTime(args.startDateTime)
                val end = toTime(args.endDateTime)
                // A missing, "null" or non-numeric duration becomes 0.0.
                val duration = args.duration
                    ?.nullIfLiteralNull()
                    ?.toDoubleOrNull()
                    ?: 0.0
                val hourLabel = getString(R.string.bookings_hour_unit)
                val price = PriceFormatter.formatSummary(duration, start, end, hourLabel)

                // The address text is null when the argument is absent or the literal "null".
                addressTextView.text = args.address
                    ?.nullIfLiteralNull()

                dateTextView.text = dateText
                hoursTextView.text = price
                addressDateLayout.show()
            }

            val text = args.spName?.nullIfLiteralNull().orEmpty()
            spNameModalView.text = text

            // Boolean.parseBoolean is true only for "true" in any letter case, so a null or other
            // config value hides the favourite checkbox, its info button and the separator. The
            // controls are also hidden when the provider is already a favourite.
            setVisible(
                java.lang.Boolean
                    .parseBoolean(viewModel.config.getRawString("favorite_sp_enabled"))
                        && !args.isSpFavorite,
                favoriteServiceProviderCheckBox,
                favoriteServiceProviderInfoButton,
                serviceProvidersSeparatorView
            )
        }

    }

    override fun initViews() = binding.run {
        rateVisitModalCloseButton.setOnClickListener { dismiss() }
        // Both bars share onRatingChanged. The flag true marks the visit bar, which rebuilds the
        // list; false only stores qualityRating.
        visitRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.onRatingChanged(rating, fromUser, true)
        }
        spRatingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            ratingBar.onRatingChanged(rating, fromUser, false)
        }
        rateVisitConfirmButton.setOnClickListener {
            // The comment may be null here; submitData turns null into an empty string and trims
            // it.
            val comments = moreInfoEditText.text?.toString()?.nullIfLiteralNull()
            submitData(favoriteServiceProviderCheckBox.isChecked, comments)
        }
        favoriteServiceProviderInfoButton.setOnClickListener {
            settings.showInfoDialog(getString(R.string.bookings_favorite_service_provider),
                getString(R.string.bookings_favorite_service_provider_info))
        }
    }

    override fun setupData() {
        // ConfirmButtonObserver receives canSubmit, whose value updateSubmitEnabled recalculates
        // after each rating change.
        viewModel.canSubmit.observe(this@RateVisitDialogFragment, Observer(ConfirmButtonObserver(this)))

        // The favourite's loading shows the overlay; its failure unticks the box.
        viewModel.favoriteStatus.observe(this@RateVisitDialogFragment, Observer(ViewStateObserver(this)))
    }

    /** Submit: the favourite when ticked, then the ratings, the option and the comment. */
    fun submitData(favorite: Boolean, comments: String?) {
        // The submit event is tracked first, whatever else is selected.
        tracker.trackCustomEvent("rate_visit_submit", null)
        if (favorite) {
            tracker.trackCustomEvent("My_bookings_details_favorite_check", null)
            // A request goes out only when the box is ticked; an unticked box sends no false
            // state.
            viewModel.sendFavoriteState(args.spId, favorite)
        }
        // The adapter is assigned only by a touch on the visit bar; submitData reads it here.
        val ratingAdapter = ratingCategoriesAdapter
        // No item matches selectedOptionId -1 (after a category change): no category events.
        val categoryItem = ratingAdapter.allItems.find { it.id == ratingAdapter.selectedOptionId }
        // (The first commit sent "rate_visit_submit" a second time here: dropped.)
        if (categoryItem != null) {
            val tellUsMore = categoryItem.moreInfo
            // A null, empty or whitespace-only text sends no tellusmore event.
            if (tellUsMore != null && !tellUsMore.isBlank()) {
                tracker.trackCustomEvent("rate_visit_tellusmore", hashMapOf("tellusmore_text" to tellUsMore))
            }
            // A visit rating above 3 is positive: rating 4 and "Late Arrival" give
            // "rate_visit_positive_late_arrival".
            val kind = if ((viewModel.visitRating ?: 0) > 3) "rate_visit_positive_" else "rate_visit_negative_"
            // Spaces become underscores and the label is lowercased in the default locale. A null
            // label is joined as the text "null", giving for example "rate_visit_negative_null".
            tracker.trackCustomEvent(kind + categoryItem.label?.replace(" ", "_")?.lowercase(Locale.getDefault()), null)
        }
        // Missing ratings are sent as 0; the dialog closes without waiting for the answer.
        val quality = viewModel.qualityRating ?: 0
        viewModel.rateVisitAndSpActor.trySend(RateVisitAndSpBody(viewModel.spRating ?: 0, viewModel.visitRating ?: 0,
            comments.orEmpty().trim(), quality, quality, quality, args.spRatingComments?.nullIfLiteralNull()))
        // The dialog closes right after the send; the answer is handled only by whoever observes
        // the view model.
        dismiss()
    }

    override fun onCancelled() {
        // A cancelled sheet tracks this event rather than the submit event.
        tracker.trackEvent("Rate_visit_cancel", null)
    }

    fun RatingBar.onRatingChanged(rating: Float, isTouch: Boolean, resetScreen: Boolean) {
        // Programmatic changes pass fromUser false and return here. That includes the rating
        // assignment below, which fires this listener again and would otherwise recurse.
        if (!isTouch) return
        // ceil rounds partial stars up: 2.5 becomes 3.0 and 0 stays 0.
        ceil(rating).run ceil@{
            this@onRatingChanged.rating = this@ceil
            if (resetScreen) {
                viewModel.visitRating = this@ceil.toInt()
                viewModel.updateSubmitEnabled()

                val supportServices = mutableListOf<RatingCategory>()

                // Null categories are skipped, so only those present in the matching entry appear.
                fun addRatingCategory(category: RatingCategoryData?) {
                    if (category != null) {
                        supportServices.add(RateVisitViewModel.toRatingCategory(category))
                    }
                }

                // rating options entry whose star value matches the selected rating
                val ratingData: RatingData? = viewModel.ratingOptions.value?.data
                    ?.firstOrNull { it.rating == this@ceil.toInt() }

                // The categories appear in this fixed order.
                addRatingCategory(ratingData?.cleaner)
                addRatingCategory(ratingData?.arrivalTime)
                addRatingCategory(ratingData?.driver)
                addRatingCategory(ratingData?.payment)
                addRatingCategory(ratingData?.customerExperience)
                addRatingCategory(ratingData?.maticApp)
                addRatingCategory(ratingData?.other)

                val layoutManager = LinearLayoutManager(requireContext())
                // A new adapter is built on every visit-rating change, so selections made under
                // the previous rating are discarded. For ratings of 3 or less the list is
                // interactive (a picked category's comment field shows).
                // (The first commit passed a lambda that only refreshed Submit, so the option never
                // reached spRating and Submit stayed off.)
                ratingCategoriesAdapter = RatingAdapter(
                    RatingCountListener(this@RateVisitDialogFragment),
                    (viewModel.visitRating ?: DEFAULT_VALUE) <= 3,
                )

                ratingCategoriesAdapter.apply {
                    supportServices.forEach {
                        // The categories show collapsed; allItems holds their options, which
                        // toggleCategory shows under them. The last option of a category and a
                        // collapsed category draw the divider.
                        allItems += it.items.orEmpty()
                        // Each category's last option draws the divider.
                        allItems.lastOrNull()?.showSeparator = true

                        visibleItems += it
                        it.showSeparator = true
                    }
                }

                // The adapter is filled and notified before it is attached, so the list appears
                // complete.
                ratingCategoriesAdapter.notifyDataSetChanged()
                binding.ratingCategoryRecyclerView.layoutManager = layoutManager
                binding.ratingCategoryRecyclerView.adapter = ratingCategoriesAdapter

                binding.run {
                    // The message stays hidden for 0 stars. For example, 2 stars shows the low
                    // text, 4 the high text and exactly 3 the average text.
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

                // The comment field is shown for 1 to 4 stars and hidden for 5 or 0.
                if (this@ceil.toInt() in 1..4) {
                    binding.moreInfoEditText.show()
                } else {
                    binding.moreInfoEditText.hide()
                }
            } else {
                // The second bar only stores qualityRating and refreshes the submit state; the
                // list and message are left unchanged.
                viewModel.qualityRating = this@ceil.toInt()
                viewModel.updateSubmitEnabled()
            }
        }
    }

    /**
     * Always false, so this sheet never reports itself as full screen.
     */
    fun isFullScreen(): Boolean = false
}
