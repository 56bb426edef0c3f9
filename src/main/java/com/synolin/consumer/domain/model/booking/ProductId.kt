/*
 * Maps the recurring and one-off product kinds to their string values.
 */
package com.synolin.consumer.domain.model.booking

enum class ProductId(val value: String) {
    RECURRING("Recurring"),
    ONE_OFF("One-off")
}
