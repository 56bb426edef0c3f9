/*
 * Lazily supplies the log text for an inbox open with no instance.
 */
package app.cards.log

val InboxOpenLogMessage: () -> String = {
    "CardsCore_1.2.0_MoECardHelper onInboxOpen() : Instance not found"
}
