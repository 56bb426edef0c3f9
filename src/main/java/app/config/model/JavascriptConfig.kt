/*
 * Holds no state; its string form always reports JavaScript as enabled.
 */
package app.config.model

class JavascriptConfig {

    override fun toString(): String {
        return "JavascriptConfig(isJavascriptEnabled=true)"
    }
}
