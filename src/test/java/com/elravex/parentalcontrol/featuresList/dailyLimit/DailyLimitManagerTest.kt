package com.elravex.parentalcontrol.featuresList.dailyLimit

import app.dailylimit.DailyLimitManager
import com.elravex.parentalcontrol.db
import app.guard.Prefs
import com.elravex.parentalcontrol.database.model.DailyLimitTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject

/** DailyLimitManager.onResponse applies the parent's daily limit against the one kept on the device. */
@RunWith(RobolectricTestRunner::class)
class DailyLimitManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun limitKeptOnTheDevice() {
        Prefs(app)
        db.helper.getDao(DailyLimitTable::class.java).create(DailyLimitTable(timeLimit = 3600, timeRemaining = 900))
    }

    private fun reply(duration: Int, remaining: Int) = JSONObject(
        """{"data":{"dailyLimitDuration":"$duration","remainingDailyLimit":"$remaining","app":["com.video","com.game"]}}"""
    )

    private fun timeLeft() = app.getSharedPreferences("shared_pref_ft", 0).getInt("appTimeLeft", -1)

    /** The one limit row holds [limit] and [remaining], and appTimeLeft [remaining]. */
    private fun assertLimit(limit: Int, remaining: Int) {
        val row = db.allDailyLimits.single()
        assertEquals(limit, row.timeLimit)
        assertEquals(remaining, row.timeRemaining)
        assertEquals(remaining, timeLeft())
    }

    @Test
    fun changedDurationShiftsTheTimeLeftByTheChange() {
        DailyLimitManager(app).onResponse(reply(5400, 100))
        assertLimit(5400, 2700)
        assertTrue(Prefs.getBoolean("IS_ALREADY_DAILY_LIMIT_UPDATED"))

        DailyLimitManager(app).onResponse(reply(1800, 100))
        assertEquals(0, db.allDailyLimits.single().timeRemaining)
        assertEquals(0, timeLeft())
    }
}
