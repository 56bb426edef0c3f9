/*
 * Loads, checks and deletes a user's addresses through the repository reached via the injected
 * holder, and publishes each step as a loading, success or error Resource. The address list goes
 * to ordinary LiveData, while booking checks and delete results go to single-fire events. Each
 * operation posts loading first, then success or error. On failure it passes handleError a lambda
 * that re-runs the same call with the same id.
 */
package address.list

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.repo.holders.AddressRepositoryHolder
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.address.AddressBookingsToBeCancelledData
import com.synolin.consumer.domain.model.address.AddressData
import support.SingleLiveEvent

class AddressesViewModel(private val addressUseCase: AddressRepositoryHolder) : BaseViewModel() {
  var state: Int = 0

  val addresses = MutableLiveData<Resource<List<AddressData>>>()
  val bookingsResult = SingleLiveEvent<Resource<AddressBookingsToBeCancelledData>>()
  val deleteResult = SingleLiveEvent<Resource<Int>>()

  /**
   * These actors wrap the suspend methods below through createFlow, so callers send an address id
   * rather than calling the methods directly.
   */
  val checkAddressBookingsActor = createFlow(this::checkAddressBookings)
  val deleteAddressActor = createFlow(this::deleteAddress)

  @VisibleForTesting
  suspend fun checkAddressBookings(addressId: Int) {
    bookingsResult.postLoading()
    try {
      val res = addressUseCase.addressRepository.checkAddressBookings(addressId)

      // When the repository returns null data, only loading is posted and no success follows.
      res.data?.let { bookingsResult.postSuccess(it) }
    } catch (e: Throwable) {
      handleError(e) { checkAddressBookings(addressId) }
      bookingsResult.postError(e.getErrorMessage())
    }
  }

  @VisibleForTesting
  suspend fun deleteAddress(addressId: Int) {
    deleteResult.postLoading()
    try {
      addressUseCase.addressRepository.deleteAddress(addressId)
      // Success carries the deleted id itself, since the repository call's result is not used.
      deleteResult.postSuccess(addressId)
    } catch (e: Throwable) {
      handleError(e) { deleteAddress(addressId) }
      deleteResult.postError(e.getErrorMessage())
    }
  }

  @VisibleForTesting
  suspend fun getAddresses() {
    addresses.postLoading()
    try {
      addressUseCase.addressRepository.getAddresses().data?.let {
        // The returned list is copied into a new mutable list before posting.
        addresses.postSuccess(it.toMutableList())
      }
    } catch (e: Throwable) {
      handleError(e) { getAddresses() }
      addresses.postError(e.getErrorMessage())
    }
  }

  /** The session's addresses, after a delete, match the rows on screen. */
  fun setUserAddresses(addresses: List<AddressData>) {
    sessionState.addresses = addresses
  }
}
