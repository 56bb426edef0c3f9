/*
 * Declares UI actions, most of which take a no-argument callback for the implementation to run
 * later; nothing here fixes when a callback runs or on which thread, and savePreference,
 * dismissDialog, showCalendarSyncDialog and navigateHome take no callback.
 */
package network.service

/**
 * The app's alert dialogs, shown from the current activity (ActivityDialogController). Each
 * action runs when its button is pressed.
 */
interface AppNavigator {
    fun openScreen(route: String, to: () -> Unit)
    fun showErrorDialog(message: String, callback: () -> Unit)
    fun savePreference(key: String, value: Boolean)
    fun openCategory(name: String, to: () -> Unit)
    fun runAfterLogin(action: () -> Unit)
    fun openProfile(tab: () -> Unit)
    fun openBooking(tab: () -> Unit)
    fun openHelp(action: () -> Unit)

    fun openVisitDetails(onBack: () -> Unit)

    fun showConfirmDialog(
        title: String,
        message: String,
        title2: String? = null,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    )

    fun showChoiceDialog(
        message: String,
        onYes: () -> Unit,
        onNo: () -> Unit
    )

    fun dismissDialog()
    fun showCalendarSyncDialog(isSyncOn: Boolean)
    fun navigateHome()
}
