package ui.viewstate

/**
 * Thrown when the context of a [LifecycleViewModelLayout] is not a [androidx.lifecycle.LifecycleOwner].
 */
class MissingLifecycleOwnerException : Throwable()
