// Stand-in for Huawei Map Kit's map fragment, com.huawei.hms:maps (HMS is not served here): a plain
// light-grey view filling its parent, with one HuaweiMap; lifting a touch on it clicks the map.
package com.huawei.hms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private val map = HuaweiMap()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val waiting = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A plain grey view, where Map Kit's fragment draws the map.
            setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE))
            // Any lifted touch clicks at the camera's target, not at the touched point as in Map
            // Kit.
            setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_UP) map.click()
                true
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ready = waiting.toList()
        waiting.clear()
        ready.forEach { it.onMapReady(map) }
    }

    override fun onDestroyView() {
        map.stop()
        super.onDestroyView()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        if (view != null) mainHandler.post { callback.onMapReady(map) }
        else waiting += callback
    }

    companion object {
        @JvmStatic
        fun newInstance(): SupportMapFragment = SupportMapFragment()
    }
}
