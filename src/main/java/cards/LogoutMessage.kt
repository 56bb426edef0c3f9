/*
 * Supplies the log text written as logout starts, built when invoked.
 */
package cards

import kotlin.jvm.internal.Lambda

class LogoutMessage(val businessLogic: CardsBusinessLogic) : () -> String, Lambda<String>(0) {
    override fun invoke(): String =
        """ onLogout() : ${businessLogic.tag}"""
}
