package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.callback.StepCallback

/** Listens to the step-detector sensor for [callback]'s feature. */
class StepDetector(context: Context, callback: StepCallback) : SensorEventListener {
    var isRegistered = false
    var sensorManager: SensorManager? = null

    override fun onSensorChanged(event: SensorEvent) {
        // No job reads the steps (see StepCallback): none are counted.
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Step events carry no accuracy worth keeping.
    }
}
