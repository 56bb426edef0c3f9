package usecase

import network.service.AuthService

/**
 * Holds the AuthService for injection; adds no behaviour of its own.
 */
class AuthUseCases(
    val authRepository: AuthService,
)
