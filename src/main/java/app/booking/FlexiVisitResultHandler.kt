package app.booking

import androidx.viewbinding.ViewBinding
import app.ui.base.Resource
import app.ui.base.ResourceState
import app.common.valueOrDefault
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.booking.CreateFlexiVisitData

/**
 * Loading states are ignored. This handler only reacts to the finished request.
 */
class FlexiVisitResultHandler(private val b: BookingCalendarFragment<ViewBinding>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        when ((p1 as Resource<CreateFlexiVisitData?>).state) {
            is ResourceState.Success -> {
                // A success without data creates nothing and shows no error.
                p1.data?.let { b.onFlexiVisitCreated(it) }
            }

            is ResourceState.Failure -> {
                b.showSnackbar(p1.valueOrDefault(b.getString(R.string.error_api_general)))
            }
            else -> {}
        }
    }
}
