/*
 * Supplies the error log text for a failed delivery-tracking run, built on invocation.
 */
package cards

import kotlin.jvm.internal.Lambda

class TrackDeliveredErrorMessage(val businessLogic: CardsBusinessLogic) : () -> String,
    Lambda<String>(0) {
    override fun invoke(): String =
        """ trackCardDelivered() : ${businessLogic.tag}"""
}
