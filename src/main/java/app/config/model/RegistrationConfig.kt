/*
 * Wraps a single registration flag, set once by the secondary constructor and shown by toString.
 */
package app.config.model

class RegistrationConfig {

    val isRegistrationEnabled: Boolean

    constructor(registrationEnabled: Boolean) {
        this.isRegistrationEnabled = registrationEnabled
    }

    override fun toString(): String {
        return "(isRegistrationEnabled=$isRegistrationEnabled)"
    }
}
