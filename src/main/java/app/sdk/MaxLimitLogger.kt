/*
 * Gives the fixed log message for when addInstanceIfPossible refuses an instance.
 */
package app.sdk

internal object MaxLimitLogger : Function0<String> {

    override fun invoke(): String {
        return "Core_SdkInstanceManager addInstanceIfPossible() Ignoring instance max limit reached."
    }

}
