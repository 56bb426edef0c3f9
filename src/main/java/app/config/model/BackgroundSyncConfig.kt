/*
 * Holds no state; its string form always reports background sync enabled.
 */
package app.config.model

class BackgroundSyncConfig {

    override fun toString(): String {
        return "(isBackgroundSyncEnabled=true)"
    }
}
