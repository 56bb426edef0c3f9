/*
 * Pairs each promo deduction kind with its lowercase string value.
 */
package com.synolin.consumer.domain.model.promocodes

enum class PromoCodeDeductType(val value: String) {
    DEDUCT_TYPE_PERCENTAGE("percentage"),
    DEDUCT_TYPE_PRICE("price"),
    DEDUCT_TYPE_WORK_ITEMS("workitems"),
}
