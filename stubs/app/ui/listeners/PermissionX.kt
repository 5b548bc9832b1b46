// Stand-in for PermissionX's PermissionBuilder (permissionx), named by the decompiled merged classes PermissionRationale and DispatchCallback.
package app.ui.listeners

import androidx.fragment.app.FragmentActivity

class DialogHost {
    @JvmField var requestedOrientation = 0
    @JvmField var activity: FragmentActivity? = null
    @JvmField var normalPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var specialPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var grantedPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var deniedPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var permanentlyDeniedPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var deferredDeniedPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var forwardedPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var explainedPermissions: MutableSet<String> = LinkedHashSet()
    @JvmField var pendingSpecialPermissions: MutableSet<String> = LinkedHashSet()
    fun show(task: com.permissionx.guolindev.request.ChainTask?, showReason: Boolean, permissions: List<String?>, message: String) {}
}
