/*
 * Rebuilds the comments screen's navigation argument from a Bundle: fromBundle reads the one
 * required supportTicketData entry, checks it and wraps it in CommentsFragmentArgs, throwing
 * instead of returning when it cannot.
 */
package complaint.comment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.ralrolor.SupportTicketData
import java.io.Serializable

data class CommentsFragmentArgs(
  val supportTicketData: SupportTicketData
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommentsFragmentArgs {
      // Set before reading so the Bundle can unmarshal the app's ticket class with this class
      // loader.
      bundle.setClassLoader(CommentsFragmentArgs::class.java.classLoader)
      val __supportTicketData : SupportTicketData?
      if (bundle.containsKey("supportTicketData")) {
        if (Parcelable::class.java.isAssignableFrom(SupportTicketData::class.java) ||
            Serializable::class.java.isAssignableFrom(SupportTicketData::class.java)) {
          __supportTicketData = bundle.get("supportTicketData") as SupportTicketData?
        } else {
          throw UnsupportedOperationException(SupportTicketData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__supportTicketData == null) {
          throw IllegalArgumentException("Argument \"supportTicketData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"supportTicketData\" is missing and does not have an android:defaultValue")
      }
      return CommentsFragmentArgs(__supportTicketData)
    }
  }
}
