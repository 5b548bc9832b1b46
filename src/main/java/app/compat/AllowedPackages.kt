package app.compat

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The packages that hold notification access. */
object AllowedPackages {
    fun getPackages(context: Context): Set<String> = NotificationManagerCompat.getEnabledListenerPackages(context)
}
