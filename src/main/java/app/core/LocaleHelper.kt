/*
 * Chooses the locale for app text and can load one string resource in a chosen locale without
 * changing the activity's own configuration.
 */
package app.core

import android.app.Activity
import android.content.res.Configuration
import androidx.annotation.StringRes
import usecase.LocaleUseCases
import java.util.Locale

class LocaleHelper(val userSettingsUseCase: LocaleUseCases) {

    fun getLocale(): Locale {
        val appLanguage = userSettingsUseCase.appSettings.language
        // Only the language code is kept, so a saved language gives a locale with no country part;
        // with no saved language the device default is used.
        return if (appLanguage != null) Locale(appLanguage.languageCode)
        else Locale.getDefault()

    }

    fun getLanguageCode(): String = getLocale().language


    companion object {
        fun getLocalizedString(context: Activity, myLocale: Locale, @StringRes stringResId: Int): String {
            val conf = Configuration(context.getResources().configuration)
            conf.setLocale(myLocale)
            return context.createConfigurationContext(conf).getString(stringResId)
        }
    }
}
