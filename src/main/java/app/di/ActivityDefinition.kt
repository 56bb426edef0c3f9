package app.di

import android.app.Activity
import app.core.LocaleHelper
import app.core.NetworkErrorSnackbarController
import app.connectivity.ActivityDialogController

object ActivityDefinition : Function2<vt.h_2, st.a_2, Any> {
    override fun invoke(scope: vt.h_2, parameters: st.a_2): Any {
        // The Activity must be passed by the caller, while the locale and snackbar helpers come
        // from the scope.
        val appActivity: Activity = parameters.a(Activity::class)
        // This is bound under the DialogController key.
        return ActivityDialogController(
            appActivity = appActivity,
            localeHelper = scope.a(null, LocaleHelper::class, null),
            networkErrorSnackbarController = scope.a(null, NetworkErrorSnackbarController::class, null)
        )
    }
}
