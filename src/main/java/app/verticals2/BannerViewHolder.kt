/*
 * Holds a VerticalCardBinding so an adapter can reach the card's views.
 */
package app.verticals2

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.VerticalCardBinding

class BannerViewHolder(val binding: VerticalCardBinding) : RecyclerView.ViewHolder(binding.root)
