/*
 * Holds process-wide, insertion-ordered sets of untyped push listeners and pending pushes.
 */
package bradeza.huawei

internal object PushListenerRegistry {
    internal val pushListeners: LinkedHashSet<Any> = LinkedHashSet()
    internal val pendingPushes = LinkedHashSet<Any>()
}
