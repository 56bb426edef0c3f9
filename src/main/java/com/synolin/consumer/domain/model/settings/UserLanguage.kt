/*
 * Pairs two languages with code strings, and EN's code carries a region suffix.
 */
package com.synolin.consumer.domain.model.settings

enum class UserLanguage(val languageCode: String) {
    AR("ar"), EN("en-us")
}
