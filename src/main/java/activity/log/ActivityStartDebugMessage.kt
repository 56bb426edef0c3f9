package activity.log

/**
 * Lambda function that return debug message
 * for activity start info
 */
class ActivityStartDebugMessage(val owner: ActivityStartInfo) : () -> String {
    /**
     * The text is identical to ActivityStartLogMessage; only the class differs.
     */
    override fun invoke(): String = " " + "processActivityStart() : " + owner.name
}
