/*
 * Names two empty-state styles: BASIC and ILLUSTRATION.
 */
package promo.model

enum class EmptyStateStyle {
    BASIC, ILLUSTRATION
}
