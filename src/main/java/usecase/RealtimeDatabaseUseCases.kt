/*
 * Bundles a RealtimeDatabaseService and UserSessionStore as public properties; no methods.
 */
package usecase

import network.service.RealtimeDatabaseService
import network.service.UserSessionStore

class RealtimeDatabaseUseCases(
    val realtimeDatabaseRepository: RealtimeDatabaseService,
    val appSettings: UserSessionStore
)
