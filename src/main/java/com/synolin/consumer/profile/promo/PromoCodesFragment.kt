/*
 * Lists the customer's promo codes and handles the Add button. promoCodesLiveData feeds a
 * PromoCodesListHandler, the shared promoCodeState feeds a PromoCodesStateHandler, and
 * sessionState.refreshSignal goes to TargetObserver(1, this). onViewCreated fetches codes only
 * when no list is cached. Add leads either to promo code entry or to the address form, and the
 * second case sets alertShown.
 */
package com.synolin.consumer.profile.promo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.main.TargetObserver
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.profile.databinding.FragmentPromoCodesBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import promocodes.ui.PromoCodesFragmentArgs
import promocodes.ui.PromoCodesListHandler
import promocodes.ui.PromoCodesStateHandler
import promocodes.ui.PromoCodesViewModel
import promo.viewmodel.AddPromoCodeViewModel

class PromoCodesFragment : BaseBindingFragment<FragmentPromoCodesBinding>(FragmentPromoCodesBinding::inflate) {
    override val titleRes: Int = R.string.promo_codes_screen_name

    override val screenName: String = "promos_main"

    override fun isFormEnabled() = false

    fun getViewModel(): PromoCodesViewModel {
        return promoViewModel
    }

    val promoViewModel: PromoCodesViewModel by viewModel()

    /**
     * sharedViewModel scopes this to the host activity, so its promoCodeState is shared with other
     * fragments of that activity.
     */
    val addPromoCodeViewModel: AddPromoCodeViewModel by sharedViewModel()

    val navArgs by navArgs<PromoCodesFragmentArgs>()

    override fun initViews() {
        requireBinding().addPromoCodeButton.setOnClickListener {
            applyPromoCode()
        }
    }

    override fun initAdapters() {
        promoViewModel.promoCodesLiveData.observe(this, Observer(PromoCodesListHandler(this)))
        addPromoCodeViewModel.promoCodeState.observe(this, Observer(PromoCodesStateHandler(this)))
        // UserManager.refreshSignal replays an Add that the add-address alert held back (refreshPending, refresh()).
        promoViewModel.sessionState.refreshSignal.observe(this, TargetObserver(1, this))
    }

    var alertShown = false
    fun applyPromoCode() {
        val hasErrors = promoViewModel.hasErrors()
        // hasErrors means the customer has an address: Add then opens the promo code entry, else the
        // address form titled with the alert; alertShown is set only on the alert and never reset here.
        if (hasErrors) {
            navigator.openAddPromoCode()
        } else {
            navigator.openAddressDetails(getString(R.string.address_details_adding_promo_code_alert))
            alertShown = true
        }
    }

    /** TargetObserver(1)'s names for the held-back Add (alertShown) and its replay. */
    var refreshPending: Boolean
        get() = alertShown
        set(value) { alertShown = value }
    /**
     * Replaying re-runs the whole check, so the branch is chosen from hasErrors at replay time,
     * not at the first tap.
     */
    fun refresh() = applyPromoCode()
    companion object { const val CLASS_INIT = 0 }

    override fun onDestroyView() {
        // Clearing the adapter before super lets the RecyclerView drop its adapter reference when
        // the view is torn down.
        requireBinding().promoCodesRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        // A null value, null data or an empty list all count as 0 and trigger a fetch; with 3
        // cached codes no request is made.
        if ((viewModel.promoCodesLiveData.value?.data?.size ?: 0) == 0) {
            viewModel.launchAsync { viewModel.getPromoCodes() }
        }
    }
}
