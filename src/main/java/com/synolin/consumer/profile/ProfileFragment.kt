package com.synolin.consumer.profile

import android.os.Bundle
import android.view.View
import app.ui.base.BaseBindingFragment
import com.freshchat.consumer.sdk.Freshchat
import com.synolin.consumer.R
import com.synolin.consumer.profile.databinding.FragmentProfileBinding
import com.synolin.consumer.profile.databinding.IncludeProfileItemBinding
import common.getLocalizedText
import common.mergeLoadingStates
import common.navigateWithOptions
import common.setVisibleIf
import app.core.LocaleHelper
import presentation.ReferralShareText
import share.shareChat
import util.areNotEmpty
import util.goneUnless
import app.profile.actions.ProfileViewModel

/**
 * Profile screen: hides optional sections by config flags, wires each row to its destination and
 * shows the customer's data.
 */
class ProfileFragment : BaseBindingFragment<FragmentProfileBinding>(BindingInflater) {
    /**
     * No locking is done, so the first access must come from a single thread; later reads return
     * the same instance.
     */
    val viewModel: ProfileViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelFactory(this, ViewModelStoreFactory(this))
    )
    private val localeHelper: LocaleHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this))

    override val screenName: String = "profile_main"

    override val isActionBarVisible: Boolean
        get() = false

    /**
     * Touches the binding, so it must run only after the view is inflated.
     */
    override fun initArguments() {
        // parseBoolean yields true only for "true" in any case; a missing, null or other value
        // gives false and hides the view.
        val isEditEnabled = java.lang.Boolean.parseBoolean(viewModel.config.getValue("edit_profile_enabled"))
        goneUnless(isEditEnabled, requireBinding().profilePersonEditTextView)
        val isAddressesShown = java.lang.Boolean.parseBoolean(viewModel.config.getValue("show_addresses_section"))
        goneUnless(isAddressesShown, requireBinding().includeProfileAddress.root)
        val isNewsFeedShown = java.lang.Boolean.parseBoolean(viewModel.config.getValue("profile_show_news_feed"))
        goneUnless(isNewsFeedShown, requireBinding().includeProfileInbox.root)
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_profile_top)
    }

    override fun initViews() {
        requireBinding().run {
            changeLanguageTextView.setOnClickListener { navTo(R.id.changeLanguageBottomSheetDialog) }
            profilePersonEditTextView.setOnClickListener { openEditProfile() }
            logOutTextView.setOnClickListener { navTo(R.id.logOutDialog) }
            profileShareIconImageView.setOnClickListener { shareReferralCode() }
            inviteTitleTextView.setOnClickListener { openReferralDetails() }
            includeProfileAddress.actionView.setOnClickListener { navigate(R.id.addressFragment) }
            includeProfilePromoCodes.actionView.setOnClickListener { navigate(R.id.promoCodesFragment) }
            includeProfilePayments.actionView.setOnClickListener { navigate(R.id.paymentFragment) }
            getChatBinding().actionView.setOnClickListener { Freshchat.showConversations(requireContext()) }
            includeProfileHelp.actionView.setOnClickListener { navigate(R.id.helpFragment) }
            includeProfileInbox.actionView.setOnClickListener { navigate(R.id.newsFeedFragment) }
            includeProfileLegal.actionView.setOnClickListener { navigate(R.id.profileLegalFragment) }
        }
    }

    fun getChatBinding(): IncludeProfileItemBinding {
        return requireBinding().includeProfileChat
    }

    override fun initAdapters() {
        viewModel.loading.observe(this, ::handleLoading)
        viewModel.customerLiveData.observe(this, ::handleStateFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileViewModel = viewModel
        // The loading states are merged only once per view model.
        if (!profileViewModel.isLoadingMerged) {
            mergeLoadingStates(profileViewModel.loading, profileViewModel.customerLiveData)
            profileViewModel.isLoadingMerged = true
        }
        // Customer data is fetched anew every time the view is created.
        viewModel.fetchCustomerData()
        requireBinding().includeProfileAddress.titleTextView.text = getString(R.string.profile_addresses)
        requireBinding().includeProfilePromoCodes.titleTextView.text = getString(R.string.promo_codes_screen_name)
        requireBinding().includeProfilePayments.titleTextView.text = getString(R.string.payments_title)
        getChatBinding().titleTextView.text = getString(R.string.help_chat)
        requireBinding().includeProfileInbox.titleTextView.text = getString(R.string.profile_inbox)
        requireBinding().includeProfileHelp.titleTextView.text = getString(R.string.help_screen_name)
        requireBinding().includeProfileLegal.titleTextView.text = getString(R.string.profile_legal)
        // The message comes from config rather than resources, so it follows the label's localized
        // text.
        requireBinding().inviteBodyTextView.text =
            viewModel.config.getLabel("referral_code_message").getLocalizedText()
        requireBinding().changeLanguageTextView.setVisibleIf(
            java.lang.Boolean.parseBoolean(viewModel.config.getValue("change_language_enabled"))
        )
        // The count arrives asynchronously; the app bar is set up only when the callback delivers
        // it.
        Freshchat.getInstance(requireContext())
            .getUnreadCountAsync { _, unreadCount -> setupAppbar(unreadCount) }
    }

    /**
     * Does nothing until customer data has loaded.
     */
    fun openEditProfile() {
        val data = viewModel.customerLiveData.value?.content?.data
        if (data != null) {
            val dialogs = fragmentDialogs
            val email = data.email.toString()
            // A null name becomes "", which then fails the emptiness check below.
            val firstName = data.firstName.orEmpty()
            val lastName = data.lastName.orEmpty()
            // The edit-profile URI is built only when areNotEmpty accepts all three values.
            if (areNotEmpty(email, firstName, lastName)) {
                val uri = op.i_2.q(
                    dialogs.stringProvider.getString(R.string.editProfileFragmentUri),
                    email, firstName, lastName
                )
                dialogs.navController.navigateWithOptions(uri, null)
            } else {
                // Built only as a log payload; it is never thrown.
                val exception = Exception("trying to pass empty String in EditProfileFragment URI!")
                // The tag is read from a new ThreadLocal, so it is always null and nothing is logged.
                val explicitTag = ThreadLocal<String>()
                val tag = explicitTag.get()
                if (tag != null) {
                    explicitTag.remove()
                }
                if (tag != null) {
                    val forest = ou.a_2.a
                    forest.b(android.support.v4.media.a_2.m(forest, tag, exception), "n/a")
                }
            }
        }
    }

    fun openReferralDetails() {
        fragmentDialogs.openInfoDialog(
            getString(R.string.profile_referral_details),
            viewModel.config.getLabel("referral_code_details").getLocalizedText()
        )
    }

    /**
     * Skipped when the fragment has no context.
     */
    fun shareReferralCode() {
        val context = context
        if (context != null) {
            val promoTemplate = viewModel.config.getLabel("referral_code_share_message").getLocalizedText()
            // Without a loaded promo code, "" is formatted into the template.
            val promoCode = viewModel.customerLiveData.value?.content?.data?.promocode ?: ""
            val message = ReferralShareText.formatter.format(promoCode, promoTemplate)
            context.shareChat(
                message,
                getString(R.string.profile_share_sms_client_alert),
                getString(R.string.default_positive_button_text)
            )
        }
    }
}
