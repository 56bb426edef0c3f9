/*
 * Builds, when invoked, the log line for a job accepted into an executor's queue.
 */
package app.cards.jobs

internal class SubmitAddedLog(
    val executor: TaskExecutor,
    val job: TaskJob
) : () -> String {
    override fun invoke(): String =
        "${executor.tag} submit() : Job with tag ${job.tag} added to queue"
}
