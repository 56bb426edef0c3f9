// Stand-in for the MoEngage cards SDK's sync result (the MoEngage SDK is not served here).
package cardmodel

/** Whether a sync changed the stored cards. */
class SyncResult(val hasUpdates: Boolean)
