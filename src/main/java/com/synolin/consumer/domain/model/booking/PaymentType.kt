/*
 * Pairs each payment mode constant with its lowercase string held in type.
 */
package com.synolin.consumer.domain.model.booking

enum class PaymentType(val type: String) {
    PREPAID("prepaid"),
    POSTPAID("postpaid")
}
