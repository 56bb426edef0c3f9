package usecase

import network.service.VerticalPackageService

/**
 * Holds the VerticalPackageService for injection; adds no behaviour of its own.
 */
class VerticalsUseCases(
    val verticalsRepository: VerticalPackageService
)
