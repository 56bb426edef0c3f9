/*
 * Shows the success screen after a balance top-up. The amount and currency are formatted into the
 * info text with that amount in bold, and the window is full screen with no action bar over a blue
 * gradient. Done leaves the top-up flow, and home goes to the home destination.
 */
package com.synolin.consumer.payment.success

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.payment.databinding.FragmentTopupConfirmationSuccessBinding
import app.common.boldSubstring
import app.common.createNavOptions
import app.connectivity.PriceFormatter
import topup.TopUpConfirmationArgs

class TopUpConfirmationSuccessFragment :
    BaseBindingFragment<FragmentTopupConfirmationSuccessBinding>(
        FragmentTopupConfirmationSuccessBinding::inflate
    ) {

    private val args by navArgs<TopUpConfirmationArgs>()
    override val screenName = "top_up_success"
    override fun isFormEnabled() = false
    override fun isActionBarVisible() = false

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun initArguments() {
        binding.apply {
            // A missing amount or currency is passed to the formatter as an empty string rather
            // than null.
            val formattedPrice = PriceFormatter.formatPriceString(args.amount ?: "", args.currency ?: "")
            successInfoTextView.text =
                getString(R.string.confirmation_success_topped_info, formattedPrice)
            // The text bolded is the same formatted string inserted above, so the amount stands
            // out in the sentence.
            successInfoTextView.boldSubstring(formattedPrice)
        }
    }

    override fun initViews() {
        binding.apply {
            doneButton.setOnClickListener {
                // Inclusive pop also removes the top-up balance screen, returning to the screen
                // before it. Where the success screen replaced Payments, Payments opens in its place.
                if (!findNavController().popBackStack(R.id.top_up_balance_fragment, true))
                    // popBackStack returns false when top_up_balance_fragment is not on the stack,
                    // and only then is Payments opened through createNavOptions.
                    findNavController().navigate(R.id.paymentFragment, null, createNavOptions(R.id.topUpConfirmationSuccessFragment))
            }
            homeButton.setOnClickListener {
                // The generated home action is called with false as its only argument.
                findNavController().navigate(TopUpConfirmationSuccessFragmentDirections.actionGoHome(
                    false))
            }
        }
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_blue)
    }
}
