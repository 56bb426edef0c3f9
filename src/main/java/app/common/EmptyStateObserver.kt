package app.common

import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.core.emptyState.EmptyStateView

class EmptyStateObserver(private val recyclerView: RecyclerView, private val emptyStateView: EmptyStateView?) : RecyclerView.AdapterDataObserver() {

    /**
     * Only full changes are handled; item-range notifications do not toggle visibility.
     */
    override fun onChanged() {
        // With no adapter, visibility is left as it is.
        if (recyclerView.adapter != null) {
            if (recyclerView.adapter?.itemCount == 0) {
                emptyStateView?.setVisibleIf(true)
                recyclerView.setVisibleIf(false)
            } else {
                emptyStateView?.setVisibleIf(false)
                recyclerView.setVisibleIf(true)
            }
        }
    }
}

/**
 * Sets the adapter and shows either the list or, while the adapter has no items, the empty state
 * view; the observer keeps that choice as the adapter's data changes.
 */
fun RecyclerView.setAdapterWithEmptyState(emptyStateView: EmptyStateView?, adapter: RecyclerView.Adapter<*>) {
    this.adapter = adapter
    val observer = EmptyStateObserver(this, emptyStateView)
    adapter.registerAdapterDataObserver(observer)
    observer.onChanged()
}
