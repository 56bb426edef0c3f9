/*
 * Builds, when invoked, a log line naming the submitting executor's tag.
 */
package app.cards.jobs

internal class SubmitLog(val executor: TaskExecutor) : () -> String {
    override fun invoke(): String =
        " submit() : ${executor.tag}"
}
