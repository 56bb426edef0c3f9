/*
 * Typed navigation arguments for the web view screen, rebuilt from a Bundle by fromBundle. Both
 * the url and shouldShowBottomNav keys are required. A missing key, or a null url, throws
 * IllegalArgumentException instead of falling back to a default.
 */
package webview

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
    val url: String,
    val shouldShowBottomNav: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Setting the class loader lets the bundle unparcel its contents with this app's
            // classes.
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("url")
            ) throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")

            return WebViewFragmentArgs(
                bundle.getString("url")
                    ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value."),
                if (bundle.containsKey("shouldShowBottomNav")) bundle.getBoolean("shouldShowBottomNav") else throw IllegalArgumentException(
                    "Required argument \"shouldShowBottomNav\" is missing and does not have an android:defaultValue"
                )
            )
        }
    }
}
