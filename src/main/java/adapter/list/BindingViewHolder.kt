/*
 * Holds an emoji-text row binding and uses its root view as the row's item view.
 */
package adapter.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmojiTextRowBinding

class BindingViewHolder(val binding: EmojiTextRowBinding,
) : RecyclerView.ViewHolder(binding.rootView)
