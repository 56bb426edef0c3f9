/*
 * Two booking kinds, each paired with its display text.
 */
package com.synolin.consumer.domain.model.booking

/**
 * The display label comes from value, not the constant's name.
 */
enum class ServiceName(val value: String) {
  WEEKLY("Recurring"),
  ONE_OFF("One-off")
}
