package ui.viewstate

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

/**
 * Base class for custom ConstraintLayout views that are bound to a view model and to the
 * lifecycle of the enclosing activity.
 * It attaches and detaches the view to and from the lifecycle owner, and saves and restores
 * the view state of its view model.
 * @param V the view state class associated to the view model.
 * @param T the view model contract class associated to this view.
 * @param context Context
 * @param attributeSet AttributeSet
 */
abstract class LifecycleViewModelLayout<V: ViewState, T: ViewModelContract<V>>
    constructor(
        context: Context,
        attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), LifecycleBoundView<V, T> {

    /**
     * Handle the attaching of the view to a lifecycle.
     * This function will be called from underlying android code when the view is attached to the window,
     * so there is no need to call this explicitly from the implementing class.
     * The context of the view must be a [LifecycleOwner].
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast is direct, so a context that only wraps a LifecycleOwner fails here, and
        // attaching throws instead of silently skipping the binding.
        val hostLifecycleOwner = context as? LifecycleOwner ?: throw MissingLifecycleOwnerException()
        attachLifecycle(hostLifecycleOwner)
    }

    /**
     * Handle the detaching of the view from a lifecycle.
     * This function will be called from underlying android code when the view is detached from the window,
     * so there is no need to call this explicitly from the implementing class.
     * The context of the view must be a [LifecycleOwner].
     */
    final override fun onDetachedFromWindow() {
        // Detaching runs before super, the reverse of attach, so the lifecycle is unbound while
        // the view is still in the window.
        val hostLifecycleOwner = context as? LifecycleOwner ?: throw MissingLifecycleOwnerException()
        detachLifecycle(hostLifecycleOwner)
        super.onDetachedFromWindow()
    }

    /**
     * Restore the view state of the this view from a saved state.
     * Restoring the view state is the *view* responsability.
     */
    final override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state type is ignored completely and super is not called, so the base view
        // state is not restored either.
        if (state is SavedState) {
            // V is erased at runtime, so a view state of the wrong type is not caught at this
            // cast. A view model that had no state saved none, and there is nothing to restore.
            @Suppress("UNCHECKED_CAST")
            state.viewState?.let { viewModel.restoreState(it as V) }
            super.onRestoreInstanceState(state.superState)
        }
    }

    /**
     * Saved the view state of the this view in a saved state.
     * Saving the view state is the *view* responsability.
     */
    final override fun onSaveInstanceState(): Parcelable {
        // The view model's state is read at save time, and it must be parcelable then.
        return SavedState(super.onSaveInstanceState(), viewModel.state)
    }

    /**
     * Get the view model contract that support this view.
     * @return the viewModelContract that support this view.
     */
    abstract val viewModel: T
}
