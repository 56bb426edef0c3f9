/*
 * Shows the confirmation screen after a vertical purchase, with no form and no action bar over a
 * blue gradient. A single done button leads home.
 */
package com.synolin.consumer.payment.success

import androidx.navigation.fragment.findNavController
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.payment.databinding.FragmentVerticalsConfirmationSuccessBinding

class VerticalsConfirmationSuccessFragment :
    BaseBindingFragment<FragmentVerticalsConfirmationSuccessBinding>(
        FragmentVerticalsConfirmationSuccessBinding::inflate
    ) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun isFormEnabled() = false

    override fun isActionBarVisible() = false

    override fun initViews() {
        // Done always goes home through the generated action with false as its only argument,
        // whatever screen came before.
        binding.doneButton.setOnClickListener {
            findNavController().navigate(
                VerticalsConfirmationSuccessFragmentDirections.actionVerticalsSuccessfulConfirmationToHome(
                    false))
        }
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_blue)
    }
}
