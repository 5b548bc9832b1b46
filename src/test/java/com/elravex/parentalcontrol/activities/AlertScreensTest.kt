package com.elravex.parentalcontrol.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import app.guard.Prefs
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.bottosheets.SOSBottomSheetFragment
import com.elravex.parentalcontrol.featuresList.sos.SosAlarmActivity
import com.elravex.parentalcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlertScreensTest {
    @Before
    fun seed() {
        TestBackend.seed("""{"families":{"F2":{"children":[{"childId":2,"access_token":"tok2"}]}}}""")
        Prefs(RuntimeEnvironment.getApplication())
        Prefs.putString2("child_api_token_new", "tok2")
        Prefs.putString2("passcode", "\"1234\"")
        listOf("latitude" to "1.5", "longitude" to "2.5", "address" to "School").forEach { Prefs.putString2(it.first, it.second) }
    }

    private fun lockScreen(): UnLockScreenActivity {
        // The family pause is on while its lock screen shows (an earlier "pause ended" event is not for it).
        Prefs.putBoolean2("FAMILY_PAUSE_ENABLE", true)
        val intent = Intent(RuntimeEnvironment.getApplication(), UnLockScreenActivity::class.java)
            .putExtra("familyPauseRunning", true)
        return Robolectric.buildActivity(UnLockScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun lockScreenSosSendsTheSosAndHidesItsOverlay() {
        val activity = lockScreen()
        // Taps within 5 s of boot are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        activity.binding.sosAlert.performClick()
        assertEquals(View.VISIBLE, activity.binding.lvSosProgress.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        waitFor { activity.binding.lvSosProgress.visibility == View.GONE }
        val child = TestBackend.server.state().getAsJsonObject("families").getAsJsonObject("F2")
            .getAsJsonArray("children")[0].asJsonObject
        assertEquals("School", child.getAsJsonObject("uploads").getAsJsonArray("sos")[0].asJsonObject["address"].asString)
        waitFor { activity.supportFragmentManager.findFragmentByTag("SOSBottomSheetFragment") is SOSBottomSheetFragment }
    }

    @Test
    fun pickMeUpReceivedClosesByBackAndByClose() {
        val byBack = Robolectric.buildActivity(PickMeUpReceivedActivity::class.java).setup().get()
        byBack.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(byBack.isFinishing)
        val byClose = Robolectric.buildActivity(PickMeUpReceivedActivity::class.java).setup().get()
        byClose.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(byClose.isFinishing)
    }

    @Test
    fun sosAlarmRingsUntilStopOrItsTime() {
        val timedOut = Robolectric.buildActivity(SosAlarmActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SosAlarmActivity.ALARM_DURATION_MS))
        assertTrue(timedOut.isFinishing)
        val stopped = Robolectric.buildActivity(SosAlarmActivity::class.java).setup().get()
        stopped.findViewById<View>(R.id.btn_stop).performClick()
        assertTrue(stopped.isFinishing)
    }

    @Test
    fun webPageHidesItsProgressBarWhenLoaded() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomWebViewActivity::class.java)
            .putExtra("url", "https://example.org/help")
        val activity = Robolectric.buildActivity(CustomWebViewActivity::class.java, intent).setup().get()
        val webView = activity.binding.webView
        assertEquals("https://example.org/help", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.binding.progressBar.visibility)

        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
    }
}
