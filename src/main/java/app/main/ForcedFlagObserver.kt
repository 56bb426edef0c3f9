/*
 * Forwards each emitted flag to the activity's connectivity state through forceToLocation.
 */
package app.main

import com.synolin.consumer.MainActivity

class ForcedFlagObserver(private val activity : MainActivity) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) =
        activity.connectivityState.forceToLocation(flag)
}
