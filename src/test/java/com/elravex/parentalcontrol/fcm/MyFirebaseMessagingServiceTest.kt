package com.elravex.parentalcontrol.fcm

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import com.elravex.parentalcontrol.db
import app.guard.Prefs
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.database.model.ControlsList
import com.elravex.parentalcontrol.database.model.RestrictedAppModel
import com.elravex.parentalcontrol.receivers.AppReceiver
import com.elravex.parentalcontrol.receivers.MyDeviceAdminReceiver
import com.elravex.parentalcontrol.services.AccessibilityService
import com.elravex.parentalcontrol.services.DnsVpnService
import com.elravex.parentalcontrol.waitFor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedInChild() {
        TestBackend.seed(
            """{"families":{"F1":{"children":[{"childId":3,"access_token":"tok-3","passcode":"4321",
                 "controls":[{"featureIdentifier":"app_blocker","activeStatus":true}],
                 "restricted_apps":[{"id":11,"app_name":"Game","app_package_name":"com.game"},
                                    {"id":12,"app_name":"Chat","app_package_name":"com.chat"}],
                 "daily_limit":{"dailyLimitDuration":"3600","remainingDailyLimit":"1200","app":["com.video"]}}]}}}"""
        )
        Prefs(app)
        Prefs.putString("child_api_token_new", "tok-3")
    }

    /**
     * Delivers a data push through the push stand-in: the started intent reaches onStartCommand.
     * It is called directly, as ServiceController.startCommand would idle the main looper after it.
     */
    private fun push(vararg data: Pair<String, String>, action: String? = null) {
        val intent = Intent(app, MyFirebaseMessagingService::class.java).setAction(action)
        data.forEach { intent.putExtra(it.first, it.second) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().get().onStartCommand(intent, 0, 1)
    }

    private fun controls(json: String) = synchronized(TestBackend.server.state()) {
        TestBackend.child().add("controls", JsonParser.parseString(json))
    }

    private fun blockerRows(): List<List<String>> =
        db.helper.getDao(RestrictedAppModel::class.java).queryRaw(
            "SELECT id, appPackageName FROM BlackListedAppsLog WHERE inserted_by = ?", "appBlocker"
        ).results.map { it.toList() }

    @Test
    fun passCodePushStoresTheParentsPin() {
        push("type" to "pass_code")
        waitFor { Prefs.getString("passcode") == "4321" }
    }

    @Test
    fun controlsPushesStoreTheControlsAndTheVpnFollowsThem() {
        ShadowVpnService.setPrepareResult(null) // the onboarding's VPN consent is held
        val cases = listOf(
            Triple("block_internet", """[{"featureIdentifier":"block_internet","activeStatus":true}]""", "BLOCK_INTERNET"),
            Triple("safe_search", """[{"featureIdentifier":"safe_search","activeStatus":true}]""", "SAFE_INTERNET"),
            Triple("apps", """[{"featureIdentifier":"safe_search","activeStatus":true},
                               {"featureIdentifier":"block_internet","activeStatus":true}]""", "BLOCK_INTERNET"),
            Triple("instant_block", """[{"featureIdentifier":"instant_block","activeStatus":true}]""", "STOP_VPN"),
            Triple("family_locator", """[{"featureIdentifier":"family_locator","activeStatus":true},
                                         {"featureIdentifier":"safe_search","activeStatus":false}]""", "STOP_VPN"),
        )
        for ((type, json, mode) in cases) {
            controls(json)
            push("type" to type)
            waitFor { shadowOf(app).peekNextStartedService() != null }
            val started = shadowOf(app).nextStartedService
            assertEquals(type, DnsVpnService::class.java.name, started.component!!.className)
            assertEquals(type, mode, started.action)
            val stored = db.allControls
            assertEquals(1, stored.size)
            assertEquals(JsonParser.parseString(json), JsonParser.parseString(stored[0].myFeatures))
        }
    }

    @Test
    fun withoutVpnConsentTheControlsAreStoredAndNoVpnStarts() {
        push("type" to "safe_search")
        waitFor { db.allControls.isNotEmpty() }
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun appBlockerPushStoresExactlyTheParentsLatestList() {
        push("type" to "app_blocker")
        waitFor { blockerRows().size == 2 && db.allControls.isNotEmpty() }
        assertEquals(listOf(listOf("11", "com.game"), listOf("12", "com.chat")), blockerRows())
        // The parent unblocks the game and adds two apps without an id of their own.
        synchronized(TestBackend.server.state()) {
            TestBackend.child().add("restricted_apps", JsonParser.parseString("""[{"id":12,"app_name":"Chat","app_package_name":"com.chat"},
                {"app_name":"Video","app_package_name":"com.video"},{"app_name":"Maps","app_package_name":"com.maps"}]"""))
        }
        db.helper.getDao(ControlsList::class.java).deleteBuilder().delete()
        push("type" to "app_blocker")
        waitFor { blockerRows().size == 3 && db.allControls.isNotEmpty() }
        assertEquals(listOf(listOf("12", "com.chat"), listOf("13", "com.video"), listOf("14", "com.maps")), blockerRows())
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = "com.game" })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun dailyLimitPushAppliesTheLimitTwoSecondsLater() {
        push("type" to "daily_limit")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { db.allDailyLimits.isNotEmpty() && db.getDailyLimitApps("com.video").isNotEmpty() && blockerRows().size == 2 }
        assertEquals(3600, db.allDailyLimits[0].timeLimit)
    }

    @Test
    fun deactivatePushWipesTheChildsSetUp() {
        val admin = ComponentName(app, MyDeviceAdminReceiver::class.java)
        val dpm = app.getSystemService(DevicePolicyManager::class.java)
        shadowOf(dpm).setActiveAdmin(admin)
        Prefs.putBoolean("child_activated", true)
        Prefs.putString("passcode", "4321")
        db.helper.getDao(ControlsList::class.java).create(ControlsList().apply { myFeatures = "[]" })

        push("type" to "deactivate", "subtype" to "account")

        // The exit it posts to the main looper is never idled here.
        assertEquals(mapOf("child_activated" to false), Prefs.mPreferences.all)
        assertFalse(dpm.isAdminActive(admin))
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, AppReceiver::class.java))
        )
        assertTrue(db.allControls.isEmpty())
    }

    @Test
    fun newTokenIsStoredForTheBackend() {
        push("token" to "fcm-42", action = FirebaseMessagingService.ACTION_NEW_TOKEN)
        assertEquals("fcm-42", Prefs.getString("gcm_reg_id"))
        assertEquals("fcm-42", Prefs.getString("PushToken"))
    }
}
