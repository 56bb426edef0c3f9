// Stand-in for the MoEngage SDK instance (the MoEngage SDK is not served here). Nothing in this
// app creates one, so SdkInstanceManager.defaultInstance stays null and tracking is skipped.
package app.model

import app.cards.jobs.TaskJob

class SdkInstance(val meta: Meta) {
    class Meta(val appId: String, val isDefault: Boolean)

    /** Runs each submitted job at once, on the caller's thread. */
    class TaskHandler {
        internal fun submit(job: TaskJob) = job.task.run()
    }

    /** Writes to Android's log. */
    class Logger {
        fun log(level: Int, error: Throwable?, message: () -> String) {
            android.util.Log.println(if (level == 1) android.util.Log.ERROR else android.util.Log.DEBUG, "MoEngage", message() + (error?.let { ": $it" } ?: ""))
        }
    }

    val taskHandler = TaskHandler()
    @JvmField val logger = Logger()
}
