/*
 * Remembers objects passed to reportCrash while it is enabled. When the Facebook SDK's automatic
 * app-event logging is on, it also runs the SDK's exception analysis and saves a CrashShield
 * instrument record for the throwable.
 */
package util.crash

import java.util.Collections
import java.util.WeakHashMap
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.FacebookSdk

object CrashTracker {

    // Weakly keyed so tracked objects can still be garbage collected
    val trackedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap())

    /**
     * Starts false, so reportCrash ignores every call until this is set.
     */
    var enabled = false

    @JvmStatic
    fun reportCrash(o: Any, e: Throwable?) {
        if (!enabled) return

        trackedObjects.add(o)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    @JvmStatic
    fun isTracked(o: Any): Boolean = trackedObjects.contains(o)
}
