/*
 * A base fragment for screens built on a ViewBinding. It inflates the binding in onCreateView,
 * exposes it only while the view exists, and lazily injects tracking, navigation, deep-link
 * routing, connectivity state and availability helpers through Koin. onViewCreated runs the
 * argument, view, adapter and listener hooks in that order. It then applies a light window style,
 * updates the action bar, and pushes the screen's form, colour and progress settings into
 * ConnectivityState. Subclasses customise the screen through the open hooks and properties, while
 * onCreateView and onStop stay final.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.connectivity.ConnectivityState
import app.connectivity.DeepLinkRouter
import app.core.HmsAvailability
import com.google.android.material.R.id as ViewIds
import com.google.android.material.snackbar.Snackbar
import com.synolin.consumer.R
import network.service.AnalyticsTracker
import network.service.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

@Suppress("unused")
open class BaseBindingFragment<VB : ViewBinding> @JvmOverloads constructor(
    private val bindingInflater: (layoutInflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> VB
) : Fragment() {

    val tracker by inject<AnalyticsTracker>()
    /**
     * The parameter is the current activity, so first access must happen while the fragment is
     * attached.
     */
    val settings by inject<AppNavigator> { parametersOf(activity) }

    private var _binding: VB? = null

    protected open val titleRes:  Int?
        get() = null
    /**
     * A color resource id that onViewCreated copies into ConnectivityState.errorCount.
     */
    open val statusBarColor = R.color.primaryText
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is cleared when the view
     * is destroyed.
     */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle")

    fun requireBinding(): VB = binding

    /**
     * Resolving this also resolves navigator, which calls findNavController().
     */
    val stateHolder by inject<DeepLinkRouter> { parametersOf(navigator) }
    val formViewModel by inject<ConnectivityState>()
    /**
     * The lazy delegate calls findNavController only on first access, so the fragment must then
     * sit in a navigation host.
     */
    val navigator by inject<app.connectivity.AppNavigator> { parametersOf(findNavController()) }

    val configManager by inject<HmsAvailability>()

    /**
     * Get the content layout
     *
     *@return [ConstraintLayout] content layout
     */
    protected open fun getContentLayout(): ConstraintLayout? = null

    protected val supportActionBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

    /**
     * onViewCreated stores this in ConnectivityState.isPaused.
     */
    protected open fun isFormEnabled() = true

    /** Lays the screen out for form mode (ConnectivityState.formEnabled). */
    protected open fun prepareFormLayout() {}

    protected open fun isActionBarVisible() = true

    /**
     * onViewCreated stores this in ConnectivityState.isChecking.
     */
    protected open val isProgressVisible: Boolean
        get() = false

    protected open fun updateActionBar() {
        if (isActionBarVisible()) supportActionBar?.show() else supportActionBar?.hide()
        // When titleRes is null the title is set to an empty string, so a title from a previous
        // screen does not stay visible.
        titleRes?.let { setActionBarTitle(getString(it)) } ?: setActionBarTitle("")
    }

    @CallSuper
    protected open fun onBackPressed(): Boolean {
        onNavigateBack()
        return false
    }

    /**
     * Hook for handling navigate back event
     */
    open fun onNavigateBack() {}

    @CallSuper
    open fun onNavigateUp(): Boolean {
        onNavigateBack()
        // The hook runs before navigation, and the result is whatever navigateUp reports.
        return findNavController().navigateUp()
    }

    open val screenName = ""

    @Suppress("SameParameterValue")
    protected fun setActionBarTitle(title: String) {
        supportActionBar?.title = title
    }

    @SuppressLint("WrongConstant")
    protected fun applyWindowBackground(@DrawableRes drawable: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up this assignment replaces every system UI flag, which also drops a
            // light status bar set by applyLightWindowStyle.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
        activity?.window?.setBackgroundDrawableResource(drawable)
    }

    @SuppressLint("WrongConstant")
    open fun applyLightWindowStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This is an assignment, not a bitwise OR, so any other system UI flags set earlier
            // are cleared.
            activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // dark status bar icons
        }
        activity?.window?.setBackgroundDrawableResource(R.color.white)
    }

    fun showSnackbarRes(@StringRes stringRes: Int) {
        showSnackbar(getString(stringRes))
    }

    fun showSnackbar(message: String) {
        val rootView = view
        // Nothing is shown when the view is gone or the message is blank, so this can be called
        // after onDestroyView without failing.
        if (rootView != null && !message.isBlank()) {
            val snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
            val snackbarView = snackbar.view
            // snackbar_text is the Material id of the Snackbar's message view, restyled here to
            // three lines of white text.
            val textView = snackbarView.findViewById<TextView>(ViewIds.snackbar_text)
            textView.maxLines = 3
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    open fun trackScreen() = tracker.trackScreen(screenName)

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, so returning from the back stack tracks the screen again.
        trackScreen()
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @CallSuper
    final override fun onStop() {
        // clear focus
        getContentLayout()?.requestFocus()
        super.onStop()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initViews()
        initAdapters()
        initListeners()

        // Runs for every screen after the init hooks, and subclasses override it to change the
        // window look.
        applyLightWindowStyle()
        updateActionBar()

        formViewModel.apply {
            // isPaused must be set first, because the next line reads it.
            this.isPaused = this@BaseBindingFragment.isFormEnabled()
            // For example, a form-enabled screen with isLocked false gives isRetrying true, and a
            // disabled form always gives false.
            this.isRetrying = this.isPaused && !this.isLocked
            this.errorCount = this@BaseBindingFragment.statusBarColor
            this.isChecking = this@BaseBindingFragment.isProgressVisible
        }
    }

    @CallSuper
    protected open fun initArguments() {

    }

    @CallSuper
    protected open fun initAdapters() {

    }

    @CallSuper
    protected open fun initListeners() {

    }

    @CallSuper
    protected open fun initViews() {

    }

    companion object { const val CLASS_INIT = 0 }
}
