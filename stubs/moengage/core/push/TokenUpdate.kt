// Stand-in for the MoEngage SDK's push-token update (the MoEngage SDK is not served here): the instance's
// saved HMS token (push type 2) goes to the app's PushManager, which sends it to the app's server.
package core.push

import android.content.Context
import app.core.PushManager
import app.core.UpdateHmsTokenJob
import bradeza.hms.HmsHelper
import core.sdk.SdkInstance
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

fun performTokenUpdate(context: Context, sdkInstance: SdkInstance, pushType: Int) {
    val token = HmsHelper(context, sdkInstance).token ?: return
    val pushManager = GlobalContext.get().get<PushManager>()
    pushManager.launch { UpdateHmsTokenJob(pushManager, token).run() }
}
