package address.list

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import com.synolin.consumer.app.common.postError
import com.synolin.consumer.app.common.postLoading
import com.synolin.consumer.app.common.postSuccess
import app.repo.holders.AddressRepositoryHolder
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.address.AddressBookingsToBeCancelledData
import com.synolin.consumer.domain.model.address.AddressData
import support.SingleLiveEvent
import ep.w_2

class AddressesViewModel(private val addressUseCase: AddressRepositoryHolder) : BaseViewModel() {
  var state: Int = 0

  val addresses = MutableLiveData<Resource<List<AddressData>>>()
  val bookingsResult = SingleLiveEvent<Resource<AddressBookingsToBeCancelledData?>>()
  val deleteResult = SingleLiveEvent<Resource<Int>>()

  val checkAddressBookingsActor = createFlow(this::checkAddressBookings)
  val deleteAddressActor = createFlow(this::deleteAddress)

  @VisibleForTesting
  suspend fun checkAddressBookings(addressId: Int) {
    postLoading(bookingsResult)
    try {
      val res = addressUseCase.addressRepository.checkAddressBookings(addressId)

      // When the response carries no data, nothing further is posted, so observers stay on the
      // loading state.
      res.data?.let { postSuccess(bookingsResult, it) }
    } catch (e: Throwable) {
      // The retry lambda repeats this call with the same id, and the error is still posted
      // afterwards.
      handleError(e) { checkAddressBookings(addressId) }
      postError(bookingsResult, e.errorMessage)
    }
  }

  @VisibleForTesting
  suspend fun deleteAddress(addressId: Int) {
    postLoading(deleteResult)
    try {
      addressUseCase.addressRepository.deleteAddress(addressId)
      // Success carries the deleted id so observers know which address went away.
      postSuccess(deleteResult, addressId)
    } catch (e: Throwable) {
      handleError(e) { deleteAddress(addressId) }
      postError(deleteResult, e.errorMessage)
    }
  }

  @VisibleForTesting
  suspend fun getAddresses() {
    postLoading(addresses)
    try {
      // Null data posts no success and leaves addresses on loading.
      addressUseCase.addressRepository.getAddresses().data?.let {
        postSuccess(addresses, w_2.o1(it))
      }
    } catch (e: Throwable) {
      handleError(e) { getAddresses() }
      postError(addresses, e.errorMessage)
    }
  }
}
