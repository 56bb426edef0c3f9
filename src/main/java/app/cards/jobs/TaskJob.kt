package app.cards.jobs

/**
 * Task to be executed by executor.
 *
 * @param tag Tag of the task.
 * @param task Task to be executed.
 */
internal class TaskJob(
    val tag: String,
    val replaceExisting: Boolean,
    val task: Runnable
)
