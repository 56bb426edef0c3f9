package app.standalone

import androidx.lifecycle.ViewModel

/** The view model viewmodel2.AppModules registers with no dependencies; nothing of the first commit gives it members. */
class StandaloneViewModel : ViewModel()
