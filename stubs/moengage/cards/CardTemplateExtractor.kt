// Stand-in for the MoEngage cards SDK's template reader (the MoEngage SDK is not served here).
package cards

import cardaction.CardAction
import cardaction.NavigationAction
import cardmodel.BasicPayload
import cardmodel.CardPayload
import cardmodel.ContainerStyle
import cardsui.NavigationType
import logging.SdkLogger
import model.Template
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a card's template_data: {"containers":[{"bgColor"?, "actions":[…], "widgets":[{"type","format",
 * "content","actions"}]}]}; an action is {"type","navigation_type","value","kv_pairs"}. Null when it has
 * no containers.
 */
internal class CardTemplateExtractor(private val json: JSONObject, private val logger: SdkLogger) {
    fun extract(): Template? {
        val containers = json.optJSONArray("containers") ?: return null
        if (containers.length() == 0) return null
        logger.log { "CardTemplateExtractor extract() : ${containers.length()} containers" }
        return Template(objects(containers).map { container ->
            CardPayload(
                objects(container.optJSONArray("widgets")).map {
                    BasicPayload(it.getInt("type"), it.getInt("format"), it.optString("content"), actions(it))
                },
                actions(container),
                if (container.has("bgColor")) ContainerStyle(container.getString("bgColor")) else null,
            )
        })
    }

    private fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getJSONObject(it) }

    private fun actions(json: JSONObject) = objects(json.optJSONArray("actions")).map {
        val type = it.getString("type")
        if (type != NavigationAction.NAVIGATION) return@map CardAction(type)
        val kvPairs = it.optJSONObject("kv_pairs") ?: JSONObject()
        NavigationAction(
            type,
            NavigationType.valueOf(it.getString("navigation_type")),
            it.getString("value"),
            kvPairs.keys().asSequence().associateWith { key -> kvPairs.get(key) },
        )
    }
}
