package startscreen

import android.view.View
import com.facebook.login.LoginManager
import com.synolin.consumer.R
import com.synolin.consumer.auth.start.StartFragment

/**
 * The start screen's buttons. Action 0 opens the terms and conditions, 1 signs up by SMS, and
 * any other action starts the Facebook login, whose result comes back through the fragment.
 */
class StartClickListener(
    private val fragment: StartFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.deepLinkRouter.mainRoutes[fragment.getString(R.string.termsAndConditionsDeepLink)]?.invoke()
            1 -> StartFragment.submitSignUp(fragment)
            else -> LoginManager.getInstance().logInWithReadPermissions(fragment, listOf("email", "public_profile"))
        }
    }
}
