/*
 * Bundles the payment API and user session store for card code.
 */
package app.cards.dependencies

import app.payment.api.PaymentApi
import network.service.UserSessionStore

class RepositoryModule(
    val paymentRepository: PaymentApi,
    val appSettings: UserSessionStore
)
