/*
 * Turns a click into an action chosen by an integer type code, using an owner and a payload
 * supplied when the listener is built. Each branch casts owner and payload to the classes it
 * expects, so a listener built with a mismatched pair throws ClassCastException only when clicked.
 * The clicked view is never read; the row's data comes from the payload or from a view tag set
 * while binding. List branches pass the item to a callback, while dialog branches read form
 * fields, call the dialog's view model and dismiss it.
 */
package adapter.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.getTrimmedText
import app.common.nullIfLiteralNull
import app.rating.listeners.RatingAdapter
import app.ui.binding.IconTextRowBinding
import app.ui.binding.TextPairBinding
import app.ui.binding.VerticalCardBinding
import app.calendar2.CalendarDay
import app.packages.adapter.PackageListAdapter
import com.synolin.consumer.booking.model.PackageFilter
import com.synolin.consumer.booking.model.PackageFilterOption
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.domain.model.bookings.FutureBookingData
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.RateVisitAndSpBody
import com.synolin.consumer.domain.model.config.SelfServiceCategory
import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import com.synolin.consumer.domain.model.config.Vertical
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import com.synolin.consumer.domain.model.region.FullPackageData
import com.synolin.consumer.domain.model.verticals.VerticalPackageData
import com.synolin.consumer.shared.promo.AddPromoCodeDialogFragment
import com.synolin.consumer.shared.rate.RateVisitDialogFragment
import com.synolin.consumer.shared.rate.model.RatingCategory
import ui.binding.RadioFormBinding
import ui.binding.RatingFormBinding
import ui.binding.ScrollFormBinding
import java.util.Locale

/**
 * Click listener shared by several lists and dialogs; [type] selects the action
 * performed with [owner] and [payload].
 */
class RowClickListener(
    val type: Int,
    val owner: Any,
    val payload: Any,
) : View.OnClickListener {
    /**
     * Codes 0 to 15 each pick one branch of onClick; any other value falls through to the
     * rating-category radio branch, which has no constant here.
     */
    companion object {
        const val TYPE_FILTER_OPTION = 0
        const val TYPE_PACKAGE_FILTER = 1
        const val TYPE_PACKAGE = 2
        const val TYPE_SELECTED_DATE = 3
        const val TYPE_SERVICE_PROVIDER = 4
        const val TYPE_VERTICAL = 5
        const val TYPE_VERTICAL_CARD = 6
        const val TYPE_PACKAGE_LIST = 7
        const val TYPE_FUTURE_BOOKING = 8
        const val TYPE_HISTORY_BOOKING = 9
        const val TYPE_CALENDAR_DAY = 10
        const val TYPE_SS_CATEGORY = 11
        const val TYPE_SS_SUB_CATEGORY = 12
        const val TYPE_SUPPORT_TICKET = 13
        const val TYPE_ADD_PROMO_CODE = 14
        const val TYPE_SUBMIT_RATING = 15
    }

    /**
     * One branch runs per click, and each reads its tag or callback at click time, so a value
     * changed after the listener was created is the one used.
     */
    override fun onClick(view: View) {
        when (type) {
            TYPE_FILTER_OPTION -> {
                // Selection goes through the adapter so that its toggling and row refreshes happen
                // together.
                val adapter = owner as PackageFilterAdapter
                val filterOptionView = payload as ConstraintLayout
                // The option is the tag stored on the payload view, not on the view passed to
                // onClick.
                adapter.selectOption(filterOptionView.tag as PackageFilterOption)
            }
            TYPE_PACKAGE_FILTER -> {
                val adapter = owner as MultiTypeAdapter
                val packageView = payload as ConstraintLayout
                // The callback is read from the adapter's payload on every click, so replacing it
                // there takes effect without rebinding rows; the cast checks only that it is a
                // function, not its parameter type.
                val onPackageSelected = adapter.payload as (PackageFilter) -> Unit
                onPackageSelected.invoke(packageView.tag as PackageFilter)
            }
            TYPE_PACKAGE -> {
                // Here owner is the callback itself and payload is the item, so no view tag is
                // involved.
                val onPackageSelected = owner as (FullPackageData) -> Unit
                onPackageSelected.invoke(payload as FullPackageData)
            }
            TYPE_SELECTED_DATE -> {
                val onDateSelected = owner as (SelectedAvailableDate) -> Unit
                onDateSelected.invoke(payload as SelectedAvailableDate)
            }
            TYPE_SERVICE_PROVIDER -> {
                val onServiceProviderSelected = owner as (ServiceProvider) -> Unit
                onServiceProviderSelected.invoke(payload as ServiceProvider)
            }
            TYPE_VERTICAL -> {
                val adapter = owner as MultiTypeAdapter
                val verticalBinding = payload as IconTextRowBinding
                val onVerticalSelected = adapter.payload as (Vertical) -> Unit
                // Vertical rows keep their item in the tag of the binding's root view.
                onVerticalSelected.invoke(verticalBinding.rootView.tag as Vertical)
            }
            TYPE_VERTICAL_CARD -> {
                val adapter = owner as MultiTypeAdapter
                val verticalCardBinding = payload as VerticalCardBinding
                val onVerticalCardSelected = adapter.payload as (Vertical) -> Unit
                onVerticalCardSelected.invoke(verticalCardBinding.rootView.tag as Vertical)
            }
            TYPE_PACKAGE_LIST -> {
                val adapter = owner as PackageListAdapter
                val packageListBinding = payload as TextPairBinding
                // The package list and support ticket branches take the callback from
                // PackageListAdapter.clickListener instead of from a MultiTypeAdapter payload.
                val onPackageSelected = adapter.clickListener as (VerticalPackageData) -> Unit
                onPackageSelected.invoke(packageListBinding.rootView.tag as VerticalPackageData)
            }
            TYPE_FUTURE_BOOKING -> {
                val onFutureBookingSelected = owner as (FutureBookingData) -> Unit
                onFutureBookingSelected.invoke(payload as FutureBookingData)
            }
            TYPE_HISTORY_BOOKING -> {
                val onHistoryBookingSelected = owner as (HistoryBookingData) -> Unit
                onHistoryBookingSelected.invoke(payload as HistoryBookingData)
            }
            TYPE_CALENDAR_DAY -> {
                val onDaySelected = owner as (CalendarDay) -> Unit
                onDaySelected.invoke(payload as CalendarDay)
            }
            TYPE_SS_CATEGORY -> {
                val adapter = owner as MultiTypeAdapter
                val categoryLayout = payload as ConstraintLayout
                val onCategorySelected = adapter.payload as (SelfServiceCategory) -> Unit
                onCategorySelected.invoke(categoryLayout.tag as SelfServiceCategory)
            }
            TYPE_SS_SUB_CATEGORY -> {
                val adapter = owner as MultiTypeAdapter
                val subCategoryLayout = payload as ConstraintLayout
                val onSubCategorySelected = adapter.payload as (SelfServiceSubCategory) -> Unit
                onSubCategorySelected.invoke(subCategoryLayout.tag as SelfServiceSubCategory)
            }
            TYPE_SUPPORT_TICKET -> {
                val adapter = owner as PackageListAdapter
                val ticketLayout = payload as ConstraintLayout
                val onTicketSelected = adapter.clickListener as (SupportTicketData) -> Unit
                onTicketSelected.invoke(ticketLayout.tag as SupportTicketData)
            }
            TYPE_ADD_PROMO_CODE -> {
                val addPromoCodeDialogFragment = owner as AddPromoCodeDialogFragment
                val dialogBinding = payload as ScrollFormBinding
                // The promo code is trimmed and read from the form before the dialog is dismissed.
                addPromoCodeDialogFragment.viewModel.applyPromoCode(
                    getTrimmedText(dialogBinding.promoCodeEditText), false
                )
                addPromoCodeDialogFragment.dismiss()
            }
            TYPE_SUBMIT_RATING -> {
                val rateVisitDialogFragment = owner as RateVisitDialogFragment
                val dialogBinding = payload as RatingFormBinding
                // The submit event is tracked on every submission, before any field is checked.
                rateVisitDialogFragment.tracker.trackCustomEvent("rate_visit_submit", null)
                // Favorite status is updated, and its event tracked, only when the box is checked;
                // an unchecked box sends nothing.
                if (dialogBinding.checkBox.isChecked) {
                    val favorite = dialogBinding.checkBox.isChecked
                    rateVisitDialogFragment.tracker.trackCustomEvent(
                        if (favorite) "My_bookings_details_favorite_check" else "My_bookings_details_favorite_uncheck",
                        null
                    )
                    rateVisitDialogFragment.viewModel.updateFavoriteStatus(
                        favorite, rateVisitDialogFragment.args.serviceProviderId
                    )
                }
                val ratingAdapter = rateVisitDialogFragment.ratingCategoriesAdapter
                // The chosen category is the item whose id equals the adapter's selectedOptionId;
                // with no match both category events are skipped, but the rating below is still
                // sent.
                val categoryItem = ratingAdapter.allItems.find {
                    it.id == ratingAdapter.selectedOptionId
                }
                if (categoryItem != null) {
                    val tellUsMore = categoryItem.tellUsMoreText
                    // Blank text, such as only spaces, is not tracked.
                    if (tellUsMore != null && !tellUsMore.isBlank()) {
                        val eventParams = hashMapOf("tellusmore_text" to tellUsMore)
                        rateVisitDialogFragment.tracker.trackCustomEvent("rate_visit_tellusmore", eventParams)
                    }
                    rateVisitDialogFragment.tracker.trackCustomEvent(StringBuilder().run {
                        // Visit ratings above 3 count as positive; a null rating counts as 0 and
                        // so as negative.
                        append(if ((rateVisitDialogFragment.viewModel.visitRating ?: 0) > 3) "rate_visit_positive_" else "rate_visit_negative_")
                        // The name, or the title when the name is null, becomes the event suffix
                        // with spaces turned into underscores and lowercased in the default
                        // locale: a rating of 4 with the name Late Arrival gives
                        // rate_visit_positive_late_arrival.
                        append(
                            (categoryItem.name ?: categoryItem.title)
                                ?.let { k -> k.replace(" ", "_").lowercase(Locale.getDefault()) })
                        toString()
                    }, null)
                }
                val viewModel = rateVisitDialogFragment.viewModel
                val visitId = rateVisitDialogFragment.args.visitId
                // Missing ratings are sent as 0 and the comment is trimmed; the quality rating
                // fills three of the body's arguments, and a visit note, when present, passes
                // through nullIfLiteralNull.
                val body = RateVisitAndSpBody(
                    rateVisitDialogFragment.viewModel.spRating ?: 0,
                    rateVisitDialogFragment.viewModel.visitRating ?: 0,
                    dialogBinding.input.text.toString().trim(),
                    rateVisitDialogFragment.viewModel.qualityRating ?: 0,
                    rateVisitDialogFragment.viewModel.qualityRating ?: 0,
                    rateVisitDialogFragment.viewModel.qualityRating ?: 0,
                    rateVisitDialogFragment.args.visitNote?.let { nullIfLiteralNull(it) },
                )
                // The request is sent before the dialog is dismissed, using the values read above.
                viewModel.rateVisitAndSP(visitId, body)
                rateVisitDialogFragment.dismiss()
            }
            else -> {
                // On this radio row, every click clears the stored option id and the selection
                // before the tapped category is examined.
                val adapter = owner as RatingAdapter
                val radioBinding = payload as RadioFormBinding
                adapter.selectedOptionId = -1
                adapter.onSelectionChanged(null)
                // The earlier category is captured before lastCategory is overwritten, because it
                // is needed to switch it off.
                val previousCategory = adapter.lastCategory
                val category = radioBinding.rootLayout.tag as RatingCategory
                adapter.lastCategory = category
                if (!category.isSelected) {
                    // Switching to another category toggles the previous one first, but only when
                    // it differs and is toggleable; a previous category that is not toggleable is
                    // left as it is.
                    if (previousCategory != null && category != previousCategory && previousCategory.isToggleable) {
                        adapter.toggleCategory(previousCategory)
                    }
                    adapter.toggleCategory(category)
                } else {
                    // Tapping a category that is already selected does not toggle it off; the
                    // radio button is forced pressed and checked so it stays shown as chosen.
                    val radioButton = radioBinding.categoryRadioButton
                    radioButton.isPressed = true
                    radioButton.isChecked = true
                }
            }
        }
    }
}
