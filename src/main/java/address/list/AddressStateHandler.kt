/*
 * Drives the addresses screen from each state of the address-list request. Loading shows the
 * spinner unless pull-to-refresh already shows one. Success rebuilds the adapter and RecyclerView,
 * reinstalls swipe-to-delete when the config allows it, and then handles any pending add or edit
 * deep link. Failure clears both indicators and shows a snackbar. The two fields keep the swipe
 * decoration and touch helper from the last Success so the next Success can detach them.
 */
package address.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.valueOrDefault
import app.connectivity.DeepLinkRouter
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.setAdapterWithEmptyState
import app.ui.swipe.SwipeActionCallback
import com.synolin.consumer.R
import com.synolin.consumer.address.list.AddressesFragment
import com.synolin.consumer.domain.model.address.AddressData

class AddressStateHandler(private val fragment: AddressesFragment) : (Resource<*>) -> Unit {

    private var swipeDecoration: ItemDividerDecoration? = null
    private var swipeTouchHelper: ItemTouchHelper? = null

    override fun invoke(resource: Resource<*>) {
        val binding = fragment.requireBinding()
        when (resource.state) {

            is ResourceState.Loading -> {
                if (!binding.addressesSwipeRefreshLayout.isRefreshing) {
                    fragment.viewModel.setLoading(true)
                }
            }

            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                binding.addressesSwipeRefreshLayout.isRefreshing = false

                @Suppress("UNCHECKED_CAST")
                val addresses = resource.data as MutableList<AddressData>? ?: return

                // Config values arrive as raw strings; toBoolean is true only for "true" in any
                // case, so a missing or other value turns editing off.
                val addressEditEnabled = fragment.viewModel.config.getRawString("address_edit_enabled").toBoolean()
                val handleSelected = AddressSelectedHandler(fragment)

                fragment.addressesAdapter = AddressAdapter(addresses, addressEditEnabled, handleSelected)

                val recyclerView = binding.addressesRecyclerView
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.setAdapterWithEmptyState(binding.emptyStateView, fragment.addressesAdapter)

                // Without this, each refresh would add another decoration and touch helper to the
                // same RecyclerView, drawing the overlay and handling swipes more than once.
                swipeDecoration?.let { recyclerView.removeItemDecoration(it) }
                swipeDecoration = null
                swipeTouchHelper?.attachToRecyclerView(null)
                swipeTouchHelper = null

                if (fragment.viewModel.config.getRawString("delete_address_enabled").toBoolean()) {
                    fragment.context?.run {

                        val background = ContextCompat.getColor(this, R.color.failureGradientEnd)
                        val foreground = ContextCompat.getColor(this, R.color.white)
                        val text = fragment.getString(R.string.payments_delete)
                        val textSize = fragment.resources.getDimensionPixelSize(R.dimen.font_size_subhead).toFloat()
                        val handleSelection = AddressSelectionHandler(fragment)
                        // The same callback feeds both the decoration, which paints its overlay,
                        // and the ItemTouchHelper, which handles the swipe gesture.
                        val swipeActionCallback = SwipeActionCallback(text, textSize, background, foreground, handleSelection)

                        val decoration = ItemDividerDecoration(swipeActionCallback)
                        recyclerView.addItemDecoration(decoration)
                        swipeDecoration = decoration
                        val touchHelper = ItemTouchHelper(swipeActionCallback)
                        touchHelper.attachToRecyclerView(recyclerView)
                        swipeTouchHelper = touchHelper
                    }
                }

                val deepLinkRouter = fragment.stateHolder
                val clearDeepLinkAction = ClearDeepLinkAction(fragment)

                // An add-address deep link needs no lookup: it opens the details screen with no
                // address, then clears the pending URI so it fires only once.
                if (DeepLinkRouter.isPath(deepLinkRouter.getString(R.string.addAddressDeepLink))) {
                    clearDeepLinkAction()
                    DeepLinkRouter.pendingUri = null
                }

                val deepLinkAddressResolver = DeepLinkAddressResolver(fragment, addresses)

                if (DeepLinkRouter.hasPathPrefix(deepLinkRouter.getString(R.string.editAddressDeepLink))) {
                    // The joined path segments are parsed as the address id; text that is not an
                    // integer gives null, and the pending URI is cleared in both cases.
                    deepLinkAddressResolver(DeepLinkRouter.getPathSegmentsJoined()?.toIntOrNull())
                    DeepLinkRouter.pendingUri = null
                }
            }

            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                binding.addressesSwipeRefreshLayout.isRefreshing = false

                val defaultMessage = fragment.getString(R.string.error_api_general)
                val message = resource.valueOrDefault(defaultMessage)
                fragment.showSnackbar(message)
            }
        }
    }
}
