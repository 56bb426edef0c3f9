/*
 * Dispatches a click to one of several handlers, chosen by an integer type fixed at construction.
 * This lets one listener class serve address rows, place predictions, time slots, packages, dates,
 * booking history and support phone entries. Each branch casts first and second to the pair it
 * expects and calls the callback with the data. Types with no branch here are forwarded to
 * PendingAddressClicks.
 */
package address.list

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.hideKeyboard
import com.synolin.consumer.booking.model.AvailableTime
import com.synolin.consumer.booking.model.SelectedAvailableDate
import com.synolin.consumer.domain.model.address.AddressData
import com.synolin.consumer.domain.model.address.PlacePrediction
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.config.SupportPhoneConfig
import com.synolin.consumer.domain.model.region.FullPackageData

/**
 * Click listener shared by several lists and screens; [type] picks the action,
 * [first] and [second] hold the view, listener or data that action works on.
 */
@Suppress("UNCHECKED_CAST")
class AddressClickListener(
    val type: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {

    /**
     * The casts are unchecked, so pairing a type with the wrong objects fails with a
     * ClassCastException only when the view is clicked, not when the listener is built.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val root = first as ConstraintLayout
                val adapter = second as AddressAdapter
                // The address comes from the row's tag, which AddressAdapter.onBindViewHolder
                // sets, so it matches whichever address is bound to the recycled row at click
                // time.
                val address = root.tag as AddressData
                // Taps on addresses that are not editable do nothing.
                if (address.isEditable) {
                    adapter.onAddressClick(address)
                }
            }
            1 -> {
                val onPlacePredictionSelectedListener = first as (PlacePrediction) -> Unit
                val placePrediction = second as PlacePrediction
                onPlacePredictionSelectedListener(placePrediction)
            }
            2 -> {
                val availableTimeClickListener = first as (AvailableTime) -> Unit
                val availableTime = second as AvailableTime
                availableTimeClickListener(availableTime)
            }
            3 -> {
                val packageClickListener = first as (FullPackageData) -> Unit
                val fullPackageData = second as FullPackageData
                packageClickListener(fullPackageData)
            }
            4 -> {
                val bookingDetailClickListener = first as (SelectedAvailableDate) -> Unit
                val availableDate = second as SelectedAvailableDate
                bookingDetailClickListener(availableDate)
            }
            7 -> {
                val ratingClickListener = first as (HistoryBookingData) -> Unit
                val historyBookingData = second as HistoryBookingData
                ratingClickListener(historyBookingData)
            }
            8 -> {
                val callback = first as (String, String) -> Unit
                val supportPhone = second as SupportPhoneConfig
                // The second argument is a key built from the entry's name, e.g. an enConfig of
                // "x" gives "help_main_call_x".
                callback(
                    supportPhone.phone,
                    "help_main_call_%s".format(supportPhone.name?.enConfig)
                )
            }
            // Types 5, 6, 9 (the issue details' submit) and any other (the comment send) are
            // PendingAddressClicks'.
            else -> PendingAddressClicks(type, first, second).onClick()
        }
    }
}
