package app.bookings2

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.domain.model.bookings.FutureBookingData

/**
 * A row's calendar box (request code 301): a tap hands on the booking, whether to add it, and its row.
 * Only a tap counts: the box also changes when a row is bound or toggled back.
 */
class SyncCheckedListener(
    private val onChecked: (FutureBookingData, Boolean, Int) -> Unit,
    private val booking: FutureBookingData,
    private val holder: RecyclerView.ViewHolder,
    private val checkBox: CompoundButton,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (checkBox.isPressed) onChecked(booking, isChecked, holder.adapterPosition)
    }
}
