package bookingdetails

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The booking details screens. Their view models are registered in issue.issueModule.
 */
val bookingDetailsFeatureProvider = module {
}
