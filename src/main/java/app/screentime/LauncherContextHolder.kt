package app.screentime

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.db.DatabaseManager
import com.elravex.parentalcontrol.database.model.ScreenTimeMonitorReports
import com.elravex.parentalcontrol.network.viewmodels.ViewModelAppUsage
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The screen-time owner that DispatchTask kind 0 and DispatchCallback kind 0 act for: its context. */
class LauncherContextHolder(val context: Context) {

    /**
     * Stores today's foreground time of each app (in seconds; the home launchers of DispatchTask
     * kind 0 left out) in ScreenTimeMonitorReports, then uploads every stored report as
     * {"apps":[...]}; DispatchCallback kind 0 clears them once the upload succeeds.
     */
    fun uploadTodayUsage() {
        val now = System.currentTimeMillis()
        val midnight = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(now))
        @Suppress("UNCHECKED_CAST")
        val launchers = DispatchTask(0, this).invoke() as Set<String>
        val usage = context.getSystemService(UsageStatsManager::class.java).queryAndAggregateUsageStats(midnight, now)
        val pm = context.packageManager
        val db = DatabaseManager.getInstance(context)
        for ((pkg, stats) in usage) {
            if (pkg in launchers || stats.totalTimeInForeground <= 0) continue
            // An app removed since it was used keeps its package name as its name.
            val info = try { pm.getApplicationInfo(pkg, 0) } catch (e: PackageManager.NameNotFoundException) { null }
            db.saveScreenTimeReport(ScreenTimeMonitorReports(
                app_name = info?.let { pm.getApplicationLabel(it).toString() } ?: pkg,
                date_usage = day,
                package_name = pkg,
                app_usage = (stats.totalTimeInForeground / 1000).toString(),
                app_category = info?.let { ApplicationInfo.getCategoryTitle(context, it.category)?.toString() }
            ))
        }
        val reports = db.getScreenTimeReports()
        if (reports.isEmpty()) return
        val body = JsonObject().apply { add("apps", Gson().toJsonTree(reports)) }
        ViewModelAppUsage(context, DispatchCallback(0, this)).uploadAppUsage(body.toString())
    }
}
