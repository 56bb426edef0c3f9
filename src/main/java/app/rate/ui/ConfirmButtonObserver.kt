/*
 * Observer that copies each emitted Boolean onto the enabled state of the rate-visit confirm
 * button, reaching it through the fragment's binding.
 */
package app.rate.ui

import com.synolin.consumer.shared.rate.RateVisitDialogFragment

class ConfirmButtonObserver(private val fragment: RateVisitDialogFragment) : (Boolean) -> Unit {

    override fun invoke(rateVisitConfirmButtonEnabled: Boolean): Unit = with(fragment) {
        val binding = requireBinding()
        binding.rateVisitConfirmButton.isEnabled = rateVisitConfirmButtonEnabled
    }
}
