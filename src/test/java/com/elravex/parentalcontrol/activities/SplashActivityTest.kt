package com.elravex.parentalcontrol.activities

import android.Manifest
import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import app.guard.AppUtils
import app.guard.Prefs
import com.elravex.parentalcontrol.fragments.login.LoginActivity
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver
import com.elravex.parentalcontrol.services.AccessibilityService
import com.elravex.parentalcontrol.services.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Grants, through Robolectric's shadows, everything the splash routing (f0_2 type 21) checks. */
fun grantEverything() {
    val app = RuntimeEnvironment.getApplication()
    val pkg = app.packageName
    shadowOf(app.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(app, MyDeviceAdminReceiver::class.java))
    shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.packageManager.getApplicationInfo(pkg, 0).uid, pkg, AppOpsManager.MODE_ALLOWED)
    ShadowSettings.setCanDrawOverlays(true)
    shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION
    )
    Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        "$pkg/${AccessibilityService::class.java.canonicalName}")
    Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NotificationListener::class.java).flattenToString())
    shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(pkg, true)
}

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private fun routeAfterSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun newDeviceOpensTheLoginScreen() {
        assertEquals(LoginActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun activatedChildWithEveryPermissionOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.getPreferences(app, app)
        Prefs.putBoolean("is_permission_granted", true)
        Prefs.putBoolean("child_activated", true)
        grantEverything()
        assertEquals(HomeActivity::class.java.name, routeAfterSplash())
    }

    @Test
    fun childNotActivatedWithEveryPermissionOpensTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.getPreferences(app, app)
        Prefs.putBoolean("is_permission_granted", true)
        grantEverything()
        assertEquals(LoginActivity::class.java.name, routeAfterSplash())
    }
}
