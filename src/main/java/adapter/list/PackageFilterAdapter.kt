package adapter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CheckboxRowBinding
import com.synolin.consumer.booking.model.PackageFilterOption

/**
 * Filter options adapter
 * @param onOptionSelected callback for when a filter option is selected
 * @param options for which filter options are displayed
 * @param singleChoice when false, selecting an option also toggles off the previously selected one
 */
class PackageFilterAdapter(
    private val options: List<PackageFilterOption>,
    private val singleChoice: Boolean,
    private val onOptionSelected: ((PackageFilterOption) -> Unit),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Selected option
     */
    private var selectedOption = options.find { it.isDefault }

    /**
     * Toggles [option]; unless [singleChoice] is set, the previously selected option is toggled too
     */
    fun selectOption(option: PackageFilterOption) {
        // When singleChoice is false and the tapped option is already the selected one, it is
        // flipped twice and ends unchanged.
        if (!singleChoice) {
            selectedOption?.run { isDefault = !isDefault }
            notifyItemChanged(options.indexOf(selectedOption))
        }
        option.isDefault = !option.isDefault
        notifyItemChanged(options.indexOf(option))
        // The tapped option becomes selectedOption even when the toggle has just turned it off.
        selectedOption = option
        onOptionSelected(option)
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = options[position]
        (holder as FilterOptionViewHolder).apply {
            // The row click reads the option back from this tag, so the tag must match the
            // row's position.
            binding.rootView.tag = option
            binding.labelTextView.text = option.name
            binding.rootView.isSelected = option.isDefault
            // A recycled row's listener still names its earlier option: it is dropped before the
            // box is set, so setting it selects nothing.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = option.isDefault
            // Checkbox changes and row taps both go through selectOption.
            binding.checkBox.setOnCheckedChangeListener { _, _ -> selectOption(option) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterOptionViewHolder(
            CheckboxRowBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ).apply {
                // One listener is attached per created holder. It finds the option through the tag
                // when clicked, so recycled holders need no new listener.
                rootView.setOnClickListener { selectOption(rootView.tag as PackageFilterOption) }
            })

    inner class FilterOptionViewHolder(val binding: CheckboxRowBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
