// Stand-in for the MoEngage SDK's listener call (the MoEngage SDK is not served here): tells one listener the state.
package tasks

import listeners.RegistryListener

class NotifyTask(private val listener: RegistryListener, private val state: Boolean, kind: Int) : Runnable {
    override fun run() = listener.onStateChanged(state)
}
