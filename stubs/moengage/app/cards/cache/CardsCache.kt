// Stand-in for the MoEngage cards SDK's module holder (the MoEngage SDK is not served here): the
// instance's job scheduler, as CardClickTracker reaches it.
package app.cards.cache

import app.model.SdkInstance

object CardsCache {
    fun getCards(sdkInstance: SdkInstance) = CardsModule(sdkInstance)
}

class CardsModule(sdkInstance: SdkInstance) {
    val cardComponent = this
    val scheduler = sdkInstance.taskHandler
}
