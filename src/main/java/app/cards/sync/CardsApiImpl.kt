/*
 * Sends card sync, update and delete requests through RestClient and turns each reply into a
 * ResponseResult. Every method builds an endpoint from the base URI of the manager's SdkInstance,
 * gets a request builder, sets a JSON payload carrying the request id and query params, then
 * executes it. Exceptions are caught, logged at level 1 and mapped to Failure(null). Only
 * syncCards reads the response body, parsing it into SyncData.
 */
package app.cards.sync

import app.api.request.CardListRequest
import app.api.request.PayloadRequest
import app.api.request.VersionedRequest
import cards.BookingTypeFormatter
import cards.CardParser
import core.Failure
import core.ResponseResult
import core.SdkInstance
import core.Success
import entities.SyncData
import org.json.JSONArray
import org.json.JSONObject
import rest.RequestBuilder
import rest.RestClient
import rest.RestError
import rest.RestSuccess
import utils.ApiUtils

/**
 * The SdkInstance is used in two ways: the manager's copy drives requests and request-side
 * logging, while the constructor argument only supplies the parser's logger.
 */
internal class CardsApiImpl(
    private val apiManager: CardsApiManager,
    sdkInstance: SdkInstance
) : CardsApi {

    /**
     * Its logger and tag are used only when reading the sync reply fails.
     */
    private val responseParser = CardsResponseParser(sdkInstance.logger)

    /**
     * Runs in two stages: the first try turns any failure while building or executing the request
     * into a RestError, and the second parses the reply, so a malformed body also ends as
     * Failure(null).
     */
    override fun syncCards(syncRequest: CardListRequest): ResponseResult<SyncData> {

        val responseJson = try {
            val endPoint = ApiUtils.getBaseUriBuilder(apiManager.sdkInstance)
                .appendEncodedPath("v1/cards/get")
                .build()

            val builder: RequestBuilder = ApiUtils.getRequestBuilder(
                endPoint,
                2,
                apiManager.sdkInstance
            )

            val jsonObject = JSONObject()
            jsonObject.put("last_updated_time", syncRequest.timestamp)
            jsonObject.put("prev_sync_card_ids", JSONArray().apply {
                // The previously synced ids are copied in iteration order; an empty list is sent
                // as [].
                syncRequest.cardIdList.forEach {
                    put(it)
                }
            })
            jsonObject.put("request_id", syncRequest.requestId)
            // Sent as a one-element array of the lowercased platform, e.g. "ANDROID" becomes
            // ["android"].
            jsonObject.put("platforms", JSONArray().put(syncRequest.platform.lowercase()))
            jsonObject.put("unique_id", syncRequest.uniqueId)
            jsonObject.put("query_params", syncRequest.queryParams.value)
            builder.payload = jsonObject
            RestClient(
                builder.build(),
                apiManager.sdkInstance
            ).execute()
        } catch (e: Exception) {
            apiManager.sdkInstance.logger.log(1, e) {
                " syncCards() : ${apiManager.tag}"
            }
            // -100 marks a request that failed before any response arrived
            RestError(-100, "")
        }

        // A RestError maps straight to Failure(null); its code and message are dropped.
        return try {
            when (responseJson) {
                is RestError -> Failure(null)
                is RestSuccess -> {
                    // Every key read with getJSONObject or getJSONArray is required: a missing
                    // data, card_categories, sync_intervals, deleted_card_ids or cards key throws
                    // JSONException, which is caught below.
                    val data = JSONObject(responseJson.body).getJSONObject("data")
                    val cardParser = CardParser(responseParser.logger)
                    val cardCategories = data.getJSONArray("card_categories")
                    val syncInterval =
                        BookingTypeFormatter.parseSyncInterval(data.getJSONObject("sync_intervals"))
                    val deletedCardIds = ApiUtils.jsonArrayToSet(
                        data.getJSONArray("deleted_card_ids"),
                        false
                    )
                    val cardList = cardParser.parseCards(data.getJSONArray("cards"))
                    // show_all_tab is the only optional field and falls back to false when absent
                    // or not readable as a boolean.
                    val showAllTab = data.optBoolean("show_all_tab", false)

                    Success(
                        SyncData(
                            cardCategories,
                            syncInterval,
                            deletedCardIds,
                            cardList,
                            showAllTab
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Names parseSyncResponse and the parser's tag, separating failures in reading the
            // reply from failures in sending it.
            responseParser.logger.log(1, e) {
                " parseSyncResponse() : ${responseParser.tag}"
            }
            Failure(null)
        }
    }

    /**
     * Sends the caller's payload under data, with the request id, unique id and query params. Any
     * RestSuccess becomes Success(true) without the body being read.
     */
    override fun updateUserCards(updateRequest: PayloadRequest): ResponseResult<*> {
        return try {
            val endpoint = ApiUtils.getBaseUriBuilder(apiManager.sdkInstance)
                .appendEncodedPath("v1/cards/user")
                .build()

            val requestBuilder = ApiUtils.getRequestBuilder(
                endpoint,
                2,
                apiManager.sdkInstance
            )

            requestBuilder.payload = JSONObject().apply {
                put("request_id", updateRequest.requestId)
                put("unique_id", updateRequest.uniqueId)
                put("query_params", updateRequest.queryParams.value)
                put("data", updateRequest.payload)
            }

            val request = requestBuilder.build()

            when (RestClient(request, apiManager.sdkInstance).execute()) {
                is RestSuccess -> Success(true)

                is RestError -> Failure(null)
            }
        } catch (e: Exception) {
            apiManager.sdkInstance.logger.log(1, e) { " syncStats() : ${apiManager.tag}" }
            Failure(null)
        }
    }

    /**
     * Wraps the ids in a one-element data array, e.g. uniqueId u with card ids a and b gives data
     * [{unique_ids:[u], card_ids:[a, b]}].
     */
    override fun deleteCards(deleteRequest: VersionedRequest): ResponseResult<*> {
        return try {
            val endpoint = ApiUtils.getBaseUriBuilder(apiManager.sdkInstance)
                .appendEncodedPath("v1/cards/user/delete")
                .build()

            val requestBuilder =
                ApiUtils.getRequestBuilder(endpoint, 2, apiManager.sdkInstance)

            val requestPayload = JSONObject()
            requestPayload.put("request_id", deleteRequest.requestId)
            requestPayload.put(
                "data",
                JSONArray().put(
                    JSONObject().apply {
                        put(
                            "unique_ids",
                            JSONArray().put(deleteRequest.uniqueId)
                        )
                        put(
                            "card_ids",
                            ApiUtils.setToJsonArray(deleteRequest.payload)
                        )
                    }
                )
            )
            // Unlike the other two requests, unique_id is not a top-level key here and appears
            // only inside data.
            requestPayload.put("query_params", deleteRequest.queryParams.value)

            requestBuilder.payload = requestPayload

            val request = requestBuilder.build()

            // Failure(null) covers both a RestError and any exception thrown while building or
            // sending.
            when (RestClient(request, apiManager.sdkInstance).execute()) {
                is RestSuccess -> Success(true)
                is RestError -> Failure(null)
            }
        } catch (e: Exception) {
            apiManager.sdkInstance.logger.log(1, e) { " deleteCards() : ${apiManager.tag}" }
            Failure(null)
        }
    }
}
