/*
 * Runs the launch splash screen. It plays an animation chosen by locale and starts the remote
 * config and advertising id fetches on the main view model. It also records device and session
 * properties with the tracker. The end of the animation hands off to a loading handler. Observers
 * registered in initAdapters react to the view model's ready and addresses states, and their
 * handlers drive what happens next. The screen hides the action bar and uses a start-screen window
 * background.
 */
package com.synolin.consumer.splash

import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.synolin.consumer.R
import com.synolin.consumer.databinding.FragmentSplashBinding

import app.common.AlertDialogs
import app.common.AnimatorCallbacks
import app.common.NoOpAnimatorStart
import app.common.NoOpAnimatorCancel
import app.common.NoOpAnimatorRepeat
import app.common.hasPermissions
import app.main.FetchAdvertisingIdTask
import app.main.FetchRemoteConfigTask
import app.main.MainViewModel
import app.splash.AddressesHandler
import app.splash.SplashNavigationHandler
import app.splash.SplashShowLoadingHandler
import app.ui.base.BaseBindingFragment
import app.ui.bindings.FragmentObserver

import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseBindingFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {
    /**
     * Provided through Koin's viewModel delegate and created lazily on first access.
     */
    val mainViewModel: MainViewModel by viewModel()
    override val screenName: String = "splash_fragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Arabic locale gets its own animation resource. Every other locale uses the default
        // one.
        val animationResId = if (mainViewModel.isArabicLocale()) {
            R.raw.splash_animation_ar
        } else {
            R.raw.splash_animation
        }

        requireBinding().animationView.apply {
            setAnimation(animationResId)
            // The listener is added before playAnimation, so the end event is not missed. Only the
            // end event does anything; the repeat, start and cancel actions are no-op objects.
            addAnimatorListener(
                AnimatorCallbacks(
                    onRepeatAction = NoOpAnimatorRepeat,
                    onEndAction = SplashShowLoadingHandler(fragment = this@SplashFragment),
                    onStartAction = NoOpAnimatorStart,
                    onCancelAction = NoOpAnimatorCancel
                )
            )
        }

        requireBinding().animationView.playAnimation()

        // Both fetches go to the view model's launchAsync, so onViewCreated goes on without
        // waiting for them.
        with(mainViewModel) {
            launchAsync(FetchRemoteConfigTask(this))
            launchAsync(FetchAdvertisingIdTask(this))
        }

        // Every tracked value is sent as a string. Booleans go through toString, so the tracker
        // receives "true" or "false".
        tracker.trackEvent("app_language", mainViewModel.localeHelper.getLanguageCode())
        tracker.trackEvent("signed_in", mainViewModel.sessionState.isLoggedIn.toString())
        // These four properties need a Context. They are skipped entirely when the fragment has
        // none.
        context?.let { ctx ->
            tracker.trackEvent(
                "granted_location_access",
                ctx.hasPermissions(AlertDialogs.locationPermissions).toString()
            )
            tracker.trackEvent(
                "granted_notify_access",
                NotificationManagerCompat.from(ctx).areNotificationsEnabled().toString()
            )
            // True only when the installer package name exactly equals the fixed store package
            // name. Installs with no recorded installer return null here and report false.
            tracker.trackEvent(
                "huawei_store",
                (ctx.packageManager.getInstallerPackageName(ctx.packageName) == "com.huawei.appmarket").toString()
            )
            tracker.trackEvent(
                "granted_calendar_access",
                ctx.hasPermissions(AlertDialogs.calendarPermissions).toString()
            )
        }
        // Logged-out sessions are marked anonymous, matching the signed_in value sent above.
        tracker.setAnonymous(!mainViewModel.sessionState.isLoggedIn)
    }

    override fun initAdapters() {
        // The ready state goes to the navigation handler and the addresses state goes to a
        // separate handler. Both observers are bound to the fragment's own lifecycle and wrapped
        // in FragmentObserver with a first argument of 0.
        mainViewModel.readyState.observe(this, FragmentObserver(0, SplashNavigationHandler(fragment = this)))
        mainViewModel.addressesState.observe(this, FragmentObserver(0, AddressesHandler(fragment = this)))
    }

    /**
     * Together with the hidden action bar, this keeps the splash free of form input and toolbar.
     */
    override fun isFormEnabled() = false

    override fun isActionBarVisible() = false

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_start_screen)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
