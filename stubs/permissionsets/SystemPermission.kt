// Stand-in for PermissionX's special-permission list (permissionx), named by the decompiled merged class DispatchCallback.
package permissionsets

object SystemPermission { @JvmField val all: Set<String> = emptySet() }
