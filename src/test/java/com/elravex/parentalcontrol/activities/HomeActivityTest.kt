package com.elravex.parentalcontrol.activities

import android.app.AlarmManager
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.db.DatabaseManager
import app.guard.Prefs
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.alarmManager.CustomAlarmManager
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.bottosheets.BottomSheetNoUpdate
import com.elravex.parentalcontrol.bottosheets.BottomSheetUpdate
import com.elravex.parentalcontrol.bottosheets.EmergencyLockBottomSheetFragment
import com.elravex.parentalcontrol.bottosheets.PickMeBottomSheetFragment
import com.elravex.parentalcontrol.bottosheets.SOSBottomSheetFragment
import com.elravex.parentalcontrol.bottosheets.SyncAppBottomSheetFragment
import com.elravex.parentalcontrol.database.model.UpdateAPKModel
import com.elravex.parentalcontrol.network.viewmodels.ViewModelAppConfig
import com.elravex.parentalcontrol.services.AppBlockerService
import com.elravex.parentalcontrol.services.HeartBeatService
import com.elravex.parentalcontrol.childUploads
import com.elravex.parentalcontrol.seedLoggedInChild
import com.elravex.parentalcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val controller = Robolectric.buildActivity(HomeActivity::class.java)
    private val home: HomeActivity get() = controller.get()

    @Before
    fun start() {
        seedLoggedInChild()
        Prefs.putString("latitude", "48.85")
        Prefs.putString("longitude", "2.35")
        Prefs.putString("address", "Rue de Rivoli")
        controller.setup()
    }

    /** The alert channel is process-wide: a finished test's screen must stop observing it. */
    @After
    fun stop() {
        controller.pause().stop().destroy()
    }

    private inline fun <reified T : DialogFragment> sheet(): T? =
        home.supportFragmentManager.findFragmentByTag(T::class.java.simpleName) as T?

    private inline fun <reified T : DialogFragment> shownSheet(): T {
        waitFor { sheet<T>()?.view != null }
        return sheet<T>()!!
    }

    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun homeOpensItsSheetsAndARefusedPermissionShowsTheDenialDialog() {
        click(R.id.btn_emergency_lock)
        shownSheet<EmergencyLockBottomSheetFragment>()
        click(R.id.btn_sync_app)
        shownSheet<SyncAppBottomSheetFragment>()
        click(R.id.btn_check_update)
        val noUpdate = shownSheet<BottomSheetNoUpdate>()
        assertTrue(noUpdate.requireView().findViewById<TextView>(R.id.tv_current_version).text.endsWith("7.0 30"))

        val request = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.lv_delete) != null }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun homeStartsTheHeartbeatAndArmsTheWatchdog() {
        assertEquals(HeartBeatService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
        val alarms = shadowOf(home.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(CustomAlarmManager::class.java.name, shadowOf(alarms.single().operation).savedIntent.component!!.className)
    }

    @Test
    fun theMissingPermissionListOpensOnlyWhileAGroupIsMissing() {
        fun opened(activity: HomeActivity) = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(CheckPermissionActivity::class.java.name in opened(home))

        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(*CheckPermissionActivity.PERMISSION_GROUPS.values.flatMap { it.second }.toTypedArray())
        val granted = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(emptyList<String>(), opened(granted.get()))
        granted.pause().stop().destroy()
    }

    @Test
    fun sosIsRecordedConfirmedAndSentAgain() {
        click(R.id.btn_sos)
        val first = shownSheet<SOSBottomSheetFragment>()
        assertEquals("48.85", childUploads("sos")[0]["latitude"].asString)
        assertEquals("Rue de Rivoli", childUploads("sos")[0]["address"].asString)

        first.click(R.id.lv_send_again)
        waitFor { childUploads("sos").size == 2 && sheet<SOSBottomSheetFragment>().let { it !== first && it?.view != null } }
    }

    @Test
    fun sosTheServerRefusesIsNotConfirmed() {
        Prefs.putString("child_api_token_new", "tok-unknown")
        click(R.id.btn_sos)
        waitFor { ShadowLog.getLogsForTag("ViewModelPickMeUp").any { it.msg == "fail" } }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(sheet<SOSBottomSheetFragment>())
    }

    @Test
    fun sosWithoutAStoredLocationSendsNothing() {
        Prefs.mPreferences.edit().remove("latitude").commit()
        click(R.id.btn_sos)
        shownSheet<SOSBottomSheetFragment>()
        assertEquals(0, childUploads("sos").size)
    }

    @Test
    fun pickMeUpAsksTheParentAndSendsAgain() {
        click(R.id.btn_pick_me)
        val first = shownSheet<PickMeBottomSheetFragment>()
        assertEquals("2.35", childUploads("notify_parent")[0]["longitude"].asString)

        first.click(R.id.lv_send_again)
        waitFor { childUploads("notify_parent").size == 2 && sheet<PickMeBottomSheetFragment>() !== first }
    }

    @Test
    fun emergencyLockTurnsWifiOffAndRecordsTheLock() {
        click(R.id.btn_emergency_lock)
        shownSheet<EmergencyLockBottomSheetFragment>().click(R.id.lv_send_again)

        assertTrue(Prefs.getBoolean("EMERGENCY_LOCK"))
        assertTrue(Prefs.getBoolean("EMERGENCY_LOCK_UNTIL_OFF"))
        assertTrue(AppBlockerService.isEmergencyLock)
        assertEquals(Settings.Panel.ACTION_WIFI, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun syncShowsTheCountdownAndRestartsTheHeartbeat() {
        Prefs.putString("SST_EMERGENCY_UNLOCK", System.currentTimeMillis().toString())
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices() // the start's own heartbeat
        click(R.id.btn_sync_app)
        shownSheet<SyncAppBottomSheetFragment>().click(R.id.lv_send_again)

        val dialog = ShadowDialog.getLatestDialog()
        shadowOf(home.mainLooper).idleFor(Duration.ofSeconds(6))
        assertEquals("Your app is Synced!", dialog.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertTrue(System.currentTimeMillis() - Prefs.getString("SST_EMERGENCY_UNLOCK")!!.toLong() >= 300_000)
        assertEquals(HeartBeatService::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService.component!!.className)
    }

    @Test
    fun latestBuildFromTheConfigurationShowsTheUpdateSheet() {
        TestBackend.seed("""{"app_config":{"configurations":[{"id":1,"config_key":"latest_build",
            "config_value":{"version_number":"7.1","version_code":"31","child_app_url":"http://x/app.apk"}}]}}""")
        ViewModelAppConfig(home, null).getAppConfigList()
        val dao = DatabaseManager.getInstance(home).helper.getDao(UpdateAPKModel::class.java)
        waitFor { dao.queryForAll().isNotEmpty() }

        click(R.id.btn_check_update)
        val update = shownSheet<BottomSheetUpdate>()
        assertTrue(update.requireView().findViewById<TextView>(R.id.tv_current_version).text.endsWith(" 7.1"))
        update.click(R.id.lv_send_again)
        assertNotNull(sheet<BottomSheetUpdate>()?.view)
        update.click(R.id.lv_close)
        waitFor { sheet<BottomSheetUpdate>() == null }
        assertFalse(update.isAdded)
    }
}
