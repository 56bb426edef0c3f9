/*
 * Defines one status, whose value "Valid" is capitalized, unlike the deduct strings.
 */
package com.synolin.consumer.domain.model.promocodes

enum class PromoCodeStatus(val value: String) {
    PROMO_CODE_VALID("Valid"),
}
