// Stand-in for the MoEngage cards SDK's controller (the MoEngage SDK is not served here): syncs an
// instance's cards with the cards server on the instance's thread and deletes cards.
package cards.core

import android.content.Context
import app.cards.jobs.TaskJob
import app.model.SdkInstance
import cardmodel.SyncResult
import cards.CardsBusinessLogic
import cards.listener.CardActionListener
import global.MainThreadHandler
import promo.model.RefreshTrigger

class CardsController(val sdkInstance: SdkInstance) {
    val businessLogic = CardsBusinessLogic(sdkInstance)

    /** The same, as the click tracker names them: its job queue and the card state updater. */
    val cardComponent get() = this
    val scheduler get() = sdkInstance.taskHandler
    val processor get() = businessLogic

    /** Sends deleted cards and card stats, then syncs the cards; tells [listener] on the main thread, and the cache's updates when cards changed. */
    fun fetchCards(context: Context, trigger: RefreshTrigger, listener: CardActionListener) {
        sdkInstance.taskHandler.submit(TaskJob("FETCH_CARDS", false) {
            val changed = try {
                val repository = CardsInstanceProvider.getRepository(context, sdkInstance)
                repository.syncDeletedCards()
                repository.syncCardStats()
                repository.syncCards(trigger)
            } catch (e: Exception) {
                sdkInstance.logger.log(1, e) { "CardsController fetchCards() : $trigger" }
                false
            }
            MainThreadHandler.handler.post {
                listener.onComplete(SyncResult(changed))
                if (changed) CardsInstanceProvider.getCache(sdkInstance).updates.value = true
            }
        })
    }

    /** Removes the card here at once; the server is told on the instance's thread. */
    fun deleteCard(context: Context, cardId: String) {
        val repository = CardsInstanceProvider.getRepository(context, sdkInstance)
        repository.removeCard(cardId)
        CardsInstanceProvider.getCache(sdkInstance).deletedIds.add(cardId)
        sdkInstance.taskHandler.submit(TaskJob("DELETE_CARD", false) { repository.syncDeletedCards() })
    }
}
