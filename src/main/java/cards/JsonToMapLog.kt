/*
 * Supplies the log message for a failed show_count read, with tag.
 */
package cards

internal class JsonToMapLog(val parser: CardParser) : () -> String {
    override fun invoke() = " jsonToMap() : " + parser.tag
}
