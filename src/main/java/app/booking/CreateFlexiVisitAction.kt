/*
 * Binds a flexi-visit body to a view model, and invoking the object forwards that body to
 * createFlexiVisit.
 */
package app.booking

import com.synolin.consumer.domain.model.booking.CreateFlexiVisitBody

class CreateFlexiVisitAction(
    private val viewModel: BookingViewModel,
    private val body: CreateFlexiVisitBody
) {
    suspend operator fun invoke() {
        viewModel.createFlexiVisit(body)
    }
}
