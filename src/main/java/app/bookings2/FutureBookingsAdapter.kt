/*
 * Flattens flexi packages and upcoming bookings into one RecyclerView list of header and booking
 * rows, built once at construction. Each row's title decides its view type, which picks both the
 * holder created and the binding branch used. Booking rows show place, time, price and a calendar
 * sync checkbox, and clicks and checkbox changes go to the two callbacks. toggleSyncAt flips the
 * stored calendar flag on a booking and rebinds that row, so its index math must match the row
 * order built in init.
 */
package app.bookings2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.visitTypeLabel
import app.common.arabicHourSuffix
import app.common.formatLocalDateTime
import app.common.getQuantityText
import app.common.getTotalPrice
import app.common.setVisibleIf
import app.connectivity.PriceFormatter
import app.ui.binding2.SingleTextBinding
import app.ui.binding2.TextCheckBoxBinding
import booking.FutureBookingListRow
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.bookings.FutureBookingData

class FutureBookingsAdapter(val futureBookings: List<FutureBookingData>,
                            private val flexiBookings: List<FutureBookingData>,
                            private val bookingsPeriod: String,
                            private var syncEnabled: Boolean,
                            private val context: Context,
                            private val timeZoneId: String?,
                            private val bookingsClickListener: (FutureBookingData) -> Unit,
                            private val bookingCheckedListener: (data: FutureBookingData, checked: Boolean, position: Int) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the checkbox callback wrapper in onBindViewHolder after it forwards a change; null
     * until any checkbox has changed.
     */
    var lastClickedPosition: Int? = null

    /**
     * Filled only in init, so later changes to the booking lists don't reach the rows. Rows with a
     * title are headers; the last argument is 1 for headers and 2 for bookings.
     */
    val items = ArrayList<FutureBookingListRow>()

    init {
        if (futureBookings.isNotEmpty() || flexiBookings.isNotEmpty()) {
            // The flexi section goes first. Example: 2 flexi and 3 upcoming bookings give a
            // header, 2 flexi rows, a header and 3 upcoming rows, 7 rows in all.
            if (flexiBookings.isNotEmpty()) {
                items.add(FutureBookingListRow(null, context.getString(R.string.my_flexi_packages), 1))
                flexiBookings.forEach {
                    items.add(FutureBookingListRow(it, null, 2))
                }
            }
            if (futureBookings.isNotEmpty()) {
                // The upcoming header text takes bookingsPeriod as its format argument.
                items.add(FutureBookingListRow(null, context.getString(R.string.bookings_upcoming_header, bookingsPeriod), 1))
                futureBookings.forEach {
                    items.add(FutureBookingListRow(it, null, 2))
                }
            }
        }

    }

    /**
     * Precondition: position is the adapter position of an upcoming booking row. In the 2 flexi
     * example, position 4 maps to futureBookings index 4 - 2 - 2 = 0; with no flexi rows only one
     * header is skipped, so position 1 maps to index 0.
     */
    fun toggleSyncAt(position: Int) {
        // Upcoming bookings come after the flexi header, the flexi rows and their own header
        if (flexiBookings.size > 0) futureBookings[position - flexiBookings.size - 2].isSavedInCalendar = !futureBookings[position-flexiBookings.size-2].isSavedInCalendar
        else futureBookings[position - 1].isSavedInCalendar = !futureBookings[position-1].isSavedInCalendar
        // The flag lives on the booking object the row reads, so rebinding the row makes the
        // checkbox show the new value.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Header rows are type 0, booking rows type 1
        return if (items[position].title != null) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val row = items[position]
        val item = row.futureBookingData
        // Booking rows need the matching holder and non-null data; anything else falls to the
        // header branch below.
        if (row.title == null && holder is FutureBookingViewHolder && item != null)  {
            val showSyncCheckBoxes = syncEnabled
            val bookingRowBinding = holder.binding
            val priceTextView = bookingRowBinding.priceText
            val packageDetails = item.packageDetails

            val packagePrice = if (packageDetails != null) {

                // An empty localized name falls back to the package's plain name fields before
                // PriceFormatter picks one of the pair.
                val packageName = if (packageDetails.name.isNullOrEmpty()) packageDetails.packageName else packageDetails.name
                val packageNameAr = if (packageDetails.nameAr.isNullOrEmpty()) packageDetails.packageNameArabic else packageDetails.nameAr

                PriceFormatter.pickLocalized(packageName, packageNameAr)

            } else {
                // Without package details, the visit type label fills this text.
                item.visitType.visitTypeLabel(context)
            }
            priceTextView.text = packagePrice

            // Falls back from the address name to the address details name, then to an empty
            // string.
            bookingRowBinding.titleText.text = item.address?.addressName
                    ?: item.addressDetails?.name ?: ""
            // Cleared first because holders are recycled; without a visit date, the previous row's
            // text would otherwise remain.
            bookingRowBinding.subtitleText.text = ""
            item.visit?.let {
                it.visitDate?.let { visitDate ->
                    val tv = bookingRowBinding.subtitleText
                    val duration = it.visitDuration
                    tv.text = if (duration != null) {
                        // The visit date is shown in the holder's time zone, with the duration and
                        // hour suffix appended when the duration is known.
                        formatLocalDateTime(visitDate, "EEE, d MMM yyyy h:mm a", holder.timeZoneId) + " (${duration}${arabicHourSuffix()})"
                    } else {
                        formatLocalDateTime(visitDate, "EEE, d MMM yyyy h:mm a", holder.timeZoneId)
                    }
                }
            }
            // Unassigned flexi packages show their total price, and other bookings prefer a
            // non-blank promo price over the plain visit price. A missing price or currency
            // becomes an empty string, and the visit currency wins over the booking's own.
            bookingRowBinding.detailText.text = PriceFormatter.formatPriceString(
                    if (item.isUnassignedFlexiPackage) {
                        item.getTotalPrice()
                    } else {
                        if (!item.visit?.visitPriceWithPromo.isNullOrBlank()) {
                            item.visit?.visitPriceWithPromo
                        } else {
                            item.visit?.visitPrice
                        }
                    } ?: "", item.visit?.visitCurrency ?: item.currency ?: "")
            bookingRowBinding.statusText.setVisibleIf(item.isCurrentlyWorking)
            // INVISIBLE, not GONE, keeps the checkbox's space, so the row layout stays the same
            // when sync is off or the row is an unassigned flexi package.
            bookingRowBinding.selectCheckBox.visibility = if (showSyncCheckBoxes && !item.isUnassignedFlexiPackage) View.VISIBLE else View.INVISIBLE
            bookingRowBinding.noteText.setVisibleIf(item.serviceType.isNotEmpty())
            bookingRowBinding.noteText.text = item.serviceType
            // Hint text is only written for unassigned flexi packages; for other rows it is hidden
            // next, so stale text stays out of sight.
            if (item.isUnassignedFlexiPackage) {
                bookingRowBinding.hintText.text = context.getQuantityText(item.flexiVisitsRemainingCount, R.plurals.package_visits_remaining)
            }
            bookingRowBinding.hintText.setVisibleIf(item.isUnassignedFlexiPackage)
            // The remaining-visits hint and the visit subtitle replace each other.
            bookingRowBinding.subtitleText.setVisibleIf(!item.isUnassignedFlexiPackage)

            bookingRowBinding.root.setOnClickListener { bookingsClickListener(item) }
            bookingRowBinding.selectCheckBox.apply {
                // The checked state and its label come from isSavedInCalendar, which toggleSyncAt
                // flips.
                isChecked = item.isSavedInCalendar
                setText(if (isChecked) R.string.calendar_event_remove_visit else R.string.calendar_event_add_visit)
                // The wrapper forwards each change to bookingCheckedListener, then records the
                // position in lastClickedPosition.
                setOnCheckedChangeListener(SyncCheckedListener({ item, checked, position -> bookingCheckedListener(item, checked, position); lastClickedPosition = position }, item, holder, bookingRowBinding.selectCheckBox))
            }
        }
        else if (holder is BookingViewHolder) {
            holder.binding.messageText.text = row.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 gets a single-text header holder; every other type gets a booking holder
        // carrying the adapter's time zone.
        return if (viewType == 0) {
            val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BookingViewHolder(binding)
        } else {
            val binding = TextCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FutureBookingViewHolder(binding, timeZoneId)
        }


    }
}
