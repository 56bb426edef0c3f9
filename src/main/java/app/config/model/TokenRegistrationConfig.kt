/*
 * Wraps one token registration flag, fixed at construction and shown by toString.
 */
package app.config.model

class TokenRegistrationConfig(val isTokenRegistrationEnabled: Boolean) {

    override fun toString(): String {
        return "(isTokenRegistrationEnabled=$isTokenRegistrationEnabled)"
    }
}
