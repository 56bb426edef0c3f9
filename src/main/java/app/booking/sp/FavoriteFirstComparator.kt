/*
 * Sorts providers by the wrapped comparator and, only on a tie, puts favorites first when the
 * favorite_sp_enabled config value parses as true.
 */
package app.booking.sp

import com.synolin.consumer.booking.model.ServiceProvider

class FavoriteFirstComparator(
        private val comparator: ServiceProviderComparator,
        private val viewModel: ServiceProvidersViewModel
) : Comparator<ServiceProvider> {
    override fun compare(o1: ServiceProvider, o2: ServiceProvider): Int {
        var comparison = comparator.compare(o1, o2)
        if (comparison == 0) {
            // The arguments are swapped, so a favorite o1 against a non-favorite o2 gives
            // compareValues(false, true) = -1 and o1 sorts first.
            comparison = compareValues(viewModel.config.getRawString("favorite_sp_enabled").toBoolean() && o2.isFavorite, viewModel.config.getRawString("favorite_sp_enabled").toBoolean() && o1.isFavorite)
        }
        return comparison
    }
}
