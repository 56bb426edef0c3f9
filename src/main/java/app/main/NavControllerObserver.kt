/*
 * Wires up each non-null NavController as it arrives. The controller is handed to the navigation
 * helper and bound to the action bar. A NavDestinationListener is also registered to react to
 * destination changes.
 */
package app.main

import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.synolin.consumer.MainActivity

class NavControllerObserver(private val activity : MainActivity) : (NavController?) -> Unit {
    override fun invoke(controller: NavController?) {
        controller?.let {
            activity.navigationHelper.setNavController(controller)
            activity.setupActionBarWithNavController(controller)
            // A new listener is added on each emission of a controller.
            controller.addOnDestinationChangedListener(NavDestinationListener(activity))
        }
    }
}
