/*
 * Enables or disables the wallet fragment's continue button when invoked with a Boolean, through
 * the fragment's binding.
 */
package app.wallet.balance

import com.synolin.consumer.payment.wallet.WalletBalanceFragment

class ButtonEnabledHandler(private val fragment: WalletBalanceFragment) : (Boolean) -> Unit {
    override fun invoke(isButtonEnabled: Boolean) {
        fragment.requireBinding().continueButton.isEnabled = isButtonEnabled
    }
}
