package ui.viewstate

import androidx.lifecycle.LifecycleOwner

/**
 * Interface contract to handle attaching and detaching of views to a lifecycle owner.
 * This way, views can set and unset listeners when they themselves are
 * attached to or detached from the window.
 */
interface LifecycleBoundView<V: ViewState, T: ViewModelContract<V>> {

    /**
     * Attach a lifecycle to this view.
     *
     * @param lifecycleOwner the lifecycle to which attach own's lifecycle events.
     */
    fun attachLifecycle(lifecycleOwner: LifecycleOwner)

    /**
     * Detach a lifecycle from this view.
     *
     * @param lifecycleOwner the lifecycle from which detach own's lifecycle events.
     */
    fun detachLifecycle(lifecycleOwner: LifecycleOwner)

}
