/*
 * Backs an address form: the screen writes the text fields and coordinates into the public vars,
 * calls validateForm to toggle saveEnabled, and triggers createAddressActor or editAddressActor to
 * send them. Both send paths build an AddressBody from the current field values. They post loading
 * to addressData, then success with the returned data or an error message. Editing needs addressId
 * set first. fetchCityName separately looks up a city for the given location details and posts it
 * to cityName.
 */
package address.details

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.isNonBlankText
import app.common.nonBlankPattern
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import timber.log.Timber
import app.repo.holders.AddressRepositoryHolder
import app.repo.holders.PlacesRepositoryHolder
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.address.AddressBody
import com.synolin.consumer.domain.model.address.AddressData
import com.synolin.consumer.domain.model.address.LocationDetails

class AddressDetailsViewModel(
    private val addressUseCase: AddressRepositoryHolder,
    private val placesUseCase: PlacesRepositoryHolder
) : BaseViewModel() {

    /**
     * Must be set before editAddress runs; while it is null an edit posts nothing, and addressData
     * keeps its previous state.
     */
    var addressId: Int? = null
    val addressData = MutableLiveData<Resource<AddressData>>()
    val saveEnabled = MutableLiveData<Boolean>()
    val cityName = MutableLiveData<String>()
    val createAddressActor = createFlow<Any> { createAddress() }
    val editAddressActor = createFlow<Any> { editAddress() }
    var street = ""
    var building = ""
    var unitNumber = ""
    var landmark = ""
    var postalCode = ""
    /**
     * Read once from the session's location details when the view model is built and stored as
     * text; later session changes reach it only if the screen reassigns it.
     */
    var latitude: String = sessionState.getLocationDetails().latitude.toString()
    var longitude: String = sessionState.getLocationDetails().longitude.toString()

    private suspend fun createAddress() {
        addressData.postLoading()
        try {
            val response = addressUseCase.repository.createAddress(buildAddressBody())
            // Success is posted only when the response carries data; a null data leaves
            // addressData at loading.
            response.data?.let { addressData.postSuccess(it) }
        } catch (t: Throwable) {
            // handleError receives a block that reruns createAddress, and the error message is
            // posted afterwards.
            t.let { handleError(it) { createAddress() } }
            addressData.postError(getErrorMessage(t))
        }
    }

    @VisibleForTesting
    suspend fun editAddress() {
        addressId?.let {
            addressData.postLoading()
            try {
                val response = addressUseCase.repository.editAddress(it, buildAddressBody())
                response.data?.let { addressData.postSuccess(it) }
            } catch (t: Throwable) {
                t.let { handleError(it) { editAddress() } }
                addressData.postError(getErrorMessage(t))
            }
        }
    }

    @VisibleForTesting
    suspend fun fetchCityName(details: LocationDetails) {
        try {
            // Uses postValue, so the result can be delivered from a background thread.
            cityName.postValue(placesUseCase.repository.fetchCityName(details))
        } catch (e: Throwable) {
            // The tag comes from a fresh ThreadLocal, so it is normally null and nothing is logged.
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(Throwable(e), "n/a")
            }
        }
    }

    /**
     * The form's fields with the coordinates; AddressBody has no city or postal code.
     */
    private fun buildAddressBody(): AddressBody {
        return AddressBody(
            building = building,
            lat = latitude,
            lon = longitude,
            street = street,
            unit = unitNumber,
            landmark = landmark
        )
    }

    /**
     * An empty postal code counts as valid, so the field is optional; any other text must match
     * nonBlankPattern.
     */
    private fun isPostalCodeValid() =
        postalCode.isEmpty() || nonBlankPattern.matches(postalCode)

    fun validateForm() {
        // Assigns value directly, which LiveData allows only on the main thread. If the postal
        // code is empty and the three text fields all pass, saving is enabled; if any one of them
        // fails, it is disabled.
        saveEnabled.value =
            street.isNonBlankText() && building.isNonBlankText() && unitNumber.isNonBlankText() && isPostalCodeValid()
    }

}
