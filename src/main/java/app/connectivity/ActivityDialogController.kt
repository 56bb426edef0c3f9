/*
 * Shows this activity's alert dialogs behind the AppNavigator interface. Each override fills a
 * dialog's title, message and button texts from string resources or its arguments, then hands the
 * caller's lambdas to showAlertDialog or showAlertDialogRes as button actions. The three
 * constructor values are the only shared state. Every dialog is built on the given activity; the
 * language toggle also writes the setting held by the locale helper, and the rating prompt goes
 * through the rating manager. Caller lambdas are only passed on as button actions, so no caller
 * code runs while a dialog is being built.
 */
package app.connectivity

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.common.restartApp
import app.core.AppRatingManager
import app.core.LocaleHelper
import com.synolin.consumer.BuildConfig
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.settings.UserLanguage
import dialogs.showAlertDialog
import dialogs.showAlertDialogRes
import network.service.AppNavigator
import notifications.AnnotationUtils
import timber.log.Timber
import java.util.Locale

class ActivityDialogController(
    private val activity: Activity,
    private val localeManager: LocaleHelper,
    private val appRatingManager: AppRatingManager
) : AppNavigator {

    override fun openScreen(
        errorMessage: String,
        positiveAction: () -> Unit
    ) {
        showAlertDialog(
            activity,
            activity.getString(R.string.sign_in_not_registered_title),
            errorMessage,
            activity.getString(R.string.sign_in_not_registered_positive),
            activity.getString(R.string.default_negative_button_text),
            positiveButtonAction = positiveAction
        )
    }

    /**
     * Update prompt. When forced is true, both buttons end by finishing the activity and
     * cancelable is passed as false.
     */
    override fun savePreference(appUpdateMessage: String, forced: Boolean) {
        showAlertDialog(
            activity,
            message = appUpdateMessage,
            positiveButtonText = activity.getString(R.string.force_update_positive_button),
            negativeButtonText = activity.getString(R.string.force_update_negative_button),
            // positive action
            positiveButtonAction = {
                val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                    // Store link for this build's application id. setPackage limits the intent to
                    // the Play Store app, so the URL opens there rather than in a browser.
                    data = Uri.parse("https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")
                    setPackage("com.android.vending")
                }

                try {
                    activity.startActivity(marketIntent)
                } catch (e: ActivityNotFoundException) {
                    // The store app is not installed, so clearing the package lets any app that
                    // handles the URL, such as a browser, open it instead.
                    marketIntent.setPackage(null)
                    activity.startActivity(marketIntent)
                    // a freshly created ThreadLocal holds no tag, so nothing is logged here
                    val explicitTag = ThreadLocal<String>()
                    val tag = explicitTag.get()
                    if (tag != null) {
                        explicitTag.remove()
                    }
                    if (tag != null) {
                        Timber.tag(tag)
                        Timber.e(Throwable(e), "n/a")
                    }
                }
                if (forced) {
                    activity.finish()
                }
            },

            // negative action
            negativeButtonAction = {
                if (forced) {
                    activity.finish()
                }
            },
            cancelable = !forced
        )
    }

    override fun showConfirmDialog(
        title: String,
        analyticsData: String,
        negativeButtonText: String?,
        positiveButtonAction: () -> Unit,
        negativeButtonAction: () -> Unit
    ) {
        // The title comes from a fixed resource. The caller's title and analyticsData fill the
        // next two positional string slots, and a null negativeButtonText falls back to the
        // bookings cancel text.
        showAlertDialog(
            activity,
            activity.getString(R.string.bookings_cancel_title),
            title,
            analyticsData,
            negativeButtonText ?: activity.getString(R.string.bookings_cancel_negative),
            positiveButtonAction = positiveButtonAction,
            negativeButtonAction = negativeButtonAction
        )
    }

    override fun showErrorDialog(
        title: String,
        positiveAction: () -> Unit
    ) {
        // Yes/no dialog without a title. Only the positive button gets positiveAction; this call
        // gives No no action.
        showAlertDialog(
            activity,
            message = title,
            positiveButtonText = activity.getString(R.string.payments_delete_yes),
            negativeButtonText = activity.getString(R.string.payments_delete_no),
            positiveButtonAction = positiveAction
        )
    }

    override fun dismissDialog() {
        // Fixed informational dialog with one button and no action, whichever caller triggers it.
        val title = R.string.booking_sp_no_availability
        val message = R.string.booking_sp_unavailable_info
        showAlertDialogRes(
            activity,
            title,
            message,
            R.string.default_positive_button_text
        )
    }

    override fun openHelp(
        positiveButtonAction: () -> Unit
    ) {
        showAlertDialogRes(
            activity,
            messageRes = R.string.help_delete_account_alert,
            positiveButtonRes = R.string.help_delete_account_positive_button_text,
            negativeButtonRes = R.string.default_negative_button_text,
            positiveButtonAction = positiveButtonAction
        )
    }

    override fun runAfterLogin(action: () -> Unit) {
        // Three-button rating prompt. Positive starts the in-app review and hands it the wrapped
        // action, negative runs the action directly, and neutral is given no action here.
        showAlertDialogRes(
            activity,
            titleRes = R.string.rate_matic_title,
            messageRes = R.string.rate_matic_message,
            positiveButtonRes = R.string.rate_matic_positive_button,
            negativeButtonRes = R.string.rate_matic_negative_button,
            neutralButtonRes = R.string.rate_matic_neutral_button,
            positiveButtonAction = {
                appRatingManager.launchInAppReview(activity, WrappedAction(action))
            },
            negativeButtonAction = ActionInvoker(action)
        )
    }

    /**
     * Forwards invoke to the wrapped lambda. It serves as the negative button action, so pressing
     * that button runs the caller's action.
     */
    class ActionInvoker(private val action: () -> Unit) : () -> Unit {
        override fun invoke() {
            action.invoke()
        }
    }

    override fun openCategory(
        message: String,
        positiveAction: () -> Unit
    ) {
        showAlertDialog(
            activity,
            activity.getString(R.string.sign_in_not_registered_title),
            message,
            activity.getString(R.string.start_sign_in_button),
            activity.getString(R.string.default_positive_button_text),
            positiveButtonAction = positiveAction
        )
    }

    override fun showChoiceDialog(
        message: String,
        positiveAction: () -> Unit,
        negativeAction: () -> Unit
    ) {
        showAlertDialog(
            activity,
            activity.getString(R.string.calendar_event_update_booking_title),
            message,
            activity.getString(R.string.payments_delete_yes),
            activity.getString(R.string.payments_delete_no),
            positiveButtonAction = positiveAction,
            negativeButtonAction = negativeAction
        )
    }

    override fun showCalendarSyncDialog(isSyncOn: Boolean) {
        // The flag picks the on or off message, shown with a single button and no action.
        showAlertDialogRes(
            activity,
            messageRes = if (isSyncOn) R.string.calendar_event_sync_on_dialog_message else R.string.calendar_event_sync_off_dialog_message,
            positiveButtonRes = R.string.default_positive_button_text
        )
    }

    override fun openBooking(logoutDataProvider: () -> Unit) {
        val message = activity.getString(R.string.payments_delete_info)
        // Reuses the yes/no dialog. The given check runs as the "yes" action.
        showErrorDialog(message, logoutDataProvider)
    }

    override fun openProfile(
        errorMessageProvider: () -> Unit
    ) {
        // Logout confirmation. Only the positive button runs the given check.
        showAlertDialogRes(
            activity,
            R.string.profile_logout,
            R.string.profile_logout_message,
            R.string.default_positive_button_text,
            R.string.default_negative_button_text,
            positiveButtonAction = errorMessageProvider
        )
    }

    override fun openVisitDetails(listener: () -> Unit) {
        // Session-expired notice whose one button runs listener.
        showAlertDialogRes(
            activity,
            R.string.sign_in_not_registered_title,
            R.string.session_expired_dialog_message,
            R.string.default_positive_button_text,
            positiveButtonAction = listener
        )
    }

    override fun navigateHome() {
        // Language toggle. Confirming flips the stored app language, posts a notification that
        // reopens this activity's intent, then restarts the app.
        showAlertDialogRes(
            activity,
            R.string.language_alert_title,
            R.string.language_alert_message,
            R.string.default_positive_button_text,
            R.string.default_negative_button_text,
            positiveButtonAction = {
                val locale = when (localeManager.userSettingsUseCase.appSettings.language) {
                    UserLanguage.AR -> UserLanguage.EN
                    UserLanguage.EN -> UserLanguage.AR
                    else -> {
                        // Building a Locale from the code normalizes it the same way
                        // Locale.getDefault().language is, so the two compare on equal terms.
                        if (Locale.getDefault().language == Locale(UserLanguage.AR.languageCode).language) UserLanguage.EN else UserLanguage.AR
                    }
                }

                localeManager.userSettingsUseCase.appSettings.setLanguage(locale)
                val intent = activity.intent

                val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        activity,
                        0 /* Request code */, intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(activity, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }

                AnnotationUtils.showNotification(
                    context = activity,
                    title = LocaleHelper.getLocalizedString(activity, localeManager.getLocale(), R.string.language_change_notification_title),
                    message = LocaleHelper.getLocalizedString(activity, localeManager.getLocale(), R.string.language_change_notification_message),
                    intent = pendingIntent,
                    notificationID = 1001
                )
                restartApp(activity)
            }
        )
    }
}
