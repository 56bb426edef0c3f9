// Stand-in for the MoEngage SDK's request header (the MoEngage SDK is not served here).
package request

import org.json.JSONObject

/** Who asks: the customer's unique id, the platform and the query parameters every request carries. */
open class BaseRequest(val uniqueId: String?, val platform: String, val queryParams: QueryParams) {
    constructor(other: BaseRequest) : this(other.uniqueId, other.platform, other.queryParams)
}

class QueryParams(val value: JSONObject)
