/*
 * Shows a horizontally scrolling row of service providers and a button that opens a bottom-sheet
 * counter for how many providers to book. The view model, resolved through Koin, holds the
 * provider list and the chosen count. attachLifecycle wires their LiveData to observer objects
 * that update the binding, and detachLifecycle with the same owner unhooks them. Callers pass raw
 * provider data through setServiceProvidersList and commit counts through
 * setServiceProvidersNumber, which the modal also calls on confirm.
 */
package com.synolin.consumer.booking.sp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.ViewServiceProvidersModalBinding
import com.synolin.consumer.booking.model.ServiceProvider
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import app.common.setVisibleIf
import app.ui.binding.TwoTextListBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.provider.ServiceProviderAdapter
import app.booking.sp.FavoriteFirstComparator
import app.booking.sp.ServiceProviderComparator
import app.booking.sp.ServiceProvidersViewModel
import app.booking.sp.ServiceProvidersViewState
import app.booking.sp.SpListObserver
import app.booking.sp.SpNumberTextUpdater
import app.booking.sp.SpSelectionClickListener
import network.service.AnalyticsTracker
import ui.viewstate.LifecycleViewModelLayout

class ServiceProvidersView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LifecycleViewModelLayout<ServiceProvidersViewState, ServiceProvidersViewModel>(context, attrs), KoinComponent {

    private val trackingManager: AnalyticsTracker by inject()
    override val viewModel: ServiceProvidersViewModel by inject()

    val binding: TwoTextListBinding
    /**
     * Reading viewModel here resolves the injected view model during construction, so both exposed
     * LiveData references come from the same instance that the observers later use.
     */
    val serviceProvidersNumberLiveData: LiveData<Int> = viewModel.serviceProvidersNumber
    val selectedServiceProvidersListLiveData: LiveData<List<ServiceProvider>> = viewModel.selectedServiceProvidersLiveData

    lateinit var serviceProvidersAdapter: ServiceProviderAdapter

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_service_providers_list, this, false)
        this.addView(view)

        this.binding = TwoTextListBinding.bind(view)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // parseBoolean gives true only for the text "true" in any letter case; any other value, or
        // null, leaves favourites disabled in the adapter.
        val adapterEnabled = java.lang.Boolean.parseBoolean(viewModel.config.getRawString("favorite_sp_enabled"))
        val listener = SpSelectionClickListener(this)
        serviceProvidersAdapter = ServiceProviderAdapter(listener, adapterEnabled)

        binding.apply {
            spRecyclerView.setHasFixedSize(true)
            spRecyclerView.layoutManager = layoutManager
            spRecyclerView.adapter = serviceProvidersAdapter
            // The click goes through the companion function, which takes this view to reach its
            // view model, tracker and context.
            spChangeButton.setOnClickListener { showServiceProvidersModal(this@ServiceProvidersView) }
        }
    }

    /**
     * Both observers receive this view so they can work on its binding; each call registers a new
     * pair of observers for the owner.
     */
    override fun attachLifecycle(owner: LifecycleOwner) = with(viewModel) {

        serviceProvidersNumber.observe(owner, Observer(SpNumberTextUpdater(binding, this@ServiceProvidersView)))
        allServiceProviders.observe(owner, Observer(SpListObserver(binding, this@ServiceProvidersView)))
    }

    override fun detachLifecycle(owner: LifecycleOwner) = with(viewModel) {
        serviceProvidersNumber.removeObservers(owner)
        allServiceProviders.removeObservers(owner)
    }

    /**
     * The counter's add and remove buttons disable at the limits, so clicks keep it within
     * minNumber..maxNumber.
     */
    fun updateModalState(binding: ViewServiceProvidersModalBinding, currentNumberOfSPs: Int) = with(binding) {
        spNumberTextView.text = currentNumberOfSPs.toString()
        // Example: with minNumber 1 and maxNumber 4, a count of 4 disables add, a count of 1
        // disables remove, and 2 or 3 leaves both enabled.
        spAddButton.isEnabled = currentNumberOfSPs < viewModel.maxNumber
        spRemoveButton.isEnabled = currentNumberOfSPs > viewModel.minNumber
        spMaxTextView.text = context.getString(R.string.booking_sp_max_number, viewModel.maxNumber)
    }

    fun setChangeButtonVisibility(visible: Boolean) {
        binding.spChangeButton.setVisibleIf(visible)
    }

    fun setServiceProvidersList(serviceProvidersList: List<ServiceProviderData>) {
        viewModel.apply {
            // An empty list is ignored, so the previously published list and selection stay in
            // place.
            if (serviceProvidersList.isNotEmpty()) {
                // anyServiceProvider is always included; the sort decides where it ends up
                // among the mapped entries.
                val newList = mutableListOf(anyServiceProvider)
                // A missing id becomes 0 and a missing name becomes an empty string, so every
                // entry maps to a ServiceProvider even when its data is partial.
                val mappedData = serviceProvidersList.map {
                    ServiceProvider(
                        id = it.id ?: 0,
                        name = it.name ?: "",
                        isFavorite = it.isFavorite
                    )
                }
                newList.addAll(mappedData)
                newList.sortWith(FavoriteFirstComparator(ServiceProviderComparator(), this))
                allServiceProvidersData.value = newList
                // Selection runs only after the sorted list is published, so it picks from the new
                // order.
                selectFirstServiceProviders()
            }
        }
    }

    fun setServiceProvidersNumber(serviceProvidersNumber: Int) {
        // The add and remove buttons in the modal change only a local count; that count reaches
        // the view model only through this call.
        viewModel.setServiceProvidersNumber(serviceProvidersNumber)
    }

    companion object {

        /**
         * Each call inflates a fresh modal binding and dialog, so the counter starts from the view
         * model's current count every time it opens.
         */
        fun showServiceProvidersModal(view: ServiceProvidersView) {
            view.trackingManager.trackEvent("Schedule_ChangeSP", null)

            val bottomSheetDialog = BottomSheetDialog(view.context)
            val modalBinding: ViewServiceProvidersModalBinding =
                ViewServiceProvidersModalBinding.bind(
                    LayoutInflater.from(view.context).inflate(R.layout.view_service_providers_modal, view, false)
                )

            bottomSheetDialog.setContentView(modalBinding.root)
            // Touches outside the sheet do not dismiss it, and the close button dismisses it
            // without committing the count.
            bottomSheetDialog.setCanceledOnTouchOutside(false)

            // Before the LiveData holds a value, the modal starts from minNumber.
            val numberOfServiceProviders = view.serviceProvidersNumberLiveData.value ?: view.viewModel.minNumber

            view.updateModalState(modalBinding, numberOfServiceProviders)

            // shared by the add, remove and confirm buttons
            var selectedNumber = numberOfServiceProviders

            modalBinding.apply {
                spModalCloseButton.setOnClickListener { bottomSheetDialog.dismiss() }
                spAddButton.setOnClickListener {
                    selectedNumber++
                    view.updateModalState(this, selectedNumber)
                }
                spRemoveButton.setOnClickListener {
                    selectedNumber--
                    view.updateModalState(this, selectedNumber)
                }
                spConfirmButton.setOnClickListener {
                    // Example: opening at 2, pressing add twice and then confirm sends 4 to the
                    // view model; pressing close instead leaves it at 2.
                    view.setServiceProvidersNumber(selectedNumber)
                    bottomSheetDialog.dismiss()
                }
            }

            bottomSheetDialog.show()
        }
    }
}
