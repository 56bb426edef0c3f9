/*
 * Row holder keeping a two-text binding and the app id used to format timestamps.
 */
package ui.chat

import androidx.recyclerview.widget.RecyclerView
import ui.binding.TwoTextBinding

class EndBubbleViewHolder(val binding: TwoTextBinding, val appId: String) :
    RecyclerView.ViewHolder(binding.root)
