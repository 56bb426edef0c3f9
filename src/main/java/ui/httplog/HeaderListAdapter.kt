/*
 * Backs an AdapterView list of HTTP headers. Each HttpHeader is wrapped in a HeaderItem once, when
 * the adapter is built, and getView fills one row per header with its name and its formatted
 * values.
 */
package ui.httplog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.synolin.consumer.R

import httplog.display.HeaderItem
import httplog.display.HeaderValueFormatter
import httplog.model.HttpHeader

internal class HeaderListAdapter(headers: List<HttpHeader>) : BaseAdapter() {

    private val headers: List<HeaderItem> = headers.map { HeaderItem(it) }

    override fun getCount(): Int {
        return headers.size
    }

    override fun getItem(position: Int): Any {
        return headers[position]
    }

    /**
     * The header list never changes after construction, so the position works as a stable id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val headerItem = getItem(position) as HeaderItem

        var listItemView: View? = convertView
        if (listItemView == null) {
            listItemView =
                LayoutInflater.from(parent.context).inflate(R.layout.header_list_item, parent, false)
        }

        val headerName = listItemView!!.findViewById<TextView>(R.id.header_name)
        headerName.text = headerItem.header.name

        val headerValueItem = listItemView.findViewById<TextView>(R.id.header_value)
        // Each value is passed through HeaderValueFormatter and the results are joined with
        // semicolons, so two values become "A;B" of their formatted forms; an empty value list
        // gives an empty string.
        val headerValue =
            headerItem.header.value.joinToString(";", transform = HeaderValueFormatter)
        headerValueItem.text = headerValue

        return listItemView
    }
}
