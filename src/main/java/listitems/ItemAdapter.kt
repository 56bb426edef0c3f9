/*
 * Serves one of two lists, support phone entries or history bookings, picked by which constructor
 * runs. The constructor fixes viewType and stores in context either the click callback or a
 * Context. The create and bind steps cast items, holders and context back according to that same
 * viewType.
 */
package listitems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synolin.consumer.payment.databinding.ListItemUnpaidBookingBinding
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.config.SupportPhoneConfig
import databinding.SupportPhoneBinding
import ui.payment.cards.SingleCardViewHolder

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val items: List<Any>
    private val viewType: Int
    /**
     * Holds the callback or the Context as Any; onBindViewHolder casts it back, so it must match
     * viewType.
     */
    private val context: Any?

    // Constructor for SupportPhoneConfig
    // Typed as onBindViewHolder calls it: HelpPhoneCallHandler takes (phone, event), not (config, view).
    constructor(items: ArrayList<SupportPhoneConfig>, helpPhoneCallHandler: (SupportPhoneConfig?, View) -> Unit) {
        this.items = items
        this.context = helpPhoneCallHandler
        this.viewType = SupportPhoneViewHolder.VIEW_TYPE
    }

    // Constructor for HistoryBookingData
    constructor(items: List<HistoryBookingData>, context: Context) {
        this.items = items
        this.context = context
        // Any value other than SupportPhoneViewHolder.VIEW_TYPE selects the booking branch.
        this.viewType = 1
    }

    override fun getItemCount(): Int = when (viewType) {
        SupportPhoneViewHolder.VIEW_TYPE -> items.size
        else -> items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Chooses the layout from the adapter-wide viewType rather than the parameter, since
        // getItemViewType is not overridden and every row shares one type.
        return when (this.viewType) {
            SupportPhoneViewHolder.VIEW_TYPE -> {
                val binding = SupportPhoneBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SupportPhoneViewHolder(binding)
            }

            else -> {
                val binding = ListItemUnpaidBookingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SingleCardViewHolder(binding)
            }

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            SupportPhoneViewHolder.VIEW_TYPE -> {
                // Casts throw ClassCastException unless the items and holder match the constructor
                // that set viewType.
                val data = items[position] as SupportPhoneConfig
                val supportPhoneHolder = holder as SupportPhoneViewHolder
                supportPhoneHolder.bind(
                    data,
                    context as (SupportPhoneConfig?, View) -> Unit
                )
            }

            else -> {
                // Booking rows bind through SingleCardViewHolder with the stored Context.
                val data = items[position] as HistoryBookingData
                val unpaidHolder = holder as SingleCardViewHolder
                unpaidHolder.bind(data, context as Context)
            }
        }
    }

}
