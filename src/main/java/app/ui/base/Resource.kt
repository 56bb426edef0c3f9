/*
 * Pairs a state with optional data, message or exception, all null by default.
 */
package app.ui.base

data class Resource<T : Any>(val state: ResourceState, val data: T? = null, val message: String? = null, val exception: Exception? = null)
