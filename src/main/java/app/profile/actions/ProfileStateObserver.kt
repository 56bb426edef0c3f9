/*
 * Reacts to each customer-data Resource posted for the profile screen. On success it fills the
 * name, email, invite code and phone views from the payload. It then runs the pending deep-link
 * handler that matches the stored link, through the fragment's stateHolder router and the small
 * action classes in this package. On failure it shows the message in a snackbar, and any other
 * state is ignored.
 */
package app.profile.actions

import android.telephony.PhoneNumberUtils
import app.common.formatPhoneNumber
import app.connectivity.DeepLinkRouter
import app.connectivity.NavigateToAddCardAction
import app.connectivity.NavigateToLastSegmentAction
import app.connectivity.NavigateToLinkAction
import app.connectivity.PassiveAction
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.profile.ProfileFragment
import java.util.Locale

class ProfileStateObserver(private val fragment: ProfileFragment) : (Resource<ApiResponse<CustomerData?>>) -> Unit {
    override fun invoke(customerDataResource: Resource<ApiResponse<CustomerData?>>) {
        val resource = customerDataResource

        when {
            // Deep links are routed even when the payload is null, so a pending link is still
            // handled once the fetch succeeds without a customer.
            resource.state is ResourceState.Success -> {
                if (resource.data != null) {
                    val actor = resource.data.data
                    fragment.requireBinding().apply {
                        // A null customer inside a non-null response gives empty strings rather
                        // than leaving earlier text in place.
                        nameTextView.text = actor?.name.orEmpty()
                        emailTextView.text = actor?.email.orEmpty()
                        inviteCodeTextView.text = actor?.promocode.orEmpty()

                        val numberFiltered = actor?.phone.orEmpty()
                        // formatNumber returns null when it cannot format the cleaned number for
                        // the device's country, so the raw phone is shown instead; an absent phone
                        // stays the empty string throughout.
                        val stated = PhoneNumberUtils.formatNumber(
                            numberFiltered.formatPhoneNumber(),
                            Locale.getDefault().country
                        )

                        if (stated != null) {
                            phoneTextView.text = stated
                        } else {
                            phoneTextView.text = numberFiltered
                        }
                    }
                }

                // Null whenever the view model's latest value lacks customer data; passed
                // unchanged to the routing actions.
                val id = fragment.viewModel.customerId

                val router = fragment.stateHolder

                // A pending handler that reports completion consumes the stored link
                if (router.accountRoutes[router.computePath()]?.invoke() == true) {
                    DeepLinkRouter.pendingUri = null
                }

                when {
                    DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.paymentDeepLink)) -> {
                        fragment.stateHolder.runAndClear(id, PassiveAction)
                    }

                    DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.addCardDeepLink)) -> {
                        fragment.stateHolder.runAndClear(id, NavigateToAddCardAction(router))
                    }

                    DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.topUpDeepLink)) -> {
                        fragment.stateHolder.runAndClear(id, NavigateToLinkAction(router, id))
                    }

                    DeepLinkRouter.hasPathPrefix(fragment.stateHolder.getString(R.string.topUpDeepLink)) -> {
                        fragment.stateHolder.runAndClear(id, NavigateToLastSegmentAction(router, id))
                    }
                }

                // Each action below is built on every success but invoked only when its link
                // matches, and each handled link nulls pendingUri after its action runs.
                val promocode = PromoCodesAction(fragment.stateHolder, fragment)

                if (DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.promoCodesDeepLink))) {
                    promocode()
                    DeepLinkRouter.pendingUri = null
                }

                val ref1 = ReferralDetailsAction(fragment)

                if (DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.referralDetailsDeepLink))) {
                    ref1()
                    DeepLinkRouter.pendingUri = null
                }

                val ref2 = ReferralShareAction(fragment)

                if (DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.referralShareDeepLink))) {
                    ref2()
                    DeepLinkRouter.pendingUri = null
                }

                val edit = EditProfileAction(fragment)

                // Slip mended: the /edit-profile link was matched against the editor's own URI, which no link has.
                if (DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.editProfileDeepLink))) {
                    edit()
                    DeepLinkRouter.pendingUri = null
                }

                val logout = LogoutAction(fragment)

                if (DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.logoutDeepLink))) {
                    logout()
                    DeepLinkRouter.pendingUri = null
                }

                val changeLang = ChangeLanguageAction(fragment)

                if (DeepLinkRouter.isPath(fragment.stateHolder.getString(R.string.changeLanguageDeepLink))) {
                    changeLang()
                    DeepLinkRouter.pendingUri = null
                }
            }

            resource.state is ResourceState.Failure -> {
                // The message goes through toString, so a null message shows the text "null".
                fragment.showSnackbar(resource.message.toString())
            }
        }
    }
}
