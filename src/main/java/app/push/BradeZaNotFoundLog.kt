/*
 * A singleton supplier of a fixed log line reporting that the BradeZa module is not present.
 */
package app.push

object BradeZaNotFoundLog : () -> String {

    override fun invoke(): String = "Core_PushManager loadBradeZaHandler() : BradeZa module not present."
}
