/*
 * A function object that passes each selected Vertical straight to the fragment's
 * onVerticalClicked.
 */
package app.verticals2

import com.synolin.consumer.booking.verticals.VerticalsFragment
import com.synolin.consumer.domain.model.config.Vertical

class VerticalSelectedCallback(private val fragment: VerticalsFragment) : (Vertical) -> Unit {
    override fun invoke(vertical: Vertical) = fragment.onVerticalClicked(vertical)
}
