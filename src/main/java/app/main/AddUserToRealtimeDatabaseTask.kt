package app.main

class AddUserToRealtimeDatabaseTask(
    private val viewModel: MainViewModel
) {

    /**
     * Delegates to the session state; no loaded flag is posted afterwards.
     */
    suspend fun invoke() {
        viewModel.sessionState.addUserToRealtimeDatabase()
    }
}
