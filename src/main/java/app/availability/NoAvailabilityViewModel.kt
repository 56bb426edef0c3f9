package app.availability

import app.ui.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import support.SingleLiveEvent

/**
 * The no-availability screen's one action. Taps of its button wait in a channel until the loader
 * the screen starts with its view hands them on to resultEvent.
 */
class NoAvailabilityViewModel : BaseViewModel() {
    val resultEvent = SingleLiveEvent<Unit>()
    private val actions = Channel<Unit>(Channel.UNLIMITED)

    fun onActionClicked() {
        actions.trySend(Unit)
    }

    suspend fun handleActions() {
        for (action in actions) resultEvent.postValue(action)
    }
}
