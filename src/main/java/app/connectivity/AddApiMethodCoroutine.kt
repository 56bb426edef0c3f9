/*
 * Runs a suspending action directly in the caller's coroutine, with no dispatch.
 */
package app.connectivity

suspend fun addApiMethodCoroutine(action: suspend () -> Unit) = action()
