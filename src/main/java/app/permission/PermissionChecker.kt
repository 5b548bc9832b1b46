package app.permission

import android.content.Context
import androidx.core.content.ContextCompat

/** Whether this app holds a runtime permission. */
object PermissionChecker {
    fun checkPermission(context: Context, permission: String?): Int =
        ContextCompat.checkSelfPermission(context, permission!!)
}
