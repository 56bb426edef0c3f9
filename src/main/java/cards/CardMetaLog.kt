/*
 * Supplies toCardMetas' failure log message, ending with the parser's tag.
 */
package cards

internal class CardMetaLog(val parser: CardParser) : () -> String {
    override fun invoke() = " cardMetaFromCardModel() : " + parser.tag
}
