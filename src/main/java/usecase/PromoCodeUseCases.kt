package usecase

import network.service.PromoCodeService

/**
 * Holds the PromoCodeService for injection; adds no behaviour of its own.
 */
class PromoCodeUseCases(
    val promoCodesRepository: PromoCodeService
)
