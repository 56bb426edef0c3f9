/*
 * Forwards each activity's pause and resume to Adjust.onPause and Adjust.onResume, and leaves
 * every other lifecycle callback empty. It only takes effect once registered with an Application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.adjust.sdk.Adjust

/**
 * Helper to track lifecycle for Adjust
 */
class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Runs for any activity, so Adjust sees a pause whenever one leaves the foreground.
     */
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
