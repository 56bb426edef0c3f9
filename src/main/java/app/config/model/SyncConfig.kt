/*
 * Holds no state; toString reports fixed periodic and background sync settings.
 */
package app.config.model

class SyncConfig {

    override fun toString(): String {
        return "(isPeriodicSyncEnabled=true, periodicSyncInterval=-1, isBackgroundSyncEnabled=true)"
    }
}
