/*
 * Tracks three startup loads (remote config, advertising id and user), each as a Resource
 * LiveData. It merges them into readyState, which updates only once all three have succeeded. It
 * also builds the store update prompt, loads the user's addresses into the session and a
 * single-shot event, and tags Crashlytics with the session user.
 */
package app.main

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.common.setIfChanged
import app.core.RemoteConfigManager
import com.synolin.consumer.R
import org.koin.core.component.inject
import network.service.UserSessionStore
import app.repo.holders.AddressRepositoryHolder
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import com.synolin.consumer.domain.model.address.AddressData
import support.SingleLiveEvent

class MainViewModel(
    private val addressUseCase: AddressRepositoryHolder
) : BaseViewModel() {

    val remoteConfigLoaded = MutableLiveData<Resource<Boolean>>()
    val advertisingIdLoaded = MutableLiveData<Resource<Boolean>>()
    val userLoaded = MutableLiveData<Resource<Boolean>>()
    val readyState = MediatorLiveData<Resource<Boolean>>()

    val addressesState = SingleLiveEvent<Resource<List<AddressData>>>()

    init {
        // Forwards the latest value only once the other two sources have succeeded
        readyState.addSource(remoteConfigLoaded) { configState ->
            if (configState?.data != null && userLoaded.value?.state == ResourceState.Success && advertisingIdLoaded.value?.state == ResourceState.Success) {
                readyState.setIfChanged(configState)
            }
        }
        readyState.addSource(advertisingIdLoaded) { advertisingIdState ->
            if (advertisingIdState?.data != null && userLoaded.value?.state == ResourceState.Success && remoteConfigLoaded.value?.state == ResourceState.Success) {
                readyState.setIfChanged(advertisingIdState)
            }
        }
        // Whichever source succeeds last is the one forwarded. For example, if config and then
        // advertising id arrive, both are dropped. When the user result lands with both already
        // Success, readyState takes the user Resource.
        readyState.addSource(userLoaded) { userLoadState ->
            if (userLoadState?.data != null && remoteConfigLoaded.value?.state == ResourceState.Success && advertisingIdLoaded.value?.state == ResourceState.Success) {
                readyState.setIfChanged(userLoadState)
            }
        }
    }

    fun setCrashlyticsUser() {
        FirebaseCrashlytics.getInstance().run {
            setCustomKey("email", sessionState.getUserInfo().email)
            setCustomKey("name", sessionState.getUserInfo().name)
            setUserId(sessionState.getUserInfo().id.toString())
        }
    }

    @VisibleForTesting
    suspend fun fetchAdvertisingId() {
        val appConfig = appConfigService.getAppConfig()
        sessionState.cachedUserId = appConfig
        // Success is posted before the null check, so a missing config never holds back
        // readyState; it is only logged.
        advertisingIdLoaded.postSuccess(true)
        if (appConfig == null) {
            Timber.e(Exception("advertising id is null"))
        }
    }

    suspend fun fetchRemoteConfig() {
        // configReady gets fetchAndActivate's result, but remoteConfigLoaded reports success
        // whatever that result is.
        remoteConfigManager.configReady.postValue(config.fetchAndActivate())
        remoteConfigLoaded.postSuccess(true)
    }

    private val remoteConfigManager: RemoteConfigManager by inject()
    private val store: UserSessionStore by inject()

    /**
     * The update prompt's message and whether it is forced, from the version the store last reported against this
     * app's 2.4.0: none ("") unless the store's is newer; forced when its major or minor number is higher, optional
     * when only a later part is.
     */
    fun isForceUpdate(): Pair<String, Boolean> {
        // Non-numeric parts count as 0, and no stored version means no prompt.
        val onStore = store.latestAppVersionOnStore?.split('.')?.map { it.toIntOrNull() ?: 0 } ?: return "" to false
        val app = listOf(2, 4, 0)
        val part = { version: List<Int>, i: Int -> version.getOrNull(i) ?: 0 }
        // The first part where the two differ: the store's must be the higher; a major or minor part forces.
        val at = (0 until maxOf(onStore.size, app.size)).firstOrNull { part(onStore, it) != part(app, it) }
        // For example, store "2.4.1" differs at index 2 with 1 > 0, so the prompt is optional.
        // Store "3.0" differs at index 0, so it is forced. Store "2.4" matches once padded, so
        // there is no prompt.
        if (at == null || part(onStore, at) < part(app, at)) return "" to false
        // The message shows the store's raw version string, not the parsed numbers.
        return resourceProvider.context.getString(R.string.app_update_message, store.latestAppVersionOnStore) to (at < 2)
    }

    suspend fun fetchUserAddresses() {
        addressesState.postLoading()
        try {
            // A null data result posts nothing further, leaving the event at loading.
            addressUseCase.getUserAddresses().data?.let { list ->
                sessionState.addresses = list
                addressesState.postSuccess(list)
            }
        } catch (error: Throwable) {
            // handleError is given a lambda that reruns this whole fetch, and the error message is
            // posted after it.
            handleError(error) {
                fetchUserAddresses()
            }
            addressesState.postError(getErrorMessage(error))
        }
    }
}
