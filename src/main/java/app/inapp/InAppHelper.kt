/*
 * Decides whether an in-app request for an SDK instance may go ahead, and hands it to that
 * instance's task handler. The companion's showInApp compares the cached show state with the
 * current activity and orientation, then records the current screen. It then checks the tracker's
 * block flag and the repository. It either queues a show task or flags the controller as holding a
 * pending request.
 */
package app.inapp

import android.content.Context
import app.inapp2.ShowInAppTask
import app.cards.jobs.TaskJob
import app.inapp2.ActivityTracker
import app.inapp2.ConfigUtils
import app.inapp2.InAppErrorLogger
import app.inapp2.InAppPendingLogger
import app.inapp2.InAppRegistry
import app.inapp2.InAppShowState
import app.inapp2.InAppSkipLogger
import app.inapp2.InAppStartLogger
import app.model.SdkInstance

public class InAppHelper {

    public val tag: String = "InApp_6.4.1_MoEInAppHelper"

    public companion object {
        public var instance: InAppHelper? = null
            internal set

        /**
         * Requests an in-app for [sdkInstance]. The request is skipped when the stored
         * screen state differs from the current one; otherwise a show task is queued,
         * or marked as pending when the controller is not ready yet.
         */
        @JvmStatic
        public fun showInApp(context: Context, sdkInstance: SdkInstance) {
            // This call sits outside the try, so a failure here reaches the caller and not the
            // error logger.
            val controller = InAppRegistry.getController(sdkInstance)
            try {
                controller.sdkInstance.logger.log(message = InAppStartLogger(controller))
                val lastState = InAppRegistry.getCache(controller.sdkInstance).showState
                val activityName = ActivityTracker.currentActivityName()
                val orientation = ConfigUtils.getOrientation(context)
                // An unset state or one matching the current screen allows the show.
                val canShow = lastState == null ||
                        (lastState.activityName == null && lastState.orientation == -1) ||
                        (lastState.activityName == activityName && lastState.orientation == orientation)
                // For example, a stored state of activity A at orientation 1 fails all three tests
                // against the current screen A at orientation 2, so the request is only logged as
                // skipped.
                if (!canShow) {
                    controller.sdkInstance.logger.log(message = InAppSkipLogger(controller))
                } else {
                    // The screen is stored before the block and repository checks, so it is
                    // recorded even when those checks stop the show.
                    InAppRegistry.getCache(controller.sdkInstance).showState =
                        InAppShowState(ActivityTracker.currentActivityName(), ConfigUtils.getOrientation(context))
                    if (!ActivityTracker.isShowBlocked &&
                        InAppRegistry.getRepository(context, controller.sdkInstance).canShowInApp()
                    ) {
                        if (!controller.isReady) {
                            controller.sdkInstance.logger.log(message = InAppPendingLogger(controller))
                            // No task is queued here; only this flag records the request.
                            controller.hasPendingShowRequest = true
                        } else {
                            val instance = controller.sdkInstance
                            instance.taskHandler.execute(
                                TaskJob("INAPP_SHOW_TASK", true, ShowInAppTask(context, instance))
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception is logged at level 1 and not rethrown.
                controller.sdkInstance.logger.log(1, e, InAppErrorLogger(controller))
            }
        }
    }
}
