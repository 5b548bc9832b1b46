/*
 * Shows location-permission explanations. Both static methods cast the scope's host to DialogHost
 * and pass it the scope's task, the permission list, a flag and a fixed message. The five shared
 * instances differ only in i, and onFailure discards every exception.
 */
package permissionrationale

import com.permissionx.guolindev.request.ChainTask
import app.ui.listeners.DialogHost
import callbacks.RationaleCallback
import listeners.FailureListener
import tagpair.ComponentWrapper
import tagpair.DeniedScope

class PermissionRationale(@JvmField val i: Int) : RationaleCallback, FailureListener {
    companion object {
        @JvmField
        val KIND_ZERO: PermissionRationale = PermissionRationale(0)
        @JvmField
        val KIND_ONE: PermissionRationale = PermissionRationale(1)
        @JvmField
        val KIND_TWO: PermissionRationale = PermissionRationale(2)
        @JvmField
        val KIND_THREE: PermissionRationale = PermissionRationale(3)
        @JvmField
        val KIND_FOUR: PermissionRationale = PermissionRationale(4)

        /**
         * If scope.host is not a DialogHost, the cast throws ClassCastException.
         */
        @JvmStatic
        fun showRationale(scope: ComponentWrapper, list: List<String?>) {
            (scope.host as DialogHost).show(
                scope.task as ChainTask?,
                true,
                list,
                "Location permission is required for the app to function properly."
            )
        }

        /**
         * Differs from showRationale only in passing false and a message about granting the
         * permission in settings.
         */
        @JvmStatic
        fun showDenied(
            scope: DeniedScope,
            list: ArrayList<String>
        ) {
            (scope.host as DialogHost).show(
                scope.task as ChainTask?,
                false,
                list,
                "You need to grant location permission in settings."
            )
        }
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }
}
