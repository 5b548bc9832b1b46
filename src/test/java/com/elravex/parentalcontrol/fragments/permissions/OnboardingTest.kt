package com.elravex.parentalcontrol.fragments.permissions

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.guard.Prefs
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.activities.SplashActivity
import com.elravex.parentalcontrol.activities.grantEverything
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device's location permission group, whose icon PermissionX's dialogs show. */
    private fun addLocationGroup() =
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply { name = "android.permission-group.LOCATION" })

    @Test
    fun everyStepInTurnThenTheLauncherWithPermissionsStored() {
        grantEverything()
        shadowOf(app).denyPermissions("android.permission.ACCESS_BACKGROUND_LOCATION")
        addLocationGroup()
        shadowOf(app).grantPermissions(
            "android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
            "android.permission.READ_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_CALL_LOG",
            "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"
        )
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode("android:manage_external_storage", android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        ShadowVpnService.setPrepareResult(null)

        val visited = mutableListOf<String>()
        var intent: Intent? = Intent(app, PermissionOverviewFragment::class.java)
        while (intent != null && intent.component!!.className != SplashActivity::class.java.name) {
            @Suppress("UNCHECKED_CAST")
            val step = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            visited += step.javaClass.simpleName
            if (step is PermissionStepActivity) assertTrue(step.findViewById<TextView>(R.id.tv_message).text.isNotEmpty())
            step.findViewById<View>(if (step is EmergencyContactFragment) R.id.btn_skip else R.id.button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            if (step is LocationFragment) {
                // PermissionX explains background location before it asks; the child goes on and grants it.
                val explanation = ShadowDialog.getLatestDialog()
                assertTrue(explanation.isShowing)
                shadowOf(app).grantPermissions("android.permission.ACCESS_BACKGROUND_LOCATION")
                explanation.findViewById<View>(com.permissionx.guolindev.R.id.positiveBtn).performClick()
                shadowOf(Looper.getMainLooper()).idle()
            }
            intent = shadowOf(step).nextStartedActivity
        }
        assertEquals(
            listOf("PermissionOverviewFragment", "ContactsPermissionFragment", "PhoneCallsFragment", "SmsPermissionFragment",
                "InstallUnknownAppsFragment", "CallLogsFragment", "CameraAndAudioFragment", "DeviceAdministratorFragment",
                "LocationFragment", "NotificationPermissionFragment", "OverlayFragment", "EmergencyContactFragment",
                "UsageDataAccessFragment", "AccessibilityFragment", "BatteryOptimizationFragment", "PhysicalActivityFragment",
                "StoragePermissionFragment", "ManageAllPermissionFragment", "VpnPermission"),
            visited
        )
        assertNotNull(intent)
        assertTrue(Prefs.getBoolean("is_permission_granted"))
    }

    @Test
    fun backgroundLocationRefusedForGoodOffersTheSettingsThenTheDenialDialog() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        addLocationGroup()
        val location = Robolectric.buildActivity(LocationFragment::class.java).setup().get()
        location.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(com.permissionx.guolindev.R.id.positiveBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val asked = shadowOf(location).lastRequestedPermission
        assertEquals(listOf("android.permission.ACCESS_BACKGROUND_LOCATION"), asked.requestedPermissions.toList())
        location.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
        val toSettings = ShadowDialog.getLatestDialog()
        assertTrue(toSettings.isShowing)
        toSettings.findViewById<View>(com.permissionx.guolindev.R.id.negativeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.lv_delete))
        assertFalse(location.isFinishing)
    }

    @Test
    fun vpnConsentGivenOnTheSystemDialogEndsTheOnboarding() {
        val consent = Intent("android.net.vpn.PREPARE")
        ShadowVpnService.setPrepareResult(consent)
        val vpn = Robolectric.buildActivity(VpnPermission::class.java).setup().get()
        vpn.button.performClick()
        val asked = shadowOf(vpn).nextStartedActivityForResult
        assertEquals("android.net.vpn.PREPARE", asked.intent.action)
        assertFalse(Prefs.getBoolean("is_permission_granted"))

        shadowOf(vpn).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(Prefs.getBoolean("is_permission_granted"))
        assertNotNull(shadowOf(vpn).nextStartedService)
        assertEquals(SplashActivity::class.java.name, shadowOf(vpn).nextStartedActivity.component!!.className)
    }

    @Test
    fun overlayRefusedOnItsSettingsPageShowsTheDenialDialog() {
        val overlay = Robolectric.buildActivity(OverlayFragment::class.java).setup()
        overlay.get().button.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(overlay.get()).nextStartedActivity.action)
        overlay.pause().stop().restart().start().resume()

        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.lv_delete))
        assertNull(shadowOf(overlay.get()).nextStartedActivity)
        assertFalse(overlay.get().isFinishing)
    }
}
