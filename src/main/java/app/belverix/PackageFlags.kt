package app.belverix

import android.content.pm.PackageManager

/** The PackageManager flag objects of API 33 that AppUtils passes to its look-ups. */
object PackageFlags {
    fun applicationInfoFlags(): PackageManager.ApplicationInfoFlags = PackageManager.ApplicationInfoFlags.of(0)

    fun resolveInfoFlags(): PackageManager.ResolveInfoFlags =
        PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
}
