/*
 * Callback contract that hands an implementer an Android Context to use.
 */
package app.callbacks

import android.content.Context

interface ContextAvailableListener {

    fun onContextAvailable(context: Context)
}
