package app.bookings.details

import android.widget.TextView
import app.common.*
import com.synolin.consumer.bookings.details.BookingDetailsFragment

/**
 * Observer for handling the expansion and collapse of the payment details section.
 * When expanded, it shows the payment details that have text; when collapsed, it hides them.
 * It also manages the expand/collapse icon state.
 *
 * @param fragment The instance of [BookingDetailsFragment] that contains this observer.
 */
class PaymentExpandObserver(
    private val fragment: BookingDetailsFragment
) : (Boolean) -> Unit {
    // region invoke
    /**
     * Called when the `paymentExpanded` state in the ViewModel changes.
     *
     * @param isExpanded True if the payment details section should be expanded, false otherwise.
     */
    override fun invoke(isExpanded: Boolean) {
        val binding = fragment.requireBinding()

        // The separator follows the expanded flag directly, whatever the rows contain.
        binding.paymentSmallSeparatorView.setVisibleIf(isExpanded)

        val textViews = arrayOf<TextView>(
            binding.bookingServiceTitleTextView,
            binding.bookingServicePriceTextView,
            binding.bookingCleaningToolsTextView,
            binding.bookingCleaningToolsPriceTextView,
            binding.bookingPromoCodeTextView,
            binding.bookingPromoCodePriceTextView,
            binding.bookingVatPercentTextView,
            binding.bookingVatPriceTextView
        )

        // Expanding shows only rows with non-blank text. Blank rows keep their current visibility,
        // so a hidden empty promo-code row stays hidden.
        for (view in textViews) {
            if (isExpanded) {
                val text = view.text.toString()
                if (text.trim().isNotEmpty()) {
                    view.show()
                }
            } else {
                // Collapsing hides every row, whatever its text.
                view.hide()
            }
        }

        // The icon is updated last and always reflects isExpanded.
        binding.bookingPaymentTitleTextView.setExpandIcon(isExpanded)
    }
    // endregion
}
