/*
 * Row holder keeping a four-text binding and an app id for its binding code.
 */
package ui.chat

import androidx.recyclerview.widget.RecyclerView
import ui.binding.FourTextBinding

class MiddleBubbleViewHolder(val binding: FourTextBinding, val appId: String) :
    RecyclerView.ViewHolder(binding.root)
