package startscreen

import android.view.View
import com.synolin.consumer.R
import com.synolin.consumer.auth.start.StartFragment

/**
 * The start screen's links, opened through the main deep-link routes: action 1 is sign in, any
 * other action the privacy policy.
 */
class StartLinkClickListener(
    private val fragment: StartFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val link = if (action == 1) R.string.signInDeepLink else R.string.privacyPolicyDeepLink
        fragment.deepLinkRouter.mainRoutes[fragment.getString(link)]?.invoke()
    }
}
