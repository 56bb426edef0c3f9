/*
 * Declares session and preference values that callers read through properties and change through
 * separate set, save and clear methods. None of the calls suspend, so each read and write is
 * synchronous to the caller.
 */
package network.service

import com.synolin.consumer.domain.model.settings.OldAppUserInfo
import com.synolin.consumer.domain.model.settings.UserInfo
import com.synolin.consumer.domain.model.settings.UserLanguage

/**
 * Simple key-value storage
 */
interface UserSessionStore {
    /**
     * Read-only here; each value changes only through its matching method below.
     */
    val shouldShowRateAppDialog: Boolean
    val latestAppVersionOnStore: String?
    val placesSearchHistory: String
    val devicePushToken: String
    val pendingPromoCode: String
    val savedCardData: String
    val lastPaymentMethod: String
    val isCalendarSyncEnabled: Boolean
    val userInfo: UserInfo
    /**
     * Read-only, like calendarEvents below; callers cannot assign it through this contract.
     */
    val oldUserInfo: OldAppUserInfo
    val language: UserLanguage?
    val calendarEvents: Map<String, String>
    val isUserAddedToRealtimeDatabase: Boolean
    val shouldFetchRemoteConfig: Boolean
    /**
     * The only var in the contract, so callers assign it directly instead of calling a setter.
     */
    var isOnboardingCompleted: Boolean

    fun saveUserInfo(userInfo: UserInfo)
    fun setShouldShowRateAppDialog(shouldShow: Boolean)
    fun setLatestAppVersionOnStore(version: String?)
    /**
     * Accepts null although placesSearchHistory is a non-null String.
     */
    fun setPlacesSearchHistory(history: String?)
    fun setDevicePushToken(devicePushToken: String)
    fun setLanguage(userLanguage: UserLanguage)
    fun setCalendarSyncEnabled(isEnabled: Boolean)
    fun setUserAddedToRealtimeDatabase(isAdded: Boolean)
    fun setShouldFetchRemoteConfig(shouldFetch: Boolean)
    /**
     * Accepts null although savedCardData is a non-null String.
     */
    fun setSavedCardData(cardData: String?)
    fun resetTicketsLoaded()
    fun saveCalendarEvent(id: String, eventId: String)
    fun setPendingPromoCode(promoCode: String)
    fun removeCalendarEvents(eventIds: List<String>)
    /**
     * Accepts null although lastPaymentMethod is a non-null String.
     */
    fun setLastPaymentMethod(paymentMethod: String?)
    fun clearDevicePushToken()
    fun clearUserInfo()
    fun clearOldUserInfo()
    /**
     * No property in this contract reads back this value or the session id.
     */
    fun saveNewSession(isNewSession: Boolean)
    fun setSessionId(sessionId: String)
    fun deleteNotification()
}
