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
import com.freshchat.consumer.sdk.Freshchat
import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.domain.model.payment.TransactionType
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
     * The support chat: Freshchat's conversations, as the profile's chat row opens them (no graph has a destination for it).
     */
    fun openSupportConversations() = Freshchat.showConversations(deviceInfo.context)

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

    /** Payments opens through its nested graph, paymentFragment: paymentsFragment inside it is found from nowhere else. */
    fun openPayments(currency: String?) = open(R.id.paymentFragment, bundleOf("currency" to currency))

    fun openPromoCodes(currency: String? = null) =
        open(R.id.promoCodesFragment, bundleOf("currency" to currency))

    fun openWalletBalance(amount: String?, currency: String?, hasUserCards: Boolean) = open(
        R.id.top_up_balance_fragment,
        bundleOf("amount" to amount, "currency" to currency, "hasUserCards" to hasUserCards)
    )

    /** A top-up paid with a saved card: the card list, CVV and Pay, with the graph's arguments. */
    fun openPaymentMethod(amount: Float, topUpPaymentToken: String?, topUpPaymentType: String?, currency: String?) =
        open(R.id.paymentMethodFragment, bundleOf("amount" to amount, "topUpPaymentToken" to topUpPaymentToken,
            "topUpPaymentType" to topUpPaymentType, "currency" to currency))

    /** The top-up's success screen; popUpTo and all above it go first. */
    fun openTopUpConfirmation(@IdRes popUpTo: Int?, amount: String?, currency: String?) =
        open(R.id.topUpConfirmationSuccessFragment, bundleOf("amount" to amount, "currency" to currency), popUpTo)

    /** The address form, to add the address a booking needs; the title says why. */
    fun openAddressDetails(screenTitle: String?) =
        open(R.id.addressDetailsFragment, bundleOf("screenTitle" to screenTitle))

    /**
     * The booking's confirmation. A popUpToId other than 0 is popped first, itself included: the
     * bookings graph for a flexi visit (clearBackStack), the screen the reschedule started from.
     * A flexi visit is a visit of a flexi package (isFlexi and isVisit): the success screen keeps its
     * add-to-calendar row, which it hides for a flexi package bought (slip mended: isVisit was left false).
     */
    fun finishBooking(
        visitId: String?,
        @IdRes popUpToId: Int,
        price: String? = null,
        selectedService: String? = null,
        isFlexiVisit: Boolean = false,
        clearBackStack: Boolean = false,
        isReschedulingVisit: Boolean = false
    ) = openConfirmationSuccess(popUpToId.takeIf { it != 0 }, bookingId = visitId, cartValue = price,
        service = selectedService, isFlexi = isFlexiVisit, isVisit = isFlexiVisit, isReschedulingVisit = isReschedulingVisit)

    /**
     * The no-availability screen in place of the schedule screen [destinationId] (popped, so back
     * leaves the flow); [title] is the package's name, null for single visits.
     */
    fun openNoAvailability(title: String? = null, @IdRes destinationId: Int) = navController.navigate(
        R.id.noAvailabilityFragment,
        bundleOf("isPackage" to (destinationId == R.id.schedulePackageFragment), "title" to title),
        createNavOptions(destinationId)
    )

    /** Checkout's promo code entry, whose result the checkout reads from AddPromoCodeViewModel. */
    fun openAddPromoCode() = open(R.id.addPromoCodeDialogFragment)

    fun showInfoDialog(title: String, infoText: String) =
        open(R.id.infoDialogFragment, bundleOf("title" to title, "infoText" to infoText))

    /** Payment with a new card: the card form, with the graph's arguments. */
    fun openAddCard(
        transactionType: TransactionType, bookingId: String? = null, authorizeType: String? = null,
        paymentToken: String? = null, productId: String? = null, service: String? = null, duration: String? = null,
        cartValue: String? = null, currency: String? = null, weeklyFrequency: String? = null,
        packageDurationWeeks: String? = null, areCleaningToolsPurchased: Boolean = false, hash: String? = null,
        paymentType: String? = null, popUpToResId: String? = null, amountToBePaidByCard: String? = null,
        areTermsAccepted: Boolean = true, isVertical: Boolean = false, isFlexi: Boolean = false,
        vertical: String? = "false", subVertical: String? = null, successImage: String? = null,
        isCleaning: Boolean = false, workItemFilters: String? = null
    ) = open(R.id.addCardFragment, bundleOf("transactionType" to transactionType, "bookingId" to bookingId,
        "authorizeType" to authorizeType, "paymentToken" to paymentToken, "productId" to productId,
        "service" to service, "duration" to duration, "cartValue" to cartValue, "currency" to currency,
        "weeklyFrequency" to weeklyFrequency, "packageDurationWeeks" to packageDurationWeeks,
        "areCleaningToolsPurchased" to areCleaningToolsPurchased, "hash" to hash, "paymentType" to paymentType,
        "popUpToResId" to popUpToResId, "amountToBePaidByCard" to amountToBePaidByCard,
        "areTermsAccepted" to areTermsAccepted, "isVertical" to isVertical, "isFlexi" to isFlexi,
        "vertical" to vertical, "subVertical" to subVertical, "successImage" to successImage,
        "isCleaning" to isCleaning, "workItemFilters" to workItemFilters))

    /** The 3-D Secure page of a card transaction, with the graph's arguments. */
    fun openSecureWebView(
        transactionType: TransactionType, url: String, authorizeType: String, payumToken: String,
        isAddingCardTransaction: Boolean, bookingId: String? = null, popUpToResId: String? = null,
        paymentToken: String? = null, cardId: String? = null, cardCvv: String? = null, cardNumber: String? = null,
        cardToken: String? = null, productId: String? = null, service: String? = null, duration: String? = null,
        cartValue: String? = null, amountToBePaidByCard: String? = null, currency: String? = null,
        weeklyFrequency: String? = null, packageDurationWeeks: String? = null,
        areCleaningToolsPurchased: Boolean = false, hash: String? = null, isVertical: Boolean = false,
        isFlexi: Boolean = false, vertical: String? = "false", subVertical: String? = null,
        successImage: String? = null, isCleaning: Boolean = false, workItemFilters: String? = null
    ) = open(R.id.secureWebViewFragment, bundleOf("transactionType" to transactionType, "url" to url,
        "authorizeType" to authorizeType, "payumToken" to payumToken,
        "isAddingCardTransaction" to isAddingCardTransaction, "bookingId" to bookingId,
        "popUpToResId" to popUpToResId, "paymentToken" to paymentToken, "cardId" to cardId, "cardCvv" to cardCvv,
        "cardNumber" to cardNumber, "cardToken" to cardToken, "productId" to productId, "service" to service,
        "duration" to duration, "cartValue" to cartValue, "amountToBePaidByCard" to amountToBePaidByCard,
        "currency" to currency, "weeklyFrequency" to weeklyFrequency, "packageDurationWeeks" to packageDurationWeeks,
        "areCleaningToolsPurchased" to areCleaningToolsPurchased, "hash" to hash, "isVertical" to isVertical,
        "isFlexi" to isFlexi, "vertical" to vertical, "subVertical" to subVertical, "successImage" to successImage,
        "isCleaning" to isCleaning, "workItemFilters" to workItemFilters))

    /** A payment that failed, with try again, with the graph's arguments. */
    fun openConfirmationFailure(
        transactionType: TransactionType, paymentToken: String, authorizeType: String, message: String? = null,
        cardId: String? = null, cardCvv: String? = null, cardNumber: String? = null, cardToken: String? = null,
        bookingId: String? = null, popUpToResId: String? = null, productId: String? = null,
        service: String? = null, duration: String? = null, cartValue: String? = null,
        amountToBePaidByCard: String? = null, currency: String? = null, weeklyFrequency: String? = null,
        packageDurationWeeks: String? = null, areCleaningToolsPurchased: Boolean = false, hash: String? = null,
        isVertical: Boolean = false, isFlexi: Boolean = false
    ) = open(R.id.confirmationFailureFragment, bundleOf("transactionType" to transactionType,
        "paymentToken" to paymentToken, "authorizeType" to authorizeType, "message" to message, "cardId" to cardId,
        "cardCvv" to cardCvv, "cardNumber" to cardNumber, "cardToken" to cardToken, "bookingId" to bookingId,
        "popUpToResId" to popUpToResId, "productId" to productId, "service" to service, "duration" to duration,
        "cartValue" to cartValue, "amountToBePaidByCard" to amountToBePaidByCard, "currency" to currency,
        "weeklyFrequency" to weeklyFrequency, "packageDurationWeeks" to packageDurationWeeks,
        "areCleaningToolsPurchased" to areCleaningToolsPurchased, "hash" to hash, "isVertical" to isVertical,
        "isFlexi" to isFlexi))

    /** A paid booking's success screen, with the graph's arguments; popUpTo and all above it go first. */
    fun openConfirmationSuccess(
        @IdRes popUpTo: Int?, bookingId: String? = null, productId: String? = null, service: String? = null,
        duration: String? = null, cartValue: String? = null, currency: String? = null,
        weeklyFrequency: String? = null, packageDurationWeeks: String? = null, isReschedulingVisit: Boolean = false,
        areCleaningToolsPurchased: Boolean = false, hash: String? = null, isFlexi: Boolean = false,
        isVisit: Boolean = false, vertical: String? = "false", subVertical: String? = null,
        successImage: String? = null, isCleaning: Boolean = false, workItemFilters: String? = null
    ) = open(R.id.confirmationSuccessFragment, bundleOf("bookingId" to bookingId, "productId" to productId,
        "service" to service, "duration" to duration, "cartValue" to cartValue, "currency" to currency,
        "weeklyFrequency" to weeklyFrequency, "packageDurationWeeks" to packageDurationWeeks,
        "isReschedulingVisit" to isReschedulingVisit, "areCleaningToolsPurchased" to areCleaningToolsPurchased,
        "hash" to hash, "isFlexi" to isFlexi, "isVisit" to isVisit, "vertical" to vertical,
        "subVertical" to subVertical, "successImage" to successImage, "isCleaning" to isCleaning,
        "workItemFilters" to workItemFilters), popUpTo)

    /**
     * A booking's details with the graph's 16 arguments, all required: "null" text stands for an absent value, as the
     * screen checks. A visit has its id; a flexi package has its contract's fields and no visit.
     */
    fun openBookingDetails(
        vistiId: String?, navFromFlexiVisitShelve: Boolean = false, contractId: String? = null,
        nextFlexVisitId: String? = null, packageName: String? = null, packageNameAr: String? = null,
        addressName: String? = null, flexPackageType: String? = null, durationWeeksCount: String? = null,
        occurrences: String? = null, spsCount: String? = null, packagePrice: String? = null,
        remainingFlexVisits: Int = 0, totalFlexVisits: Int = 0, currency: String? = null, workItemId: String? = null,
        @IdRes popUpTo: Int? = null
    ) = open(R.id.bookingDetailsFragment, bundleOf("visit_id" to vistiId.toString(), "isRated" to navFromFlexiVisitShelve,
        "flexiPackageId" to contractId.toString(), "flexiPackageVisitId" to nextFlexVisitId.toString(),
        "flexiPackageName" to packageName.toString(), "flexiPackageNameAr" to packageNameAr.toString(),
        "flexiPackageAddress" to addressName.toString(), "flexiPackageDuration" to flexPackageType.toString(),
        "flexiPackageWeeksCount" to durationWeeksCount.toString(), "flexiPackageSpsCount" to spsCount.toString(),
        "flexiPackageTotalPrice" to packagePrice.toString(), "flexiPackageRemainingVisits" to remainingFlexVisits.toString(),
        "flexiPackageOccurrences" to occurrences.toString(), "flexiPackageBookedVisitsCount" to totalFlexVisits.toString(),
        "flexiPackageCurrency" to currency.toString(), "flexiPackageWorkItemId" to workItemId.toString()), popUpTo)

    /** A visit's details again, after a cancel: popUpTo and all above it go first. */
    fun openBookingDetails(@IdRes popUpTo: Int, visitId: String?, isRated: Boolean) =
        openBookingDetails(visitId, isRated, popUpTo = popUpTo)

    fun openBookingDetailsSimple(bookingId: String?, hasRating: Boolean = false) = openBookingDetails(bookingId, hasRating)

    /** The cancel screen of a package or recurring job: "All" or one of its dates. */
    fun openCancelJob(visitId: String, flexiPackageId: String) =
        open(R.id.cancelJobFragment, bundleOf("visit_id" to visitId, "flexiPackageId" to flexiPackageId))

    /** The reasons for a cancel, for a job or a visit; fromView and all above it go first. */
    fun openCancellationReasons(@IdRes fromView: Int, bookingId: String?, isContract: Boolean) =
        open(R.id.cancellationReasonsFragment, bundleOf("id" to bookingId, "is_job" to isContract), fromView)

    /** The rating dialog of a finished visit and its service provider. */
    fun openRateVisitDialog(
        visitId: String, providerId: Int, providerName: String? = null, isFavoriteProvider: Boolean = false,
        address: String? = null, startDateTime: String? = null, endDateTime: String? = null, duration: String? = null,
        showDetails: Boolean = false
    ) = open(R.id.rateVisitDialogFragment, bundleOf("visit_id" to visitId, "sp_id" to providerId, "sp_name" to providerName,
        "is_sp_favorite" to isFavoriteProvider, "address" to address, "start_date_time" to startDateTime,
        "end_date_time" to endDateTime, "duration" to duration, "show_details" to showDetails))

    private fun open(@IdRes destinationId: Int, args: Bundle? = null, @IdRes popUpTo: Int? = null) {
        navController.navigate(destinationId, args, createNavOptions(popUpTo))
    }
}
