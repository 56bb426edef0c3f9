package ui.httplog

import android.view.View

import httplog.model.HttpCall

/**
 * Separate class used as the OnClickHandler for each call item on the list.
 */
internal class HttpCallClickHandler(
    private val holder: HttpCallListAdapter.HttpCallViewHolder,
    private val call: HttpCall
) :
    View.OnClickListener {
    /**
     * Goes through the holder's listener, so the adapter's listener receives the call bound to
     * this row.
     */
    override fun onClick(view: View) {
        holder.listener.onHttpCallClicked(call)
    }

}
