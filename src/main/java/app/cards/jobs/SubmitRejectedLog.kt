/*
 * Builds, when invoked, the log line for a job the executor's queue refused.
 */
package app.cards.jobs

internal class SubmitRejectedLog(
    val executor: TaskExecutor,
    val job: TaskJob
) : () -> String {
    override fun invoke(): String =
        "${executor.tag} submit() : Job with tag ${job.tag} cannot be added to queue"
}
