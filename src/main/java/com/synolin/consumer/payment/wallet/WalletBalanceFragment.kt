/*
 * Shows a wallet balance amount entry screen, where the typed amount is pushed into the view model
 * and the continue button is enabled only while the parsed amount is positive. The currency label
 * comes from the navigation argument, or, when that is absent, from customer info that is fetched
 * asynchronously once the view is created. Both the button and the keyboard action send a signal
 * into paymentTokenActor. The resulting token, observed on paymentTokenChannel, is handed to
 * PaymentStateHandler. The text watcher is attached before any prefilled amount is set, so a
 * prefill updates the view model just as typing does.
 */
package com.synolin.consumer.payment.wallet

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.navArgs
import app.wallet.balance.WalletBalanceFragmentArgs
import app.wallet.balance.WalletBalanceViewModel
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import app.common.applyLegacyPadding
import app.common.hideKeyboard
import app.common.nullIfLiteralNull
import app.common.setOnEditorActionCallback
import app.wallet.balance.FetchCustomerInfoAsyncAction
import app.wallet.balance.PaymentStateHandler
import databinding.FragmentWalletBalanceBinding
import app.connectivity.NumberDecimalInputFilter
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletBalanceFragment : BaseBindingFragment<FragmentWalletBalanceBinding>(WalletBalanceFragmentInflater) {

    val viewModel by viewModel<WalletBalanceViewModel>()
    val navArgs by navArgs<WalletBalanceFragmentArgs>()
    private val screenNameRes: Int = R.string.wallet_screen_name

    override fun initViews() {
        with(requireBinding()) {
            continueButton.setOnClickListener {
                // The value sent carries no data; only the act of sending matters.
                viewModel.paymentTokenActor.trySend(Any())
            }
        }
    }

    override fun initArguments() {
        with(requireBinding()) {
            currencyTextView.text = getInitialAmount()
            amountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.amount = (s?.toString() ?: "").trim()
                    // The loading observer in initAdapters copies this flag into
                    // continueButton.isEnabled, so a parsed amount of 0.0 disables the button and
                    // any positive amount enables it.
                    viewModel.loading.value = viewModel.parseAmount() > 0.0
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            amountEditText.filters = arrayOf(NumberDecimalInputFilter())

            // The keyboard action only continues once a positive amount was entered
            amountEditText.setOnEditorActionCallback {
                if (viewModel.parseAmount() > 0.0) {
                    viewModel.paymentTokenActor.trySend(Any())
                }
            }

            // A prefilled amount is applied only if it parses as a float above zero: "12.5" is
            // set, while "0", non-numeric text or a value dropped by nullIfLiteralNull leaves the
            // field empty. Because the watcher is already attached, setText also updates
            // viewModel.amount and the button state.
            if ((navArgs.amount?.nullIfLiteralNull()?.toFloatOrNull() ?: 0.0f) > 0.0f) {
                amountEditText.setText(navArgs.amount)
            }

            amountEditText.applyLegacyPadding()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Customer info is fetched only when neither the navigation argument nor an earlier
        // customer info value supplies the currency; the customerInfoChannel observer then fills
        // the label.
        if (getInitialAmount() == null) {
            viewModel.launchAsync(FetchCustomerInfoAsyncAction(viewModel)::invoke)
        }
    }

    override val titleRes: Int?
        get() = screenNameRes

    override fun isFormEnabled(): Boolean = false

    override fun initAdapters() {
        with(viewModel) {
            loading.observe(this@WalletBalanceFragment) {
                requireBinding().continueButton.isEnabled = it
            }
            paymentTokenChannel.observe(this@WalletBalanceFragment) {
                // This is re-evaluated when a token arrives and overrides whatever loading last
                // set.
                requireBinding().continueButton.isEnabled = viewModel.parseAmount() > 0.0
                // The token goes on to the saved cards or the card form.
                it?.let(PaymentStateHandler(this@WalletBalanceFragment))
            }
            customerInfoChannel.observe(this@WalletBalanceFragment) {
                requireBinding().currencyTextView.text = getInitialAmount()
            }
        }
    }

    fun getInitialAmount(): String? =
        navArgs.currency?.nullIfLiteralNull() ?: viewModel.customerInfoChannel.value?.data?.currencyData

    override fun onDestroyView() {
        requireBinding().parentLayout.hideKeyboard()
        super.onDestroyView()
    }
}
