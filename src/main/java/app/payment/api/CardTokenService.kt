/*
 * Declares one suspending call that creates a card token from a body and a saved flag.
 */
package app.payment.api

import com.synolin.consumer.domain.model.payment.CardTokenBody

interface CardTokenService {
    suspend fun createCardToken(requestBody: CardTokenBody, isSaved: Boolean): Any
}
