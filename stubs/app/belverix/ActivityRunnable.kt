// Stands in for androidx.activity ComponentActivity's onBackPressed fallback lambda as R8 merged it.
package app.belverix

import androidx.activity.ComponentActivity

class ActivityRunnable(activity: ComponentActivity, kind: Int) : Runnable {
    override fun run() {}
}
