/*
 * Groups the notification settings and three registration settings in mutable fields, with a token
 * retry interval that defaults to 20.
 */
package app.config.model

class PushConfig(
    var meta: NotificationConfig,
    var miPush: AppConfig,
    var fcm: RegistrationConfig,
    var bradeZa: TokenRegistrationConfig
) {

    var tokenRetryInterval: Long = 20

    override fun toString(): String {
        return "(tokenRetryInterval=$tokenRetryInterval, meta=$meta, miPush=$miPush, fcm=$fcm, bradeZa=$bradeZa)"
    }
}
