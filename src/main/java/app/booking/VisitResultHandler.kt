/*
 * Forwards a created visit to the fragment's onVisitCreated on Success, skipping null data, and
 * shows a snackbar on Failure; Loading and other states fall to the empty branch.
 */
package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.CreateVisitData

class VisitResultHandler(private val fragment: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when ((value as Resource<CreateVisitData?>).state) {
            is ResourceState.Success -> {
                value.data?.let { fragment.onVisitCreated(it) }
            }
            is ResourceState.Failure -> {
                fragment.showSnackbar(value.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
            else -> {}
        }
    }
}
