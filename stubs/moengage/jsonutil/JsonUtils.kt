// Stand-in for the MoEngage SDK's JSON helper (the MoEngage SDK is not served here).
package jsonutil

import org.json.JSONObject

/** The object's keys and values, JSON null left out. */
fun JSONObject.jsonToMap(): Map<String, Any> =
    keys().asSequence().mapNotNull { key -> opt(key)?.takeIf { it != JSONObject.NULL }?.let { key to it } }.toMap()
