/*
 * Turns a load of cancellation reasons into the list on screen. Loading and failure handle the
 * loading flag and the error snackbar. Success appends a custom reason after the loaded ones,
 * builds a ReasonSelectedHandler and a CancellationReasonsAdapter over that same list, and
 * installs them on the recycler view. The handler and the adapter share fullReasons, whose last
 * entry is the custom reason.
 */
package bookings.cancel.reasons

import androidx.recyclerview.widget.LinearLayoutManager
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import booking.CancellationReason
import com.synolin.consumer.R
import com.synolin.consumer.bookings.cancel.reasons.CancellationReasonsFragment

class ReasonsLoadHandler(
    private val fragment: CancellationReasonsFragment
) : (Resource<List<CancellationReason>>) -> Unit {

    override fun invoke(result: Resource<List<CancellationReason>>) {
        when (result.state) {
            is ResourceState.Loading -> {
                fragment.viewModel.apply {
                    setLoading(true)
                }
            }

            is ResourceState.Success -> {
                fragment.viewModel.apply {
                    setLoading(false)
                }
                // Null data gives an empty list, which leaves the custom reason as the only row.
                val reasons = result.data ?: arrayListOf()
                // When the fragment has no context, nothing is built and the list stays as it was.
                fragment.context?.let { context ->
                    val customReason = CancellationReason(
                        reason = fragment.getString(R.string.bookings_cancellation_other),
                        isCustom = true
                    )
                    // Inserting the loaded reasons at index 0 puts them ahead of the custom one:
                    // loaded [A, B] becomes [A, B, custom].
                    val fullReasons = arrayListOf(customReason).apply {
                        addAll(0, reasons)
                    }
                    val reasonSelected = ReasonSelectedHandler(fragment, fullReasons)
                    val adapter = CancellationReasonsAdapter(
                        reasons = fullReasons,
                        onReasonSelected = reasonSelected
                    )
                    fragment.requireBinding().reasonsRecyclerView.apply {
                        // Each successful load installs a new layout manager and a new adapter, so
                        // any earlier selection starts over.
                        layoutManager = LinearLayoutManager(context)
                        this.adapter = adapter
                    }
                }
            }

            is ResourceState.Failure -> {
                fragment.viewModel.apply {
                    setLoading(false)
                }
                val defaultMessage = fragment.getString(R.string.error_api_general)
                fragment.showSnackbar(result.valueOrDefault(defaultMessage))
            }
        }
    }
}
