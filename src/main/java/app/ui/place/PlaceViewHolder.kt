/*
 * Holds the place row binding and view type 0, which PlaceAndHoursAdapter uses for place rows.
 */
package app.ui.place

import androidx.recyclerview.widget.RecyclerView
import ui.binding2.ImageTextBinding

class PlaceViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
