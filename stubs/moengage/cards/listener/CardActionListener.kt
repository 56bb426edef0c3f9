// Stand-in for the MoEngage cards SDK's sync listener (the MoEngage SDK is not served here).
package cards.listener

import cardmodel.SyncResult

/** Told when a card sync ends: null when none could run. */
interface CardActionListener {
    fun onComplete(result: SyncResult?)
}
