/*
 * Pairs each authorization mode with the string value it sends.
 */
package com.synolin.consumer.domain.model.payment

enum class AuthorizeType(val type: String) {
    AUTHORIZE("authorize"), AUTHORIZE_AND_CAPTURE("authorizeAndCapture")
}
