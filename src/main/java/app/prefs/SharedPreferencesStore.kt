/*
 * Stores user session and environment settings as key/value pairs and reads each value on demand.
 * Most values come from one preferences file, and the legacy user record comes from a second file.
 * Structured values (user info, legacy user info, the calendar event map) are kept as JSON text
 * through Moshi, and they fall back to empty objects when the stored text cannot be parsed. Most
 * writes use edit(true), which commits synchronously, while saveUserInfo and the remove calls use
 * the default asynchronous apply. Calendar updates are read-modify-write steps through
 * calendarEvents and saveCalendarEvents.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import timber.log.Timber
import com.synolin.consumer.domain.model.settings.OldAppUserInfo
import com.synolin.consumer.domain.model.settings.UserInfo
import com.synolin.consumer.domain.model.settings.UserLanguage
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import network.service.EnvironmentService
import network.service.UserSessionStore
import java.io.IOException

/**
 * Uses [android.content.SharedPreferences] as a storage.
 */
class SharedPreferencesStore(
    private val sharedPreferences: SharedPreferences,
    private val oldAppSharedPreferences: SharedPreferences,
    private val moshi: Moshi
) : UserSessionStore, EnvironmentService {
    /**
     * Defaults to true, so the rate dialog counts as due until false is stored.
     */
    override val shouldShowRateAppDialog get() = sharedPreferences.getBoolean(SHOULD_SHOW_RATE_APP_DIALOG, true)
    /**
     * This string getter keeps null for a missing key. The string getters below turn both a
     * missing key and a stored null into empty text through orEmpty.
     */
    override val latestAppVersionOnStore get() = sharedPreferences.getString(LATEST_APP_VERSION_ON_STORE, null)
    override val placesSearchHistory get() = sharedPreferences.getString(PLACES_SEARCH_HISTORY, "").orEmpty()
    override val environmentBaseUrl get() = sharedPreferences.getString(ENVIRONMENT_BASE_URL, "").orEmpty()
    override val devicePushToken get() = sharedPreferences.getString(DEVICE_PUSH_TOKEN, "").orEmpty()
    override val pendingPromoCode get() = sharedPreferences.getString(PENDING_PROMO_CODE, "").orEmpty()
    override val savedCardData get() = sharedPreferences.getString(SAVED_CARD_DATA, "").orEmpty()
    override val lastPaymentMethod get() = sharedPreferences.getString(LAST_PAYMENT_METHOD, "").orEmpty()
    override val isCalendarSyncEnabled get() = sharedPreferences.getBoolean(SYNC_CALENDAR, false)

    /**
     * A missing key reads as empty text, which Moshi rejects with an IOException, so the result is
     * a default UserInfo(). A stored JSON null also gives the default. A new adapter is built on
     * every read.
     */
    @Suppress("TooGenericExceptionCaught")
    override val userInfo: UserInfo
        get() {
            val userInfoAdapter = moshi.adapter(UserInfo::class.java)
            val userInfoJson = sharedPreferences.getString(USER_INFO, "")
            return try {
                userInfoAdapter.fromJson(userInfoJson.orEmpty()) ?: UserInfo()
            } catch (e: IOException) {
                Timber.e(e)
                UserInfo()
            }
        }


    /**
     * Reads the legacy record from the second preferences file under USER_RESPONSE, with the same
     * defaults as userInfo.
     */
    @Suppress("TooGenericExceptionCaught")
    override val oldUserInfo: OldAppUserInfo
        get() {
            val userInfoAdapter = moshi.adapter(OldAppUserInfo::class.java)
            val userInfoJson = oldAppSharedPreferences.getString(USER_RESPONSE, "")
            return try {
                userInfoAdapter.fromJson(userInfoJson.orEmpty()) ?: OldAppUserInfo()
            } catch (e: IOException) {
                Timber.e(e)
                OldAppUserInfo()
            }
        }

    /**
     * setLanguage stores the enum name and valueOf turns it back into the constant. A missing key
     * gives null.
     */
    override val language: UserLanguage?
        get() = sharedPreferences.getString(USER_LANGUAGE, null)?.let { UserLanguage.valueOf(it) }

    /**
     * Parameterized Map<String, String> type, so Moshi builds a map adapter rather than a class
     * adapter.
     */
    override val calendarEvents: Map<String, String>
        @Suppress("TooGenericExceptionCaught")
        get() {
            val type = Types.newParameterizedType(
                Map::class.java,
                String::class.java, String::class.java
            )
            val adapter = moshi.adapter<Map<String, String>>(type)
            // A missing key defaults to "{}" text, so an absent entry reads as an empty map
            // without reaching the catch.
            val calendarEventsJson = sharedPreferences.getString(CALENDAR_EVENTS, "{}") ?: "{}"
            return try {
                adapter.fromJson(calendarEventsJson).orEmpty()
            } catch (e: IOException) {
                Timber.e(e)
                emptyMap()
            }
        }

    override val isUserAddedToRealtimeDatabase: Boolean
        get() = sharedPreferences.getBoolean(IS_USER_ADDED_TO_REALTIME_DATABASE, false)

    override val shouldFetchRemoteConfig: Boolean
        get() = sharedPreferences.getBoolean(SHOULD_FETCH_REMOTE_CONFIG, false)

    /**
     * The only read-write property here. Its setter commits synchronously like the other setters.
     */
    override var isOnboardingCompleted: Boolean
        get() = sharedPreferences.getBoolean(IS_ONBOARDING_COMPLETED, false)
        set(value) = sharedPreferences.edit(true) { putBoolean(IS_ONBOARDING_COMPLETED, value) }

    /**
     * If serialization fails, empty text is stored, and userInfo later reads that back as a
     * default UserInfo. This write uses apply, not commit.
     */
    override fun saveUserInfo(userInfo: UserInfo) {
        val userInfoAdapter = moshi.adapter(UserInfo::class.java)
        val userInfoJson = try {
            userInfoAdapter.toJson(userInfo)
        } catch (e: IOException) {
            Timber.e(e)
            ""
        }

        sharedPreferences.edit {
            putString(USER_INFO, userInfoJson)
        }
    }

    override fun setShouldShowRateAppDialog(shouldShow: Boolean) {
        sharedPreferences.edit(true) {
            putBoolean(SHOULD_SHOW_RATE_APP_DIALOG, shouldShow)
        }
    }

    override fun setLatestAppVersionOnStore(version: String?) {
        sharedPreferences.edit(true) {
            putString(LATEST_APP_VERSION_ON_STORE, version)
        }
    }

    override fun setPlacesSearchHistory(history: String?) {
        sharedPreferences.edit(true) {
            putString(PLACES_SEARCH_HISTORY, history)
        }
    }

    override fun setDevicePushToken(devicePushToken: String) {
        sharedPreferences.edit(true) {
            putString(DEVICE_PUSH_TOKEN, devicePushToken)
        }
    }

    override fun setEnvironmentBaseUrl(baseUrl: String?) {
        sharedPreferences.edit(true) {
            putString(ENVIRONMENT_BASE_URL, baseUrl)
        }
    }


    override fun setLanguage(userLanguage: UserLanguage) {
        sharedPreferences.edit(true) {
            putString(USER_LANGUAGE, userLanguage.name)
        }
    }

    override fun setCalendarSyncEnabled(isEnabled: Boolean) {
        sharedPreferences.edit(true) {
            putBoolean(SYNC_CALENDAR, isEnabled)
        }
    }

    override fun setUserAddedToRealtimeDatabase(isAdded: Boolean) {
        sharedPreferences.edit(true) {
            putBoolean(IS_USER_ADDED_TO_REALTIME_DATABASE, isAdded)
        }
    }

    override fun setShouldFetchRemoteConfig(shouldFetch: Boolean) {
        sharedPreferences.edit(true) {
            putBoolean(SHOULD_FETCH_REMOTE_CONFIG, shouldFetch)
        }
    }

    override fun setSavedCardData(cardData: String?) {
        sharedPreferences.edit(true) {
            putString(SAVED_CARD_DATA, cardData)
        }
    }

    /**
     * Sets ARE_TICKETS_LOADED to false with a synchronous commit.
     */
    override fun resetTicketsLoaded() {
        sharedPreferences.edit(true) { putBoolean(ARE_TICKETS_LOADED, false) }
    }

    /**
     * Copies the current map into an insertion-ordered map, adds or replaces the entry for id, and
     * writes the whole map back. For example, {a=1} plus (b, 2) stores {a=1, b=2}, while (a, 3)
     * stores {a=3}.
     */
    override fun saveCalendarEvent(id: String, eventId: String) {
        val updatedEvents = LinkedHashMap(calendarEvents)
        updatedEvents[id] = eventId
        saveCalendarEvents(updatedEvents)
    }

    override fun setPendingPromoCode(promoCode: String) {
        sharedPreferences.edit(true) {
            putString(PENDING_PROMO_CODE, promoCode)
        }
    }

    /**
     * Matches on event ids, which are the map values, not the keys. For example, {a=1, b=2} with
     * [2] keeps {a=1}. Ids not in the map have no effect.
     */
    override fun removeCalendarEvents(eventIds: List<String>) {
        val remainingEvents = calendarEvents.filterNotTo(LinkedHashMap()) {
            eventIds.contains(it.value)
        }
        saveCalendarEvents(remainingEvents)
    }

    /**
     * Replaces the stored JSON with exactly the given map. A caller that wants to keep existing
     * entries must merge them first, as saveCalendarEvent and removeCalendarEvents do.
     */
    @Suppress("TooGenericExceptionCaught")
    fun saveCalendarEvents(calendarEvents: LinkedHashMap<String, String>) {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java, String::class.java
        )
        val adapter = moshi.adapter<Map<String, String>>(type)
        sharedPreferences.edit(true) {
            putString(CALENDAR_EVENTS, adapter.toJson(calendarEvents))
        }
    }

    override fun setLastPaymentMethod(paymentMethod: String?) {
        sharedPreferences.edit(true) {
            putString(LAST_PAYMENT_METHOD, paymentMethod)
        }
    }

    override fun saveNewSession(isNewSession: Boolean) {
        sharedPreferences.edit(true) { putBoolean(IS_NEW_SESSION, isNewSession) }
    }

    override fun setSessionId(sessionId: String) {
        sharedPreferences.edit(true) { putString(SESSION_ID, sessionId) }
    }

    /**
     * The remove calls use apply, so the removal is written asynchronously.
     */
    override fun deleteNotification() {
        sharedPreferences.edit { remove(NOTIFICATION) }
    }

    override fun clearDevicePushToken() {
        sharedPreferences.edit {
            remove(DEVICE_PUSH_TOKEN)
        }
    }

    override fun clearUserInfo() {
        sharedPreferences.edit {
            remove(USER_INFO)
        }
    }

    /**
     * Clears the legacy record in the second preferences file, after which oldUserInfo returns a
     * default OldAppUserInfo.
     */
    override fun clearOldUserInfo() {
        oldAppSharedPreferences.edit {
            remove(USER_RESPONSE)
        }
    }

    /**
     * Preference keys. Changing a value makes data already stored under the old key unreachable
     * through this class.
     */
    companion object {
        const val SHOULD_SHOW_RATE_APP_DIALOG = "should_show_rate_app_dialog"
        const val LATEST_APP_VERSION_ON_STORE = "latest_app_version_on_store"
        const val PLACES_SEARCH_HISTORY = "places_search_history"
        const val ENVIRONMENT_BASE_URL = "environment_base_url"
        const val DEVICE_PUSH_TOKEN = "device_push_token"
        const val PENDING_PROMO_CODE = "pending_promo_code"
        const val SAVED_CARD_DATA = "saved_card_data"
        const val LAST_PAYMENT_METHOD = "last_payment_method"
        const val SYNC_CALENDAR = "sync_calendar"
        const val IS_USER_ADDED_TO_REALTIME_DATABASE = "is_user_added_to_realtime_database"
        const val SHOULD_FETCH_REMOTE_CONFIG = "should_fetch_remote_config"
        const val USER_INFO = "user_info"
        const val USER_RESPONSE = "user_response"
        const val USER_LANGUAGE = "user_language"
        const val CALENDAR_EVENTS = "calendar_events"
        const val ARE_TICKETS_LOADED = "are_tickets_loaded"
        const val IS_ONBOARDING_COMPLETED = "is_onboarding_completed"
        const val IS_NEW_SESSION = "is_new_session"
        const val SESSION_ID = "session_id"
        const val NOTIFICATION = "notification"
    }

}
