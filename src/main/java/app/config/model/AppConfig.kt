/*
 * Holds an app id, app key and registration flag, fixed at empty or false defaults.
 */
package app.config.model

class AppConfig {

    val appId: String = ""

    val appKey: String = ""

    val isRegistrationEnabled: Boolean = false

    override fun toString(): String {
        return "(appId='$appId', appKey='$appKey', isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
