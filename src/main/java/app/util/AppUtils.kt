/*
 * Collects stateless helpers for colors, clamping, duration conversion, channels, thread pools,
 * byte writing, key encoding and parcel decoding. It also holds two pieces of companion state: a
 * per-thread scratch array for isLightColor, and the step detector started by startStepTracking.
 * Apart from isLightColor using calculateVarRgb and tempXyz, the helpers do not call one another.
 * Subclasses supply three abstract members for enabling, focusability and input filters.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentActivity
import app.callback.StepCallback
import app.crypto.AsymmetricKey
import app.encoding.KeyAttributes
import app.io.ByteWriter
import app.parcel.SafeParcelable
import app.screentime.DispatchCallback
import app.sensor.StepDetector
import com.elravex.parentalcontrol.app.ApplicationClass
import common.CommonUtils
import enums.EnumEntriesList
import futurebridge.FutureThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import tagpair.ActivityScopeHelper
import com.google.android.material.resources.MaterialAttributes

abstract class AppUtils {
    companion object {

        /**
         * Scales bgColor's own alpha by f and composites it over i. Example: bgColor with alpha
         * 200 and f 0.5 gives alpha 100 drawn onto i.
         */
        fun blendColorAlpha(i: Int, f: Float, bgColor: Int): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(bgColor, Math.round(Color.alpha(bgColor) * f)),
                i
            )
        }

        /**
         * Multiplies i's alpha by i2/255 with integer division. Example: alpha 200 and i2 128 give
         * 25600 / 255 = 100.
         */
        fun scaleAlpha(i: Int, i2: Int): Int {
            return ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255)
        }

        /**
         * Assumes min is at most max; otherwise a value below min still returns min.
         */
        fun clampInt(value: Int, min: Int, max: Int): Int {
            return if (value < min) min else if (value > max) max else value
        }

        fun clampFloat(value: Float, min: Float, max: Float): Float {
            return if (value < min) min else if (value > max) max else value
        }

        /**
         * Any input type other than TYPE_NULL counts as having one.
         */
        fun hasInputType(editText: EditText): Boolean {
            return editText.inputType != InputType.TYPE_NULL
        }

        /**
         * TimeUnit.convert truncates toward zero and saturates at the Long bounds. Example: 1500
         * milliseconds to seconds gives 1.
         */
        fun convertDuration(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
        }

        /**
         * The defaults build a rendezvous channel, whose send suspends until a receiver takes the
         * element.
         */
        fun <E> createChannel(capacity: Int = Channel.RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Channel<E> {
            return Channel(capacity, onBufferOverflow)
        }

        // Fixed pool of 2 to 4 threads, depending on the available processors
        fun createExecutor(isTaskPool: Boolean): ExecutorService {
            // Example: 8 processors give min(7, 4) = 4 threads, and 2 processors give max(2, 1) =
            // 2.
            val factory = FutureThreadFactory(isTaskPool)
            return Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
            )
        }

        /**
         * Arrays of different length are unequal at once; otherwise it walks every index from last
         * to first, and once a mismatch is found the && skips the remaining comparisons.
         */
        fun arraysEqual(a1: IntArray, a2: IntArray): Boolean {
            if (a1.size != a2.size) return false
            var result = true
            for (i in a1.indices.reversed()) {
                result = result && a1[i] == a2[i]
            }
            return result
        }


        fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> {
            return EnumEntriesList(entries)
        }

        fun equalsNullable(nullable: Any?, other: Any?): Boolean {
            return nullable == other
        }

        /**
         * One scratch array per thread, created lazily in isLightColor, so calls on different
         * threads never share it.
         */
        private val tempXyz = ThreadLocal<DoubleArray>()

        // Scrambles an int with the MurmurHash3 mixing constants
        fun hashInt(value: Int): Int {
            return 461845907 * Integer.rotateLeft((value * -862048943), 15)
        }

        /**
         * Writes the four bytes most significant first. Example: 0x01020304 gives 01, 02, 03, 04.
         */
        fun writeIntBigEndian(value: Int, writer: ByteWriter) {
            writer.write((value ushr 24).toByte())
            writer.write((value ushr 16).toByte())
            writer.write((value ushr 8).toByte())
            writer.write((value ushr 0).toByte())
        }

        /**
         * An attribute that points to a resource is loaded through getColor, an inline value
         * returns its raw data, and an unresolved attribute returns defaultValue.
         */
        fun resolveColorAttr(context: Context, themeAttr: Int, defaultValue: Int): Int {
            val tv = MaterialAttributes.resolve(context, themeAttr)
            val result = tv?.let { value -> if (value.resourceId != 0) context.getColor(value.resourceId) else value.data }
            return result ?: defaultValue
        }

        fun resolveViewColor(view: View, themeAttr: Int): Int {
            // Unlike resolveColorAttr there is no default: resolveTypedValueOrThrow throws when
            // the attribute is missing and names the view's class in the message.
            val tv = MaterialAttributes.resolveTypedValueOrThrow(view.context, themeAttr, view.javaClass.canonicalName)
            return if (tv.resourceId != 0) view.context.getColor(tv.resourceId) else tv.data
        }

        @JvmStatic
        fun encodePrivateKey(key: AsymmetricKey, attributes: KeyAttributes): ByteArray? {
            // A public key is rejected by throwing IllegalArgumentException, while any failure
            // during encoding returns null instead.
            if (!key.isPrivate) {
                throw IllegalArgumentException("public key found")
            }
            return try {
                ActivityScopeHelper.toPrivateKeyInfo(key, attributes).encoded
            } catch (ignore: Exception) {
                null
            }
        }

        @JvmStatic
        fun encodePublicKey(key: AsymmetricKey): ByteArray? {
            // Mirrors encodePrivateKey: a private key throws, and an encoding failure returns
            // null.
            if (key.isPrivate) {
                throw IllegalArgumentException("private key found")
            }
            return try {
                CommonUtils.toSubjectPublicKeyInfo(key).encoded
            } catch (ignore: Exception) {
                null
            }
        }

        fun unmarshallParcelable(bytes: ByteArray, creator: Parcelable.Creator<*>): SafeParcelable {
            checkNotNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end of the data, so it is reset to 0 for the
            // creator to read from the start; a result that is not a SafeParcelable throws
            // ClassCastException.
            parcel.setDataPosition(0)
            val parcelable = creator.createFromParcel(parcel) as SafeParcelable
            parcel.recycle()
            return parcelable
        }

        fun createActivityHelper(activity: FragmentActivity): DispatchCallback {
            val callback = DispatchCallback(1)
            callback.target = activity
            return callback
        }

        lateinit var stepTracker: StepDetector
        /**
         * Guards startStepTracking so that repeat calls return at once; it is set only after
         * registration succeeds, so a call that throws leaves it false.
         */
        var stepTrackingStarted = false

        fun startStepTracking(context: Context) {
            if (stepTrackingStarted) return
            val appContext = context.applicationContext
            // stepTracker is assigned before the sensor lookup, so it holds this detector even
            // when the device has no step detector.
            val tracker = StepDetector(appContext, StepCallback(21))
            stepTracker = tracker
            if (!tracker.isRegistered) {
                val sensorManager = appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                tracker.sensorManager = sensorManager
                // A device without a step detector throws here, before the listener is registered.
                val defaultSensor: Sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
                    ?: throw UnsupportedOperationException("Step Detector sensor not available.")
                tracker.sensorManager?.registerListener(tracker, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL)
                tracker.isRegistered = true
            }
            stepTrackingStarted = true
            Log.d("StepTracker", "Step tracking started")
        }


        fun getAppInstance(): ApplicationClass = ApplicationClass.instance


        /**
         * Converts linearized sRGB to CIE XYZ and calls the color light when Y, the relative
         * luminance, exceeds 50. Only the value 0 (Color.TRANSPARENT) returns early, and other
         * alpha values are ignored. Example: white gives Y 100 and true; gray 128 gives about 21.6
         * and false.
         */
        fun isLightColor(color: Int): Boolean {
            if (color == Color.TRANSPARENT) {
                return false
            }
            var outXyz = tempXyz.get()
            if (outXyz == null) {
                outXyz = DoubleArray(3)
                tempXyz.set(outXyz)
            }
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            require(outXyz.size == 3) { "outXyz must have a length of 3." }
            val varR = calculateVarRgb(red / 255.0)
            val varG = calculateVarRgb(green / 255.0)
            val varB = calculateVarRgb(blue / 255.0)
            outXyz[0] = (varB * 0.1805 + (varG * 0.3576 + varR * 0.4124)) * 100.0
            outXyz[1] = (varB * 0.0722 + (varG * 0.7152 + varR * 0.2126)) * 100.0
            outXyz[2] = (varB * 0.9505 + (varG * 0.1192 + varR * 0.0193)) * 100.0
            return outXyz[1] / 100.0 > 0.5
        }

        // Linearizes an sRGB component in the range 0..1
        private fun calculateVarRgb(component: Double): Double {
            // Below 0.04045 the curve is linear. Example: 0.02 gives about 0.00155, and 1.0 gives
            // 1.0.
            return if (component < 0.04045) component / 12.92 else Math.pow((component + 0.055) / 1.055, 2.4)
        }


    }

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setFocusableState(focusable: Boolean)

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>


}
