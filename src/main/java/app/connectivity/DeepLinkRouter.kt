/*
 * Keeps one pending deep link shared by every router instance and routes it. computePath
 * normalizes the link's path, and that path is compared with resource strings. Route tables map
 * link strings either to plain lambdas or to DeepLinkStep objects that also carry a login flag.
 * The consume methods pass the link's last path segment to a handler and then clear the pending
 * link, so later checks find nothing. consumePath and the conditional clear methods act only when
 * the normalized path matches.
 */
package app.connectivity

import android.net.Uri
import androidx.annotation.StringRes
import app.common.getLocalizedText
import app.config3.RemoteConfigProvider
import app.platform.DeviceInfo
import com.synolin.consumer.R

/**
 * The route tables below are built during construction and call getString at that point, so
 * resourceProvider must already return strings. Their lambdas read navigationManager only when
 * invoked, so reassigning it redirects every route.
 */
class DeepLinkRouter(
    val resourceProvider: DeviceInfo,
    val remoteConfigProvider: RemoteConfigProvider,
    var navigationManager: AppNavigator
) {
    fun getString(@StringRes resId: Int): String {
        return resourceProvider.getString(resId)
    }

    /**
     * Clears the pending link only when it is the booking link and the condition accepts its last
     * path segment; in every other case the link stays pending.
     */
    fun clearPendingUriIf(condition: (String?) -> Boolean) {
        if (computePath() == getString(R.string.bookingDeepLink) && condition(getPathSegmentsJoined())) pendingUri = null
    }

    /** A pending link of [link]'s path: its last segment handed to the handler, then the link cleared. */
    fun consumePath(@StringRes link: Int, handler: (String?) -> Unit) {
        // The handler runs before clearing so it can still read pendingUri, and the link is
        // cleared whatever the handler does with the segment.
        if (computePath() == getString(link)) { handler(getPathSegmentsJoined()); pendingUri = null }
    }

    /** A pending report link: cleared once the handler, given its last segment, has found the booking. */
    fun consumeReportBookingDeepLink(handler: (String?) -> Boolean) {
        // Unlike consumePath, a false result from the handler leaves the link pending.
        if (computePath() == getString(R.string.reportBookingDeepLink) && handler(getPathSegmentsJoined())) pendingUri = null
    }

    // Links that carry a trailing segment after a known prefix are matched by their path without that segment.
    fun computePath(): String? {
        // Normalization applies only when a pending path starts with a navigator path but is not
        // equal to it. For example, with navigator path /p, the pending path /p/42 yields /p,
        // while /p itself is returned unchanged. hasPathPrefix is false when no link is pending,
        // so toString is never called on null here.
        return if (navigatorPaths.any { hasPathPrefix(it) && !isPath(it) }) {
            // Cuts the whole URI string at its last slash to remove the trailing segment, then
            // parses it again to read the path.
            val fixedUri = pendingUri.toString().substringBeforeLast("/")
            Uri.parse(fixedUri).path
        } else pendingUri?.path
    }

    /**
     * Opens payments first, then runs the action while pendingUri is still set
     * (NavigateToLastSegmentAction reads its last segment), and clears the link only after that.
     */
    fun runAndClear(currency: String?, action: () -> Unit) {
        navigationManager.openPayments(currency)
        action.invoke()
        pendingUri = null
    }

    /**
     * With no arguments the step requires login and does nothing; a trailing lambda on its own
     * keeps requiresLogin true.
     */
    fun createStep(
        requiresLogin: Boolean = true,
        action: () -> Unit = NoOpAction
    ): DeepLinkStep {
        return DeepLinkStep(action, requiresLogin)
    }

    companion object {
        /**
         * One pending link shared by all router instances; NavigateToLastSegmentAction also reads
         * it through getPathSegmentsJoined.
         */
        var pendingUri: Uri? = null

        /**
         * Returns only the final path segment, or null when no link is pending or its path has no
         * segments.
         */
        fun getPathSegmentsJoined(): String? {
            return pendingUri?.pathSegments?.lastOrNull()
        }

        fun hasPathPrefix(prefix: String): Boolean {
            return pendingUri?.path?.startsWith(prefix) == true
        }

        fun isPath(path: String): Boolean {
            return pendingUri?.path == path
        }
    }

    /**
     * These lambdas run directly and carry no login flag; if two resource strings are equal,
     * hashMapOf keeps the later entry.
     */
    val mainRoutes = hashMapOf(
        getString(R.string.startDeepLink) to {
            navigationManager.navigateTo(R.string.startFragmentUri)
        },
        getString(R.string.signInDeepLink) to {
            navigationManager.navigateTo(R.string.signInFragmentUri)
        },
        getString(R.string.signUpDeepLink) to {
            navigationManager.navigateTo(R.string.signUpFragmentUri)
        },
        getString(R.string.helpDeepLink) to {
            navigationManager.openHelp()
        },
        getString(R.string.chatDeepLink) to {
            navigationManager.openHelp()
            navigationManager.openSupportConversations()
        },
        getString(R.string.privacyPolicyDeepLink) to {
            navigationManager.openWebView(
                remoteConfigProvider.getLocalizedConfig("url_privacy_policy").getLocalizedText()
            )
        },
        getString(R.string.termsAndConditionsDeepLink) to {
            navigationManager.openWebView(
                remoteConfigProvider.getTermsAndConditionsUrl().getLocalizedText()
            )
        },
        getString(R.string.developerDeepLink) to {
            navigationManager.openHelp()
            navigationManager.navigateTo(R.string.settingsFragmentUri)
        }
    )

    /**
     * Steps given only a trailing lambda keep the default requiresLogin = true; addPromoCode needs
     * no login and performs no navigation here.
     */
    val homeRoutes = hashMapOf(
        getString(R.string.homeDeepLink) to createStep {
            navigationManager.navigateTo(R.string.homeFragmentUri)
        },
        getString(R.string.singleDeepLink) to createStep {
            navigationManager.openScheduleVisit()
        },
        getString(R.string.weeklyDeepLink) to createStep {
            navigationManager.openScheduleVisit(
                recurringFlow = true
            )
        },
        getString(R.string.addPromoCodeDeepLink) to createStep(requiresLogin = false)
    )

    /**
     * Every booking link maps to a step that does nothing and needs no login.
     */
    val bookingRoutes = hashMapOf(
        getString(R.string.bookingDeepLink) to createStep(requiresLogin = false),
        getString(R.string.futureBookingDeepLink) to createStep(requiresLogin = false),
        getString(R.string.historyBookingDeepLink) to createStep(requiresLogin = false),
        getString(R.string.cancelBookingDeepLink) to createStep(requiresLogin = false),
        getString(R.string.rateBookingDeepLink) to createStep(requiresLogin = false),
        getString(R.string.rescheduleBookingDeepLink) to createStep(requiresLogin = false),
        getString(R.string.reportBookingDeepLink) to createStep(requiresLogin = false)
    )

    /**
     * Only profile and the steps built from a bare trailing lambda report requiresLogin = true;
     * the entries marked false that have lambdas still navigate.
     */
    val accountRoutes = hashMapOf(
        getString(R.string.profileDeepLink) to createStep(requiresLogin = true),
        getString(R.string.editProfileDeepLink) to createStep(requiresLogin = false),
        getString(R.string.logoutDeepLink) to createStep(requiresLogin = false),
        getString(R.string.referralShareDeepLink) to createStep(requiresLogin = false),
        getString(R.string.referralDetailsDeepLink) to createStep(requiresLogin = false),
        getString(R.string.helpDeepLink) to createStep {
            navigationManager.openHelp()
        },
        getString(R.string.chatDeepLink) to createStep {
            navigationManager.openHelp()
            navigationManager.openSupportConversations()
        },
        getString(R.string.supportTicketsDeepLink) to createStep(requiresLogin = false) {
            navigationManager.openHelp()
        },
        getString(R.string.legalDeepLink) to createStep {
            navigationManager.openLegal()
        },
        getString(R.string.privacyPolicyDeepLink) to createStep {
            navigationManager.openLegal()
            navigationManager.openWebView(
                url = remoteConfigProvider.getLocalizedConfig("url_privacy_policy").getLocalizedText()
            )
        },
        getString(R.string.termsAndConditionsDeepLink) to createStep {
            navigationManager.openLegal()
            navigationManager.openWebView(
                url = remoteConfigProvider.getTermsAndConditionsUrl().getLocalizedText()
            )
        },
        getString(R.string.changeLanguageDeepLink) to createStep(requiresLogin = false),
        getString(R.string.developerDeepLink) to createStep {
            navigationManager.openHelp()
            navigationManager.navigateTo(R.string.settingsFragmentUri)
        },
        getString(R.string.paymentDeepLink) to createStep(requiresLogin = false),
        getString(R.string.addCardDeepLink) to createStep(requiresLogin = false),
        getString(R.string.topUpDeepLink) to createStep(requiresLogin = false),
        getString(R.string.promoCodesDeepLink) to createStep(requiresLogin = false),
        getString(R.string.addressesDeepLink) to createStep {
            navigationManager.openAddresses()
        },
        getString(R.string.addAddressDeepLink) to createStep(requiresLogin = false) {
            navigationManager.openAddresses()
        },
        getString(R.string.editAddressDeepLink) to createStep(requiresLogin = false) {
            navigationManager.openAddresses()
        },
    )

    /**
     * Paths that may be followed by one extra segment; computePath strips that segment so the link
     * matches these strings.
     */
    val navigatorPaths = arrayListOf(
        getString(R.string.packageDeepLink),
        getString(R.string.topUpDeepLink),
        getString(R.string.addPromoCodeDeepLink),
        getString(R.string.editAddressDeepLink),
        getString(R.string.bookingDeepLink),
        getString(R.string.cancelBookingDeepLink),
        getString(R.string.rateBookingDeepLink),
        getString(R.string.rescheduleBookingDeepLink),
        getString(R.string.supportTicketsDeepLink)
    )
}
