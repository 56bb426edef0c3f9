/*
 * Supplies a lazily built log message embedding the sync result's string form.
 */
package cardsui

import cardmodel.SyncResult

internal class SyncCompleteLog(private val syncResult: SyncResult) : () -> String {
    override fun invoke(): String {
        return "CardsUI_1.2.1_NewUpdateHandler onSyncComplete() : $syncResult"
    }
}
