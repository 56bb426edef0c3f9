// Stand-in for the MoEngage SDK's JSON helper (the MoEngage SDK is not served here): a JSON object's
// top-level keys and values as a map.
package utils

import org.json.JSONObject

fun jsonToMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { json.opt(it) }
