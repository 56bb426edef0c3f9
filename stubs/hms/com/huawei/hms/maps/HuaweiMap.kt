// Stand-in for Huawei Map Kit's map, com.huawei.hms:maps (HMS is not served here): a camera that
// starts at (0, 0), zoom 0; an animation applies its update on the main looper, then reports the
// move and the idle camera; clicks come from SupportMapFragment's view, at the camera's target.
package com.huawei.hms.maps

import android.os.Handler
import android.os.Looper
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng

class HuaweiMap internal constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mapClickListener: OnMapClickListener? = null
    private var cameraMoveListener: OnCameraMoveListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    val uiSettings: UiSettings? = UiSettings()

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f)
        private set

    fun setOnMapClickListener(listener: OnMapClickListener) {
        mapClickListener = listener
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener) {
        cameraMoveListener = listener
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener) {
        cameraIdleListener = listener
    }

    fun animateCamera(update: CameraUpdate) {
        mainHandler.post {
            cameraPosition = CameraPosition(update.target, update.zoom ?: cameraPosition.zoom)
            cameraMoveListener?.onCameraMove()
            cameraIdleListener?.onCameraIdle()
        }
    }

    /** A touch on the map's view, at the camera's target. */
    internal fun click() {
        mapClickListener?.onMapClick(cameraPosition.target)
    }

    /** The map's view is gone: pending camera animations are dropped. */
    internal fun stop() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    fun interface OnCameraMoveListener {
        fun onCameraMove()
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }
}
