/*
 * Clears the user manager's forced-location-screen setting by setting it to false.
 */
package app.main

import com.synolin.consumer.MainActivity

class ResetFlagAction(private val activity : MainActivity) : () -> Unit {
    override fun invoke() {
        activity.userManager.setForcedLocationScreen(false)
    }
}
