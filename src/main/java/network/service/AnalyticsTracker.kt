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
     * The value is a single string, stored as a user property under the name; null clears it.
     */
    fun trackEvent(name: String, value: String?)
    fun trackCustomEvent(eventName: String, map: HashMap<String, Any?>?)
    fun trackScreen(screenName: String)
    fun modifyUser(userInfo: UserInfo)

    /** An anonymous user is tracked with no user id. */
    fun setAnonymous(isAnonymous: Boolean)

    fun trackUserLocation(eventName: String?, userInfo: UserInfo, currentLocationDetails: LocationDetails, cityName: String)
    fun setAnalyticsEnabled(isEnabled: Boolean)
    fun trackAppOpen()
    fun trackAppBackgrounded()
    fun trackError(userId: String)

    // Core user lifecycle tracking
    fun trackAppForegrounded()
    fun trackOnboardingCompleted()
    fun trackRegistrationStart()
    fun trackRegistrationComplete()
    fun trackTutorialSkipped()
    fun trackTutorialCompleted()

    // Booking flow tracking
    fun trackSessionStart()
    fun trackLocationSelectCompleted(revenue: Double, userId: String, currencyCode: String?, orderId: String?)

    fun trackSearchPerformed()
    fun trackVisitScheduled(
        serviceType: String?,
        duration: Double,
        price: Double,
        currencyCode: String,
        weeklyFrequency: Int,
        vertical: String?,
        subVertical: String?
    )
    fun trackCheckoutStarted()

    fun trackBookingCreated(
        bookingId: String?,
        service: String?,
        duration: Double,
        cartValue: Double,
        currencyCode: String?,
        weeklyFrequency: Int,
        packageDurationWeeks: Int,
        vertical: String?,
        subVertical: String?
    )

    /**
     * Same fields as trackBookingCreated except bookingId.
     */
    fun trackBookingUpdated(
        service: String?,
        duration: Double,
        cartValue: Double,
        currencyCode: String?,
        weeklyFrequency: Int,
        packageDurationWeeks: Int,
        vertical: String?,
        subVertical: String?
    )

    // User interaction tracking
    fun trackAddressSelected(revenue: Double, userId: String, currencyCode: String?, orderId: String?)

    fun trackPromoCodeApplied(promoCodeData: PromoCodeData?)
    fun trackButtonTap(addressCityNames: String?)
    fun trackPriceQuote(value: Double, currency: String?, transactionId: String?, cleaningToolPurchase: Boolean)

    // Notification tracking
    fun trackNotificationOpened()
    fun trackNotificationDismissed()

    fun flushEvents()
}
