/*
 * Handles a tapped self-service category by navigating away from the issue section. With exactly
 * one branch it goes straight to issue details for that sub-category; otherwise it opens the
 * sub-section list. Both routes carry the visit id from the fragment's navigation arguments.
 */
package app.issue.nav

import com.synolin.consumer.domain.model.config.SelfServiceCategory
import com.synolin.consumer.misc.reportissue.issuesection.IssueSectionFragment

class CategorySelectedAction(val fragment: IssueSectionFragment) : (SelfServiceCategory) -> Unit {
    override fun invoke(category: SelfServiceCategory) {
        // A null branch list does nothing, while an empty list falls into the sub-section branch.
        category.branches?.let {
            // A single sub-category skips the sub-section screen
            if (it.size == 1) {
                val subCategory = it.first()
                // The null second argument means no extra navigation options are applied.
                fragment.navigator.navigate(
                    IssueSectionToIssueDetailsDirections(
                        subCategory,
                        fragment.navArgs.visitId
                    ),
                    null
                )
            } else {
                fragment.navigator.navigate(
                    IssueSectionToIssueSubSectionDirections(
                        category,
                        fragment.navArgs.visitId
                    ),
                    null
                )
            }
        }
    }
}
