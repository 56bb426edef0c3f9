/*
 * Shows titled items as an accordion. Binding puts the title and text into the row, shows the text
 * only when isExpanded is set, and sets the expand icon from the same flag. A tap on a row
 * rewrites isExpanded on every item in the shared list and then redraws all rows, so at most the
 * tapped item stays open. View holders are built only after four child views of the row layout are
 * found. Otherwise creation fails and names the first view that is missing.
 */
package app.ui.accordion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.setExpandIcon
import app.common.setVisibleIf
import app.payment3.AccordionSummaryItem
import app.ui.screens.TwoTextBinding
import com.synolin.consumer.R
import com.synolin.consumer.R.id as ViewIds

class AccordionSummaryAdapter(items: ArrayList<AccordionSummaryItem>) :
    RecyclerView.Adapter<AccordionSummaryViewHolder>() {
    /**
     * The list is exposed read-only, but its items' isExpanded flags are changed in place by row
     * clicks.
     */
    val items: List<AccordionSummaryItem> = items
    val itemClickListener: (String) -> Unit = ItemClickNoOp

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AccordionSummaryViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            secondTextView.text = item.title
            firstTextView.text = item.text
            firstTextView.setVisibleIf(item.isExpanded)
            secondTextView.setExpandIcon(item.isExpanded)
        }
        holder.itemView.setOnClickListener {
            // The position is captured at bind time. Example with A, B, C and B open: tapping B
            // (position 1) sets B to !true = false, so all three are closed. Tapping C opens C and
            // closes A and B.
            items.forEachIndexed { index, item ->
                item.isExpanded = index == position && !item.isExpanded
            }
            // A full refresh is needed because up to two rows change, the one closing and the one
            // opening, and the old open row is not tracked.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccordionSummaryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_accordion_summary, parent, false)
        // Tracks the first required child view that is missing from the layout
        var missingViewId = ViewIds.summaryImageView
        // Views are checked in a fixed order: image, separator, text, then title. The image and
        // separator are only checked for presence and are not kept in the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.summaryImageView) != null) {
            missingViewId = ViewIds.summarySeparatorView
            if (ViewBindings.findChildViewById<View>(view, ViewIds.summarySeparatorView) != null) {
                missingViewId = ViewIds.summaryTextView
                val summaryTextView =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.summaryTextView)
                if (summaryTextView != null) {
                    missingViewId = ViewIds.summaryTitleTextView
                    val summaryTitleTextView =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, ViewIds.summaryTitleTextView)
                    if (summaryTitleTextView != null) {
                        // The cast requires the row layout's root to be a ConstraintLayout, or it
                        // throws ClassCastException.
                        val binding = TwoTextBinding(summaryTextView, summaryTitleTextView, view as ConstraintLayout)
                        return AccordionSummaryViewHolder(binding)
                    }
                }
            }
        }
        // getResourceName returns a name of the form package:type/entry for the missing id.
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
