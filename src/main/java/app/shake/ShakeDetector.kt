/*
 * Turns accelerometer readings into shake callbacks. Each sensor event is scaled into units of
 * gravity, and the length of that three-axis vector is compared with a fixed threshold. Every
 * event above the threshold calls onShake, with no debounce. When no listener is set, events are
 * ignored.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        this.listener = listener
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (listener != null) {
            val x: Float = event.values[0]
            val y: Float = event.values[1]
            val z: Float = event.values[2]
            // Dividing by standard gravity converts m/s² into g. A device at rest reading (0, 0,
            // 9.81) gives (0, 0, 1).
            val gX: Double = (x / SensorManager.GRAVITY_EARTH).toDouble()
            val gY: Double = (y / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ: Double = (z / SensorManager.GRAVITY_EARTH).toDouble()
            // gForce will be close to 1 when there is no movement.
            val gForce: Double = sqrt(gX * gX + gY * gY + gZ * gZ)
            // For example, a reading of (20, 10, 9.81) gives about (2.04, 1.02, 1.0). Its
            // magnitude is the square root of 6.2, about 2.49, which is above 2.3, so onShake
            // fires.
            if (gForce > 2.3) {
                listener!!.onShake()
            }
        }
    }

    /**
     * Accuracy changes are ignored, so the threshold test runs the same way whatever accuracy the
     * sensor reports.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    interface ShakeListener {
        fun onShake()
    }

    companion object
}
