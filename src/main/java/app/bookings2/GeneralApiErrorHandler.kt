/*
 * On a Failure resource, clears the bookings loading state and shows resource.valueOrDefault in a
 * snackbar, with the general API error string as fallback; every other state is ignored.
 */
package app.bookings2

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R

class GeneralApiErrorHandler(private val fragment: FutureBookingsFragment) : (Resource<*>) -> Unit {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            ResourceState.Failure -> {
                fragment.bookingsViewModel.setLoading(false)
                val message = resource.valueOrDefault(fragment.getString(R.string.error_api_general))
                fragment.showSnackbar(message)
            }
            else -> Unit
        }
    }
}
