/*
 * Closed set of three singleton states a Resource can carry.
 */
package app.ui.base

sealed class ResourceState {
    object Loading : ResourceState()
    object Success : ResourceState()
    object Failure : ResourceState()
}
