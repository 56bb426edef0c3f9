/*
 * Records a card click: it sends an analytics event with the card's properties and list position,
 * marks the card as read and no longer new in memory, then queues a background job that saves that
 * state. Without a default SDK instance it does nothing, and any exception is logged at level 1
 * rather than thrown.
 */
package app.cards.log

import android.content.Context
import app.cards.cache.CardsCache
import app.cards.jobs.TaskJob
import app.cards.model.Card
import app.core.utils.addCardProperties
import app.sdk.AppServices
import app.sdk.SdkInstanceManager
import app.ui.dialogs.AlertDialogs
import core.properties.CoreAttributeTracker

internal object CardClickTracker {

    val alertDialogs = AlertDialogs()

    fun trackCardClick(context: Context, card: Card, position: Int) {
        val sdkInstance = SdkInstanceManager.defaultInstance ?: return
        try {
            val clickProperties = CoreAttributeTracker().apply {
                addCardProperties(card = card, properties = this)
                // Position -1 is left out of the event; any other value, including other
                // negatives, is sent.
                if (position != -1) {
                    addAttribute(position, "moe_widget_id")
                }
            }
            SdkInstanceManager.getInstance(sdkInstance.configuration.appId)?.let {
                // If no instance is found for the appId, the event is skipped, but the card state
                // is still updated below.
                AppServices.getAnalytics(it)
                    .trackEvent(context, "MOE_CARD_CLICKED", clickProperties)
            }
            // The flags change before the job is queued, so the job, which gets this same card
            // object, saves the new values.
            card.campaignDetails.apply {
                cardStateDetails.read = true
                isNew = false
            }
            val cardModule = CardsCache.getCards(sdkInstance)
            cardModule.cardComponent.scheduler.submit(TaskJob("CARDS_UPDATE_CAMPAIGN_STATE_TASK", false) {
                cardModule.processor.updateCardState(
                    context = context,
                    card = card
                )
            })
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardClickTracker trackCardClick() : " }
        }
    }
}
