/*
 * Holds the booking screen's provider state: a clamped count of providers, the full list, and an
 * ordered selection. updateSelection keeps the selection exactly count long by dropping the oldest
 * picks or padding with the Any entry. It then refreshes each listed provider's isSelected flag
 * and publishes the selection without Any. Callers change the count or selectedServiceProviders
 * first, and then call updateSelection.
 */
package app.booking.sp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.BaseViewModel
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.ServiceProvider
import ui.viewstate.ViewModelContract

class ServiceProvidersViewModel : BaseViewModel(), ViewModelContract<ServiceProvidersViewState> {

    val serviceProvidersNumberData = MutableLiveData<Int>()
    val serviceProvidersNumber: LiveData<Int> = serviceProvidersNumberData

    val allServiceProvidersData = MutableLiveData<List<ServiceProvider>>()
    val allServiceProviders: LiveData<List<ServiceProvider>> = allServiceProvidersData

    private val selectedServiceProvidersData = MutableLiveData<List<ServiceProvider>>()
    val selectedServiceProvidersLiveData: LiveData<List<ServiceProvider>> = selectedServiceProvidersData

    val minNumber = 1
    /**
     * Read from config on every access; falls back to 3 when the value doesn't parse as an Int.
     */
    val maxNumber
        get() = config.getRawString("booking_sp_max_number").toIntOrNull() ?: 3

    var selectedServiceProviders: ArrayList<ServiceProvider> = arrayListOf()

    /**
     * Padding entry for the selection; its id of -1 keeps it apart from listed providers when
     * isSelected flags are matched by id.
     */
    val anyServiceProvider = ServiceProvider(
            id = -1L,
            name = resourceProvider.getString(R.string.booking_sp_any),
            isFavorite = false,
            isSelected = true,
            isAny = true
    )

    fun setServiceProvidersNumber(num: Int) {
        // Clamps into minNumber..maxNumber; with the default limit, 5 becomes 3 and 0 becomes 1.
        val number = when {
            num > maxNumber -> maxNumber
            num < minNumber -> minNumber
            else -> num
        }
        serviceProvidersNumberData.value = number
        updateSelection()
    }

    /* Selected ServiceProviders are those, which are selected and equal the desired number of SPs
       or Any. */
    fun updateSelection() {
        // Removes from the front, so the oldest picks go first: count 2 and [Any, A, B] leave [A,
        // B].
        while (selectedServiceProviders.size > (serviceProvidersNumberData.value ?: maxNumber)) {
            selectedServiceProviders.removeAt(0)
        }
        while (selectedServiceProviders.size < (serviceProvidersNumberData.value ?: minNumber)) {
            // Padding can add Any more than once, e.g. count 3 and [A] give [Any, Any, A].
            selectedServiceProviders.add(0, anyServiceProvider)
        }
        allServiceProvidersData.value?.map { serviceProvider ->
            serviceProvider.isSelected =
                    selectedServiceProviders.any { it.id == serviceProvider.id }
        }
        selectedServiceProvidersData.value =
                selectedServiceProviders.toSet().toList().minus(anyServiceProvider)
        // Reassigning the same list notifies observers of the changed isSelected flags.
        allServiceProvidersData.value = allServiceProvidersData.value
    }

    /**
     * After a new list: picks still listed stay selected, and updateSelection pads the rest with
     * Any, the list's first entry.
     */
    fun selectFirstServiceProviders() {
        val listedIds = allServiceProvidersData.value.orEmpty().map { it.id }
        // Drops picks whose id is no longer listed, including Any unless a listed id is -1;
        // updateSelection then refills the selection to the count.
        selectedServiceProviders.retainAll { it.id in listedIds }
        updateSelection()
    }

    override val state
        get() = ServiceProvidersViewState(
            serviceProvidersNumberData.value,
            allServiceProvidersData.value,
            selectedServiceProviders
        )

    override fun restoreState(state: ServiceProvidersViewState) {
        val tempState = state as ServiceProvidersViewState?
        serviceProvidersNumberData.value = tempState?.serviceProvidersNumber
        allServiceProvidersData.value = tempState?.allServiceProviders
        // A missing state or selection restores an empty list, which the next updateSelection pads
        // with Any.
        selectedServiceProviders = if (tempState == null || tempState.selectedServiceProviders == null) {
            arrayListOf()
        } else {
            tempState.selectedServiceProviders.toMutableList() as ArrayList<ServiceProvider>
        }
    }

    /**
     * Runs after the property initializers above, so anyServiceProvider already exists; the screen
     * starts with count 1 and Any as the only selection.
     */
    init {
        serviceProvidersNumberData.value = minNumber
        selectedServiceProviders.add(anyServiceProvider)
    }
}
