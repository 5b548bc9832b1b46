package app.ops

import android.app.AppOpsManager

/** The usage-access app-op check of API 29. */
object AppOpsCompat {
    fun unsafeCheckOpNoThrow(appOps: AppOpsManager, uid: Int, packageName: String): Int =
        appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName)
}
