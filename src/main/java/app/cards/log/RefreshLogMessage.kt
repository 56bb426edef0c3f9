/*
 * Lazily supplies the log text for a refresh with no instance.
 */
package app.cards.log

val RefreshLogMessage: () -> String = {
    "CardsCore_1.2.0_MoECardHelper onRefresh() : Instance not found"
}
