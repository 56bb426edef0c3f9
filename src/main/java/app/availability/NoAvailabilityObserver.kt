package app.availability

import androidx.navigation.fragment.findNavController
import com.synolin.consumer.booking.availability.NoAvailabilityFragment

/**
 * Carries out the button's tap: the package flow goes back to choose another package, a single
 * booking opens the help chat.
 */
class NoAvailabilityObserver(private val fragment: NoAvailabilityFragment) : (Unit?) -> Unit {
    override fun invoke(result: Unit?) {
        if (fragment.navArgs.isPackage) fragment.findNavController().navigateUp()
        else fragment.navigator.openSupportConversations()
    }
}
