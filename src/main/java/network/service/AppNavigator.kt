package network.service

import app.auth.signin.NavigateToSignUp
import app.main.RefreshAddressesAction
import app.payments.CardStatusCheck
import app.profile.actions.PendingLogoutCheck
import app.signup.NavigateToVerifyAction
import com.synolin.consumer.misc.help.HelpFragment

/**
 * Navigation and UI interaction contract that decouples view models from the UI layer.
 * View models trigger navigation, dialogs and loading state through it without
 * depending on activities or fragments directly.
 */
interface AppNavigator {
    fun openScreen(route: String, to: NavigateToSignUp)
    fun closeScreen()
    fun showErrorDialog(message: String, callback: () -> Unit)
    fun savePreference(key: String, value: Boolean)
    fun openCategory(name: String, to: NavigateToVerifyAction)
    fun runAfterLogin(action: () -> Unit)
    fun openProfile(tab: PendingLogoutCheck)
    fun openBooking(tab: CardStatusCheck)
    fun openHelp(action: HelpFragment.DeleteAccountAction)

    fun openVisitDetails(onBack: RefreshAddressesAction)

    /**
     * Only title and message are required. title2 defaults to null, and both callbacks default to
     * lambdas that do nothing.
     */
    fun showConfirmDialog(
        title: String,
        message: String,
        title2: String? = null,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    )

    /**
     * Unlike showConfirmDialog, both answers need an explicit callback.
     */
    fun showChoiceDialog(
        message: String,
        onYes: () -> Unit,
        onNo: () -> Unit
    )

    fun dismissDialog()
    fun setLoading(loading: Boolean)
}
