package bookinglist

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The booking lists. Their view models are registered in issue.issueModule.
 */
val bookingListFeatureProvider = module {
}
