package app.connectivity

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.common.createNavOptions
import app.common.navigateWithOptions
import app.config3.RemoteConfigProvider
import app.platform.DeviceInfo
import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.R

/**
 * Opens the app's screens through the NavController of the selected tab: by destination id, by
 * action, or by the in-app deep link a screen declares (the *FragmentUri strings). Every move
 * fades, as createNavOptions sets.
 */
class AppNavigator(
    private val remoteConfigProvider: RemoteConfigProvider,
    private val deviceInfo: DeviceInfo,
    navController: NavController
) {
    private var currentNavController = navController

    /**
     * The controller this navigator moves; MainActivity swaps it when another tab is selected.
     */
    val navController: NavController
        get() = currentNavController

    fun setNavController(navController: NavController) {
        currentNavController = navController
    }

    fun deepLink(@StringRes uriRes: Int): Uri = Uri.parse(deviceInfo.getString(uriRes))

    fun navigateTo(@StringRes uriRes: Int) {
        navController.navigateWithOptions(deepLink(uriRes), null)
    }

    /**
     * A non-null popUpTo is popped, itself included, before the action runs.
     */
    fun navigate(directions: NavDirections, @IdRes popUpTo: Int?) {
        navController.navigate(directions, createNavOptions(popUpTo))
    }

    fun openHelp() = open(R.id.helpFragment)

    /**
     * A cleaning vertical opens the cleaning home: the package list of HomeFragment.
     */
    fun navigateToCleaning() = open(R.id.homeFragment)

    /**
     * The support chat: the same screen the profile's chat row opens.
     */
    fun openSupportConversations() = open(R.id.supportConversationsActivity)

    fun openReportIssue(visitId: String) = open(R.id.issueSectionFragment, bundleOf("visitId" to visitId))

    fun openLegal() = open(R.id.profileLegalFragment)

    fun openWebView(url: String) =
        open(R.id.webViewFragment, bundleOf("url" to url, "shouldShowBottomNav" to false))

    fun openScheduleVisit(recurringFlow: Boolean = false) =
        open(R.id.scheduleVisitFragment, bundleOf("weekly" to recurringFlow))

    fun openAddresses() = open(R.id.addressFragment)

    /** The location picker, Huawei's or Google's, to add an address or to change the one given. */
    fun openHmsLocation(addressDetails: AddressDetails? = null) =
        open(R.id.hmsLocationFragment, bundleOf("addressDetails" to addressDetails))

    fun openGmsLocation(addressDetails: AddressDetails? = null) =
        open(R.id.gmsLocationFragment, bundleOf("addressDetails" to addressDetails))

    fun openPayments(currency: String?) = open(R.id.paymentsFragment, bundleOf("currency" to currency))

    fun openPromoCodes(currency: String? = null) =
        open(R.id.promoCodesFragment, bundleOf("currency" to currency))

    fun openWalletBalance(amount: String?, currency: String?, hasUserCards: Boolean) = open(
        R.id.walletBalanceFragment,
        bundleOf("amount" to amount, "currency" to currency, "hasUserCards" to hasUserCards)
    )

    /** The address form, to add the address a booking needs; the title says why. */
    fun openAddressDetails(screenTitle: String?) =
        open(R.id.addressDetailsFragment, bundleOf("screenTitle" to screenTitle))

    /**
     * The booking's confirmation. A popUpToId other than 0 is popped first, itself included: the
     * bookings graph for a flexi visit (clearBackStack), the screen the reschedule started from.
     */
    fun finishBooking(
        visitId: String?,
        @IdRes popUpToId: Int,
        price: String? = null,
        selectedService: String? = null,
        isFlexiVisit: Boolean = false,
        clearBackStack: Boolean = false,
        isReschedulingVisit: Boolean = false
    ) = navController.navigate(
        R.id.confirmationSuccessFragment,
        bundleOf("bookingId" to visitId, "cartValue" to price, "service" to selectedService,
            "isFlexi" to isFlexiVisit, "isReschedulingVisit" to isReschedulingVisit),
        createNavOptions(popUpToId.takeIf { it != 0 })
    )

    /**
     * The no-availability screen in place of the schedule screen [destinationId] (popped, so back
     * leaves the flow); [title] is the package's name, null for single visits.
     */
    fun openNoAvailability(title: String? = null, @IdRes destinationId: Int) = navController.navigate(
        R.id.noAvailabilityFragment,
        bundleOf("isPackage" to (destinationId == R.id.schedulePackageFragment), "title" to title),
        createNavOptions(destinationId)
    )

    private fun open(@IdRes destinationId: Int, args: Bundle? = null) {
        navController.navigate(destinationId, args, createNavOptions(null))
    }
}
