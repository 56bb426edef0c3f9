/*
 * Describes the navigation step from the issue section to issue details. It packs a sub-category
 * and the visit id into the Bundle that the Navigation component hands to the destination. The
 * sub-category is stored as Parcelable when its class implements Parcelable, otherwise as
 * Serializable; building the arguments throws if it is neither.
 */
package app.issue.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import java.io.Serializable

data class IssueSectionToIssueDetailsDirections(
    val subCategory: SelfServiceSubCategory,
    val visitId: String
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelfServiceSubCategory::class.java)) {
            result.putParcelable("subCategory", this.subCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelfServiceSubCategory::class.java)) {
            result.putSerializable("subCategory", this.subCategory as Serializable)
        } else {
            // The type check runs on each getArguments call, so an unsupported class fails only
            // when navigation is attempted, not at construction.
            throw UnsupportedOperationException(SelfServiceSubCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("visitId", this.visitId)
        return result
    }

    override fun getActionId(): Int = R.id.action_issueSectionFragment_to_issueDetailsFragment

    override fun toString(): String =
        "ActionIssueSectionFragmentToIssueDetailsFragment(subCategory=$subCategory, visitId=$visitId)"
}
