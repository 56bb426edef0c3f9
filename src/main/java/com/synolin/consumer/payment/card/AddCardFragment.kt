/*
 * Collects card number, holder name, expiry and CVV for a payment, or, when the navigation
 * arguments already carry a payment token, passes that token on without using the form.
 * onViewCreated resets the view model's fields from the arguments and lays out the screen for
 * prepaid or postpaid payment. initArguments and initViews attach formatting watchers,
 * focus-driven validation and click handlers, and initAdapters observes the view model's result
 * streams. Each validate method shows an error on its field's layout when its rule fails, and
 * submitPayment runs all four before choosing a path. The view model holds the entered values and
 * the flags the rest of the code reads.
 */
package com.synolin.consumer.payment.card

import app.booking.checkout.ToggleCheckedListener
import app.payment2.AddCardFragmentArgs
import app.payment2.AddCardViewModel
import app.payment2.AddCardResultHandler
import app.payment2.FieldsValidityHandler
import app.payment2.NormalizedFieldWatcher
import app.payment2.NormalizedInputWatcher
import app.payment2.NormalizedTextWatcher
import app.payment2.TokenResultHandler
import app.payment2.AddCardResultNavigationHandler
import app.payment2.ValidatingTextWatcher
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.garvatro.android_sdk.Utils.CardUtils
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.payment.PaymentTokenData
import com.synolin.consumer.payment.databinding.FragmentAddCardBinding
import app.connectivity.PriceFormatter
import app.common.*
import app.location.FocusChangeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.booking.state.DateSelectionState

class AddCardFragment : BaseBindingFragment<FragmentAddCardBinding>(FragmentAddCardBinding::inflate) {

    val viewModel: AddCardViewModel by viewModel()
    val args: AddCardFragmentArgs by navArgs()
    /**
     * The fragment's own override always returns false, while submitPayment and the layout code
     * read the view model's isFormEnabled, which onViewCreated sets from the arguments.
     */
    override fun isFormEnabled(): Boolean = false

    override val titleRes: Int? = R.string.cards_add_title

    override val screenName: String = "add_card"

    override fun initArguments() {
        val binding = requireBinding()

        with(binding) {
            // Formatting and validations
            cvvCodeEditText.addTextChangedListener(NormalizedFieldWatcher(this@AddCardFragment))
            cardNumberEditText.addTextChangedListener(ValidatingTextWatcher(this@AddCardFragment))
            cardHolderEditText.addTextChangedListener(NormalizedTextWatcher(this@AddCardFragment))
            expiryDateEditText.addTextChangedListener(NormalizedInputWatcher(this@AddCardFragment))
            // The IME action on the expiry field submits the form the same way the add button
            // does.
            expiryDateEditText.setOnEditorActionCallback { submitPayment() }
            cardNumberEditText.addTextChangedListener(CardNumberWatcher())
            expiryDateEditText.addTextChangedListener(DateInputWatcher())

            cvvCodeEditText.setOnTouchCallback {
                navigator.navigateTo(R.string.cvvDialogFragmentUri)
            }

            cvvCodeEditText.setOnFocusChangedCallback    { validateCvv() }
            cardNumberEditText.setOnFocusChangedCallback { validateCardNumber() }
            cardHolderEditText.setOnFocusChangedCallback { validateCardHolder() }
            // FocusChangeHandler gets two actions: one restores the expiry hint and opens the
            // keyboard, and the other validates the expiry, matching the validate calls the other
            // three fields make on focus change.
            expiryDateEditText.setOnFocusChangeListener(FocusChangeHandler(1,
                {
                    expiryDateEditText.hint = getString(R.string.cards_expiry_hint)
                    expiryDateEditText.showKeyboard()
                },
                { validateExpiry() }
            ))

            // color stays null when the fragment has no context, and it is passed on as-is to
            // applyClickableSpans for the terms link.
            val color = context?.let { ContextCompat.getColor(it, R.color.primaryGradientEnd) }
            val clickableSpans = arrayOf(Pair(getString(R.string.legal_terms), View.OnClickListener {
                navigator.navigateTo(R.string.fragmentTermsAndPrivacyUri)
            }))
            addCardTermsTextView.applyClickableSpans(clickableSpans, color)
            Unit
        }
    }

    override fun initAdapters() {
        // submitPayment also writes paymentTokenResult directly when the form is disabled, so
        // TokenResultHandler receives token data taken from the navigation arguments too.
        viewModel.paymentTokenResult.observe(this, Observer(TokenResultHandler(this)))

        viewModel.cardTokenResult.observe(this, Observer(AddCardResultHandler(this)))

        viewModel.transactionResult.observe(this, Observer(AddCardResultNavigationHandler(this)))

        viewModel.isFormValidLiveData.observe(this, Observer(FieldsValidityHandler(this)))
    }

    fun submitPayment() {
        // Both events are tracked on every attempt, before validation, so invalid submissions are
        // counted as well.
        tracker.trackCustomEvent("Add_card_pay", null)
        tracker.trackCustomEvent("add_payment_info", null)

        // All four validators run instead of stopping at the first failure, so every invalid field
        // shows its error on the same tap.
        validateCvv(); validateCardNumber(); validateCardHolder(); validateExpiry()
        requireBinding().expiryDateEditText.hideKeyboard()
        // With the form enabled, a signal with no payload is sent to paymentTokenActor only when
        // isFormValid passes, and trySend does not suspend. Otherwise the authorize type, token
        // and currency from the arguments are posted as a successful result, and field validity is
        // not checked.
        if (viewModel.isFormEnabled) {
            // The card form is filled in: submit only once every field is valid
            if (viewModel.isFormValid()) {
                viewModel.paymentTokenActor.trySend(Any())
            }
        } else {
            val authorizeType = args.authorizeType?.nullIfLiteralNull()
            val paymentToken = args.paymentToken?.nullIfLiteralNull()
            val currency = args.currency?.nullIfLiteralNull()
            viewModel.paymentTokenResult.postSuccess(PaymentTokenData(authorizeType, paymentToken, currency))
        }
    }

    fun validateCardHolder() {
        val binding = requireBinding()
        binding.cardHolderEditText.bindValidation(
            binding.cardHolderLayout,
            getString(R.string.cards_name_error)) {
                val cardHolderName = viewModel.cardholderName
                // Blank names fail before the pattern is tried, so "   " is rejected whatever
                // namePattern accepts.
                !cardHolderName.isBlank() && namePattern.matches(cardHolderName)
            }
    }

    fun validateCardNumber() {
        val binding = requireBinding()
        // Each rule pairs an error message with a check that returns true when the number passes.
        // The base rule needs a non-blank number that CardUtils.isValidCard accepts.
        val rules = arrayListOf(
            DateSelectionState(getString(R.string.cards_number_error), onSelected = {
                val cardNumber = viewModel.cardNumber
                !cardNumber.isBlank() && CardUtils.isValidCard(cardNumber)
            }),
        )

        if (viewModel.isPostpaid()) {
            // Postpaid payments reject mada cards: this rule fails when the number's first six
            // characters appear in validCardIndices, which onViewCreated loads from the mada_bins
            // array. It is inserted at index 0, ahead of the general number rule, in the list
            // given to showFirstError. A number shorter than six characters, such as "4111", is
            // never treated as mada and passes this rule.
            rules.add(0, DateSelectionState(getString(R.string.cards_mada_error), onSelected = {
                // A card counts as mada once its bin matches one of the mada bins
                var isMada = false
                if (viewModel.cardNumber.length >= 6) {
                    val madaBins = viewModel.validCardIndices
                    if (madaBins != null && madaBins.contains(viewModel.cardNumber.firstSixChars())) {
                        isMada = true
                    }
                }
                !isMada
            }))
        }

        binding.cardNumberEditText.showFirstError(binding.cardNumberLayout, rules)

        // Besides the one-off check above, a ValidatingWatcher with the same rules is added to the
        // field, so later edits are checked against the list too.
        binding.cardNumberEditText.addTextChangedListener(ValidatingWatcher(binding.cardNumberEditText, binding.cardNumberLayout, rules))
    }

    fun validateCvv() {
        val binding = requireBinding()
        binding.cvvCodeEditText.bindValidation(binding.cvvCodeLayout,
            getString(R.string.cards_ccv_error)) { viewModel.cvv.isThreeDigits() }
    }

    fun validateExpiry() {
        val binding = requireBinding()
        binding.expiryDateEditText.bindValidation(binding.expiryDateLayout,
            getString(R.string.cards_expiry_error)) { viewModel.isExpiryValid() }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.items_add_card_screen, menu)
    }

    override fun onDestroyView() {
        // Hides the keyboard through the root layout while the binding is still reachable, then
        // lets the base class finish destroying the view.
        requireBinding().parentLayout.hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(viewModel) {
            // The fields are cleared for each new view, so values kept in the view model from an
            // earlier view are neither shown nor submitted.
            cvv = ""
            cardholderName = ""
            setCardNumber("")
            expiryDate = ""
            validCardIndices = resources.getStringArray(R.array.mada_bins)
            paymentType      = args.paymentType
            // A token in the arguments disables the form, which sends submitPayment down the
            // argument path. A missing productId sets isLoading, and that picks the top-up text
            // for prepaid amounts below.
            isFormEnabled    = args.paymentToken?.nullIfLiteralNull() == null
            isLoading        = args.productId?.nullIfLiteralNull() == null
            isTermsAccepted  = args.areTermsAccepted

            // Runs only after every field and flag above is assigned, so validity is computed from
            // the reset values.
            updateFormValidity()
        }

        with(requireBinding()) {
            cvvCodeEditText.applyLegacyPadding()
            cardNumberEditText.applyLegacyPadding()
            cardHolderEditText.applyLegacyPadding()
            expiryDateEditText.applyLegacyPadding()
        }
        setHasOptionsMenu(true)

        // Bind Views
        with(requireBinding()) {
            // Prepaid shows the argument amount, formatted with its currency, inside either the
            // top-up or the prepaid alert depending on isLoading, while postpaid only relabels the
            // button. A payment type matching neither keeps the default label and hides the amount
            // and the postpaid texts.
            if (viewModel.paymentType == PaymentType.PREPAID.type) {
                amountTextView.text = getString(
                    if (viewModel.isLoading) R.string.cards_top_up_alert else R.string.cards_prepaid_alert,
                    PriceFormatter.formatPriceString(args.amountToBePaidByCard.orEmpty(), args.currency.orEmpty()))
                addCardButton.text = getString(R.string.cards_pay_and_save_button)
            } else if (viewModel.isPostpaid()) {
                addCardButton.text = getString(R.string.cards_book_and_save_button)
            }
            // The mada image is hidden for postpaid, which matches the validateCardNumber rule
            // that rejects mada cards there.
            cardMadaImageView      setVisibleIf !viewModel.isPostpaid()
            // The separator shows only when the form is disabled, that is, when a token came in
            // the arguments.
            cardAlertSeparatorView setVisibleIf !viewModel.isFormEnabled

            postpaidAlertTextView       setVisibleIf viewModel.isPostpaid()
            postpaidDescriptionTextView setVisibleIf viewModel.isPostpaid()
            amountTextView              setVisibleIf (viewModel.paymentType == PaymentType.PREPAID.type)

            // The terms controls stay enabled only while the arguments say the terms are not yet
            // accepted.
            enableIf(!args.areTermsAccepted, checkBoxClickableView, addCardTermsCheckBox, addCardTermsTextView)
        }
    }

    override fun initViews() = with(requireBinding()) {
        addCardButton.setOnClickListener { submitPayment() }
        // Touching the background clears focus from whichever child holds it, which fires that
        // field's focus-change validation. Returning false leaves the touch unconsumed.
        parentLayout.setOnTouchListener { touchedView, _ -> touchedView.findFocus()?.clearFocus(); false }
        addCardTermsCheckBox.setOnCheckedChangeListener(ToggleCheckedListener(this@AddCardFragment, 2))
        // The clickable area and the terms text both toggle the checkbox, so its change listener
        // runs just as it does on a direct tap.
        checkBoxClickableView.setOnClickListener { addCardTermsCheckBox.toggle() }
        addCardTermsTextView.setOnClickListener { addCardTermsCheckBox.toggle() }
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun getContentLayout(): ConstraintLayout = requireBinding().parentLayout
}
