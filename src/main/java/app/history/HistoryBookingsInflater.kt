/*
 * Builds the EmptyStateListBinding for the history bookings layout by inflating it and finding
 * each required child by id. The root is always inflated detached and is added to the container
 * only when attachToRoot is true, so a true flag with a null container throws. Any missing id ends
 * in missingRequiredView, which throws with the resource name rather than returning a half-filled
 * binding.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding2.EmptyStateListBinding
import com.synolin.consumer.R
import com.synolin.consumer.core.emptyState.EmptyStateView

object HistoryBookingsInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, EmptyStateListBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): EmptyStateListBinding {
        val root = inflater.inflate(R.layout.fragment_history_bookings_list, container, false)
        if (attachToRoot) { container!!.addView(root) }
        val id_bookingsEmptyStateView = R.id.bookingsEmptyStateView
        val bookingsEmptyStateView = ViewBindings.findChildViewById<EmptyStateView>(root, id_bookingsEmptyStateView)
            ?: return missingRequiredView(root, id_bookingsEmptyStateView)
        val id_headerTextView = R.id.headerTextView
        val headerTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, id_headerTextView)
            ?: return missingRequiredView(root, id_headerTextView)
        // Both separators must exist, but they are not passed to the binding.
        val id_separatorViewBottom = R.id.separatorViewBottom
        ViewBindings.findChildViewById<View>(root, id_separatorViewBottom)
            ?: return missingRequiredView(root, id_separatorViewBottom)
        val id_separatorViewTop = R.id.separatorViewTop
        ViewBindings.findChildViewById<View>(root, id_separatorViewTop)
            ?: return missingRequiredView(root, id_separatorViewTop)
        val id_visitsRecyclerView = R.id.visitsRecyclerView
        val visitsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id_visitsRecyclerView)
            ?: return missingRequiredView(root, id_visitsRecyclerView)
        // Arguments are positional. The cast requires the layout's top element to be a
        // ConstraintLayout, or it throws ClassCastException.
        return EmptyStateListBinding(
             root as ConstraintLayout,
             bookingsEmptyStateView,
             headerTextView,
             visitsRecyclerView,
             )
     }

    /**
     * Returning Nothing lets callers write it after ?: return, and the resource name in the
     * message identifies which view was missing.
     */
    private fun missingRequiredView(root: View, id: Int): Nothing {
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
