/*
 * Describes the navigation step from the issue section to the sub-section list. It places the
 * chosen category and the visit id in the destination's argument Bundle. The category is written
 * as Parcelable when possible, then as Serializable, and any other type makes argument building
 * throw.
 */
package app.issue.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.SelfServiceCategory
import java.io.Serializable

data class IssueSectionToIssueSubSectionDirections(
    val category: SelfServiceCategory,
    val visitId: String
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Checking Parcelable before Serializable means a category implementing both is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelfServiceCategory::class.java)) {
            result.putParcelable("category", this.category as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelfServiceCategory::class.java)) {
            result.putSerializable("category", this.category as Serializable)
        } else {
            // This is reached only when getArguments runs, so creating the directions object
            // itself never fails.
            throw UnsupportedOperationException(SelfServiceCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("visitId", this.visitId)
        return result
    }

    override fun getActionId(): Int = R.id.action_issueSectionFragment_to_issueSubSectionFragment

    override fun toString(): String =
        "ActionIssueSectionFragmentToIssueSubSectionFragment(category=$category, visitId=$visitId)"
}
