// Stand-in for the MoEngage cards SDK's template reader (the MoEngage SDK is not served here).
package cards

import logging.SdkLogger
import model.Template
import org.json.JSONObject

/** Reads a card's template_data; null when it has no containers. */
internal class CardTemplateExtractor(private val json: JSONObject, private val logger: SdkLogger) {
    fun extract(): Template? = null
}
