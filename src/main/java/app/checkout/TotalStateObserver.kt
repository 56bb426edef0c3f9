/*
 * Reacts to each Resource emitted for the booking total by writing into a ScheduleVisitFragment's
 * views and view models. On Success with non-null TotalData, it stores the data and its currency
 * on the fragment's view model. It then refreshes the promo-code section, the cost summary, the
 * reschedule message, the promo-code feedback and the terms text, in that order. On Failure it
 * shows a snackbar. Any other state leaves the screen unchanged. All state it reads, such as
 * navArgs, both view models and promoCodeData, belongs to the fragment.
 */
package app.checkout

import android.graphics.Paint
import app.common.enableIf
import app.common.getQuantityText
import app.common.setVisibleIf
import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.visit.ScheduleVisitFragment
import com.synolin.consumer.domain.model.booking.TotalData

class TotalStateObserver(private val fragment: ScheduleVisitFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        val state = resource.state
        if (state is ResourceState.Success) {
            // Null data returns before anything is touched. Data of another type throws
            // ClassCastException.
            val totalData = resource.data as TotalData? ?: return
            fragment.apply {
                viewModel.totalData = totalData
                viewModel.sessionState.setCurrency(totalData.currency)
                updatePromoCodeSection()

                promoCodeBinding.promoCodesAddedTitleTextView.setText(totalData.promotionName)
                promoCodeBinding.promoCodesAddedPriceTextView.text = PriceFormatter.formatNegativePrice(totalData.subtotal, totalData.currency)
                // The first number is the voucher's redeem count plus one. For example, a voucher
                // redeemed 2 times shows 3, and a missing voucher shows 1.
                promoCodeBinding.promoCodesAddedUsesTextView.text = getString(R.string.booking_promo_codes_uses, ((totalData.promotionVoucher?.numberOfRedeems ?: 0) + 1).toString(), totalData.promotion?.numberOfRedeems.toString())
                // Visibility reads the total held in bookingViewModel.total, not this
                // totalData. A missing value counts as 0, which hides the summary.
                costSummaryBinding.root.setVisibleIf(((bookingViewModel.total.value?.data?.totalAmount ?: 0.0) > 0.0) && bookingViewModel.hasMinimumSelectedDates())

                costSummaryBinding.apply {
                    finalCostTextView.text = PriceFormatter.formatPrice(totalData.payableTotal, totalData.currency)
                    totalCostTextView.text = PriceFormatter.formatPrice(totalData.totalAmount, totalData.currency)
                    // The strike-through flag is OR-ed in, so repeated calls leave it set exactly
                    // once.
                    totalCostTextView.paintFlags = totalCostTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    // The struck-through full price is hidden during rescheduling, for flexible
                    // bookings, and when the booking total is not valid.
                    totalCostTextView setVisibleIf (!navArgs.isReschedulingVisit && !viewModel.isFlexible && bookingViewModel.isTotalValid)
                    spNumberTextView.text = context?.getQuantityText(viewModel.quantity, R.plurals.booking_sp_number_plural)

                    // Hourly cost: the default item's price plus the extra items' prices divided by a quantity
                    val defaultItem = totalData.workItems.find { item -> item.default == true }
                    val extraItems = totalData.workItems.filter { item -> item.default == false }
                    var pricePerHour = defaultItem?.price ?: 0.0
                    // Extras are added only when the default item and its quantity exist;
                    // otherwise the rate is just the default price, or 0. Items whose default flag
                    // is null fall into neither list. For example, a default item at 20 with
                    // quantity 4, an extra at 10 with quantity 1 and an extra at 12 with quantity
                    // 3 give 20 + 10/4 + 12/3 = 26.5.
                    defaultItem?.quantity?.let { defaultQuantity ->
                        extraItems.forEach { item ->
                            val itemQuantity = item.quantity
                            pricePerHour += when {
                                // An extra with quantity 1 is divided by the default item's
                                // quantity instead of its own.
                                itemQuantity == 1.0 -> item.price?.let { price -> price / defaultQuantity } ?: 0.0
                                itemQuantity != null -> item.price?.let { price -> price / itemQuantity } ?: 0.0
                                else -> 0.0
                            }
                        }
                    }
                    costPerHourTextView.text = getString(R.string.booking_summary_cost_per_hour,
                        PriceFormatter.formatPrice(pricePerHour, totalData.currency)
                    )
                    val isRecurring = viewModel.recurringLiveData.value == true
                    summaryTitleTextView.text = if(isRecurring) getString(R.string.booking_summary_title_weekly) else getString(R.string.booking_summary_title)
                    // Rescheduling or a flexible booking disables these four views, while their
                    // text is still set above.
                    enableIf(!navArgs.isReschedulingVisit && !viewModel.isFlexible, finalCostTextView, costPerHourTextView, spNumberTextView, vatTextView)
                    rescheduleMessageTextView setVisibleIf navArgs.isReschedulingVisit
                    rescheduleMessageTextView.text = getString(
                        if (navArgs.shouldPayForRescheduledVisit) R.string.schedule_visit_reschedule_pay
                        else R.string.schedule_visit_reschedule_update
                    )
                    // Only this case changes the button text. Any other case leaves whatever text
                    // the button already had.
                    if (navArgs.isReschedulingVisit && !navArgs.shouldPayForRescheduledVisit) {
                        checkoutButton.text = getString(R.string.schedule_visit_reschedule_button)
                    }
                }

                // A code entered by the user is checked once against this total. It shows the same
                // snackbar whether a different promotion was applied or none was. The code is then
                // cleared, so later totals do not repeat the message.
                promoCodeData?.code?.also { code ->
                    if (totalData.hasPromotion && code != totalData.promotion?.code ) {
                        showSnackbarRes(R.string.booking_promo_code_not_applied)
                    } else if (!totalData.hasPromotion) {
                        showSnackbarRes(R.string.booking_promo_code_not_applied)
                    }
                    promoCodeData = null
                }

                binding.apply {
                    // The terms text is built twice, once for display and once to decide whether
                    // the info views are enabled.
                    infoTextView.text = viewModel.buildTermsText()
                    enableIf(!viewModel.buildTermsText().isNullOrEmpty(), infoAlertImageView, infoTextView, separatorInfoView)
                }
            }
        } else if (state is ResourceState.Failure) {
            // The message comes from the resource, with the generic API error as fallback.
            fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
        }
    }

}
