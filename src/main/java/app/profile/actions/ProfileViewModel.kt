/*
 * Loads customer data into customerLiveData as loading, success or error states, and signs the
 * user out through a channel. The computed customerId and phoneNumber read back whatever value was
 * last posted.
 */
package app.profile.actions

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import kotlinx.coroutines.channels.SendChannel
import usecase.AuthUseCases
import usecase.CustomerUseCases

class ProfileViewModel(
	val customerUseCase: CustomerUseCases,
	val authUseCase: AuthUseCases
) : BaseViewModel() {

	var flag: Boolean = false

	val customerLiveData = MutableLiveData<Resource<ApiResponse<CustomerData?>>>()

	val logOutActor: SendChannel<String> = createFlow {
		logOutUser(it)
	}

	/**
	 * Currency is stored only when the response carries it; on failure handleError receives a
	 * FetchCustomerDataCoroutine for this model, then the error message is posted.
	 */
	suspend fun fetchCustomerData() {
		try {
			customerLiveData.postLoading()
			val result = customerUseCase.fetchCustomer()
			result.data?.currencyData?.let(sessionState::setCurrency)
			customerLiveData.postSuccess(result)
		} catch (e: Exception) {
			handleError(e, FetchCustomerDataCoroutine(this))
			customerLiveData.postError(getErrorMessage(e))
		}
	}

	val customerId: String?
		get() = customerLiveData.value?.data?.data?.currencyData

	/**
	 * Empty until a posted response holds a phone, and PendingLogoutCheck skips logout while it is
	 * empty.
	 */
	val phoneNumber: String
		get() = customerLiveData.value?.data?.data?.phone.orEmpty()

	suspend fun logOutUser(phone: String) {
		try {
			authUseCase.authRepository.signOut(phone)
		} catch (e: Exception) {
			// A failed remote logout is ignored; the local session is cleared regardless
		}
		sessionState.clearUser()
	}
}
