/*
 * Produces one of several values on demand, selected by the kind fixed at construction: request
 * codes, new LiveData holders, the device manufacturer, Bluetooth permission sets or
 * RetrofitController objects.
 */
package activityresult

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.elravex.parentalcontrol.network.retrofit.controler.RetrofitController
import java.util.Locale
import kotlin.random.Random

// One supplier type for several values; kind selects which value invoke produces.
class ConfigSupplier(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The nextInt bound is exclusive, so results run from 65536 to 2147483647 (2147418112 +
        // 65536 - 1 = Int.MAX_VALUE).
        0 -> Random.nextInt(2147418112) + 65536
        // Kinds 1, 2 and 7 build a new holder on each call, so two calls never share one.
        1 -> MutableLiveData<Any?>()
        2 -> MutableLiveData<Any?>()
        3 -> Build.MANUFACTURER.lowercase(Locale.ROOT)
        4 -> Build.MANUFACTURER.lowercase(Locale.ROOT)
        // On API 31 and later, scan, advertise and connect are requested separately; older
        // versions use BLUETOOTH and BLUETOOTH_ADMIN.
        5 -> if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_ADVERTISE",
                "android.permission.BLUETOOTH_CONNECT"
            )
        } else {
            arrayOf(
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.BLUETOOTH",
                "android.permission.BLUETOOTH_ADMIN"
            )
        }
        6 -> Build.MANUFACTURER.lowercase(Locale.ROOT)
        7 -> MutableLiveData<Any?>()
        8 -> RetrofitController.getHttpClient()
        9 -> RetrofitController.getRetrofitBuilder()
        else -> RetrofitController.apiServiceSTGCore
    }
}
