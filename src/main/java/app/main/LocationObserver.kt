/*
 * On each emission, whose location value is ignored, it picks verticals or home using the
 * "show_verticals" config value. It then tries to pop back to that screen and opens verticals or
 * home if the screen isn't on the stack.
 */
package app.main

import com.synolin.consumer.MainActivity
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.address.LocationDetails

class LocationObserver(private val activity : MainActivity) : (LocationDetails?) -> Unit {
    override fun invoke(locationDetail: LocationDetails?) {
        val destination = if (activity.mainViewModel.config.getRawString("show_verticals").toBoolean())
            R.id.verticalsFragment
        else
            R.id.homeFragment
        // Nothing happens while the nav controller LiveData or its value is null.
        activity.navControllerLiveData?.value?.let { value ->
            if (!value.popBackStack(destination,false))
                activity.openVerticalsOrHome()
        }
    }
}
