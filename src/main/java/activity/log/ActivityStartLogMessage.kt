package activity.log

/**
 * Lambda function that return log message
 * for activity start info
 */
class ActivityStartLogMessage(val owner: ActivityStartInfo) : () -> String {
    /**
     * The text starts with a single space, then the function name and owner.name.
     */
    override fun invoke(): String = " " + "processActivityStart() : " + owner.name
}
