/*
 * Adds a string request id and a payload to a BaseRequest. The id is either fixed for a
 * RequestPayload or given by the caller for a set.
 */
package app.api.request

import request.BaseRequest
import payload.RequestPayload

class VersionedRequest : BaseRequest {
    constructor(baseRequest: BaseRequest, payload: RequestPayload?) : super(baseRequest) {
        this.payload = payload
        requestId = "6.4.0"
    }

    /**
     * The caller chooses the id here, unlike the RequestPayload constructor, which always sets the
     * same string.
     */
    constructor(baseRequest: BaseRequest, payload: Set<*>?, requestId: String) : super(baseRequest) {
        this.payload = payload
        this.requestId = requestId
    }

    val requestId: String
    val payload: Any?
}
