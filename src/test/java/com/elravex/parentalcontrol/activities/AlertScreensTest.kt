package com.elravex.parentalcontrol.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import app.guard.Prefs
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.childUploads
import com.elravex.parentalcontrol.bottosheets.SOSBottomSheetFragment
import com.elravex.parentalcontrol.featuresList.sos.SosAlarmActivity
import com.elravex.parentalcontrol.seedLoggedInChild
import com.elravex.parentalcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AlertScreensTest {
    private fun lockScreen(): UnLockScreenActivity {
        seedLoggedInChild()
        listOf("latitude" to "1.5", "longitude" to "2.5", "address" to "School").forEach { Prefs.putString(it.first, it.second) }
        // The family pause is on while its lock screen shows (an earlier "pause ended" event is not for it).
        Prefs.putBoolean("FAMILY_PAUSE_ENABLE", true)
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
        assertEquals("School", childUploads("sos")[0]["address"].asString)
        waitFor { activity.supportFragmentManager.findFragmentByTag("SOSBottomSheetFragment") is SOSBottomSheetFragment }
    }

    /** Starts [screen] and taps [button]: whether the screen then finishes. */
    private fun finishesOnTap(screen: Class<out Activity>, button: Int): Boolean {
        val activity = Robolectric.buildActivity(screen).setup().get()
        activity.findViewById<View>(button).performClick()
        return activity.isFinishing
    }

    @Test
    fun pickMeUpReceivedClosesByBackAndByClose() {
        assertTrue(finishesOnTap(PickMeUpReceivedActivity::class.java, R.id.iv_back))
        assertTrue(finishesOnTap(PickMeUpReceivedActivity::class.java, R.id.btn_close))
    }

    @Test
    fun sosAlarmRingsUntilStopOrItsTime() {
        val timedOut = Robolectric.buildActivity(SosAlarmActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SosAlarmActivity.ALARM_DURATION_MS))
        assertTrue(timedOut.isFinishing)
        assertTrue(finishesOnTap(SosAlarmActivity::class.java, R.id.btn_stop))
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
