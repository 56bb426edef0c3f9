/*
 * Describes the move from the issue sub-section screen to the details screen. The action id
 * selects the navigation route, and getArguments packs the sub-category and visit id into a Bundle
 * under the keys "subCategory" and "visitId".
 */
package issue.subsection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.config.SelfServiceSubCategory
import java.io.Serializable

data class IssueSubSectionToDetailsDirections(
    val subCategory: SelfServiceSubCategory,
    val visitId: String,
) :
    NavDirections {
    override fun getActionId(): Int = R.id.action_issueSubSectionFragment_to_issueDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored with
        // putParcelable. If it implements neither, building the Bundle throws and these directions
        // cannot supply arguments.
        if (Parcelable::class.java.isAssignableFrom(SelfServiceSubCategory::class.java)) {
            result.putParcelable("subCategory", this.subCategory as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelfServiceSubCategory::class.java)) {
            result.putSerializable("subCategory", this.subCategory as Serializable)
        } else {
            throw UnsupportedOperationException(
                SelfServiceSubCategory::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("visitId", this.visitId)
        return result
    }

    /**
     * The text names the navigation action rather than this class, followed by both argument
     * values.
     */
    override fun toString(): String =
        "ActionIssueSubSectionFragmentToIssueDetailsFragment(subCategory=$subCategory, visitId=$visitId)"
}
