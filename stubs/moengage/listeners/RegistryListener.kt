// Stand-in for a MoEngage SDK listener (the MoEngage SDK is not served here) that ListenerNotifier tells of a state change.
package listeners

interface RegistryListener {
    fun onStateChanged(state: Boolean)
}
