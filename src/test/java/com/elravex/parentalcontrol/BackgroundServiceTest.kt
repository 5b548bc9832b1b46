package com.elravex.parentalcontrol

import android.app.ActivityManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.AlarmManager
import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import app.db.DatabaseManager
import app.guard.Prefs
import com.elravex.parentalcontrol.database.model.ControlsList
import com.elravex.parentalcontrol.alarmManager.CustomAlarmManager
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver
import com.elravex.parentalcontrol.services.DnsVpnService
import com.elravex.parentalcontrol.services.HeartBeatService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/** The heartbeat and its watchdog, the boot restart and the device admin's disable warning. */
@RunWith(RobolectricTestRunner::class)
class BackgroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    // HeartBeatService fetches the app configuration: the app is pointed at this sandbox's backend stand-in first.
    init { TestBackend.seed("{}") }
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** The one watchdog alarm: armed about 300 s ahead, for CustomAlarmManager. */
    private fun watchdog(): org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm {
        // The service also arms the backup-upload cycle (UploadCycleAlarm); this is the other one.
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component!!.className == CustomAlarmManager::class.java.name }
        assertEquals(SystemClock.elapsedRealtime() + 300_000, alarm.triggerAtTime)
        return alarm
    }

    private fun startedService(): String? = shadowOf(app).nextStartedService?.component?.className

    private fun heartbeatRunning(running: Boolean) {
        val info = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, HeartBeatService::class.java) }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(if (running) listOf(info) else emptyList())
    }

    @Test
    fun heartbeatRunsInTheForegroundAndTheWatchdogRestartsItOnlyWhenItIsNotRunning() {
        val service = Robolectric.buildService(HeartBeatService::class.java).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        shadowOf(app).clearStartedServices()

        heartbeatRunning(false)
        alarms.fireAlarm(watchdog())
        ShadowLooper.idleMainLooper()
        assertEquals(HeartBeatService::class.java.name, startedService())
        watchdog()

        heartbeatRunning(true)
        alarms.fireAlarm(watchdog())
        ShadowLooper.idleMainLooper()
        assertNull(startedService())
        watchdog()
    }

    @Test
    fun aRefusedRestartStillReArmsTheWatchdog() {
        heartbeatRunning(false)
        val refusing = object : ContextWrapper(app) {
            override fun startForegroundService(service: Intent): ComponentName =
                throw ForegroundServiceStartNotAllowedException("started from the background")
        }
        CustomAlarmManager().onReceive(refusing, Intent())
        watchdog()
    }

    @Test
    fun bootRestartsProtectionOfAnActivatedChildWithDeviceAdmin() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(startedService())
        assertEquals(0, alarms.scheduledAlarms.size)

        Prefs(app)
        Prefs.putBoolean("child_activated", true)
        shadowOf(app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .setActiveAdmin(ComponentName(app, MyDeviceAdminReceiver::class.java))
        heartbeatRunning(false)
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        ShadowLooper.idleMainLooper()
        assertEquals(HeartBeatService::class.java.name, startedService())
        watchdog()
        // RestartServiceTask checks again 5 s later and starts the service that is still not running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(HeartBeatService::class.java.name, startedService())
    }

    @Test
    fun bootWithSafeSearchAndVpnConsentStartsSafeInternet() {
        Prefs(app)
        Prefs.putBoolean("child_activated", true)
        shadowOf(app.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager)
            .setActiveAdmin(ComponentName(app, MyDeviceAdminReceiver::class.java))
        DatabaseManager.getInstance(app).helper.getDao(ControlsList::class.java)
            .create(ControlsList(myFeatures = """[{"featureIdentifier":"safe_search","activeStatus":true}]"""))
        ShadowVpnService.setPrepareResult(null) // the onboarding's VPN consent is held

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        Robolectric.buildService(HeartBeatService::class.java, shadowOf(app).nextStartedService).create()
        val vpn = shadowOf(app).nextStartedService
        assertEquals(DnsVpnService::class.java.name, vpn.component!!.className)
        assertEquals("SAFE_INTERNET", vpn.action)
    }

    @Test
    fun disablingDeviceAdminShowsTheWarning() {
        var warning: CharSequence? = null
        val intent = Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)
            .setComponent(ComponentName(app, MyDeviceAdminReceiver::class.java))
        app.sendOrderedBroadcast(intent, null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                warning = getResultExtras(false)?.getCharSequence(DeviceAdminReceiver.EXTRA_DISABLE_WARNING)
            }
        }, null, 0, null, Bundle())
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.admin_disable_warning), warning.toString())
    }
}
