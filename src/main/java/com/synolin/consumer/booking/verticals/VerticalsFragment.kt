/*
 * Hosts the booking entry screen, which has a greeting header and a list of service verticals
 * loaded through the shared home view model. onDataReady observes packages and, once they load,
 * builds the adapter and layout manager according to a config flag. onSecondaryReady observes
 * regions and starts a customer-data fetch when they succeed. Both observers set
 * viewModel.shouldHideProgress to true while loading and to false on success or failure. A tap on
 * a vertical goes through onVerticalClicked, which tracks the tap and sends cleaning verticals to
 * their own navigation.
 */
package com.synolin.consumer.booking.verticals

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.list.MultiTypeAdapter
import app.booking.BookingHostFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.FragmentVerticalsBinding
import com.synolin.consumer.domain.model.config.Vertical
import app.common.boldSubstring
import app.common.valueOrDefault
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.bookings.unrated.FetchCustomerData
import app.ui.base.ResourceState
import app.verticals2.VerticalSelectedCallback
import app.verticals2.VerticalSelectedHandler
import app.verticals2.VerticalStateObserver
import app.verticals2.VerticalsToSubVerticalsAction
import app.verticals2.VerticalsViewModel

class VerticalsFragment : BookingHostFragment<FragmentVerticalsBinding>(FragmentVerticalsBinding::inflate) {

    /**
     * sharedViewModel scopes the instance to the host activity, so other fragments in that
     * activity get the same VerticalsViewModel.
     */
    val viewModel: VerticalsViewModel by sharedViewModel()

    val bookingViewModel get() = viewModel

    override val screenName = "Vertical_main"

    override fun isActionBarVisible() = false

    override fun initViews() {
        binding.addressTextView.setOnClickListener {
            // The header also works as a back control and returns to the previous screen.
            requireActivity().onBackPressed()
        }
    }

    override fun initAdapters() {
        super.initAdapters()

        viewModel.verticalsState.observe(this, Observer(VerticalStateObserver(this)))
    }

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_main)
    }

    override fun onDataReady() = with(homeViewModel) {
        packagesLiveData.observe(
            this@VerticalsFragment,
            Observer { result ->
                when (result.state) {
                    is ResourceState.Success -> {
                        viewModel.shouldHideProgress = false
                        // When packages load but mainVerticals is empty, no adapter is set, and
                        // the connectivity state is marked as an internet error instead.
                        if (mainVerticals.isNotEmpty()) {
                            val vertical2EnabledFromConfig = java.lang.Boolean.parseBoolean(viewModel.config.getRawString("alternative_verticals_design_enabled"))
                            // parseBoolean gives true only for the text "true" in any letter case.
                            // The flag picks VerticalSelectedHandler with 2 for the alternative
                            // design, and VerticalSelectedCallback with 1 otherwise.
                            val adapter = if (vertical2EnabledFromConfig) {
                                MultiTypeAdapter(
                                    verticals,
                                    VerticalSelectedHandler(this@VerticalsFragment),
                                    2
                                )
                            } else {
                                MultiTypeAdapter(
                                    verticals,
                                    VerticalSelectedCallback(this@VerticalsFragment),
                                    1
                                )
                            }

                            // The same flag picks the layout: centred flexbox rows for the
                            // alternative design, or a vertical LinearLayoutManager for the
                            // default one.
                            val layout = if (vertical2EnabledFromConfig) {
                                val flexboxLayoutManager = FlexboxLayoutManager(activity).apply {
                                    flexDirection = FlexDirection.ROW
                                    // The setter requests a layout only when the value differs,
                                    // avoiding a redundant layout pass.
                                    justifyContent = JustifyContent.CENTER
                                }
                                flexboxLayoutManager
                            } else {
                                LinearLayoutManager(context)
                            }

                            binding.verticalsRecyclerView.apply {
                                // The adapter and layout manager are replaced on every Success
                                // emission, so a reload rebuilds the list from the current
                                // verticals.
                                setHasFixedSize(true)
                                layoutManager = layout
                                this.adapter = adapter
                            }
                        } else {
                            connectivityState.apply {
                                isInternetError = true
                                // errorEvent is assigned after isInternetError, so anything
                                // reacting to the event finds the flag already set.
                                errorEvent.value = null
                            }
                        }
                    }
                    is ResourceState.Failure -> {
                        val message = getString(R.string.error_api_general)
                        // The generic API error text is passed as the fallback for valueOrDefault.
                        showSnackbar(result.valueOrDefault(message))
                        viewModel.shouldHideProgress = false
                    }
                    is ResourceState.Loading -> {
                        viewModel.shouldHideProgress = true
                    }
                }
            }
        )
    }

    override fun onSecondaryReady() {
        homeViewModel.regionsState.observe(
            this@VerticalsFragment,
            Observer { result ->
                // A SingleLiveEvent hands null to its observers once it has been consumed.
                result ?: return@Observer
                when (result.state) {
                    is ResourceState.Loading -> {
                        viewModel.shouldHideProgress = true
                    }
                    is ResourceState.Success -> {
                        // On success the home view model runs FetchCustomerData asynchronously,
                        // and progress is left unchanged here.
                        homeViewModel.launchAsync(FetchCustomerData(homeViewModel))
                    }
                    is ResourceState.Failure -> {
                        val message = getString(R.string.error_api_general)
                        showSnackbar(result.valueOrDefault(message))
                        viewModel.shouldHideProgress = false
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header reads the greeting, a space and the user's name. boldSubstring is then called
        // with the greeting text.
        binding.addressTextView.text = String.format("%s %s", homeViewModel.greetings(), homeViewModel.sessionState.getUserInfo().name)
        binding.addressTextView.boldSubstring(homeViewModel.greetings())

        // The list does not take part in nested scrolling with its parents.
        binding.verticalsRecyclerView.isNestedScrollingEnabled = false

        val dividerItemDecoration = DividerItemDecoration(
            this@VerticalsFragment.context,
            DividerItemDecoration.VERTICAL
        )

        val media = this@VerticalsFragment.context?.let {
            ContextCompat.getDrawable(
                it,
                R.drawable.divider_vertical
            )
        }
        // The divider is added only when the context is attached and the drawable resolves;
        // otherwise the list has no dividers.
        if (media != null) {
            dividerItemDecoration.setDrawable(media)
            binding.verticalsRecyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onDestroyView() {
        // The adapter is cleared while binding is still reachable, before the base class's
        // teardown runs.
        binding.verticalsRecyclerView.adapter = null
        super.onDestroyView()
    }

    fun onVerticalClicked(vertical: Vertical) {
        val action = VerticalsToSubVerticalsAction(vertical)
        tracker.trackEvent("Booking_vertical", null)
        // Cleaning verticals use the dedicated cleaning route, and every other vertical navigates
        // with the action that carries the tapped vertical. The tracking event fires first in both
        // cases.
        if (vertical.isCleaning) {
            navigator.navigateToCleaning()
        } else {
            navigator.navigate(action, null)
        }
    }
}
