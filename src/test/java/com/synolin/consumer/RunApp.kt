package com.synolin.consumer

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as a person opens it: `mvn -B test -Dtest=RunApp` (README). Not a test: the
 * surefire defaults leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    @Test
    fun start() {
        val host = AppHost()
        try {
            val activity = host.launch()
            val screen = host.screenAfterSplash(activity)
            println("Screen shown: " + (screen?.let { activity.resources.getResourceEntryName(it) } ?: "none"))
        } finally {
            host.stop()
        }
    }
}
