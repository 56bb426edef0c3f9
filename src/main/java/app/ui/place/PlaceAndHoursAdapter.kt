/*
 * Shows one of two row kinds, fixed when the adapter is built: place predictions with a
 * recent-search or regular icon, or time ranges that are highlighted when selected. A single
 * untyped listener gets whichever item was tapped, and it is the typed callback passed to the
 * constructor, cast to accept Any. Every override switches on the stored viewType, not on the
 * parameter RecyclerView passes in. The times constructor starts with an empty list, so callers
 * must assign items before any rows appear.
 */
package app.ui.place

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.formatTimeWithPeriod
import app.common.setBackgroundDrawableRes
import app.common.setTextColorRes
import app.common.setVisibleIf
import app.ui.adapter.ItemViewHolder
import app.ui.binding.RelativeRowBinding
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.AvailableTime
import com.synolin.consumer.domain.model.address.PlacePrediction
import ui.binding2.ImageTextBinding

class PlaceAndHoursAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set once per instance: PlaceViewHolder.viewType (0) for places and 1 for times.
     */
    private val viewType: Int

    // Place predictions or available times, depending on viewType
    var items: List<Any> = emptyList()
    /**
     * The typed callback is cast only at compile time, so items must hold just the type that
     * matches viewType, because each bound item is passed straight to it.
     */
    private val onPlaceOrTimeSelectedListener: (Any) -> Unit


    // For all places
    @Suppress("UNCHECKED_CAST")
    constructor(
        placePredictionModels: ArrayList<PlacePrediction>,
        placeSelectedListener: (PlacePrediction) -> Unit
    ) : super() {
        viewType = PlaceViewHolder.viewType
        // The caller's list is assigned by reference, not copied.
        items = placePredictionModels
        onPlaceOrTimeSelectedListener = placeSelectedListener as (Any) -> Unit
    }

    // For available times
    @Suppress("UNCHECKED_CAST")
    constructor(availableTimeToggleListener: (AvailableTime) -> Unit) : super() {
        viewType = 1
        onPlaceOrTimeSelectedListener = availableTimeToggleListener as (Any) -> Unit
    }

    /**
     * Both branches give the same count, items.size.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            PlaceViewHolder.viewType -> items.size
            else -> items.size
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Selects the holder by the adapter's own property, because getItemViewType is not
        // overridden and the viewType parameter is therefore always 0.
        return when (this.viewType) {
            PlaceViewHolder.viewType -> PlaceViewHolder(
                ImageTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ItemViewHolder(RelativeRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            PlaceViewHolder.viewType -> {
                val viewHolder = holder as PlaceViewHolder
                // This throws ClassCastException if items holds anything other than
                // PlacePrediction.
                val placePrediction = items[position] as PlacePrediction

                viewHolder.binding.apply {
                    placeNameTextView.text = placePrediction.title
                    // Exactly one icon is visible: the recent icon for recent searches, and the
                    // place icon for everything else.
                    recentPlaceImageView.setVisibleIf(placePrediction.isRecentSearch)
                    placeImageView.setVisibleIf(!placePrediction.isRecentSearch)
                    root.setOnClickListener { onPlaceOrTimeSelectedListener(placePrediction) }
                }
            }
            else -> {
                val viewHolder = holder as ItemViewHolder
                val availableTime = items[position] as AvailableTime
                viewHolder.binding.apply {
                    availableTimeTextView.text =
                        "${availableTime.startTime.formatTimeWithPeriod()} - ${availableTime.endTime.formatTimeWithPeriod()}"
                    // Both branches set the background and the text colour, so a recycled row
                    // never keeps the look of the previous item.
                    if (availableTime.selected) {
                        availableTimeViewGroup.setBackgroundDrawableRes(R.drawable.background_border_blue)
                        availableTimeTextView.setTextColorRes(R.color.white)
                    } else {
                        availableTimeViewGroup.setBackgroundDrawableRes(R.drawable.background_border_white)
                        availableTimeTextView.setTextColorRes(R.color.primaryText)
                    }
                    // This only reports the tap. Toggling selected and rebinding the row are left
                    // to the listener's owner.
                    availableTimeViewGroup.setOnClickListener { onPlaceOrTimeSelectedListener(availableTime) }
                }
            }
        }
    }
}
