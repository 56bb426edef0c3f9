/*
 * Receives the HttpCall whose list row the user tapped.
 */
package ui.httplog

import httplog.model.HttpCall

internal interface HttpCallClickListener {

    fun onHttpCallClicked(call: HttpCall)
}
