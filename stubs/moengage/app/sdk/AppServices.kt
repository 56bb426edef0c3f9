// Stand-in for the MoEngage SDK's per-instance services (the MoEngage SDK is not served here), reached
// through SdkInstanceManager.defaultInstance. Events and attributes are only logged; the unique id is
// kept on the instance for the cards, which sync when it is set and are wiped at logout.
package app.sdk

import android.content.Context
import app.instance.Attribute
import app.model.InstallType
import app.model.SdkInstance
import core.properties.CoreAttributeTracker
import cards.CardsBusinessLogic
import cards.core.CardsInstanceProvider
import cardsui.DefaultSyncListener
import promo.model.RefreshTrigger

object AppServices {
    fun getSessionHolder(instance: SdkInstance) = SessionHolder(instance)
    fun getAnalytics(instance: SdkInstance) = getSessionHolder(instance)
}

class SessionHolder(val sdkInstance: SdkInstance) {
    val attributeHandler = AttributeHandler(sdkInstance)

    fun trackEvent(context: Context, name: String, properties: CoreAttributeTracker) =
        sdkInstance.logger.log(0, null) { "event $name" }

    fun trackInstallOrUpdate(context: Context, type: InstallType) =
        sdkInstance.logger.log(0, null) { "app status $type" }

    fun logoutUser(context: Context) {
        sdkInstance.logger.log(0, null) { "logout" }
        sdkInstance.uniqueId = null
        CardsBusinessLogic(sdkInstance).onLogout(context)
    }
}

class AttributeHandler(val sdkInstance: SdkInstance) {
    fun setUniqueId(context: Context, attribute: Attribute) {
        sdkInstance.uniqueId = attribute.value.toString()
        trackAttribute(context, attribute)
        // The customer's cards, so that the first Inbox open has them.
        CardsInstanceProvider.getController(sdkInstance).fetchCards(context, RefreshTrigger.APP_OPEN, DefaultSyncListener)
    }

    fun trackAttribute(context: Context, attribute: Attribute) =
        sdkInstance.logger.log(0, null) { "attribute ${attribute.name}" }
}
