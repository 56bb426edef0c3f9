package app.booking.filters

import com.synolin.consumer.booking.model.PackageFilterOption

/**
 * Iterates over a list of filter options and invokes a callback on each.
 */
class ForEachFilterOption(
    private val callback: (PackageFilterOption) -> Unit
) : (List<PackageFilterOption>) -> Unit {
    /**
     * The callback runs once per option, in list order. An empty list never calls it.
     */
    override fun invoke(optionsList: List<PackageFilterOption>) {
        optionsList.forEach { optionItem ->
            callback(optionItem)
        }
    }
}
