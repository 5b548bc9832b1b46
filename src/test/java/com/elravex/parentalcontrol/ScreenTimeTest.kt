package com.elravex.parentalcontrol

import android.app.AlarmManager
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.SystemClock
import app.guard.Prefs
import app.screentime.LauncherContextHolder
import com.elravex.parentalcontrol.alarmManager.UploadCycleAlarm
import com.elravex.parentalcontrol.services.HeartBeatService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.Calendar

/** Today's app usage, launchers left out, is uploaded each backup-upload cycle and then cleared; the device state goes up too. */
@RunWith(RobolectricTestRunner::class)
class ScreenTimeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val spm = shadowOf(app.packageManager)
        for ((pkg, label) in listOf("com.example.chat" to "Chat", "com.example.home" to "Home")) {
            spm.installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; name = label; category = ApplicationInfo.CATEGORY_SOCIAL }
            })
        }
        val home = ComponentName("com.example.home", "com.example.home.Launcher")
        spm.addActivityIfNotPresent(home)
        spm.addIntentFilterForActivity(home, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_HOME); addCategory(Intent.CATEGORY_DEFAULT)
        })
        val midnight = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        for ((pkg, ms) in listOf("com.example.chat" to 1_200_000L, "com.example.home" to 300_000L)) {
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(midnight).setLastTimeStamp(System.currentTimeMillis()).setTotalTimeInForeground(ms).build())
        }
    }

    private fun reports() = db.getScreenTimeReports()

    @Test
    fun uploadCycleSendsTodaysUsageAndInstalledAppsThenClearsReports() {
        seedLoggedInChild()
        Prefs.putInt(30, "BackupUploadCycleTime")
        Robolectric.buildService(HeartBeatService::class.java).create().startCommand(0, 1)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val cycle = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == UploadCycleAlarm::class.java.name
        }
        assertEquals(30 * 60_000L, cycle.triggerAtTime - SystemClock.elapsedRealtime())

        alarms.fireAlarm(cycle)
        waitFor { childUploads("app_usage").isNotEmpty() && reports().isEmpty() && childUploads("installed_apps").isNotEmpty() && childUploads("device_state").isNotEmpty() }
        val sent = childUploads("app_usage").single().getAsJsonArray("apps").map { it.asJsonObject }
        assertEquals(listOf("com.example.chat"), sent.map { it.get("package_name").asString })
        assertEquals("Chat", sent[0].get("app_name").asString)
        assertEquals("1200", sent[0].get("app_usage").asString)
        assertEquals("Social & Communication", sent[0].get("app_category").asString)
        // UPLOAD_INSTALL_APPS: the installed-app list (none recorded yet) went up too.
        assertEquals(0, childUploads("installed_apps").single().getAsJsonArray("apps").size())
        // The device state went up too.
        assertEquals(true, childUploads("device_state").single().has("battery_level"))
        // The tick armed the next one.
        assertEquals(1, alarms.scheduledAlarms.count { shadowOf(it.operation).savedIntent.component?.className == UploadCycleAlarm::class.java.name })
    }

    @Test
    fun reportsStayUntilAnUploadSucceedsOnePerAppAndDay() {
        seedLoggedInChild(token = "revoked")
        repeat(2) { n ->
            LauncherContextHolder(app).uploadTodayUsage()
            waitFor { ShadowLog.getLogsForTag("ScreenTime").count { it.msg.startsWith("uploadAppUsage fail") } == n + 1 }
        }
        assertEquals(listOf("com.example.chat"), reports().map { it.package_name })

        Prefs.putString("child_api_token_new", "tok-J")
        LauncherContextHolder(app).uploadTodayUsage()
        waitFor { reports().isEmpty() }
        assertEquals(1, childUploads("app_usage").size)
    }
}
