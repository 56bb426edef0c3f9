/*
 * Runs the session's realtime-database user registration as a parameterless suspend task.
 */
package app.main

class AddUserToRealtimeDatabaseTask(
    private val viewModel: MainViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.sessionState.addUserToRealtimeDatabase()
    }
}
