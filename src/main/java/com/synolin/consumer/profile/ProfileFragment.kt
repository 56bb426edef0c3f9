/*
 * Runs the profile screen, using BindingInflater for its binding and a ProfileViewModel resolved
 * through Koin for data and config. Raw config strings decide which rows and actions are shown.
 * Click listeners lead to navigator destinations, the Freshchat conversation screen, an info
 * dialog or a share flow. The view model's isProcessing and customerLiveData streams feed the
 * loading and profile observers. onViewCreated merges the loading states once per model, starts
 * the customer fetch and fills in the row titles. The handlers read customerLiveData's current
 * value when they run, so they see whatever data has arrived by then.
 */
package com.synolin.consumer.profile

import android.os.Bundle
import android.view.View
import app.ui.base.BaseBindingFragment
import com.freshchat.consumer.sdk.Freshchat
import com.synolin.consumer.R
import com.synolin.consumer.profile.databinding.FragmentProfileBinding
import com.synolin.consumer.profile.databinding.IncludeProfileItemBinding
import android.net.Uri
import app.common.getLocalizedText
import app.common.mergeLoadingStates
import app.common.navigateWithOptions
import app.common.setVisibleIf
import app.common.ReferralShareText
import app.common.shareChat
import app.common.setVisible as goneUnless
import app.profile.actions.LoadingStateUpdate
import app.profile.actions.ProfileActionListener
import app.profile.actions.ProfileStateObserver
import app.profile.actions.ProfileViewModel
import app.profile.actions.FetchCustomerDataAsyncCoroutine
import timber.log.Timber

class ProfileFragment : BaseBindingFragment<FragmentProfileBinding>(BindingInflater) {
    /**
     * The model is created on first access through ViewModelFactory. With
     * LazyThreadSafetyMode.NONE there is no locking, so the first access must come from a single
     * thread.
     */
    val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, ViewModelStoreFactory(this))
    )

    override val screenName: String = "profile_main"

    override fun isActionBarVisible() = false

    override fun initArguments() {
        // parseBoolean returns true only for "true" in any letter case, so a missing or different
        // config value turns each flag off.
        val isEditEnabled = java.lang.Boolean.parseBoolean(viewModel.config.getRawString("edit_profile_enabled"))
        goneUnless(isEditEnabled, requireBinding().profilePersonEditTextView)
        val isAddressesShown = java.lang.Boolean.parseBoolean(viewModel.config.getRawString("show_addresses_section"))
        goneUnless(isAddressesShown, requireBinding().includeProfileAddress.root)
        val isNewsFeedShown = java.lang.Boolean.parseBoolean(viewModel.config.getRawString("profile_show_news_feed"))
        goneUnless(isNewsFeedShown, requireBinding().includeProfileInbox.root)
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_profile_top)
    }

    override fun initViews() {
        requireBinding().run {
            // Action codes 0 and 2 are passed as given to ProfileActionListener, which handles the
            // click.
            changeLanguageTextView.setOnClickListener(ProfileActionListener(this@ProfileFragment, 0))
            profilePersonEditTextView.setOnClickListener { openEditProfile() }
            logOutTextView.setOnClickListener(ProfileActionListener(this@ProfileFragment, 2))
            profileShareIconImageView.setOnClickListener { shareReferralCode() }
            inviteTitleTextView.setOnClickListener { openReferralDetails() }
            includeProfileAddress.actionView.setOnClickListener { navigator.openAddresses() }
            // customerId is read inside the lambda, so each click uses the value at that moment,
            // not the value at setup.
            includeProfilePromoCodes.actionView.setOnClickListener { navigator.openPromoCodes(viewModel.customerId) }
            includeProfilePayments.actionView.setOnClickListener { navigator.openPayments(viewModel.customerId) }
            getChatBinding().actionView.setOnClickListener { Freshchat.showConversations(requireContext()) }
            includeProfileHelp.actionView.setOnClickListener { navigator.openHelp() }
            includeProfileInbox.actionView.setOnClickListener { navigator.navController.navigate(R.id.newsFeedFragment) }
            includeProfileLegal.actionView.setOnClickListener { navigator.openLegal() }
        }
    }

    fun getChatBinding(): IncludeProfileItemBinding {
        return requireBinding().includeProfileChat
    }

    override fun initAdapters() {
        // Both observers take this fragment as their lifecycle owner: loading flags go to
        // LoadingStateUpdate and customer results go to ProfileStateObserver.
        viewModel.isProcessing.observe(this, LoadingStateUpdate(this))
        viewModel.customerLiveData.observe(this, ProfileStateObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileViewModel = viewModel
        // The loading states are merged only once per view model.
        if (!profileViewModel.flag) {
            profileViewModel.isProcessing.mergeLoadingStates(profileViewModel.customerLiveData)
            profileViewModel.flag = true
        }
        // A fetch starts on every view creation, including recreations that reuse the same model.
        viewModel.launchAsync(FetchCustomerDataAsyncCoroutine(viewModel))
        requireBinding().includeProfileAddress.titleTextView.text = getString(R.string.profile_addresses)
        requireBinding().includeProfilePromoCodes.titleTextView.text = getString(R.string.promo_codes_screen_name)
        requireBinding().includeProfilePayments.titleTextView.text = getString(R.string.payments_title)
        getChatBinding().titleTextView.text = getString(R.string.help_chat)
        requireBinding().includeProfileInbox.titleTextView.text = getString(R.string.profile_inbox)
        requireBinding().includeProfileHelp.titleTextView.text = getString(R.string.help_screen_name)
        requireBinding().includeProfileLegal.titleTextView.text = getString(R.string.profile_legal)
        // The invite body comes from localized config, not from a string resource like the row
        // titles.
        requireBinding().inviteBodyTextView.text =
            viewModel.config.getLocalizedConfig("referral_code_message").getLocalizedText()
        requireBinding().changeLanguageTextView.setVisibleIf(
            java.lang.Boolean.parseBoolean(viewModel.config.getRawString("change_language_enabled"))
        )
        Freshchat.getInstance(requireContext())
            .getUnreadCountAsync { _, _ -> } // setupAppbar exists nowhere, and this screen shows no app bar
    }

    fun openEditProfile() {
        // When any of the three nested data levels is null, the method does nothing.
        val data = viewModel.customerLiveData.value?.data?.data
        if (data != null) {
            val email = data.email.toString()
            val firstName = data.firstName.orEmpty()
            val lastName = data.lastName.orEmpty()
            // For example, a null lastName becomes "" through orEmpty, so the check fails and no
            // navigation happens.
            if (areNotEmpty(email, firstName, lastName)) {
                // The resource is a format string that takes email, first name and last name in
                // that order. The result is parsed as a deep link.
                val uri = Uri.parse(getString(
                    R.string.editProfileFragmentUri,
                    email, firstName, lastName
                ))
                navigator.navController.navigateWithOptions(uri, null)
            } else {
                val exception = Exception("trying to pass empty String in EditProfileFragment URI!")
                // The tag is read from a new ThreadLocal, so it is always null and nothing is logged.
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
    }

    fun openReferralDetails() {
        navigator.showInfoDialog(
            getString(R.string.profile_referral_details),
            viewModel.config.getLocalizedConfig("referral_code_details").getLocalizedText()
        )
    }

    fun shareReferralCode() {
        // A detached fragment has no context, and the share is skipped.
        val context = context
        if (context != null) {
            val promoTemplate = viewModel.config.getLocalizedConfig("referral_code_share_message").getLocalizedText()
            // With no customer data or no promo code, an empty code is formatted into the message.
            val promoCode = viewModel.customerLiveData.value?.data?.data?.promocode ?: ""
            // The code is passed first and the localized template second.
            val message = ReferralShareText.formatter.format(promoCode, promoTemplate)
            context.shareChat(
                message,
                getString(R.string.profile_share_sms_client_alert),
                getString(R.string.default_positive_button_text)
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/**
 * Returns true only when every argument is non-empty. With no arguments, all returns true.
 */
private fun areNotEmpty(vararg values: String) = values.all { it.isNotEmpty() }
