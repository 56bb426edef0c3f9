/*
 * Loads the latest booking, the customer record and the account deletion result into three
 * LiveData streams, and reads support settings from config. Each suspend loader posts loading
 * first, then either success with the use-case result, or, when the call throws, passes
 * handleError a lambda that reruns the same call and then posts the error message. getVisitStatus
 * only sees a booking after fetchLastBooking has posted one.
 */
package app.ui.bindings

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.VisitStatus
import com.synolin.consumer.domain.model.bookings.fromValue
import com.synolin.consumer.domain.model.config.SupportPhoneConfig
import com.synolin.consumer.domain.model.customer.CustomerData
import com.squareup.moshi.Types
import timber.log.Timber
import usecase.BookingsUseCases
import usecase.CustomerUseCases

class HelpViewModel(private val bookingsUseCase: BookingsUseCases, private val customerUseCase: CustomerUseCases) :
    BaseViewModel() {
    val lastBookingLiveData = MutableLiveData<Resource<List<HistoryBookingData>>>()
    /**
     * Becomes true once a fetch completes without throwing; a later failure leaves it true.
     */
    var lastBookingLoaded = false
    val customerDataLiveData = MutableLiveData<Resource<CustomerData>>()

    /**
     * On success, holds the first entry of the delete response's message.
     */
    val deletionStatusLiveData = MutableLiveData<Resource<String>>()

    @VisibleForTesting
    suspend fun fetchLastBooking(refresh: Boolean) {
        lastBookingLiveData.postLoading()
        try {
            val resource = bookingsUseCase.repository.getBookingPage(0, 1, refresh)
            // A page without data holds no bookings.
            resource.data.orEmpty().let {
                lastBookingLiveData.postSuccess(it)
            }
            // Set whenever the call did not throw.
            lastBookingLoaded = true
        } catch (exception: Throwable) {
            handleError(exception) { fetchLastBooking(refresh) }
            lastBookingLiveData.postError(getErrorMessage(exception))
        }
    }

    suspend fun fetchCustomerData() {
        customerDataLiveData.postLoading()
        try {
            val resource = customerUseCase.fetchCustomer()
            // A response with null data posts nothing more, so the stream stays in its loading
            // state.
            resource.data?.let {
                customerDataLiveData.postSuccess(it)
            }
        } catch (exception: Exception) {
            handleError(exception) { fetchCustomerData() }
            customerDataLiveData.postError(getErrorMessage(exception))
        }
    }

    suspend fun deleteCustomerData() {
        deletionStatusLiveData.postLoading()
        try {
            val resource = customerUseCase.repository.deleteAccount()
            // A null message leaves the loading state; an empty one makes first() throw, and the
            // catch turns that into an error post.
            resource.message?.let {
                deletionStatusLiveData.postSuccess(it.first())
            }
        } catch (exception: Exception) {
            handleError(exception) { deleteCustomerData() }
            deletionStatusLiveData.postError(getErrorMessage(exception))
        }
    }

    /**
     * Null if nothing was posted yet, the list is empty, or the first booking has no status.
     */
    fun getVisitStatus(): VisitStatus? =
        lastBookingLiveData.value?.data?.firstOrNull()?.status?.let {
            fromValue(it)
        }

    fun getSupportPhones(): List<SupportPhoneConfig> {
        // Moshi needs the full List<SupportPhoneConfig> type because generics are erased at
        // runtime.
        val type = Types.newParameterizedType(List::class.java, SupportPhoneConfig::class.java)
        val jsonAdapter = config.moshi.adapter<List<SupportPhoneConfig>>(type)
        return try {
            // A JSON null gives an empty list, and a parse failure goes to the catch, which also
            // returns one.
            jsonAdapter.fromJson(config.getRawString("support_phone")) ?: emptyList()
        } catch (cause: Exception) {
            // The tag is read from a fresh ThreadLocal, so it is always null and nothing is logged.
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.e("$tag: ${cause.message}", "n/a")
            }
            emptyList()
        }
    }

    fun getAvailableSupportPhones(): ArrayList<SupportPhoneConfig> {
        val phones = getSupportPhones()
        // Example: phones for EUR and USD with session currency GBP give no match, so all phones
        // are reparsed and used; if every matching phone is blank, the result is empty with no
        // fallback.
        val list = phones.filter {
            it.currency == sessionState.currentCurrency
        }
        return (if (list.isEmpty()) getSupportPhones() else list)
            .filterNotTo(ArrayList()) { it.phone.isBlank() }
    }

    fun isChatEnabled(): Boolean {
        // Only "true", in any letter case, enables chat; any other text disables it.
        return config.getRawString("support_enable_chat").toBoolean()
    }
}
