/*
 * Holds a FAQ article item binding so adapters reach its views directly.
 */
package listitems

import androidx.recyclerview.widget.RecyclerView
import databinding.FaqArticleItemBinding

class BindingViewHolder(val binding: FaqArticleItemBinding) : RecyclerView.ViewHolder(binding.root)
