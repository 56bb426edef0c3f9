/*
 * Supplies toCardTemplates' failure log message, ending with the parser's tag.
 */
package cards

internal class CardTemplateLog(val parser: CardParser) : () -> String {
    override fun invoke() = " cardTemplateFromMeta() : " + parser.tag
}
