// Stand-in for the MoEngage SDK's listener registry (the MoEngage SDK is not served here): the listeners ListenerNotifier tells.
package registry

import java.util.concurrent.CopyOnWriteArraySet
import listeners.RegistryListener

object ListenerRegistry {
    @JvmField
    val listeners: MutableSet<RegistryListener> = CopyOnWriteArraySet()
}
