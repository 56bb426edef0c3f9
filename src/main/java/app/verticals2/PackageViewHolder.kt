/*
 * Holds an IconTextRowBinding so an adapter can reach the row's views.
 */
package app.verticals2

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.IconTextRowBinding

class PackageViewHolder(val binding: IconTextRowBinding) : RecyclerView.ViewHolder(binding.root)
