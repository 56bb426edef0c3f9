/*
 * Supplies the log text written before deliveries are tracked, built on invocation.
 */
package cards

import kotlin.jvm.internal.Lambda

class TrackDeliveredMessage(val businessLogic: CardsBusinessLogic) : () -> String,
    Lambda<String>(0) {
    override fun invoke(): String =
        """ trackCardDelivered() : ${businessLogic.tag}"""
}
