/*
 * Shows cancellation reasons as a single-choice list. Clicking a row stores its reason in
 * selectedReason, rebinds every row and reports the choice. Binding marks the row whose text
 * matches the selection. Only the selected custom reason shows the text field. That field's
 * watcher writes trimmed input into the reason and reports it again through onReasonSelected.
 */
package bookings.cancel.reasons

import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setVisibleIf
import app.ui.binding2.ListItemCancellationReasonBinding
import booking.CancellationReason

class CancellationReasonsAdapter(
    val reasons: ArrayList<CancellationReason>,
    val onReasonSelected: (CancellationReason) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onBindViewHolder compares this with each row by reason text, not by identity.
     */
    var selectedReason: CancellationReason = CancellationReason("")

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as CancellationReasonViewHolder
        val reason = reasons[position]
        val selected = selectedReason
        val listener = AdapterReasonListener(this)
        holder.binding.apply {
            labelText.text = reason.reason
            // Matching is by text, so two reasons with the same text would both appear selected.
            root.isSelected = selected.reason == reason.reason
            // isReasonSelected reads root.isSelected, so it must run after the line above sets it.
            inputField.setVisibleIf(holder.isReasonSelected(reason))
            if (holder.isReasonSelected(reason)) {
                // The old watcher is removed before setText so that restoring reasonResult does
                // not fire it. Otherwise a recycled holder would keep feeding edits to the
                // previous reason.
                inputField.removeTextChangedListener(holder.textWatcher)
                inputField.setText(reason.reasonResult)
                CustomReasonWatcher(holder, reason, listener).apply {
                    inputField.addTextChangedListener(this)
                    holder.textWatcher = this
                }
            } else {
                inputField.removeTextChangedListener(holder.textWatcher)
            }
            // The click listener is created once per holder, not per position, so it reads the
            // current reason from this tag.
            root.tag = reason
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListItemCancellationReasonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).apply {
            inputField.setRawInputType(InputType.TYPE_CLASS_TEXT)
            root.setOnClickListener {
                val reason = root.tag as CancellationReason
                selectedReason = reason
                // A full rebind is needed because the previously selected row must also drop its
                // selection and hide its text field.
                notifyDataSetChanged()
                onReasonSelected(reason)
            }
        }
        return CancellationReasonViewHolder(binding)
    }
}
