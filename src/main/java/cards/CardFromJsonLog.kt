/*
 * Supplies parseCards' failure log message, ending with the parser's tag.
 */
package cards

internal class CardFromJsonLog(val parser: CardParser) : () -> String {
    override fun invoke() = " cardDataFromJson() : " + parser.tag
}
