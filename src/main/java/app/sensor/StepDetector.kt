package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.callback.StepCallback

/** Listens to the step-detector sensor and tells [callback] of each step. */
class StepDetector(val context: Context, val callback: StepCallback) : SensorEventListener {
    var isRegistered = false
    var sensorManager: SensorManager? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_STEP_DETECTOR) {
            for (i in event.values.indices) callback.onStep(context)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Step events carry no accuracy worth keeping.
    }
}
