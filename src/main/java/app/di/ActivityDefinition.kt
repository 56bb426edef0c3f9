package app.di

import android.app.Activity
import app.core.AppRatingManager
import app.core.LocaleHelper
import app.connectivity.ActivityDialogController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ActivityDefinition : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The Activity must be passed by the caller, while the locale helper comes from the scope.
        val appActivity: Activity = parameters.get()
        // This is bound under the network.service.AppNavigator key.
        return ActivityDialogController(
            activity = appActivity,
            localeManager = scope.get<LocaleHelper>(),
            appRatingManager = AppRatingManager()
        )
    }
}
