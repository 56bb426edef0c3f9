/*
 * Runs action on each element from the actor's channel until it closes.
 */
package app.ui.base

import kotlinx.coroutines.channels.ActorScope

suspend fun <E> ActorScope<E>.collectAction(action: suspend (E) -> Unit) {
    for (element in channel) action.invoke(element)
}
