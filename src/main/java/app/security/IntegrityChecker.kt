package app.security

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Runs the integrity detection model on a piece of text.
 */
object IntegrityChecker {

    var integrityFailed = false
    var reportingEnabled = false

    /**
     * Runs the integrity detection model on the given text.
     * @param text text passed to the model
     * @return true if the model result is anything other than "none"
     */
    fun checkIntegrity(text: String): Boolean {
        // Skipped when the crash handler has flagged this object
        if (CrashShieldHandler.isObjectCrashing(this)) {
            // A flagged object reports every text as not flagged.
            return false
        }

        try {
            var detectionResult: String? = null
            if (!CrashShieldHandler.isObjectCrashing(this)) {
                // The input is one zero-filled 30-float array plus the text; a null result or null
                // first element becomes "none".
                try {
                    // Perform integrity verification using the detection system
                    detectionResult = ModelManager.predict(
                        ModelManager.Task.MTML_INTEGRITY_DETECT,
                        arrayOf(FloatArray(30) { 0.0f }),
                        arrayOf(text)
                    )?.get(0) ?: "none"
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, this)
                }
            }

            // A skipped or failed model call leaves the result null, which also counts as flagged
            return "none" != detectionResult
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }

        // Reached only if the outer block throws; the text then counts as not flagged.
        return false
    }
}
