/*
 * Shows one RecyclerView list whose rows all share a single layout, chosen once by the
 * constructor's viewType rather than per item. onCreateViewHolder inflates the layout for that
 * mode and wraps it in the matching holder. onBindViewHolder then casts both the holder and the
 * item at each position to the types for the same mode, so items must hold only that type or the
 * cast throws. FAQ rows keep their open or closed state in each Faq object, and a click flips that
 * state before asking for the row to be bound again.
 */
package app.ui.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding
import app.bookings.details.BookingVisitViewHolder
import app.common.getLocalizedText
import app.common.hide
import app.common.setHtmlText
import app.common.setTextColorRes
import app.common.show
import databinding.FaqArticleItemBinding
import app.ui.binding2.TwoTextBinding
import app.ui.rowviews.FrameRowBinding
import booking.BookingDateTime
import calendar.HeaderViewHolder
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.Faq
import listitems.BindingViewHolder
import onboarding.StartScreenItem

/**
 * Reassigning items alone does not redraw rows; RecyclerView only rebinds after a notify call.
 */
class ContentAdapter(
    var items:  List<Any>,
    // 0: tutorial screens, 1: booking date/times, 2: calendar headers, anything else: FAQ articles
    val viewType: Int
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every mode counts the same way, so the row count is simply items.size, and an empty list
     * shows no rows.
     */
    override fun getItemCount(): Int {
        val count = when (viewType) {
            0 -> items.size
            1 -> items.size
            2 -> items.size
            else -> items.size
        }
        return count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val holder = holder as TutorialViewHolder
                val item = items[position] as StartScreenItem
                with(holder.binding) {
                    labelText.text = item.title
                    iconImage.setImageResource(item.imageId)
                }
            }

            1 -> {
                val holder = holder as BookingVisitViewHolder
                val item = items[position] as BookingDateTime
                with (holder.binding) {
                    titleText.text = item.date
                    subtitleText.text = item.time
                    // Upcoming visits get the lighter color; the same color is applied to both the
                    // date and the time line.
                    val color = if (item.isUpcoming) R.color.secondaryLightText else R.color.primaryText
                    titleText.setTextColorRes(color)
                    subtitleText.setTextColorRes(color)
                }
            }

            2 -> {
                val holder = holder as HeaderViewHolder
                with(holder.binding) {
                    // Header mode expects plain strings, shown as they are.
                    val item = items[position] as String
                    textView.text = item
                }
            }

            else -> {
                val holder = holder as BindingViewHolder
                val item = items[position] as Faq
                with(holder.binding) {
                    articleTitleTextView.text = item.title?.getLocalizedText()
                    articleContentTextView.setHtmlText(item.description?.getLocalizedText())
                    // Both branches set visibility and icon, so a recycled row never keeps the
                    // previous article's state.
                    if (item.isExpanded) {
                        articleContentTextView.show()
                        showContentButton.setImageResource(R.drawable.ic_minus)
                    } else {
                        articleContentTextView.hide()
                        showContentButton.setImageResource(R.drawable.ic_plus)
                    }
                }
                // Flipping isExpanded on the Faq and calling notifyItemChanged makes this method
                // run again for the row, which takes the other branch above; for example, a closed
                // article opens and its icon turns to minus.
                holder.itemView.setOnClickListener {
                    // The item is read again on click, from the list the adapter holds then.
                    val faq = items[position] as Faq
                    faq.isExpanded = !faq.isExpanded
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // this.viewType, not the parameter, picks the layout; the parameter comes from
        // getItemViewType, which is not overridden and so is always 0.
        return when (this.viewType) {
            0 -> {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.list_item_tutorial, parent, false)

                TutorialViewHolder(ListItemBinding.bind(itemView))
            }
            1 -> {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.list_item_booking_date_time, parent, false)

                BookingVisitViewHolder(TwoTextBinding.bind(itemView))
            }
            2 -> {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.list_item_header, parent, false)

                HeaderViewHolder(FrameRowBinding.bind(itemView))
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_faq_article, parent, false)

                BindingViewHolder(FaqArticleItemBinding.bind(itemView))
            }
        }
    }
}
