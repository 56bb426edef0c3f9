package ui.viewstate

/**
 * Contract for the view model that backs a [LifecycleViewModelLayout].
 * @param T the view state class associated to the view model of consuming class(es).
 */
interface ViewModelContract<T: ViewState> {

    /**
     * Restore the view state from a previous state saved in the view(s) itself.
     * This is useful to restore state in the underlying view(s) that contains
     * this view model.
     * @param viewState the view state associated to the view model.
     */
    fun restoreState(viewState: T)

    /**
     * Get the current view state associated to the view model.
     * @return the current view state, associated to this view model.
     */
    val state: T?

}
