/*
 * Callback contract that delivers an SdkEvent to its implementer.
 */
package app.callbacks

import events.SdkEvent

interface SdkEventListener {

    fun onEvent(event: SdkEvent)
}
