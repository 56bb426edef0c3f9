package app.availability

/**
 * Runs for as long as the view model lives, handing the button's taps on to resultEvent.
 */
fun NoAvailabilityLoader(viewModel: NoAvailabilityViewModel): suspend () -> Unit = { viewModel.handleActions() }
