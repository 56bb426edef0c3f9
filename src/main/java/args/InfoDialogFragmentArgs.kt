package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The info sheet's arguments, as AppNavigator.showInfoDialog passes them: its title and text. */
data class InfoDialogFragmentArgs(val title: String, val infoText: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = InfoDialogFragmentArgs(bundle.getString("title")!!, bundle.getString("infoText")!!)
    }
}
