/*
 * Row holder keeping a two-text card binding and the app id used to format timestamps.
 */
package ui.chat

import androidx.recyclerview.widget.RecyclerView
import ui.binding.TwoTextCardBinding

class StartBubbleViewHolder(val binding: TwoTextCardBinding, val appId: String) :
    RecyclerView.ViewHolder(binding.root)
