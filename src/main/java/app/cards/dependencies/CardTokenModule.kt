/*
 * Exposes a card token service to card code as a dependency.
 */
package app.cards.dependencies

import app.payment.api.CardTokenService

class CardTokenModule(val cardTokenRepository: CardTokenService)
