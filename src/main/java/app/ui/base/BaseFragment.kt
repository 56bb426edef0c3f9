package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * The start screen's base (through app.base.fragment.BaseBindingFragment): its hooks, named as
 * that screen names them, over BaseBindingFragment.
 */
abstract class BaseFragment<VB : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BaseBindingFragment<VB>(bindingInflater) {

    val deepLinkRouter get() = stateHolder

    /** The dialogs, the language change among them. */
    val languageManager get() = settings

    open fun isToolbarVisible() = true

    /** Whether the bottom navigation shows. */
    open fun isPagingEnabled() = true

    open fun updateFacebookButtonVisibility() {}

    open fun applyStartBackground() {}

    open fun setClickListeners() {}

    /** Runs on every resume, when the screen can navigate. */
    open fun handleDeepLinks() {}

    override fun isActionBarVisible() = isToolbarVisible()

    override fun isFormEnabled() = isPagingEnabled()

    fun navController(): NavController = findNavController()

    fun pageController(): BaseFragment<VB> = this

    fun setBackgroundRes(@DrawableRes drawable: Int) = applyWindowBackground(drawable)

    fun showMessage(message: String) = showSnackbar(message)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After the base, which applies the light window, so the screen's own background wins.
        updateFacebookButtonVisibility()
        applyStartBackground()
    }

    override fun onResume() {
        super.onResume()
        handleDeepLinks()
    }
}
