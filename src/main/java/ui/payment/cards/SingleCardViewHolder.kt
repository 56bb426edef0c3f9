/*
 * Fills one row for an unpaid booking with its visit date, packageName (or name when packageName
 * is null), address name, and effective total formatted in the booking's currency.
 */
package ui.payment.cards

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.PriceFormatter
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.payment.databinding.ListItemUnpaidBookingBinding

class SingleCardViewHolder(val binding: ListItemUnpaidBookingBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /** An unpaid visit: its date, service, address and the amount due. */
    fun bind(booking: HistoryBookingData, context: Context) = with(binding) {
        firstText.text = booking.visitDate
        secondText.text = booking.packageName ?: booking.name
        thirdText.text = booking.addressName
        // A null effective total becomes an empty string before formatting.
        fourthText.text = PriceFormatter.formatPriceString(booking.getEffectiveTotal().orEmpty(), booking.currency)
    }
}
