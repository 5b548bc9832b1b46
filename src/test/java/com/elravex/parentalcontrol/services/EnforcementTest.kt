package com.elravex.parentalcontrol.services

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import app.blocker.AppBlockerSync
import app.blocker.ParentalLockManager
import app.dailylimit.DailyLimitManager
import app.guard.Prefs
import app.lock.LockHelper
import app.tabs.TabIndicatorUpdater
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.childUploads
import com.elravex.parentalcontrol.db
import com.elravex.parentalcontrol.activities.HomeActivity
import com.elravex.parentalcontrol.activities.UnLockScreenActivity
import com.elravex.parentalcontrol.activities.UninstallAppActivity
import com.elravex.parentalcontrol.bottosheets.EmergencyLockBottomSheetFragment
import com.elravex.parentalcontrol.database.model.DailyLimitTable
import com.elravex.parentalcontrol.database.model.RequestBlockedApps
import com.elravex.parentalcontrol.fcm.MyFirebaseMessagingService
import com.elravex.parentalcontrol.featuresList.appblocker.ui.BlockAppActivity
import com.elravex.parentalcontrol.network.viewmodels.ViewModelActivatePinCode
import com.elravex.parentalcontrol.network.viewmodels.ViewModelControlList
import com.elravex.parentalcontrol.network.viewmodels.ViewModelDailyLimit
import com.elravex.parentalcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import state.AppState
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EnforcementTest {
    private val game = "com.example.game"
    private lateinit var app: Application

    @Before
    fun installGameAndLogIn() {
        app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = game
            applicationInfo = ApplicationInfo().apply { packageName = game; nonLocalizedLabel = "Game" }
        })
        shadowOf(app.packageManager).setApplicationIcon(game, android.graphics.drawable.ColorDrawable())
        Prefs(app)
        Prefs.putString("child_api_token_new", "tok-9")
        Prefs.putString("child_id_child", "9")
        // A new process starts with these: the upload throttles are process-wide.
        DailyLimitManager.lastUploadTime = 0L
        DailyLimitManager.lastTimeUpdate = 0L
        DailyLimitManager.lastUploadedRemaining = -1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
    }

    /** The parent's state for the child, then the controls (and what [sync] fetches) as the app stores them. */
    private fun seed(controls: String, extra: String = "", sync: () -> Unit = {}) {
        TestBackend.seed("""{"families":{"F1":{"children":[{"childId":9,"access_token":"tok-9","passcode":"1234",
            "controls":[$controls] $extra}]}}}""")
        ViewModelControlList(app).getControlsList()
        waitFor { db.allControls.isNotEmpty() }
        sync()
    }

    private fun window(pkg: String, type: Int = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) =
        AccessibilityEvent(type).apply { packageName = pkg }

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Lock screens observe process-wide events: they are closed, and the last event dropped, before the next test. */
    private val lockScreens = mutableListOf<ActivityController<UnLockScreenActivity>>()

    private fun lockScreen(intent: Intent) =
        Robolectric.buildActivity(UnLockScreenActivity::class.java, intent).setup().also { lockScreens += it }.get()

    @After
    fun closeLockScreens() {
        lockScreens.forEach { it.pause().stop().destroy() }
        AppState.pauseEvents.value = null
    }

    @Test
    fun restrictedAppOpensTheBlockScreenWhoseRequestReachesTheParent() {
        seed("""{"featureIdentifier":"app_blocker","activeStatus":true}""",
            ""","restricted_apps":[{"id":5,"app_name":"Game","app_package_name":"$game"}]""") {
            AppBlockerSync(app).start()
            waitFor { db.getRestrictedApps(game).isNotEmpty() }
        }
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(window("com.example.notes"))
        assertNull(nextStarted())
        service.onAccessibilityEvent(window(game))
        val intent = nextStarted()!!
        assertEquals(BlockAppActivity::class.java.name, intent.component!!.className)
        assertEquals("appBlocker", intent.getStringExtra("lock_type"))

        val screen = Robolectric.buildActivity(BlockAppActivity::class.java, intent).setup().get()
        val request = screen.rootView!!.findViewById<ViewGroup>(R.id.lv_send_again)
        assertEquals(app.getString(R.string.ask_to_unblock), (request.getChildAt(0) as TextView).text.toString())
        assertStacked(screen, R.id.iv_about_app, R.id.tv_alert_sent_des1, R.id.lv_send_again)
        request.performClick()
        assertFalse(request.isEnabled)
        waitFor { db.helper.getDao(RequestBlockedApps::class.java).countOf() == 1L }
        val sent = childUploads("notify_parent")[0]
        assertEquals("Game", sent["app_name"].asString)
        assertEquals("9", sent["child_id"].asString)
        assertEquals("app_blocker", sent["push_type"].asString)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
        // An app removed in the meantime still gets its block screen.
        val removed = Robolectric.buildActivity(BlockAppActivity::class.java, Intent(intent).putExtra("package", "com.example.removed")).setup().get()
        assertEquals("com.example.removed", removed.appPackageName)
    }

    /** The views [ids] of the block screen are laid out one below another. */
    private fun assertStacked(screen: BlockAppActivity, vararg ids: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val views = ids.map { screen.rootView!!.findViewById<View>(it) }
        views.zipWithNext { above, below -> assertTrue(below.height > 0 && above.bottom <= below.top) }
    }

    /** [n] seconds pass on the service's handler; an upload made in a second is waited for, with the refresh after it. */
    private fun seconds(n: Int) = repeat(n) {
        val uploadedBefore = DailyLimitManager.lastUploadTime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (DailyLimitManager.lastUploadTime != uploadedBefore) waitFor { DailyLimitManager.lastUploadTime == 0L }
    }

    private fun seedDailyLimit(seconds: Int) =
        seed("""{"featureIdentifier":"appLimit","activeStatus":true}""",
            ""","daily_limit":{"dailyLimitDuration":"$seconds","remainingDailyLimit":"$seconds","app":["$game"]}""") {
            ViewModelDailyLimit(app, DailyLimitManager(app)).getAppDailyLimitList()
            waitFor { db.getDailyLimitApps(game).isNotEmpty() }
        }

    private fun remaining() = db.allDailyLimits[0].timeRemaining

    @Test
    fun limitedAppCountsDownUploadsAndIsBlockedAtZero() {
        seedDailyLimit(4)
        Robolectric.setupService(AccessibilityService::class.java).onAccessibilityEvent(window(game))
        var blocked: Intent? = null
        repeat(8) { if (blocked == null) { seconds(1); blocked = nextStarted() } }
        assertEquals(listOf(3, 2, 1), childUploads("daily_limit_usage").map { it["remainingDailyLimit"].asInt })
        assertEquals("appLimit", blocked!!.getStringExtra("lock_type"))
        val screen = Robolectric.buildActivity(BlockAppActivity::class.java, blocked).setup().get()
        assertEquals("App Limit Met", screen.rootView!!.findViewById<TextView>(R.id.txt_appname_limited).text.toString())
        assertStacked(screen, R.id.iv_about_app_limited, R.id.txt_appname_limited)
    }

    @Test
    fun limitedAppInFrontCountsEachSecondWithoutEventsUntilAnotherAppComesToTheFront() {
        seedDailyLimit(3600)
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(window(game))
        seconds(20)
        // A report within the same second, such as a content change, counts nothing.
        service.onAccessibilityEvent(window(game, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED))
        // The event's second and twenty more; the refresh after the first 5% step's upload takes
        // the server's value, which gives one back.
        assertEquals(3600 - 21 + 1, remaining())
        assertEquals(listOf(3599), childUploads("daily_limit_usage").map { it["remainingDailyLimit"].asInt })
        service.onAccessibilityEvent(window("com.example.notes"))
        seconds(5)
        assertEquals(3580, remaining())
    }

    @Test
    fun nextDaysAllowanceFromTheDailyLimitPushUnblocksTheApp() {
        seedDailyLimit(120)
        // The day's allowance is used up: the app is blocked, and the 0 left reaches the server.
        db.helper.getDao(DailyLimitTable::class.java).updateBuilder().apply { updateColumnValue("timeRemaining", 0) }.update()
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(window(game))
        assertEquals("appLimit", nextStarted()!!.getStringExtra("lock_type"))
        waitFor { childUploads("daily_limit_usage").isNotEmpty() && DailyLimitManager.lastUploadTime == 0L }
        // The next day the server has the 120 s again, and the parent's daily_limit push fetches them.
        synchronized(TestBackend.server.state()) { TestBackend.child().getAsJsonObject("daily_limit").addProperty("remainingDailyLimit", "120") }
        val push = Intent(app, MyFirebaseMessagingService::class.java).putExtra("type", "daily_limit")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().get().onStartCommand(push, 0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { remaining() == 120 }
        shadowOf(app).clearNextStartedActivities()
        service.onAccessibilityEvent(window(game))
        assertNull(nextStarted())
        assertEquals(119, remaining())
    }

    @Test
    fun blockScreensAreDebouncedForOneAndAHalfSeconds() {
        seed("""{"featureIdentifier":"app_blocker","activeStatus":true},{"featureIdentifier":"instant_block","activeStatus":true}""")
        waitFor { Prefs.getBoolean("FAMILY_PAUSE_ENABLE") }
        val manager = ParentalLockManager(app)
        manager.applyAppBlocker(app, game, game)
        assertEquals(BlockAppActivity::class.java.name, nextStarted()!!.component!!.className)
        manager.applyAppBlocker(app, game, game)
        manager.applyFamilyPause(app)
        assertNull(nextStarted())
        manager.lastLaunchTime -= 1500
        manager.applyFamilyPause(app)
        assertEquals(UnLockScreenActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** The PIN fetched as the app does, with [controls]. */
    private fun seedPin(controls: String) = seed(controls) {
        ViewModelActivatePinCode(app, TabIndicatorUpdater()).getPinCode()
        waitFor { Prefs.getString("passcode") == "1234" }
    }

    /** The lock screen's emergency-unlock sheet with [pin] typed and sent. */
    private fun unlockWith(screen: UnLockScreenActivity, pin: String): EmergencyLockBottomSheetFragment {
        screen.binding.lvEmergencyUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.single() as EmergencyLockBottomSheetFragment
        sheet.binding!!.tvPassword.setText(pin)
        sheet.binding!!.lvSendAgain.performClick()
        return sheet
    }

    /** Family pause on (instant_block), the lock screen up, and its emergency-unlock sheet with [pin] typed. */
    private fun pausedScreenWithPin(pin: String): Pair<UnLockScreenActivity, EmergencyLockBottomSheetFragment> {
        seedPin("""{"featureIdentifier":"instant_block","activeStatus":true}""")
        waitFor { Prefs.getBoolean("FAMILY_PAUSE_ENABLE") }
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(window(game))
        val intent = nextStarted()!!
        assertTrue(intent.getBooleanExtra("familyPauseRunning", false))
        val screen = lockScreen(intent)
        assertEquals(app.getString(R.string.family_pause), screen.binding.tvTitle.text.toString())
        return screen to unlockWith(screen, pin)
    }

    @Test
    fun emergencyLockFromHomeLocksTheAppInFrontUntilTheParentsPin() {
        seedPin("")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<View>(R.id.btn_emergency_lock).performClick()
        val sheet = { home.get().supportFragmentManager.findFragmentByTag("EmergencyLockBottomSheetFragment") }
        waitFor { sheet()?.view != null }
        sheet()!!.requireView().findViewById<View>(R.id.lv_send_again).performClick()
        home.pause().stop().destroy()
        shadowOf(app).clearNextStartedActivities()
        // A family pause that ended earlier leaves its "off" event, which does not lift this lock.
        AppState.pauseEvents.value = false
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(window(game))
        val screen = lockScreen(nextStarted()!!)
        assertEquals(app.getString(R.string.lock_title), screen.binding.tvTitle.text.toString())
        assertFalse(screen.isFinishing)
        unlockWith(screen, "1234")
        assertTrue(screen.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        service.onAccessibilityEvent(window(game))
        assertNull(nextStarted())
    }

    @Test
    fun familyPauseLocksUntilTheParentsPinOrTheEndOfThePause() {
        val (screen, _) = pausedScreenWithPin("1234")
        assertTrue(screen.isFinishing)
        assertTrue(LockHelper.isEmergencyUnlock(app))
        // The parent ends the pause: the controls refresh turns it off and closes an open lock screen.
        val again = lockScreen(Intent(app, UnLockScreenActivity::class.java).putExtra("familyPauseRunning", true))
        seed("""{"featureIdentifier":"instant_block","activeStatus":false}""")
        waitFor { again.isFinishing }
        assertFalse(Prefs.getBoolean("FAMILY_PAUSE_ENABLE"))
    }

    @Test
    fun emergencyUnlockGivesTwoMinutesOfGrace() {
        pausedScreenWithPin("1234")
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(window(game))
        assertNull(nextStarted())
        // Two minutes later the pause locks again.
        Prefs.putString("SST_EMERGENCY_UNLOCK", (System.currentTimeMillis() - 120_000).toString())
        service.onAccessibilityEvent(window(game))
        assertEquals(UnLockScreenActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun wrongPinKeepsTheLockAndSaysSo() {
        val (screen, sheet) = pausedScreenWithPin("9999")
        assertEquals(app.getString(R.string.settings_pincode), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertTrue(sheet.isAdded)
        assertEquals("", Prefs.getString("SST_EMERGENCY_UNLOCK"))
    }

    /** The PIN fetched as the app does, and the system page [pkg] showing this app's name. */
    private fun guardedPage(pkg: String): AccessibilityEvent {
        seedPin("")
        return window(pkg).apply { text.add("Uninstall ${app.getString(R.string.app_name)}?") }
    }

    @Test
    fun ownUninstallPageOpensThePinGuardAndTheRightPinLetsThrough() {
        val page = guardedPage("com.google.android.packageinstaller")
        val service = Robolectric.setupService(AccessibilityService::class.java)
        service.onAccessibilityEvent(page)
        val intent = nextStarted()!!
        assertEquals(UninstallAppActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("isUninstall", false))
        assertTrue(intent.getBooleanExtra("isFromAccessibility", false))
        val guard = Robolectric.buildActivity(UninstallAppActivity::class.java, intent).setup().get()
        assertEquals("Deactivate", guard.binding.uninstallButton.text.toString())
        with(guard.binding) {
            listOf(button1, button2, button9).forEach { it.performClick() }
            ivBackPress.performClick()
            listOf(button3, button4, button5).forEach { it.performClick() }
        }
        assertEquals("1234", guard.pinTextViews.joinToString("") { it.text })
        guard.binding.uninstallButton.performClick()
        assertTrue(guard.isFinishing)
        assertTrue(Prefs.getString("phonepin_matched")!!.isNotEmpty())
        service.onAccessibilityEvent(page)
        assertNull(nextStarted())
    }

    @Test
    fun wrongPinClearsTheGuardAndLeavingItGoesHome() {
        val page = guardedPage("com.android.settings")
        val service = Robolectric.setupService(AccessibilityService::class.java)
        AccessibilityService.instanceRef = WeakReference(service)
        service.onAccessibilityEvent(page)
        val intent = nextStarted()!!
        assertFalse(intent.getBooleanExtra("isUninstall", true))
        val screen = Robolectric.buildActivity(UninstallAppActivity::class.java, intent).setup()
        val guard = screen.get()
        assertEquals("Note: " + app.getString(R.string.setting_text), guard.binding.noteText.text.toString())
        repeat(4) { guard.binding.button9.performClick() }
        guard.binding.uninstallButton.performClick()
        assertEquals("Incorrect pin code. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals("", guard.pinTextViews.joinToString("") { it.text })
        assertEquals(0, guard.selectedIndex)
        screen.userLeaving()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(listOf(GLOBAL_ACTION_HOME), shadowOf(service).globalActionsPerformed)
    }
}
