/*
 * Shows the payments screen: saved cards, unpaid bookings and customer data, plus buttons to add a
 * card, top up the wallet balance or pay. When the view is created, the cards resource is set to
 * loading and three async loads start on the view model. Their results arrive through LiveData
 * observers registered in initAdapters, and each result goes to a handler class that is given this
 * fragment. Add-card and add-balance clicks go ahead only while viewModel.hasErrors() is true.
 * Otherwise they open address details and store themselves in pendingAction.
 */
package com.synolin.consumer.payment.payments

import app.ui.base.Resource
import app.ui.base.ResourceState
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import ui.payment.cards.CardListAdapter
import com.synolin.consumer.R
import com.synolin.consumer.payment.databinding.FragmentPaymentsBinding
import app.common.nullIfLiteralNull
import app.common.setVisibleIf
import app.payment.getCardsAsync
import app.payment.getCustomerDataAsync
import app.payment.getUnpaidBookingsAsync
import com.synolin.consumer.domain.model.payment.TransactionType
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.PaymentsViewModel
import app.payments.CardRemovedHandler
import app.payments.CustomerDataHandler
import app.payments.LoadingStateHandler
import app.payments.PaymentsErrorHandler
import app.payments.PaymentsFragmentArgs
import app.payments.UnpaidBookingsHandler

class PaymentsFragment : BaseBindingFragment<FragmentPaymentsBinding>(
    FragmentPaymentsBinding::inflate
) {

    override val screenName: String = "payments_main"

    override val isProgressVisible: Boolean = true

    override val titleRes: Int? = R.string.payments_title

    override val statusBarColor: Int = R.color.white

    override fun applyLightWindowStyle() = applyWindowBackground(R.drawable.background_gradient_blue)

    val args: PaymentsFragmentArgs by navArgs()

    /**
     * Each deferred click replaces the one stored before, so only the most recent click is kept.
     */
    var pendingAction: (() -> Unit)? = null

    val viewModel: PaymentsViewModel by viewModel()

    /**
     * Nothing in this class assigns it, so reading it before some other code sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentsCardsAdapter: CardListAdapter

    override fun isFormEnabled(): Boolean = false

    private fun onAddBalanceClick() {
        if (viewModel.hasErrors()) {
            // The amount is fixed at "0". A currency argument holding the literal text "null" is
            // passed as null. The last flag is true only when the cards resource holds at least
            // one card; a null or empty list gives false.
            navigator.openWalletBalance(
                "0",
                args.currency?.nullIfLiteralNull(),
                viewModel.cardsLiveData.value?.data.isNullOrEmpty().not()
            )
        } else {
            navigator.openAddressDetails(getString(R.string.address_details_adding_balance_alert))

            /*
             * Store pending action and prompt user to open address details
             */
            pendingAction = { onAddBalanceClick() }
        }
    }

    private fun onAddCardClick() {
        if (viewModel.hasErrors()) {
            navigator.openAddCard(TransactionType.ADD_CARD)
        } else {
            navigator.openAddressDetails(getString(R.string.address_details_adding_card_alert))

            /*
             * Store pending action and prompt user to open address details
             */
            pendingAction = { onAddCardClick() }
        }
    }

    override fun initAdapters() {
        // Every observer uses the fragment itself as lifecycle owner, and every handler receives
        // the fragment.
        viewModel.cardsLiveData.observe(this, Observer(PaymentsErrorHandler(this)))

        viewModel.deleteCardChannel.observe(this, Observer(CardRemovedHandler(this)))

        viewModel.unpaidBookingsLiveData.observe(this, Observer(UnpaidBookingsHandler(this)))

        viewModel.isProcessing.observe(this, Observer(LoadingStateHandler(this)))

        viewModel.customerLiveData.observe(this, Observer(CustomerDataHandler(this)))

        // HeaderObserver (mode 1) replays pendingAction; no change that should start it is known here.
    }

    override fun onDestroyView() {
        // The recycler adapters are detached while the binding is still reachable, before
        // super.onDestroyView runs.
        requireBinding().apply {
            unpaidBookingsRecyclerView.adapter = null
            cardsRecyclerView.adapter = null
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * Load data
         */
        // The card list is built when loading ends: the reload is marked here, on this thread, so that a
        // fast answer posted over it still ends a loading the screen has seen (else a returning screen
        // keeps the cards it had).
        viewModel.cardsLiveData.value = Resource(ResourceState.Loading, viewModel.cardsLiveData.value?.data)
        // The three loads are launched independently, so their results can arrive in any order.
        viewModel.launchAsync(viewModel.getCardsAsync())

        viewModel.launchAsync(viewModel.getUnpaidBookingsAsync())

        viewModel.launchAsync(viewModel.getCustomerDataAsync())

        requireBinding().addBalanceButton.setVisibleIf(
            viewModel.config.getRawString("wallet_top_up_enabled").toBoolean()
        )
    }

    override fun initViews() {
        requireBinding().apply {
            addCardButton.setOnClickListener {
                onAddCardClick()
            }

            paymentsListEmptyStateView.setButtonClickListener {
                // The empty-state button logs an event and then follows the same path as
                // addCardButton.
                tracker.trackEvent("payments_add_creditcard", null)
                onAddCardClick()
            }

            payNowButton.setOnClickListener {
                // No unpaid-bookings screen exists (openUnpaidBookings): Pay now opens the bookings tab.
                (requireActivity() as com.synolin.consumer.MainActivity).selectTab(R.id.main_bookings_nav_graph)
            }

            addBalanceButton.setOnClickListener {
                onAddBalanceClick()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_CODE: Int = 0
    }
}
