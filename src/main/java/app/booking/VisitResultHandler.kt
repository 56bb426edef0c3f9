package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.CreateVisitData

/**
 * Loading states are ignored. Success without data is dropped silently.
 */
class VisitResultHandler(private val b: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        when ((p1 as Resource<CreateVisitData?>).state) {
            is ResourceState.Success -> {
                p1.data?.let { b.onVisitCreated(it) }
            }
            is ResourceState.Failure -> {
                b.showSnackbar(p1.valueOrDefault(b.getString(R.string.error_api_general)))
            }
            else -> {}
        }
    }
}
