/*
 * Declares the card network calls (sync, update and delete), each returning a ResponseResult to
 * the caller.
 */
package app.cards.sync

import app.api.request.CardListRequest
import app.api.request.PayloadRequest
import app.api.request.VersionedRequest
import core.ResponseResult
import entities.SyncData

internal interface CardsApi {
    fun syncCards(syncRequest: CardListRequest): ResponseResult<SyncData>

    fun updateUserCards(updateRequest: PayloadRequest): ResponseResult<*>

    fun deleteCards(deleteRequest: VersionedRequest): ResponseResult<*>
}
