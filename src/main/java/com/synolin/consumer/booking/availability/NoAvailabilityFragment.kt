/*
 * Shows a no-availability screen whose texts, tracked screen name and back event depend on the
 * isPackage navigation argument. The ViewModel is resolved lazily via Koin with this fragment as
 * store owner, a loader is launched once the view exists, and the result event is observed through
 * an observer class. The action button forwards clicks to the ViewModel.
 */
package com.synolin.consumer.booking.availability

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.NavArgsLazy
import app.availability.NoAvailabilityArgs
import app.availability.NoAvailabilityLoader
import app.availability.NoAvailabilityObserver
import app.availability.NoAvailabilityViewModel
import app.common.nullIfLiteralNull
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.FragmentNoAvailabilityBinding

class NoAvailabilityFragment : BaseBindingFragment<FragmentNoAvailabilityBinding>(NoAvailabilityBindingInflater) {

    private val storeFactory = NoAvailabilityStoreFactory(this)
    private val viewModel: NoAvailabilityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        NoAvailabilityViewModelFactory(
            this,
            storeFactory
        )
    )
    val navArgs by NavArgsLazy(NoAvailabilityArgs::class, NoAvailabilityArgumentsLazy(this))

    override fun initArguments() = binding.run {
        // When isPackage is true the texts from the layout stay as they are; otherwise the button
        // and both info texts are replaced with the single variants.
        if (!navArgs.isPackage) {
            noTimeSlotsButton.text = getString(R.string.help_chat)
            noTimeSlotsInfoTextView.text = getString(R.string.no_time_slot_single_info)
            noTimeSlotsInfo2TextView.text = getString(R.string.no_time_slot_single_info_2)
        }
    }

    override fun updateActionBar() {
        super.updateActionBar()
        // A missing title, or the literal "null", leaves the title set by super.
        navArgs.title?.nullIfLiteralNull()?.let(::setActionBarTitle)
    }

    override fun initAdapters() {
        viewModel.resultEvent.observe(this, Observer(NoAvailabilityObserver(this)))
    }

    override fun isFormEnabled() = false

    override fun onNavigateBack() {
        // Back navigation is tracked with an event name matching the variant and no extra
        // parameters.
        val event = if (navArgs.isPackage) "no_availability_package_back" else "no_availability_back"
        tracker.trackEvent(event, null)
    }

    override fun trackScreen() {
        tracker.trackScreen(screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, and since onViewCreated runs for each new view,
        // coming back to this fragment from the back stack launches the loader again.
        viewModel.launchAsync(NoAvailabilityLoader(viewModel))
    }

    override val screenName: String
        // These names reach tracker.trackScreen through trackScreen. Renaming them splits the
        // screen's tracked history.
        get() = if (navArgs.isPackage) "no_availability_package" else "No_availability"

    override fun initViews() = binding.run {
        noTimeSlotsButton.setOnClickListener { viewModel.onActionClicked() }
    }

    companion object { const val CLASS_INIT = 0 }
}
