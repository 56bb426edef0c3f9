/*
 * Reacts to the customer data request. On success it shows or hides the schedule cleaning button,
 * and on failure it shows a snackbar with the response's message or a general error. Other states
 * do nothing.
 */
package app.bookings.unrated

import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.customer.CustomerData
import app.common.setVisible

class CustomerDataAction(
    private val homeFragment: HomeFragment
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Success -> {
                (resource.data as ApiResponse<*>?)?.let {
                    (it.data as CustomerData?)?.allowOneOff?.let { allowSingleVisits ->
                        if (allowSingleVisits)
                            // Customers allowed one-off visits see the button only when the config
                            // value "single_visits_enabled" parses as true, so "TRUE" shows it and
                            // "yes" hides it.
                            setVisible(homeFragment.homeViewModel.config.getRawString("single_visits_enabled").toBoolean(), homeFragment.binding.scheduleCleaningButton)
                        else
                            setVisible(allowSingleVisits, homeFragment.binding.scheduleCleaningButton)
                    } ?: run {
                        // A null CustomerData or a null allowOneOff falls back to the same config
                        // flag. A null ApiResponse skips the whole block and leaves the button as
                        // it was.
                        setVisible(homeFragment.homeViewModel.config.getRawString("single_visits_enabled").toBoolean(), homeFragment.binding.scheduleCleaningButton)
                    }
                }
            }

            is ResourceState.Failure -> homeFragment.showSnackbar(
                resource.valueOrDefault(homeFragment.getString(R.string.error_api_general))
            )

            else -> {
            }
        }
}
}
