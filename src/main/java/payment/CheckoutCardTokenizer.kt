/*
 * Turns CheckoutAPIClient's callback-based tokenization into a suspend call that returns
 * CardTokenData. It picks sandbox or live from a boolean resource, and one of four remote-config
 * public keys from that flag and isSarCurrency. It then builds a new client, registers a
 * CardTokenCallback holding the continuation and sends the card details. The coroutine stays
 * suspended until the callback resumes it.
 */
package payment

import android.content.Context

import com.garvatro.android_sdk.CheckoutAPIClient
import com.garvatro.android_sdk.Models.BillingModel
import com.garvatro.android_sdk.Models.PhoneModel
import com.garvatro.android_sdk.Request.CardTokenisationRequest
import com.garvatro.android_sdk.Utils.Environment
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.payment.CardTokenBody
import com.synolin.consumer.domain.model.payment.CardTokenData

import app.payment.api.CardTokenService
import app.config3.RemoteConfigProvider

import kotlin.coroutines.suspendCoroutine

class CheckoutCardTokenizer(
    val context: Context,
    private val remoteConfigProvider: RemoteConfigProvider
) : CardTokenService {

    override suspend fun createCardToken(
        cardTokenBody: CardTokenBody,
        isSarCurrency: Boolean
    ): CardTokenData = suspendCoroutine { continuation ->

        val isSandbox = context.resources.getBoolean(R.bool.is_checkout_sandbox)
        val environment = if (isSandbox) Environment.SANDBOX else Environment.LIVE

        // Example: sandbox true and isSarCurrency false read payment_public_key_other_sandbox;
        // live with isSarCurrency true reads payment_public_key_sar_live.
        val key = when {
            // Sandbox environment
            isSandbox -> {
                when {
                    isSarCurrency -> remoteConfigProvider.getRawString("payment_public_key_sar_sandbox")

                    else -> remoteConfigProvider.getRawString("payment_public_key_other_sandbox")
                }
            }
            // Live environment
            else -> {
                when {
                    isSarCurrency -> remoteConfigProvider.getRawString("payment_public_key_sar_live")

                    else -> remoteConfigProvider.getRawString("payment_public_key_other_live")
                }
            }
        }

        val service = CheckoutAPIClient(context, key, environment)

        // The listener is set before generateToken so the result has a continuation to resume;
        // passing this lets the callback reach context for its error text.
        service.setTokenListener(CardTokenCallback(continuation, this))

        // Arguments are positional, so they must follow the request constructor's parameter order.
        service.generateToken(
            CardTokenisationRequest(
                cardTokenBody.number,
                cardTokenBody.name,
                cardTokenBody.expiryMonth,
                cardTokenBody.expiryYear,
                cardTokenBody.cvv,
                cardTokenBody.billingBody?.run {
                    // With no billingBody, both billing and phone are null, because phone is read
                    // from inside it.
                    BillingModel(
                        addressLine1,
                        addressLine2,
                        postcode,
                        country,
                        city,
                        state
                    )
                },
                cardTokenBody.billingBody?.phone?.run {
                    PhoneModel(
                        countryCode,
                        number
                    )
                }
            )
        )
    }

}
