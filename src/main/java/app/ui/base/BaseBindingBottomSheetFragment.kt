/*
 * A base bottom sheet dialog fragment that inflates a ViewBinding through the constructor's
 * inflater lambda and holds it only between onCreateView and onDestroyView. Creating the view
 * tracks the screen, installs BottomSheetShowListener and turns off cancelling by outside touch.
 * onViewCreated then calls the setupObservers, initViews and setupData hooks in that order.
 * Subclasses see cancellation only through onCancelled.
 */
package app.ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.connectivity.AppNavigator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import network.service.AnalyticsTracker
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class BaseBindingBottomSheetFragment<VB : ViewBinding>(
    private val bindingInflater: (layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> VB
) : BottomSheetDialogFragment() {

    protected val tracker by inject<AnalyticsTracker>()
    /**
     * Resolved lazily, so findNavController runs on first access and needs the fragment to be
     * inside a navigation host by then.
     */
    protected val settings by inject<AppNavigator> { parametersOf(findNavController()) }

    private var _binding: VB? = null

    protected val binding: VB
        get() = _binding as VB

    fun requireBinding(): VB = binding

    /**
     * Read in onCreateView before any subclass view setup runs, so overrides must not depend on
     * view state.
     */
    open val screenName = ""

    /**
     * Read by BottomSheetShowListener each time the dialog is shown, to decide whether the sheet
     * can be swiped away.
     */
    open val isHideable: Boolean = true

    @CallSuper
    open fun initViews() {}

    @CallSuper
    open fun setupObservers() {}

    @CallSuper
    open fun setupData() {}

    open fun onCancelled() {}

    /**
     * Final so the superclass cancel handling always runs first, with subclasses reacting through
     * onCancelled.
     */
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelled()
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        tracker.trackScreen(screenName)
        // Installed before the dialog is shown, so the listener can expand the sheet on first
        // show.
        dialog?.setOnShowListener(BottomSheetShowListener(this))
        dialog?.setCanceledOnTouchOutside(false)
        _binding = bindingInflater.invoke(inflater, container, false)
        requireNotNull(_binding) { "Binding cannot be null" }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references, since the fragment instance can outlive its
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide the up arrow in the action bar
        val activity = activity
        if(activity is AppCompatActivity) activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // Observers are registered before views are initialised and data is loaded, so the first
        // emitted data finds its observers in place.
        setupObservers()
        initViews()
        setupData()
    }
}
