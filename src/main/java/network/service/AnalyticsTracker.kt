package network.service

import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.promocodes.PromoCodeData
import com.synolin.consumer.domain.model.settings.UserInfo

/**
 * Analytics tracking contract for user interactions, booking flow
 * and app lifecycle events.
 */
interface AnalyticsTracker {
    /**
     * Properties are a single nullable string, not a map. Pass null when there are none.
     */
    fun trackEvent(name: String, properties: String?)
    /**
     * This requires a HashMap with non-null values, so a read-only Map must be copied first.
     */
    fun trackCustomEvent(name: String, data: HashMap<String, Any>)
    fun trackScreen(name: String)
    fun setUserProperties(info: UserInfo)

    fun trackUserLocation(customerId: String, customerAccount: UserInfo, location: LocationDetails, action: String)
    fun setAnalyticsEnabled(enabled: Boolean)
    fun trackAppOpen()
    fun trackAppBackgrounded()
    fun trackError(message: String)

    // Core user lifecycle tracking
    fun trackAppForegrounded()
    fun trackOnboardingCompleted()
    fun trackRegistrationStart()
    fun trackRegistrationComplete()

    // Booking flow tracking
    fun trackSessionStart()
    fun trackLocationChanged()

    fun trackSearchPerformed()
    fun trackServiceSelected(
        serviceName: String,
        amount: Double,
        totalAmount: Double,
        serviceCategory: String,
        totalHours: Int,
        frequency: String,
        startTime: String
    )
    fun trackCheckoutStarted()

    fun trackBookingCreated(
        bookingId: String,
        serviceName: String,
        amount: Double,
        totalAmount: Double,
        paymentMethod: String,
        totalHours: Int,
        totalEmployees: Int,
        locationAddress: String,
        startTime: String
    )

    /**
     * Same fields as trackBookingCreated except serviceName.
     */
    fun trackBookingUpdated(
        bookingId: String,
        amount: Double,
        totalAmount: Double,
        paymentMethod: String,
        totalHours: Int,
        totalEmployees: Int,
        locationAddress: String,
        startTime: String
    )

    // User interaction tracking
    fun trackAddressSelected()

    fun trackPromoCodeApplied(promoCode: PromoCodeData)
    fun trackButtonTap()
    /**
     * The currency is passed on every call; none of these calls has a default.
     */
    fun trackPriceQuote(amount: Double, quoteType: String, category: String, currency: String)
    fun trackPurchase(amount: Double, currency: String, itemId: String, itemName: String)
    fun trackPaymentResult(amount: Double, currency: String, paymentMethod: String, success: Boolean)

    // Notification tracking
    fun trackNotificationOpened()

    /**
     * The notification id may be null when it is not known.
     */
    fun trackNotificationDismissed(notificationId: String?)

    fun flushEvents()
}
