package app.settings

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.common.restartApp
import app.ui.base.BaseViewModel
import network.service.EnvironmentService
import network.service.UserSessionStore
import org.koin.core.component.inject

/**
 * The developer settings: the API base URL is the stored environment URL that ApiServiceFactory reads when the
 * app builds its API services, once per start; so Apply restarts the app. The push token is the one stored.
 */
class SettingsViewModel(val application: Application, private val environment: EnvironmentService) : BaseViewModel() {
    private val store: UserSessionStore by inject()

    val baseUrl get() = environment.environmentBaseUrl

    fun setBaseUrl(baseUrl: String) = environment.setEnvironmentBaseUrl(baseUrl)

    val pushToken get() = store.devicePushToken

    fun copyToken() = (application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("push_token", pushToken))

    /** Starts the app anew, so its API services are built on the base URL now stored. */
    fun navigate() = restartApp(application)
}
