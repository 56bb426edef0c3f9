/*
 * Shows rating categories as one flat RecyclerView list in which a category row can expand to show
 * its option rows beneath it. allItems holds every option, visibleItems holds the categories plus
 * the options of expanded categories, and toggleCategory keeps the two in step with insert and
 * remove notifications. Selection is a single id set through selectOption, which reports it to the
 * callback and rebinds the old and new rows. While bound, the selected row's input gets a watcher
 * that copies typed text into that item's moreInfo.
 */
package app.rating.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.hide
import app.common.setLocalizedDrawables
import app.common.setVisibleIf
import app.rate.ui.RatingCountListener
import com.synolin.consumer.R
import com.synolin.consumer.shared.rate.model.RatingCategory
import com.synolin.consumer.shared.rate.model.RatingCategoryItem
import ui.binding.RadioFormBinding
import ui.binding.RadioFormSimpleBinding

/**
 * interactive becomes each holder's enabled flag: when false, category rows show the radio button
 * and hide the label; when true, only the selected category shows its radio button and the others
 * show the label.
 */
class RatingAdapter(
	count: RatingCountListener,
	val interactive: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Every option across all categories; toggleCategory picks a category's options out of it by
	 * categoryName.
	 */
	var allItems = arrayListOf<RatingCategoryItem>()
	/**
	 * Mixes RatingCategory and RatingCategoryItem objects; getItemViewType tells them apart by
	 * type.
	 */
	var visibleItems = arrayListOf<Any>()
	var lastCategory: RatingCategory? = null

	/**
	 * The RatingCountListener is used directly as a function that takes the selected id.
	 */
	val onSelectionChanged: (selectedId: Int?) -> Unit = count

	/**
	 * Starts at -1, so no row counts as selected until selectOption runs, unless an item has id
	 * -1.
	 */
	var selectedOptionId: Int? = -1

	init {
		// Reports an empty selection to the listener before any row is bound.
		onSelectionChanged(null)
	}

	/**
	 * Replaces the single selection and redraws only the two affected rows. Example: moving from
	 * id 3 to id 7 reports 7, then calls notifyItemChanged for the rows holding ids 3 and 7.
	 */
	fun selectOption(id: Int?) {
		val previousId = selectedOptionId
		selectedOptionId = id
		// The callback gets 0 in place of a null id, while selectedOptionId itself stores the
		// null.
		val selectedIndex = id ?: 0
		onSelectionChanged(selectedIndex)
		// The cast also covers categories, which are RatingCategoryItem values as well.
		visibleItems.indexOfFirst { (it as RatingCategoryItem).id == previousId }.run { notifyItemChanged(this) }
		visibleItems.indexOfFirst { (it as RatingCategoryItem).id == id }.run { notifyItemChanged(this) }
	}

	/**
	 * Flips a category between expanded and collapsed and inserts or removes its options directly
	 * after it. Example: a category at position 2 with three options inserts them at positions 3
	 * to 5 and notifies that range; collapsing removes those three and notifies positions 3 to 5.
	 */
	fun toggleCategory(category: RatingCategory) {

		val index = visibleItems.indexOf(category)
		category.expanded = !category.expanded
		// The divider shows only on a collapsed category.
		category.showSeparator = !category.expanded
		notifyItemChanged(index)

		val itemsToAddOrRemove = allItems.filter { it.categoryName == category.name }

		if (category.expanded) {
			visibleItems.addAll(index + 1, itemsToAddOrRemove)
			notifyItemRangeInserted(index + 1, itemsToAddOrRemove.size)
		} else {
			// removeAll drops equal items wherever they sit, while the notification assumes they
			// form the block after the category, where the expand branch put them.
			visibleItems.removeAll(itemsToAddOrRemove)
			notifyItemRangeRemoved(index + 1, itemsToAddOrRemove.size)
		}
	}

	override fun getItemCount(): Int {
		return visibleItems.size
	}

	override fun getItemViewType(position: Int): Int {
		// 0 equals CategoryViewHolder.VIEW_TYPE_CATEGORY and is tested literally in
		// onCreateViewHolder; anything else is an option row.
		return if (visibleItems[position] is RatingCategory) 0 else 1
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is CategoryViewHolder -> {
				val category = visibleItems[position] as RatingCategory
				// The tag lets the row's click listener find whichever category is currently bound
				// to this recycled row.
				holder.binding.also { binding ->
					binding.rootLayout.tag = category
					val categorySelected = category.id == selectedOptionId
					// The radio button shows when the category is selected or the row is not
					// interactive; otherwise the label stands in.
					val hideRadioButton = !(categorySelected || !holder.enabled)
					binding.radioButton.setVisibleIf(!hideRadioButton)
					// Only selectable categories get radio text and a check listener; checking one
					// makes it the selection.
					if (category.selectable) {
						binding.radioButton.text = category.name
						binding.radioButton.isChecked = categorySelected
						binding.radioButton.setOnCheckedChangeListener { _, isChecked ->
							if (isChecked) selectOption(category.id)
						}
					}
					binding.label.setVisibleIf(!categorySelected && holder.enabled)
					binding.label.text = category.name
					// A non-selectable category acts as an expander, so its label ends with a
					// checked or unchecked radio drawable for expanded or collapsed; selectable
					// ones get their drawables cleared.
					if (!category.selectable) {
						val drawableResId =
							if (category.expanded) R.drawable.checked_radio_button else R.drawable.unchecked_radio_button
						binding.label.setLocalizedDrawables(end = drawableResId)
					} else {
						binding.label.setLocalizedDrawables()
					}
					val showMoreInfo = (categorySelected && holder.enabled)
					if (showMoreInfo) {
						// The previous watcher is detached first so a recycled row stops writing
						// into the item it showed before, leaving at most one watcher attached.
						binding.input.removeTextChangedListener(holder.moreInfoWatcher)
						val watcher = CategoryMoreInfoWatcher(category).also(binding.input::addTextChangedListener)
						holder.moreInfoWatcher = watcher
					} else {
						// Detaching before the empty setText below keeps that clearing from being
						// written into any item's moreInfo.
						binding.input.removeTextChangedListener(holder.moreInfoWatcher)
					}
					// With the new watcher attached, this setText fires it once, so moreInfo is
					// set to whatever text the input now holds.
					binding.input.setText(if (showMoreInfo) category.moreInfo else "")
					binding.input.setVisibleIf(showMoreInfo)
					binding.divider.setVisibleIf(category.showSeparator)
				}
			}
			is OptionViewHolder -> {
				val option = visibleItems[position] as RatingCategoryItem
				holder.binding.also { binding ->
					val optionSelected = option.id == selectedOptionId
					with(binding.radioButton) {
						// Options with ids 4, 5 and 6 take localized strings instead of their
						// label; every other option shows option.label.
						text = when (option.id) {
							4 -> binding.rootLayout.resources.getString(R.string.bookings_rate_driver_attitude)
							5 -> binding.rootLayout.resources.getString(R.string.bookings_rate_driver_timing_and_accuracy)
							6 -> binding.rootLayout.resources.getString(R.string.bookings_rate_driver_communication_skills)
							else -> {
								option.label
							}
						}
						isChecked = optionSelected
						// isChecked is set before this listener is attached; later checks go to
						// RatingOptionCheckListener with this adapter and the option.
						setOnCheckedChangeListener(RatingOptionCheckListener(this@RatingAdapter, option))
					}
					val showMoreInfo = (optionSelected && holder.enabled)
					if (showMoreInfo) {
						binding.input.removeTextChangedListener(holder.moreInfoWatcher)
						val optionWatcher = OptionMoreInfoWatcher(option).also(binding.input::addTextChangedListener)
						holder.moreInfoWatcher = optionWatcher
					} else {
						binding.input.removeTextChangedListener(holder.moreInfoWatcher)
					}
					binding.input.setText(if (showMoreInfo) option.moreInfo else "")
					// The option's input is hidden whatever showMoreInfo is, though its watcher
					// and text are still set above.
					binding.input.hide()
					binding.divider.setVisibleIf(option.showSeparator)
				}
			}
		}
	}

	/**
	 * viewType 0 builds a category row and any other value an option row, each by inflating its
	 * layout and looking up every required child by id.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if (viewType == 0) {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_rating_category, parent, false)
			// missingId moves ahead before each lookup, so the exception names the first child not
			// found; if categoryTextView is absent, the message names that resource.
			var missingId = R.id.categoryMoreInfoEditText
			val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.categoryMoreInfoEditText)
			if (input != null) {
				missingId = R.id.categoryRadioButton
				val radioButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.categoryRadioButton)
				if (radioButton != null) {
					missingId = R.id.categoryTextView
					val label = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.categoryTextView)
					if (label != null) {
						missingId = R.id.ratingCategorySeparatorView
						val divider = ViewBindings.findChildViewById<View>(view, R.id.ratingCategorySeparatorView)
						if (divider != null) {
							val rootLayout = view as ConstraintLayout
							// Clicking anywhere on the row toggles the category read from its tag,
							// including selectable categories.
							val binding = RadioFormBinding(rootLayout, input, radioButton, label, divider)
							// the bound category is kept in the row's tag
							rootLayout.setOnClickListener { toggleCategory(binding.rootLayout.tag as RatingCategory) }
							return CategoryViewHolder(binding, interactive)
						}
					}
				}
			}
			// Reached only when a lookup returned null; getResourceName turns the id into a
			// readable resource name for the message.
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
		} else {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_rating_option, parent, false)
			var missingId = R.id.optionMoreInfoEditText
			val input = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.optionMoreInfoEditText)
			if (input != null) {
				missingId = R.id.optionRadioButton
				val radioButton = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.optionRadioButton)
				if (radioButton != null) {
					missingId = R.id.ratingOptionSeparatorView
					val divider = ViewBindings.findChildViewById<View>(view, R.id.ratingOptionSeparatorView)
					if (divider != null) {
						val rootLayout = view as ConstraintLayout
						val binding = RadioFormSimpleBinding(rootLayout, input, radioButton, divider)
						return OptionViewHolder(binding, interactive)
					}
				}
			}
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
		}
	}

	/**
	 * Holds a category row's views; enabled is the adapter's interactive flag, fixed for the
	 * holder's life.
	 */
	class CategoryViewHolder(
		val binding: RadioFormBinding,
		val enabled: Boolean
	) : RecyclerView.ViewHolder(binding.rootLayout) {

		/**
		 * The watcher last attached to the input, kept so the next bind can detach it.
		 */
		var moreInfoWatcher: CategoryMoreInfoWatcher? = null

		companion object {
			/**
			 * The same value getItemViewType returns for categories.
			 */
			const val VIEW_TYPE_CATEGORY = 0
		}
	}

	class OptionViewHolder(
		val binding: RadioFormSimpleBinding,
		val enabled: Boolean
	) : RecyclerView.ViewHolder(binding.rootLayout) {

		/**
		 * The watcher last attached to the input, kept so the next bind can detach it.
		 */
		var moreInfoWatcher: OptionMoreInfoWatcher? = null
	}
}
