/*
 * Holds the signed-in customer's state in memory, mirrors it to stored app settings and exposes
 * changes through SingleLiveEvent fields. getUserInfo prefers the in-memory UserInfo while its
 * token is non-blank and otherwise falls back to the stored copy; isLoggedIn, getUserId and
 * updateUserNameAndEmail all read through it. setUserInfo is the single path for signing in and
 * out. Location and region lookups combine the picked map location, the cached addresses and
 * regions, and a remote-config default location.
 */
package app.core

import com.synolin.consumer.domain.model.address.AddressData
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.database.RealtimeDatabaseAddUserBody
import com.synolin.consumer.domain.model.region.RegionData
import com.synolin.consumer.domain.model.settings.OldAppUserInfo
import com.synolin.consumer.domain.model.settings.UserInfo
import app.config3.RemoteConfigProvider
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException
import network.service.AnalyticsTracker
import support.SingleLiveEvent
import usecase.PreferenceUseCases
import usecase.RealtimeDatabaseUseCases
import usecase.SessionUseCases

class UserManager(
    val userInfoUseCase: PreferenceUseCases,
    private val userDataUseCase: SessionUseCases,
    private val realtimeDatabaseUseCase: RealtimeDatabaseUseCases,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val trackingManager: AnalyticsTracker

) {

    /**
     * Posts true on a sign-in transition and false whenever a blank-token user is set.
     */
    val loginStatus = SingleLiveEvent<Boolean>()

    /** The location picked on the map; a field, as its getter would clash with getLocationDetails(). */
    @JvmField
    val locationDetails = SingleLiveEvent<LocationDetails?>()

    val refreshSignal = SingleLiveEvent<Any>()

    val loadingState = SingleLiveEvent<Boolean>()

    val uniqueIdLiveData = SingleLiveEvent<String>()

    private var userInfo = UserInfo()

    var cachedUserId: String? = null

    var currentCurrency: String? = null

    var addresses: List<AddressData> = listOf()

    var regions: List<RegionData> = listOf()

    var pendingFlag = false

    /** Whether the location picker was forced on the customer; ResetFlagAction clears it. */
    private var forcedLocationScreen = false

    fun setForcedLocationScreen(forced: Boolean) {
        forcedLocationScreen = forced
    }

    /**
     * Registers the current user's name and email under their id in the realtime database. It
     * records the outcome in app settings, then posts the id on uniqueIdLiveData, or an empty
     * string on failure.
     */
    suspend fun addUserToRealtimeDatabase() {
        val currentUserInfo = getUserInfo()
        val userIdToAdd = currentUserInfo.id.toString()
        val user = RealtimeDatabaseAddUserBody(currentUserInfo.name, currentUserInfo.email)
        var isAdded = false

        try {
            realtimeDatabaseUseCase.realtimeDatabaseRepository.addRealtimeUser(
                userIdToAdd,
                user
            )
            isAdded = true
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still cancels; any other failure
            // is logged and leaves isAdded false.
            if (e is CancellationException) throw e
            val tagHolder = ThreadLocal<String>()
            val tag = tagHolder.get()
            if (tag != null) {
                tagHolder.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
            }
            Timber.e(Throwable(e), "n/a")
        }

        realtimeDatabaseUseCase.appSettings.setUserAddedToRealtimeDatabase(isAdded)
        uniqueIdLiveData.postValue(if (isAdded) userIdToAdd else "")
    }

    val oldUserInfo: OldAppUserInfo
        get() = userInfoUseCase.appSettings.oldUserInfo

    fun getUserInfo(): UserInfo {
        return if (userInfo.token.isNotBlank()) {
            userInfo
        } else {
            userInfoUseCase.appSettings.userInfo
        }
    }

    /**
     * Returns the picked location if there is one; otherwise it builds one from the first cached
     * address, or from the remote-config default when there are no addresses. This does not loop
     * with findSelectedAddress. A present value is returned at once, and without one
     * findSelectedAddress takes its firstOrNull branch.
     */
    fun getLocationDetails(): LocationDetails {
        return locationDetails.value ?: LocationDetails(
            findSelectedAddress()?.latDouble ?: remoteConfigProvider.getDefaultLocationConfig().latitude,
            findSelectedAddress()?.lonDouble ?: remoteConfigProvider.getDefaultLocationConfig().longitude
        )
    }

    fun findSelectedAddress(): AddressData? {
        return if (locationDetails.value != null) {
            addresses.find {
                it.id == getLocationDetails().addressId
            }
        } else {
            addresses.firstOrNull()
        }
    }

    /**
     * Uses the selected address's region, otherwise the first region's id; the result is 0 when
     * that id is missing or not numeric.
     */
    val regionId: Int
        get() = findSelectedAddress()?.regionId?.toInt()
            ?: regions.firstOrNull()?.id?.toIntOrNull() ?: 0

    /** The signed-in customer's id, "0" when signed out. */
    fun getUserId() = getUserInfo().id.toString()

    val isLoggedIn: Boolean
        get() = getUserInfo().token.isNotBlank()

    /**
     * Sets a default UserInfo through setUserInfo, then has the tracker end the SDK session.
     */
    fun clearUser() {
        locationDetails.postValue(null)
        setUserInfo(UserInfo())
        trackingManager.trackSessionStart()
    }

    fun setCurrency(currencyCode: String?) {
        currencyCode?.let {

            trackingManager.trackEvent("currency", it)
        }

        currentCurrency = currencyCode
    }


    /**
     * A blank token clears the stored user, starts a new empty session, drops the currency and
     * resets the realtime-database flag. isLoggedIn is read before userInfo is replaced, so
     * loginStatus and loadingState react only to a signed-out to signed-in change. A user already
     * restored from storage counts as logged in and posts nothing.
     */
    fun setUserInfo(value: UserInfo) {
        if (value.token.isBlank()) {
            userInfoUseCase.appSettings.clearUserInfo()
            loginStatus.postValue(false)
            userDataUseCase.appSettings.saveNewSession(true)
            userDataUseCase.appSettings.setSessionId("")
            setCurrency(null)

            realtimeDatabaseUseCase.appSettings.setUserAddedToRealtimeDatabase(false)

            userDataUseCase.appSettings.deleteNotification()
        } else {
            if (!isLoggedIn) {
                if (true != loginStatus.value) {
                    loginStatus.postValue(true)
                }
                loadingState.value = false
            }

            userInfoUseCase.appSettings.saveUserInfo(value)

        }
        userInfo = value
    }

    /**
     * Keeps the token, phone, id and promo code, replaces only name and email, and saves the
     * result through setUserInfo.
     */
    fun updateUserNameAndEmail(name: String, email: String) {
        setUserInfo(
            UserInfo(
                getUserInfo().token,
                email,
                getUserInfo().phoneNumber,
                name,
                getUserInfo().id,
                getUserInfo().userPromoCode
            )
        )
    }

}
