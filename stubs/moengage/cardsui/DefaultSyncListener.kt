// Stand-in for the MoEngage cards UI's default sync listener (the MoEngage SDK is not served here):
// logs the inbox-open sync's result.
package cardsui

import cardmodel.SyncResult
import cards.listener.CardActionListener
import logging.SdkLogger

object DefaultSyncListener : CardActionListener {
    override fun onComplete(result: SyncResult?) {
        if (result != null) SdkLogger.print(message = SyncCompleteLog(result))
    }
}
