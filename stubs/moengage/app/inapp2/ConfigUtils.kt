// Stand-in for the MoEngage in-app module's screen helper (the MoEngage SDK is not served here).
package app.inapp2

import android.content.Context

object ConfigUtils {
    fun getOrientation(context: Context) = context.resources.configuration.orientation
}
