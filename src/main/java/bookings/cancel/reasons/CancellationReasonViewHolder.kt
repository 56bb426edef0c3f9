/*
 * Row holder for one cancellation reason, with the text watcher currently bound to it.
 */
package bookings.cancel.reasons

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemCancellationReasonBinding
import booking.CancellationReason

class CancellationReasonViewHolder(val binding: ListItemCancellationReasonBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The watcher attached to inputField is kept here so the next bind can detach it before
     * attaching a new one.
     */
    var textWatcher: CustomReasonWatcher? = null

    fun isReasonSelected(reason: CancellationReason): Boolean {
        return reason.isCustom && binding.root.isSelected
    }
}
