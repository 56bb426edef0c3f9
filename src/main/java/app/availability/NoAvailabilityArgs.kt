package app.availability

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the no-availability screen: which flow opened it, and the title to show (the
 * package's name; null for single visits).
 */
data class NoAvailabilityArgs(
    val isPackage: Boolean = false,
    val title: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoAvailabilityArgs {
            bundle.classLoader = NoAvailabilityArgs::class.java.classLoader
            return NoAvailabilityArgs(bundle.getBoolean("isPackage"), bundle.getString("title"))
        }
    }
}
