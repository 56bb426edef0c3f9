package network.service

import com.synolin.consumer.domain.model.settings.OldAppUserInfo
import com.synolin.consumer.domain.model.settings.UserInfo
import com.synolin.consumer.domain.model.settings.UserLanguage

/**
 * Simple key-value storage
 */
interface UserSessionStore {
    var accessToken: String
    var refreshToken: String
    var fcmToken: String
    var customerId: String
    /**
     * Read-only, like preferences below; callers cannot assign it through this contract.
     */
    val oldUserInfo: OldAppUserInfo
    var deviceId: String
    var userInfo: UserInfo
    var language: UserLanguage
    var firstName: String
    var lastName: String
    var isBiometricEnabled: Boolean
    var isOnboardingCompleted: Boolean
    /**
     * Exposed as a read-only map, so callers cannot change preferences through it.
     */
    val preferences: Map<String, String>
    var isLoggedIn: Boolean
    var isFirstLaunch: Boolean

    fun saveCredentials(email: String, password: String)
    fun clearUserData()
    fun setRecentSearches(searches: List<String>)
    fun clearCache()
    fun clearSession()
    fun refreshSession()
}
