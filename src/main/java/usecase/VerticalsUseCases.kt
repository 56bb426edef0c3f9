package usecase

import network.service.VerticalPackageService

/**
 * Holds the VerticalPackageService for injection; callers also reach it as [repository].
 */
class VerticalsUseCases(
    val verticalsRepository: VerticalPackageService
) {
    val repository: VerticalPackageService get() = verticalsRepository
}
