package booking

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The booking flow's view models: verticals, home and the screens after them.
 */
val bookingModule = module {
}
