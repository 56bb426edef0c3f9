/*
 * Lists the user's saved addresses and opens a map picker to add or edit one. Both the first load
 * in onViewCreated and each swipe-to-refresh call launchAsync with a new GetAddressesAsyncLoader
 * built on the same view model. The addresses, deleteResult and bookingsResult streams are each
 * observed through a handler class that receives this fragment. navigateToDetails turns an
 * optional AddressData into AddressDetails and chooses the HMS or GMS location action from
 * configManager.isHmsAvailable.
 */
package com.synolin.consumer.address.list

import address.list.ActionAddressesToGmsLocation
import address.list.ActionAddressesToHmsLocation
import address.list.AddressAdapter
import address.list.AddressDeleteHandler
import address.list.AddressStateHandler
import address.list.AddressStateObserver
import address.list.AddressesViewModel
import address.list.GetAddressesAsyncLoader
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.domain.model.address.AddressData
import databinding.FragmentAddressesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressesFragment : BaseBindingFragment<FragmentAddressesBinding>(
    FragmentAddressesBinding::inflate
) {

    private val screenNameRes = R.string.addresses_screen_name
    override val screenName = "addresses_main"
    /**
     * Kotlin throws UninitializedPropertyAccessException if this is read before it is assigned.
     */
    lateinit var addressesAdapter: AddressAdapter
    /**
     * Koin resolves this lazily on first access, scoped to this fragment.
     */
    val viewModel: AddressesViewModel by viewModel()

    override val titleRes get() = screenNameRes
    override fun isFormEnabled() = false

    override fun initViews() {
        binding.addAddressButton.setOnClickListener {
            // A null address gives AddressDetails where every field except isUserAddingAddress is
            // null.
            navigateToDetails(null)
        }
    }

    override fun initArguments() {
        binding.addressesSwipeRefreshLayout.setOnRefreshListener {
            // Each pull starts a new load through the same path as the first load in
            // onViewCreated.
            viewModel.launchAsync(GetAddressesAsyncLoader(viewModel))
        }
    }

    override fun initAdapters() {
        // The fragment, not viewLifecycleOwner, is the lifecycle owner here, so these observers
        // stay registered across onDestroyView until the fragment itself is destroyed.
        viewModel.addresses.observe(this, Observer(AddressStateHandler(this)))
        viewModel.deleteResult.observe(this, Observer(AddressDeleteHandler(this)))
        viewModel.bookingsResult.observe(this, Observer(AddressStateObserver(this)))
    }

    fun navigateToDetails(address: AddressData?) {
        // Field names differ between the models: id maps to addressId, unit to unitNumber and
        // landmark to additionalInfo. isUserAddingAddress is true for new and existing addresses
        // alike.
        val addressDetails = AddressDetails(
            isUserAddingAddress = true,
            addressId = address?.id,
            latitude = address?.lat,
            longitude = address?.lon,
            name = address?.name,
            street = address?.street,
            building = address?.building,
            unitNumber = address?.unit,
            additionalInfo = address?.landmark
        )

        // When isHmsAvailable is true the HMS action is used; otherwise the GMS action is used.
        // Both carry the same addressDetails.
        navigator.navigate(
            if (configManager.isHmsAvailable) {
                ActionAddressesToHmsLocation(addressDetails)
            } else {
                ActionAddressesToGmsLocation(addressDetails)
            },
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs each time the view is created, including when the fragment's view is rebuilt
        // from the back stack, so the list is reloaded each time.
        viewModel.launchAsync(GetAddressesAsyncLoader(viewModel))
    }

    override fun onDestroyView() {
        // Detaching the adapter lets the destroyed RecyclerView be released while addressesAdapter
        // stays in the fragment field. This happens before super.onDestroyView().
        binding.addressesRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object { const val CLASS_INIT = 0 }
}
