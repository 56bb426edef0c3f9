package app.security

import h1.c_2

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
        if (s1.a_2.b(this)) {
            // A flagged object reports every text as not flagged.
            return false
        }

        try {
            var detectionResult: String? = null
            if (!s1.a_2.b(this)) {
                // The input is one zero-filled 30-float array plus the text; a null result or null
                // first element becomes "none".
                try {
                    // Perform integrity verification using the detection system
                    detectionResult = c_2.f(
                        c_2.a_2.MTML_INTEGRITY_DETECT,
                        arrayOf(FloatArray(30) { 0.0f }),
                        arrayOf(text)
                    )?.get(0) ?: "none"
                } catch (e: Throwable) {
                    s1.a_2.a(this, e)
                }
            }

            // A skipped or failed model call leaves the result null, which also counts as flagged
            return "none" != detectionResult
        } catch (e: Throwable) {
            s1.a_2.a(this, e)
        }

        // Reached only if the outer block throws; the text then counts as not flagged.
        return false
    }
}
