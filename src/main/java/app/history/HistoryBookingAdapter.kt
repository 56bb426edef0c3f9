/*
 * Shows a fixed list of past bookings as rows with a title, provider, date, status badges, price
 * and rating. onCreateViewHolder inflates the row layout into a HistoryBookingViewHolder.
 * onBindViewHolder fills it from the booking at that position. Taps on the row and on the rate
 * button go to the two callbacks given at construction.
 */
package app.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.visitTypeLabel
import app.common.formatDateWithLabel
import app.common.setVisibleIf
import app.connectivity.PriceFormatter
import app.ui.binding2.MultiTextBinding
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.VisitStatus

class HistoryBookingAdapter(
    private val bookings: List<HistoryBookingData>,
    private val context: Context,
    private val bookingClickListener: (HistoryBookingData) -> Unit,
    private val ratingClickListener: (HistoryBookingData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = bookings.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns HistoryBookingViewHolder.
        val holder = viewHolder as HistoryBookingViewHolder
        val booking = bookings[position]
        with(context) {
            with(holder.binding) {
                // A non-blank package name is shown in localized form. Otherwise the label of the
                // booking's visit type is used.
                bookingTitleTextView.text = if (booking.packageName.isNullOrBlank().not()) {
                    PriceFormatter.pickLocalized(booking.packageName, booking.packageNameArabic)
                } else {
                    booking.getVisitType().visitTypeLabel(context)
                }
                bookingServiceProviderNameTextView.text = booking.serviceProviderName ?: ""
                booking.visitDate?.also {
                    bookingDateTextView.text = formatDateWithLabel(it, booking.duration)
                }
                cancelledTextView.setVisibleIf(booking.isCancelled())
                // The finished badge needs both a non-cancelled booking and a rating.
                finishedTextView.setVisibleIf(!booking.isCancelled() && booking.hasRating())
                // Cancelled bookings show the cancellation fee. Bookings with a promotion voucher
                // id show the promo total, and all others show the price. A null choice becomes an
                // empty string.
                bookingPriceTextView.text = PriceFormatter.formatPriceString(
                        (if (booking.isCancelled()) booking.cancellationFee.toString() else if (booking.hasPromotionVoucherId()) booking.promoTotal else booking.price) ?: "",
                        booking.currency
                )
                // A missing rating formats as 0.0.
                bookingRatingTextView.text = PriceFormatter.formatDecimal(booking.rating?.calculateAverage() ?: 0.0)

                val hasServiceRating = booking.rating?.service != null
                // Unlike the badges above, the rating controls below test the status field against
                // CANCELLED's value.
                val bookingCancelled = booking.status == VisitStatus.CANCELLED.value

                // The rate button shows until a service rating exists, and the rating text and
                // star show only after one does. All three are hidden for cancelled bookings.
                bookingRateButton.setVisibleIf(!hasServiceRating && !bookingCancelled)
                bookingRatingTextView.setVisibleIf(hasServiceRating && !bookingCancelled)
                bookingStarImageView.setVisibleIf(hasServiceRating && !bookingCancelled)

                // Listeners are set on every bind, so a recycled holder reports the booking it
                // currently shows.
                root.setOnClickListener { bookingClickListener(booking) }
                bookingRateButton.setOnClickListener { ratingClickListener(booking) }
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_history_booking, viewGroup, false)
        return HistoryBookingViewHolder(MultiTextBinding.bind(view))
    }
}
