/*
 * Holds a tag string and a StateHelper; the companion keeps a nullable shared instance.
 */
package app.inapp2

import app.inappstate.StateHelper

internal class ConfigurationChangeHandler {

    val tag = "InApp_6.4.0_ConfigurationChangeHandler"

    val stateHelper = StateHelper()

    companion object {
        var instance: ConfigurationChangeHandler? = null
    }
}
