/*
 * Rebuilds the sub-verticals screen's single required argument, a Vertical, from a navigation
 * Bundle, rejecting a bundle that lacks it or holds null.
 */
package app.faq.listeners

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synolin.consumer.domain.model.config.Vertical
import java.io.Serializable

data class SubVerticalsFragmentArgs(
    val vertical: Vertical
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubVerticalsFragmentArgs {
            // The class loader is set so the Bundle can rebuild the Vertical object from its
            // stored form.
            bundle.classLoader = SubVerticalsFragmentArgs::class.java.classLoader
            val __vertical : Vertical?
            if (bundle.containsKey("vertical")) {
                // Parcelable and Serializable types are both read through the same get call, and
                // any other type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Vertical::class.java) || Serializable::class.java.isAssignableFrom(Vertical::class.java)) {
                    __vertical = bundle.get("vertical") as Vertical?
                } else {
                    throw UnsupportedOperationException(Vertical::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a present null value both throw IllegalArgumentException, so a
                // returned instance always holds a Vertical.
                if (__vertical == null) {
                    throw IllegalArgumentException("Argument \"vertical\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"vertical\" is missing and does not have an android:defaultValue")
            }
            return SubVerticalsFragmentArgs(__vertical)
        }
    }
}
