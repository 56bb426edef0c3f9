/*
 * Forwards app analytics calls to three back ends. Firebase Analytics gets the user id, user
 * properties and logged events. Adjust gets fixed-token events, some with revenue and callback
 * parameters. The SDK session holder, reached through SdkInstanceManager.defaultInstance, gets
 * named events with CoreAttributeTracker attributes, user attributes and session tasks. Every SDK
 * path first reads the default instance and does nothing when it is null, so calls made before
 * that instance exists are dropped. SDK attribute and session work is queued as a TaskJob on the
 * instance's task handler, and submission failures are logged through the instance logger instead
 * of thrown.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import app.attributes.AttributeTypes
import app.cards.jobs.TaskJob
import app.instance.Attribute
import app.model.InstallType
import app.sdk.AppServices
import app.sdk.SdkInstanceManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.domain.model.promocodes.PromoCodeDeductType
import com.synolin.consumer.domain.model.settings.UserInfo
import core.properties.CoreAttributeTracker
import network.service.AnalyticsTracker as AnalyticsTrackerService
import java.io.Serializable
import java.util.Locale

/**
 * context is handed to every SDK task and trackEvent call, and analytics is used for all Firebase
 * calls; no other state is kept between calls.
 */
class AnalyticsTracker(
    private val analytics: FirebaseAnalytics,
    private val context: Context,
) : AnalyticsTrackerService {

    companion object {
        @JvmStatic
        fun buildBookingParams(
            service: String?,
            duration: Double,
            cartValue: Double,
            currencyCode: String?,
            weeklyFrequency: Int,
            packageDurationWeeks: Int,
            vertical: String?,
            subVertical: String?,
        ): CoreAttributeTracker {
            val params = CoreAttributeTracker()
            params.addAttribute(service, "service")
            params.addAttribute(duration, "duration")
            params.addAttribute(cartValue, "cart_value")
            params.addAttribute(currencyCode, "currency")
            params.addAttribute(vertical, "vertical")
            params.addAttribute(subVertical, "subVertical")
            params.addAttribute(weeklyFrequency, "weekly_frequency")
            params.addAttribute(packageDurationWeeks, "package_duration_weeks")
            return params
        }

    }

    /**
     * Identifies the signed-in customer to Firebase and to the SDK. An id that prints as "0", the
     * signed-out value, returns before anything is sent. Otherwise, for example with id 42, "42"
     * becomes the Firebase user id and then the SDK unique-id attribute.
     */
    override fun modifyUser(userInfo: UserInfo) {
        if (userInfo.id.toString() == "0")
            return
        else
            analytics.setUserId(userInfo.id.toString())

        val uniqueId = userInfo.id.toString()
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            val sessionHolder = AppServices.getSessionHolder(instance)
            // The attribute type is derived from the id string itself by AttributeTypes.typeOf.
            val attribute = Attribute("USER_ATTRIBUTE_UNIQUE_ID", uniqueId, AttributeTypes.typeOf(uniqueId))
            try {
                val attributeHandler = sessionHolder.attributeHandler
                attributeHandler.sdkInstance.taskHandler.submit(
                    TaskJob("SET_UNIQUE_ID", false) { attributeHandler.setUniqueId(context, attribute) }
                )
            } catch (e: Exception) {
                sessionHolder.sdkInstance.logger.log(1, e) { "Could not set unique id" }
            }
        }
    }

    /**
     * Only clears the Firebase user id; passing false leaves the current id in place.
     */
    override fun setAnonymous(isAnonymous: Boolean) {
        if (isAnonymous) analytics.setUserId(null)
    }

    /**
     * The screen name is logged as a Firebase event name with no parameters.
     */
    override fun trackScreen(screenName: String) {
        analytics.logEvent(screenName, null)
    }

    /**
     * Copies the map into a Bundle for Firebase; a null map logs the event with no parameters.
     * Branch order matters: a Bundle hits putBundle before Parcelable, and a String hits
     * CharSequence before Serializable. Boxed Int, Long, Double and Boolean fall through to
     * putSerializable. A null value or an unlisted type throws IllegalArgumentException and stops
     * the whole event. Example: city to "Oslo" and count to 3 give putCharSequence and
     * putSerializable.
     */
    override fun trackCustomEvent(eventName: String, map: HashMap<String, Any?>?) {
        val bundle = map?.let {
            val bundle = Bundle()
            for ((key, value) in it) {
                when (value) {
                    is IBinder -> bundle.putBinder(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is Char -> bundle.putChar(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is Serializable -> bundle.putSerializable(key, value)
                    is Short -> bundle.putShort(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
                }
            }
            bundle
        }
        analytics.logEvent(eventName, bundle)
    }

    /**
     * Despite its name, this sets a Firebase user property, which stays attached to later events
     * until changed; a null value clears that property.
     */
    override fun trackEvent(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    /**
     * Logs Firebase's purchase event; the Boolean is sent as the string "true" or "false", not as
     * a number.
     */
    override fun trackPriceQuote(
        value: Double,
        currency: String?,
        transactionId: String?,
        cleaningToolPurchase: Boolean,
    ) {
        val bundle = Bundle()
        bundle.putDouble("value", value)
        bundle.putString("currency", currency)
        bundle.putString("transaction_id", transactionId)
        bundle.putString("cleaning_tool_purchase", cleaningToolPurchase.toString())
        analytics.logEvent("purchase", bundle)
    }

    override fun trackLocationSelectCompleted(
        revenue: Double,
        userId: String,
        currencyCode: String?,
        orderId: String?,
    ) {
        // Fixed-token Adjust event carrying revenue in currencyCode plus user_id and order_id
        // callback parameters; trackAddressSelected does the same with a different token.
        val event = AdjustEvent("t2s63w")
        event.setRevenue(revenue, currencyCode)
        event.addCallbackParameter("user_id", userId)
        event.addCallbackParameter("order_id", orderId)
        Adjust.trackEvent(event)
    }

    override fun trackUserLocation(
        eventName: String?,
        userInfo: UserInfo,
        currentLocationDetails: LocationDetails,
        cityName: String,
    ) {
        val attributes = HashMap<String, Any?>()
        // Coordinates are joined into one string, for example 51.5 and -0.12 become "51.5, -0.12".
        attributes["location"] = "${currentLocationDetails.latitude}, ${currentLocationDetails.longitude}"
        attributes["city"] = cityName
        userInfo.id.let { attributes["user_id"] = it }
        // eventName must not be null here, because the !! throws NullPointerException. The map
        // goes through trackCustomEvent, so each value must be a Bundle type it accepts.
        trackCustomEvent(eventName!!, attributes)

    }

    override fun trackAppOpen() {
        // Each Adjust method without arguments sends one event identified only by its fixed token.
        Adjust.trackEvent(AdjustEvent("whyte0"))
    }

    override fun trackAddressSelected(
        revenue: Double,
        userId: String,
        currencyCode: String?,
        orderId: String?,
    ) {
        val event = AdjustEvent("peab2g")
        event.setRevenue(revenue, currencyCode)
        event.addCallbackParameter("user_id", userId)
        event.addCallbackParameter("order_id", orderId)
        Adjust.trackEvent(event)
    }

    /**
     * Despite the name, this queues the SDK's LOGOUT_USER task, which ends the SDK user session.
     * UserManager.clearUser calls this method through the tracker interface.
     */
    override fun trackSessionStart() {
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            val sessionHolder = AppServices.getSessionHolder(instance)
            try {
                sessionHolder.sdkInstance.taskHandler.submit(
                    TaskJob("LOGOUT_USER", false) { sessionHolder.logoutUser(context) }
                )
            } catch (e: Exception) {
                sessionHolder.sdkInstance.logger.log(1, e) { "Could not log out user" }
            }
        }
    }

    override fun trackRegistrationStart() {
        Adjust.trackEvent(AdjustEvent("hsh8ak"))
    }

    override fun trackRegistrationComplete() {
        Adjust.trackEvent(AdjustEvent("s40yd5"))
    }

    override fun trackVisitScheduled(
        serviceType: String?,
        duration: Double,
        price: Double,
        currencyCode: String,
        weeklyFrequency: Int,
        vertical: String?,
        subVertical: String?,
    ) {
        // Sends "Add To Cart" with the booking keys except package_duration_weeks, built inline
        // rather than through buildBookingParams; price goes under cart_value.
        val bookingParams = CoreAttributeTracker()
        bookingParams.addAttribute(serviceType, "service")
        bookingParams.addAttribute(duration, "duration")
        bookingParams.addAttribute(price, "cart_value")
        bookingParams.addAttribute(currencyCode, "currency")
        bookingParams.addAttribute(weeklyFrequency, "weekly_frequency")
        bookingParams.addAttribute(vertical, "vertical")
        bookingParams.addAttribute(subVertical, "subVertical")

        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Add To Cart", bookingParams)
        }
    }

    override fun trackBookingCreated(
        bookingId: String?,
        service: String?,
        duration: Double,
        cartValue: Double,
        currencyCode: String?,
        weeklyFrequency: Int,
        packageDurationWeeks: Int,
        vertical: String?,
        subVertical: String?,
    ) {
        // Sends "Purchase" with the buildBookingParams attributes; trackBookingUpdated sends the
        // same set as "Completed Booking".
        val bookingParams = buildBookingParams(service, duration, cartValue, currencyCode, weeklyFrequency, packageDurationWeeks, vertical, subVertical)
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Purchase", bookingParams)
        }
    }

    override fun trackBookingUpdated(
        service: String?,
        duration: Double,
        cartValue: Double,
        currencyCode: String?,
        weeklyFrequency: Int,
        packageDurationWeeks: Int,
        vertical: String?,
        subVertical: String?,
    ) {
        val bookingParams = buildBookingParams(service, duration, cartValue, currencyCode, weeklyFrequency, packageDurationWeeks, vertical, subVertical)
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Completed Booking", bookingParams)
        }
    }

    override fun trackSearchPerformed() {
        Adjust.trackEvent(AdjustEvent("efzkm3"))
    }

    override fun trackCheckoutStarted() {
        Adjust.trackEvent(AdjustEvent("w0zg29"))
    }

    override fun trackNotificationOpened() {
        Adjust.trackEvent(AdjustEvent("dba272"))
    }

    override fun trackNotificationDismissed() {
        // Sends the SDK event "Refer A Friend" with an empty attribute set, whatever the method
        // name says. trackOnboardingCompleted and trackAppBackgrounded likewise send "Completed
        // Registration" and "Mobile Verification".
        val params = CoreAttributeTracker()
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Refer A Friend", params)
        }
    }

    override fun trackError(userId: String) {
        // Adjust event with only a user_id callback parameter and no revenue.
        val event = AdjustEvent("12vwtb")
        event.addCallbackParameter("user_id", userId)
        Adjust.trackEvent(event)
    }

    override fun flushEvents() {
        Adjust.trackEvent(AdjustEvent("qttroe"))
    }

    override fun trackButtonTap(addressCityNames: String?) {
        val bookingParams = CoreAttributeTracker()
        // Sent as "Add Location"; a null string is passed on to addAttribute as is.
        bookingParams.addAttribute(addressCityNames, "address_city_names")
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Add Location", bookingParams)
        }
    }

    override fun trackOnboardingCompleted() {
        val params = CoreAttributeTracker()
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Completed Registration", params)
        }
    }

    override fun trackAppBackgrounded() {
        val params = CoreAttributeTracker()
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Mobile Verification", params)
        }
    }

    override fun trackAppForegrounded() {
        Adjust.trackEvent(AdjustEvent("2bglcz"))
    }

    /**
     * Sends "Add Promo" with promo_name, discount and deduct_type; a null promoCodeData sends
     * empty strings for all three.
     */
    override fun trackPromoCodeApplied(promoCodeData: PromoCodeData?) {
        val deductType = promoCodeData?.deductType ?: ""
        val deductAmount = promoCodeData?.deductAmount ?: ""
        val params = CoreAttributeTracker()
        params.addAttribute(promoCodeData?.code ?: "", "promo_name")
        // discount gets "%" appended only when the lowercased type equals the percentage type's
        // value. For example, amount "10" becomes "10%" for a percentage code and stays "10"
        // otherwise. Lowercasing follows the device's default locale.
        params.addAttribute(
            deductAmount + if (deductType.lowercase(Locale.getDefault()) == PromoCodeDeductType.DEDUCT_TYPE_PERCENTAGE.value) "%" else "",
            "discount"
        )
        params.addAttribute(deductType, "deduct_type")
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            AppServices.getSessionHolder(instance).trackEvent(context, "Add Promo", params)
        }
    }

    /**
     * isEnabled picks the install type, so true reports an INSTALL and false an UPDATE to the SDK.
     * A second queued task then records the AppVersion user attribute with a fixed version string.
     */
    override fun setAnalyticsEnabled(isEnabled: Boolean) {
        val type =
            (if (isEnabled) InstallType.INSTALL else InstallType.UPDATE)
        val instance = SdkInstanceManager.defaultInstance
        if (instance != null) {
            val sessionHolder = AppServices.getSessionHolder(instance)
            try {
                sessionHolder.sdkInstance.taskHandler.submit(
                    TaskJob("INSTALL_UPDATE_TASK", true) { sessionHolder.trackInstallOrUpdate(context, type) }
                )
            } catch (e: Exception) {
                sessionHolder.sdkInstance.logger.log(1, e) { "Could not track install or update" }
            }
        }
        // The default instance is read again, so the version attribute is tracked even if the
        // first submission failed. The outer catch covers building the attribute and the
        // session-holder lookup.
        val versionInstance = SdkInstanceManager.defaultInstance
        if (versionInstance != null) {
            try {
                val attribute = Attribute("AppVersion", "2.4.0", AttributeTypes.typeOf("2.4.0"))
                val sessionHolder = AppServices.getSessionHolder(versionInstance)
                try {
                    val attributeHandler = sessionHolder.attributeHandler
                    attributeHandler.sdkInstance.taskHandler.submit(
                        TaskJob("TRACK_ATTRIBUTE", false) { attributeHandler.trackAttribute(context, attribute) }
                    )
                } catch (e: Exception) {
                    sessionHolder.sdkInstance.logger.log(1, e) { "Could not track attribute" }
                }
            } catch (e: Exception) {
                versionInstance.logger.log(1, e) { "Could not track app version" }
            }
        }
    }

    override fun trackTutorialSkipped() {
        Adjust.trackEvent(AdjustEvent("86ph9d"))
    }

    override fun trackTutorialCompleted() {
        Adjust.trackEvent(AdjustEvent("a2pdkr"))
    }
}
