/*
 * Sets up the app process: before anything else it can attach a context switched to a saved UI
 * language, then onCreate initialises the support chat SDK and its notification style, plants a
 * Crashlytics-backed Timber tree, starts Koin and loads the dependency modules, then initialises
 * date-time data, MoEngage, Adjust, Firebase and downloadable emoji. The language comes from a
 * private shared-preferences key read in attachBaseContext. Koin must be started before any
 * modules are loaded, which is why initiateKoin runs before injectFeatures.
 */
package com.synolin.consumer

import account.accountModule
import android.app.Application
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import booking.bookingModule
import booking.bookingViewModelModule
import bookingdetails.bookingDetailsFeatureProvider
import bookinglist.bookingListFeatureProvider
import chat.chatModules
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.google.firebase.FirebaseApp
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.freshchat.consumer.sdk.FreshchatNotificationConfig
import com.jakewharton.threetenabp.AndroidThreeTen
import com.moengage.core.LogLevel
import com.moengage.core.MoEngage
import com.moengage.core.config.FcmConfig
import app.config.model.LogConfig
import app.config.model.NotificationConfig
import com.moengage.core.config.PushKitConfig
import app.common.withLocale
import di.coreModule
import di.databaseModule
import di.networkingModule
import di.presentationModule
import di.repositoryModule
import di.useCaseModule
import feature.featureProvider
import issue.issueModule
import app.lifecycle.AdjustLifecycleCallbacks
import notifications.notificationModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import app.platform.CrashlyticsTree
import services.serviceModules
import timber.log.Timber
import viewmodels.viewModelModules

class MaticApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        // base is nullable, so a null context gives null preferences and the code falls through to
        // passing base unchanged.
        val sharedPreferences = base?.getSharedPreferences("matic_shared_preferences", Context.MODE_PRIVATE)
        // When user_language holds a value, the context returned by withLocale is attached; when
        // the key is missing, the elvis branch attaches base as is.
        super.attachBaseContext(sharedPreferences?.getString("user_language", null)?.let {
            base?.withLocale(it)
        } ?: kotlin.run { base })
    }

    override fun onCreate() {
        super.onCreate()

        val freshchatConfig = FreshchatConfig(getString(R.string.fresh_desk_app_id), getString(R.string.fresh_desk_app_key))
        freshchatConfig.domain = getString(R.string.fresh_desk_app_domain)
        freshchatConfig.isCameraCaptureEnabled = true
        freshchatConfig.isGallerySelectionEnabled = true
        freshchatConfig.isResponseExpectationEnabled = false
        freshchatConfig.isTeamMemberInfoVisible = true
        Freshchat.getInstance(applicationContext).init(freshchatConfig)

        val config = FreshchatNotificationConfig()
            .setNotificationSoundEnabled(false)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(R.drawable.ic_notification_small)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        Freshchat.getInstance(applicationContext).setNotificationConfig(config)

        Timber.plant(
            CrashlyticsTree(),
        )

        // startKoin creates the global Koin context with ERROR-level logging and the application
        // context; the loadKoinModules calls in injectFeatures add to that context and fail if it
        // has not been started.
        initiateKoin(application = this@MaticApplication)
        injectFeatures()

        AndroidThreeTen.init(this@MaticApplication)

        setupMoEngage()

        setupAdjust()

        FirebaseApp.initializeApp(this)

        loadEmoji()
    }

    private fun loadEmoji() {
        // The arguments are the font provider authority, the provider package, the query naming
        // the emoji font, and the resource array of provider signing certificates used to verify
        // it.
        val fontRequest = FontRequest(
            getString(R.string.google_gms_fonts_string),
            getString(R.string.google_gms_string),
            getString(R.string.appcompat_emoji_font_name),
            R.array.com_google_android_gms_fonts_certs
        )
        val config = FontRequestEmojiCompatConfig(this, fontRequest)
        // EmojiCompat fetches the font through the provider asynchronously after init.
        EmojiCompat.init(config)
    }

    /*
        DI Setup start
     */

    private fun initiateKoin(application: Application) {
        startKoin {
            androidLogger(org.koin.core.logger.Level.ERROR)
            // provide a context - to load Property from, etc...
            androidContext(application)
        }
    }

    private fun injectFeatures() {
        // The core layers are loaded first as one list; each later call adds further modules to
        // the same global context.
        loadKoinModules(
            listOf(
                coreModule,
                networkingModule,
                databaseModule,
                repositoryModule,
                useCaseModule,
                presentationModule
            )
        )
        loadKoinModules(issueModule)
        loadKoinModules(
            listOf(
                bookingModule,
                bookingViewModelModule
            )
        )
        loadKoinModules(featureProvider)
        loadKoinModules(bookingDetailsFeatureProvider)
        loadKoinModules(bookingListFeatureProvider)
        loadKoinModules(chatModules)
        loadKoinModules(accountModule)
        loadKoinModules(serviceModules)
        loadKoinModules(viewModelModules)
        loadKoinModules(notificationModule)
    }

    /*
        DI Setup end
     */

    private fun setupMoEngage() {
        val moEngage = MoEngage.Builder(this, getString(R.string.mo_engage_app_id))
            .configureLogs(LogConfig(LogLevel.VERBOSE, false))
            .configureNotificationMetaData(
                NotificationConfig(
                    R.drawable.ic_notification_small,
                    R.drawable.ic_notification_small,
                    R.color.primaryGradientEnd,
                    true,
                    false
                )
            )
            .configureFcm(FcmConfig(false))
            .configurePushKit(PushKitConfig(true))
            .build()
        MoEngage.initialise(moEngage)
    }

    private fun setupAdjust() {
        val appToken = getString(R.string.adjust_app_token)
        // A blank token skips all Adjust setup, including the lifecycle callback registration
        // below.
        if (appToken.isNotBlank()) {
            val environment = getString(R.string.adjust_environment)
            AdjustConfig(this, appToken, environment).apply {
                // Returning true lets Adjust open the received deferred deep link itself.
                setOnDeeplinkResponseListener {
                    true
                }

                // Inside apply, this is the AdjustConfig, so Adjust.onCreate receives the config
                // with its listener already set.
                Adjust.onCreate(this)
            }
            // This is registered only when a token was present, which ties it to Adjust having
            // been created above.
            registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        }
    }
}
