/*
 * Adds a request id and an untyped payload to a BaseRequest. Each of the three constructors takes
 * a different payload type: a list, a RequestStat or a JSONArray.
 */
package app.api.request

import request.BaseRequest
import stats.RequestStat
import org.json.JSONArray

class PayloadRequest : BaseRequest {
    constructor(request: BaseRequest, payload: List<*>?) : super(request) {
        // This stores the BaseRequest argument itself as requestId, not a string.
        requestId = request
        this.payload = payload
    }

    constructor(request: BaseRequest, stat: RequestStat) : super(request) {
        this.payload = stat
        requestId = "6.4.0"
    }

    constructor(baseRequest: BaseRequest, requestId: String, payload: JSONArray?) : super(baseRequest) {
        this.requestId = requestId
        this.payload = payload
    }

    /**
     * Typed Any? because the first constructor stores a BaseRequest here and the others store a
     * String.
     */
    val requestId: Any?
    val payload: Any?
}
