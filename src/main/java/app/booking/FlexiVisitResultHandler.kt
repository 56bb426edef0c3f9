/*
 * Forwards a created flexi visit to the fragment on Success and shows a snackbar on Failure;
 * Loading and any other state fall to the empty branch, so no loading flag is set here.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData

class FlexiVisitResultHandler(private val fragment: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when ((value as Resource<CreateFlexiVisitData?>).state) {
            is ResourceState.Success -> {
                // Success with null data calls nothing.
                value.data?.let { fragment.onFlexiVisitCreated(it) }
            }

            is ResourceState.Failure -> {
                fragment.showSnackbar(value.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> {}
        }
    }
}
