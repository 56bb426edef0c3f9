/*
 * Request that adds a request id, timestamp and card id list to a BaseRequest.
 */
package app.api.request

import request.BaseRequest

class CardListRequest(
    baseRequest: BaseRequest,
    val requestId: String,
    val timestamp: Long,
    val cardIdList: List<String>
) : BaseRequest(baseRequest)
