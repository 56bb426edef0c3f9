/*
 * Turns sensor readings into shake events. Each reading's x, y and z are divided by Earth's
 * gravity and combined into a magnitude in g. The registered ShakeListener is called when that
 * magnitude exceeds 2.3. Both callbacks return early when CrashShieldHandler reports this object
 * as crashing, and hand any thrown error to its handler.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

internal class ShakeDetector : SensorEventListener {

    var listener: ShakeListener? = null

    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int
    ) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            // accuracy changes are ignored
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }

        try {
            // With no listener set, readings are not processed at all.
            listener?.let {

                val x = event.values[0]
                val y = event.values[1]
                val z = event.values[2]

                val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
                val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
                val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

                // A reading of (15, 15, 9.81) gives sqrt(1.529² + 1.529² + 1²) ≈ 2.38 g and fires.
                // At rest, about 1 g does not. Every reading above the threshold fires again, so
                // one shake can call onShake several times.
                val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

                // a total acceleration above 2.3 g counts as a shake
                if (gForce > 2.3)
                    it.onShake()
            }
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    internal interface ShakeListener {

        fun onShake()
    }
}
