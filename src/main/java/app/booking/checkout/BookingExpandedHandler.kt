/*
 * Applies an expanded or collapsed state to the booking details section of the checkout screen.
 * When invoked with a flag, it sets the details adapter's collapsed field and redraws the list. It
 * then toggles the weekly note and the detail views, the expand/collapse label and icon, and the
 * provider-count text, all using the checkout summary from the fragment's arguments.
 */
package app.booking.checkout

import app.common.getQuantityText
import app.common.setExpandIcon
import app.common.setVisible
import com.synolin.consumer.R
import com.synolin.consumer.booking.checkout.BookingCheckoutFragment

class BookingExpandedHandler(
    private val fragment: BookingCheckoutFragment,
) : (Boolean) -> Unit {
    override fun invoke(isExpanded: Boolean) {
        with(fragment) {
            // The adapter's collapsed field takes the expanded flag itself, not its inverse.
            // notifyDataSetChanged rebinds every row because no narrower change is reported.
            bookingDetailsAdapter.collapsed = isExpanded
            bookingDetailsAdapter.notifyDataSetChanged()

            requireBinding().run {
                val summary = args.checkoutSummary
                // The weekly note shows only when the section is expanded and the summary is
                // recurring but not a package.
                val isNoteShown =
                    isExpanded && summary.isRecurring && !summary.isPackage
                setVisible(isNoteShown, checkoutWeeklyImageView, checkoutWeeklyTextView)

                // Packages keep their details visible even when the section is collapsed.
                val areDetailsVisible =
                    isExpanded || summary.isPackage
                setVisible(
                    areDetailsVisible,
                    checkoutBookingDetailsRecyclerView,
                    checkoutBookingDetailsTitleSeparatorView,
                )

                checkoutExpandCollapseTextView.text = if (isExpanded) {
                    getString(R.string.expand_collapse_collapse)
                } else {
                    getString(R.string.expand_collapse_expand)
                }
                checkoutExpandCollapseTextView.setExpandIcon(isExpanded)

                // A null provider count falls back to 1 for the plural. Packages and recurring
                // bookings use one plural resource and all others use another. If the fragment has
                // no context, the text is set to null.
                serviceProvidersNumberTextView.text = context?.getQuantityText(
                    summary.serviceProvidersNumber ?: 1,
                    if (summary.isPackage || summary.isRecurring) {
                        R.plurals.home_number_of_cleaners_plural
                    } else {
                        R.plurals.booking_sp_number_plural
                    },
                )
            }
        }
    }
}
