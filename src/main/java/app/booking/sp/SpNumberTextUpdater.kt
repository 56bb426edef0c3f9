/*
 * Observes the provider count and writes it into the subtitle as plural-aware text from the
 * booking_sp_number_plural resource.
 */
package app.booking.sp

import app.common.getQuantityText
import app.ui.binding.TwoTextListBinding
import com.synolin.consumer.R
import com.synolin.consumer.booking.sp.ServiceProvidersView

class SpNumberTextUpdater(
        private val binding: TwoTextListBinding,
        private val view: ServiceProvidersView
) : (Int) -> Unit {

    override fun invoke(number: Int) {
        binding.subtitleText.text =
                view.context.getQuantityText(number, R.plurals.booking_sp_number_plural)
    }
}
