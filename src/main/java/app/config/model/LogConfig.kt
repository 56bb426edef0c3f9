/*
 * Carries a log level and whether logging stays on in release builds.
 */
package app.config.model

class LogConfig(val level: Int, val isEnabledForReleaseBuild: Boolean) {

    override fun toString(): String {
        return "LogConfig(level=$level, isEnabledForReleaseBuild=$isEnabledForReleaseBuild)"
    }
}
