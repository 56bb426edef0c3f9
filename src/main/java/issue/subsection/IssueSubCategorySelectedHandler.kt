/*
 * Reacts to a sub-category pick by navigating to the details screen. It pairs the chosen
 * sub-category with the visit id the fragment was opened with.
 */
package issue.subsection

import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import com.synolin.consumer.misc.reportissue.issuesubsection.IssueSubSectionFragment

internal class IssueSubCategorySelectedHandler(private val fragment: IssueSubSectionFragment) :
    Function1<SelfServiceSubCategory, Unit> {
    override fun invoke(subCategory: SelfServiceSubCategory) {
        fragment.navigator.navigate(
            IssueSubSectionToDetailsDirections(
                subCategory = subCategory,
                visitId = fragment.navArgs.visitId
            ),
            null
        )
    }
}
