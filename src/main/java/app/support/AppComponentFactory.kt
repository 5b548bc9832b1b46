/*
 * Gathers many unrelated interface implementations into one class. The constructor's type affects
 * only zza; every other member behaves the same for any type. The companion holds shared static
 * helpers: a straight-line path, a sized buffered sink, and a factory that reads a calendar item
 * style. Several members are fixed answers, such as a constant null or false, or a log line.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Path
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.v0_2
import androidx.lifecycle.x0_2
import callbacks.RepositoryListener
import com.google.android.gms.internal.measurement.e7_2
import com.google.android.gms.internal.measurement.f7_2
import com.google.android.gms.internal.measurement.f9_2
import com.google.android.gms.internal.measurement.h9
import com.google.android.gms.internal.measurement.l9_2
import com.google.android.gms.internal.measurement.n8_2
import com.google.android.gms.internal.measurement.n9_2
import com.google.android.gms.internal.measurement.p8_2
import com.google.android.gms.internal.measurement.v7
import com.google.android.gms.internal.measurement.w9_2
import com.google.android.gms.internal.measurement.x7_2
import com.google.android.gms.internal.measurement.x9_2
import java.util.Arrays
import java.util.Collections
import kotlin.reflect.KClass
import okio.Buffer
import androidx.core.util.Preconditions
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.ShapeAppearanceModel

class AppComponentFactory(private val type: Int): z1.b, x0_2, f4.d_2,
    RepositoryListener, i3.b, androidx.appcompat.view.menu.MenuPresenter.Callback, p3.a_2,
    q4.h_2, q4.g0_2 {


    companion object{

        var sInstance: AppComponentFactory? = null

        /**
         * Returns a path holding one straight segment from (x1, y1) to (x2, y2).
         */
        fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }
        /**
         * The size is clamped to 4096..1048576 around a new empty Buffer: 100 gives 4096, 8192
         * stays 8192, and 2000000 gives 1048576.
         */
        fun createBufferedSink(min: Int): k8.v_2 {

            return k8.v_2(Buffer(), Math.min(
                1048576,
                Math.max(4096, min)))
        }


        fun fromStyle(
            context: Context, styleResId: Int):
                AppComponentFactory {

            // A style id of 0 throws IllegalArgumentException before any attribute is read.
            Preconditions.checkArgument(
                styleResId != Resources.ID_NULL,
                "Cannot create a CalendarItemStyle with a styleResId of 0"
            )

            val attributes = context.obtainStyledAttributes(styleResId, com.google.android.material.R.styleable.MaterialCalendarItem)

            // A missing attribute gives 0.
            val insetLeft = attributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetLeft, 0)
            val insetTop = attributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetTop, 0)
            val insetRight = attributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetRight, 0)
            val insetBottom = attributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetBottom, 0)


            val insets: Rect = Rect(
                insetLeft,
                insetTop,
                insetRight,
                insetBottom
            )
            MaterialResources.getColorStateList(
                context,
                attributes, 4
            )
            MaterialResources.getColorStateList(
                context,
                attributes, 9
            )
            MaterialResources.getColorStateList(
                context,
                attributes, 7
            )
            attributes.getDimensionPixelSize(
                8,
                0
            )
            ShapeAppearanceModel.builder(
                context,
                attributes.getResourceId(
                    5, 0
                ),
                attributes.getResourceId(6, 0)
            )
                .build()

            // Recycling comes after the last read, because a TypedArray must not be read once it
            // has been recycled.
            attributes.recycle()

            // The result always has type 6. The checks test the local insets after the attributes
            // have been recycled, so an inset of -4 throws IllegalArgumentException.
            return AppComponentFactory(6).apply {
                Preconditions.checkArgumentNonnegative(insets.left)
                Preconditions.checkArgumentNonnegative(insets.top)
                Preconditions.checkArgumentNonnegative(insets.right)
                Preconditions.checkArgumentNonnegative(insets.bottom)
            }

        }
    }



    /**
     * c ignores extras and d turns the KClass into a Class, so a, c and d all end in the same
     * g6.a_2.i call.
     */
    override fun a(modelClass: Class<*>): v0_2 = g6.a_2.i(modelClass)

    override fun d(kClass: KClass<*>, extras: androidx.lifecycle.viewmodel.CreationExtras): v0_2 = c(kClass.java, extras)

    override fun c(modelClass: Class<*>, extras: androidx.lifecycle.viewmodel.CreationExtras): v0_2 = a(modelClass)

    override fun e(
        context: Context,
        moduleId: String,
        versions: f4.b
    ): f4.c_2 {

        val data = f4.c_2()
        data.a = versions.d(context, moduleId)
        data.b = versions.g(context, moduleId, true)

        // Both zero gives 0, e.g. (0, 0). If a >= b the result is -1, e.g. (5, 0) or (3, 3).
        // Otherwise it is 1, e.g. (2, 5).
        data.c = when {
            data.a == 0 && data.b == 0 -> 0

            data.a >= data.b -> -1

            else -> 1
        }


        return data

    }



    /**
     * This is wall-clock time, so it can jump if the device clock is changed.
     */
    override fun f(): Long = System.currentTimeMillis()

    /**
     * The five configuration fields are passed on to a2.i in order and unchanged.
     */
    override fun g(configuration: z1.a_2): z1.c_2 {
        return a2.i(
            configuration.a,
            configuration.b,
            configuration.c, configuration.d, configuration.e)

    }

    /**
     * Returns null for every key and value.
     */
    override fun h(key: String, value: String): String? = null


    /**
     * Each call builds a new map. Its clock is another instance of this class, whose f reads
     * currentTimeMillis, and only VERY_LOW carries the DEVICE_IDLE flag.
     */
    override fun get(): Any {
        val clock = AppComponentFactory(19)
        val configs = HashMap<d3.d_2, m3.b>()
        val noFlags: Set<m3.d_2> = Collections.emptySet()
        configs[d3.d_2.DEFAULT] = m3.b(30000L, 86400000L, noFlags)
        configs[d3.d_2.HIGHEST] = m3.b(1000L, 86400000L, noFlags)
        configs[d3.d_2.VERY_LOW] = m3.b(
            86400000L, 86400000L,
            Collections.unmodifiableSet(HashSet(Arrays.asList(m3.d_2.DEVICE_IDLE)))
        )
        // Only the key count is compared. Three keys are set here, so if d3.d_2 has more than
        // three constants, every call throws.
        if (configs.keys.size < d3.d_2.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        return m3.a_2(clock, configs)
    }


    /**
     * Returns false for any input, including an empty sequence.
     */
    fun isBlank(charSequence: CharSequence): Boolean = false


    /**
     * Each branch calls get on a k field, then casts the result of a() on a flag field to Boolean;
     * a non-Boolean value throws. Types 21 to 28 have their own branches. Every other type,
     * including the 6 and 19 created in this class, reads n9_2.a.
     */
    override fun zza(): Any = when(type){

        21 -> {
            n8_2.k.get()
            p8_2.a.a() as Boolean
        }

        22 -> {
            w9_2.k.get()
            x9_2.a.a() as Boolean
        }

        23 -> {
            v7.k.get()
            x7_2.a.a() as Boolean
        }

        24 -> {
            f9_2.k.get()
            h9.a.a() as Boolean
        }

        25 -> {
            l9_2.k.get()
            n9_2.c.a() as Boolean
        }

        26 -> {
            e7_2.k.get()
            f7_2.a.a() as Boolean
        }

        27 -> {
            l9_2.k.get()
            n9_2.e.a() as Boolean
        }

        28 -> {
            l9_2.k.get()
            n9_2.d.a() as Boolean
        }

        else -> {
            l9_2.k.get()
            n9_2.a.a() as Boolean
        }

    }

    /**
     * Closing a menu needs no action here.
     */
    override fun onCloseMenu(menu: androidx.appcompat.view.menu.MenuBuilder, closing: Boolean) {
    }


    /**
     * Returning false reports that the submenu was not handled.
     */
    override fun onOpenSubMenu(menu: androidx.appcompat.view.menu.MenuBuilder): Boolean = false

    /**
     * Only the result is logged; key is ignored.
     */
    override fun onSuccessResponse(key: String, result: String) {
        Log.d("InstalledAppsBroadcast", "onReceive: postInstallAppsIcon--------${result}")
    }

    /**
     * Only error is logged; key and msg are dropped.
     */
    override fun onFailureResponse(key: String, error: String, msg: String) {
        Log.d("InstalledAppsBroadcast", "onFailResponse postInstallAppsIcon-----:${error}")
    }


}
