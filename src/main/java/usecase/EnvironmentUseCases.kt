/*
 * Bundles an EnvironmentService and UserSessionStore as public properties; no methods.
 */
package usecase

import network.service.EnvironmentService
import network.service.UserSessionStore

class EnvironmentUseCases(
    val environmentRepository: EnvironmentService,
    val appSettings: UserSessionStore
)
