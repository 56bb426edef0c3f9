/*
 * Names three refresh triggers: app open, inbox open and pull-to-refresh.
 */
package promo.model

enum class RefreshTrigger {
    APP_OPEN, INBOX_OPEN, PULL_TO_REFRESH
}
