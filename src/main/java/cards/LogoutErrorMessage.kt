/*
 * Supplies the error log text for a failed logout when invoked.
 */
package cards

import kotlin.jvm.internal.Lambda

class LogoutErrorMessage(val businessLogic: CardsBusinessLogic) : () -> String, Lambda<String>(0) {
    override fun invoke(): String =
        """ onLogout() : ${businessLogic.tag}"""
}
