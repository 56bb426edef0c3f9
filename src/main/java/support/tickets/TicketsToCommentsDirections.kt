/*
 * Describes the move from the tickets screen to a ticket's comments screen. It carries the chosen
 * ticket as its only argument, under the key "supportTicketData".
 */
package support.tickets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import java.io.Serializable

data class TicketsToCommentsDirections(
    val supportTicketData: SupportTicketData,
) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_ticketsFragment_to_ticketCommentsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Checking Parcelable before Serializable means a ticket class implementing both goes
        // through putParcelable. A class implementing neither throws here, so these directions
        // cannot supply their arguments.
        if (Parcelable::class.java.isAssignableFrom(SupportTicketData::class.java)) {
            result.putParcelable("supportTicketData", this.supportTicketData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SupportTicketData::class.java)) {
            result.putSerializable("supportTicketData", this.supportTicketData as Serializable)
        } else {
            throw UnsupportedOperationException(
                SupportTicketData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * The text names the navigation action rather than this class, followed by the ticket value.
     */
    override fun toString(): String =
        "ActionTicketsFragmentToTicketCommentsFragment(supportTicketData=$supportTicketData)"
}
