/*
 * Builds a start screen: a pager of title and overlay items read from two resource arrays, page
 * indicators, and terms and privacy links shown according to configured URLs. It wires the
 * sign-up, sign-in, Facebook, terms and policy buttons, and routes pending deep links. Facebook
 * results reach `FacebookLoginHandler` through the view model's `facebookLoginResult`. A Facebook
 * error is retried through a Graph "me" request when a current access token exists. The Facebook
 * session is logged out whenever the view is destroyed.
 */
package com.synolin.consumer.auth.start

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.base.fragment.BaseBindingFragment
import callbacks.MeResponseHandler
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.synolin.consumer.R
import com.synolin.consumer.auth.databinding.FragmentStartBinding
import com.rd.animation.type.AnimationType
import app.ui.content.ContentAdapter
import app.connectivity.DeepLinkRouter
import app.common.getLocalizedText
import app.common.isValidUrl
import app.common.postLoading
import app.common.setVisibleIf
import onboarding.StartScreenItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import auth.start.FacebookLoginHandler
import auth.start.OnboardingPageListener
import startscreen.StartClickListener
import auth.start.StartFragmentBase
import startscreen.StartLinkClickListener
import auth.start.StartToSignUpDirections
import auth.start.StartViewModel
import timber.log.Timber

class StartFragment :
  BaseBindingFragment<FragmentStartBinding>(FragmentStartBinding::inflate) {

  companion object {

      const val CLASS_INIT = 0
    /**
     * Default resource id that `getResourceId` returns when an overlay index has no resource.
     */
    const val NONE = 0

    /**
     * Navigates to sign-up, passing two leading nulls followed by the email, names and method. The
     * method defaults to "sms", and both Facebook ids are present only for Facebook sign-up.
     */
    fun submitSignUp(
      fragment: StartFragment, email: String = "", firstName: String = "",
      lastName: String = "", signUpMethod: String = "sms", fbTokenId: String? = null,
      fbUserId: String? = null
    ) {
      fragment.navController().navigate(
        StartToSignUpDirections(
          null, null, email, firstName, lastName,
          signUpMethod, fbTokenId, fbUserId
        ),
        null
      )
    }
  }

  val startViewModel: StartViewModel by viewModel()
  val settingsViewModel: StartFragmentBase by viewModel()
  override val screenName = "Home"

  override fun isToolbarVisible() = false

  override fun isPagingEnabled() = false

  override fun updateFacebookButtonVisibility() {
    // The button is shown only when the raw config value parses as true through `toBoolean`, so
    // any other value hides it.
    binding.signInFacebookButton.setVisibleIf(
      settingsViewModel.config.getRawString("sign_in_with_facebook_enabled").toBoolean()
    )
  }

  override fun initAdapters() {
    super.initAdapters()
    // The fragment is the lifecycle owner here, so the handler keeps receiving results until the
    // fragment itself is destroyed.
    startViewModel.facebookLoginResult.observe(this, Observer(FacebookLoginHandler(this)))
  }

  override fun applyStartBackground() {
    setBackgroundRes(R.drawable.background_start_screen)
  }

  override fun showError(
    message: String,
    isFacebook: Boolean
  ) {
    // A Facebook error tries to recover with the current token. Any other error shows the message
    // and ends the Facebook session.
    if (isFacebook) {
      handleFacebookError()
    } else {
      showMessage(message)
      LoginManager.getInstance().logOut()
    }
  }

  private fun handleFacebookError() {
    AccessToken.getCurrentAccessToken()?.let {
      // Loading is posted before the asynchronous request, so observers see progress until
      // `MeResponseHandler` delivers the result.
      startViewModel.facebookLoginResult.postLoading()
      GraphRequest.newMeRequest(it, MeResponseHandler(12, it, startViewModel)).run {
        parameters = Bundle().apply {
          putString("fields", "id,name,email")
        }
        executeAsync()
      }
    } ?: run {
      val errorMsg = getString(R.string.error_facebook_general)
      showMessage(errorMsg)
      LoginManager.getInstance().logOut()
      val exception = Exception("AccessToken.getCurrentAccessToken() must not be null")
      val explicitTag = ThreadLocal<String>()
      val tag = explicitTag.get()
      if (tag != null) {
        explicitTag.remove()
      }
      if (tag != null) {
        Timber.tag(tag)
        Timber.e(exception, "n/a")
      }
    }
  }

  override fun onDestroyView() {
    // Logs out before `super` so no Facebook session outlives this view.
    LoginManager.getInstance().logOut()
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val startScreenItems = mutableListOf<StartScreenItem>()
    val titleImageItems = resources.getStringArray(R.array.startScreenTitleArray)
    val colorOverlays = resources.obtainTypedArray(R.array.startScreenImagesArray)
    // Pairs titles and overlays by index. For example, three titles and two overlays give the
    // third item overlay `NONE` (0).
    titleImageItems.forEachIndexed { index, item ->
      val colorOverlay = colorOverlays.getResourceId(index, NONE)
      startScreenItems.add(StartScreenItem(item, colorOverlay))
    }
    // The `TypedArray` must be recycled once all ids have been read.
    colorOverlays.recycle()
    val contentAdapter = ContentAdapter(startScreenItems, 0)

    binding.screenViewPager.adapter = contentAdapter

    binding.screenPagesIndicators.apply {
      // The indicator count must match the number of pager items, or the dots and pages disagree.
      count = startScreenItems.size // specify total count of indicators
      setAnimationType(AnimationType.WORM)
    }
    binding.screenViewPager.registerOnPageChangeCallback(
      OnboardingPageListener(binding, this, startScreenItems)
    )
    startViewModel.setLoading(false)
    // Each link button is visible only when its localized URL is valid.
    binding.policyButton.setVisibleIf(settingsViewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl())
    binding.termsButton.setVisibleIf(settingsViewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl())

    // For example, a valid privacy URL with an invalid terms URL shows the policy button and the
    // info text but hides the terms button and "and".
    val isDualPolocyModel: Boolean = settingsViewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl() && settingsViewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl()
    binding.andTextView.setVisibleIf(isDualPolocyModel)
    binding.infoTextView.setVisibleIf(settingsViewModel.config.getLocalizedConfig("url_privacy_policy").getLocalizedText().isValidUrl() || settingsViewModel.config.getTermsAndConditionsUrl().getLocalizedText().isValidUrl())

    pageController().setClickListeners()

    binding.suppliersLogosView.showSupplierLogos("SAR")
  }

  override fun setClickListeners() {
    // The same listener class is used for several buttons, told apart by the integer it receives.
    binding.signUpButton.setOnClickListener(StartClickListener(this, 1))
    binding.signInButton.setOnClickListener(StartLinkClickListener(this, 1))
    binding.signInFacebookButton.setOnClickListener(StartClickListener(this, 2))
    binding.termsButton.setOnClickListener(StartClickListener(this, 0))
    binding.policyButton.setOnClickListener(StartLinkClickListener(this, 0))
  }

  override fun handleDeepLinks() {
    val deepLinkHandler = deepLinkRouter
    // A null pending URI looks up a null path, which gives no route.
    val mainRoute = deepLinkHandler.mainRoutes[DeepLinkRouter.pendingUri?.path]
    if (mainRoute != null) {
      mainRoute()
      // The pending URI is cleared after a match so the route does not run again.
      DeepLinkRouter.pendingUri = null
    }

    val changeLanguage = {
      languageManager.navigateHome()
    }
    // This check runs after the main-route check, so it sees a pending URI the main-route check
    // may already have cleared.
    if (DeepLinkRouter.isPath(deepLinkHandler.getString(R.string.changeLanguageDeepLink))) {
      changeLanguage()
      DeepLinkRouter.pendingUri = null
    }
  }
}
