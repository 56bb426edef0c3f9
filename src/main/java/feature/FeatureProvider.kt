package feature

import app.di.user.userModule

/**
 * Loaded by MaticApplication: the view models of the host and the start screens, as
 * app.di.user declares them.
 */
val featureProvider = userModule
