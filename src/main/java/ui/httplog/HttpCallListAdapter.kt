/*
 * Shows recorded HTTP calls in a RecyclerView. Each view holder inflates its row once, and each
 * bind wraps the call in HttpCallDisplay to get the URL, method, status texts, visibilities and a
 * status colour. Taps go through HttpCallClickHandler to the listener given at construction.
 */
package ui.httplog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.synolin.consumer.R

import httplog.display.HttpCallDisplay
import httplog.model.HttpCall

import java.text.SimpleDateFormat
import java.util.Locale

internal class HttpCallListAdapter(calls: ArrayList<HttpCall>, private val listener: HttpCallClickListener) :
    RecyclerView.Adapter<HttpCallListAdapter.HttpCallViewHolder>() {

    /**
     * Reassigning this list changes what getItemCount and onBindViewHolder read, but the
     * RecyclerView redraws only after the adapter is notified of the change.
     */
    internal var calls: List<HttpCall> = calls

    /**
     * Carries the shared listener so that HttpCallClickHandler can reach it through the holder it
     * is given.
     */
    internal class HttpCallViewHolder(val rootView: View, val listener: HttpCallClickListener) :
        RecyclerView.ViewHolder(rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HttpCallViewHolder {
        val listItemView = LayoutInflater.from(parent.context).inflate(
            R.layout.activity_http_call_list_item,
            parent,
            false
        )
        return HttpCallViewHolder(listItemView, listener)
    }

    override fun onBindViewHolder(holder: HttpCallViewHolder, position: Int) {
        val call = calls[position]
        val http = HttpCallDisplay(call)

        val urlText = holder.rootView.findViewById<TextView>(R.id.url)
        urlText.text = http.url

        val methodText = holder.rootView.findViewById<TextView>(R.id.method)
        methodText.text = http.method

        val statusCodeText = holder.rootView.findViewById<TextView>(R.id.status_code)
        statusCodeText.text = http.statusCode

        val statusText = holder.rootView.findViewById<TextView>(R.id.status_text)
        statusText.text = http.statusText

        val timeStamp = holder.rootView.findViewById<TextView>(R.id.time_stamp)
        // Formats month/day/year and 24-hour time with US digits and separators, whatever the
        // device locale.
        val formatter = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US)
        timeStamp.text = formatter.format(call.date)

        // If there is no response info, hide the response details
        val statusContainer =
            holder.rootView.findViewById<LinearLayout>(R.id.response_info_container)
        statusContainer.visibility = http.responseInfoVisibility

        // If there is an error, display the error text. Otherwise, hide the error text
        val errorText = holder.rootView.findViewById<TextView>(R.id.error_text)
        errorText.visibility = http.errorTextVisibility

        // Color code the text based on the status code
        holder.rootView.findViewById<TextView>(R.id.method)
            .setTextColor(ContextCompat.getColor(holder.rootView.context, http.statusColor()))
        holder.rootView.findViewById<TextView>(R.id.status_code)
            .setTextColor(ContextCompat.getColor(holder.rootView.context, http.statusColor()))
        holder.rootView.findViewById<TextView>(R.id.status_text)
            .setTextColor(ContextCompat.getColor(holder.rootView.context, http.statusColor()))

        // Setup the click listener
        holder.itemView.setOnClickListener(HttpCallClickHandler(holder, call))
    }

    override fun getItemCount() = calls.size
}
