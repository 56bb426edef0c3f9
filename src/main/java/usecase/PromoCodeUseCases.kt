package usecase

import network.service.PromoCodeService

/**
 * Holds the PromoCodeService for injection.
 */
class PromoCodeUseCases(
    val promoCodesRepository: PromoCodeService
) {
    suspend fun getPromoCodes() = promoCodesRepository.getPromoCodes()
}
