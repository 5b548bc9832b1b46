package com.elravex.parentalcontrol.featuresList.dailyLimit

import app.dailylimit.DailyLimitManager
import app.db.DatabaseManager
import app.guard.Prefs
import com.elravex.parentalcontrol.database.model.BlackListedAppsLog
import com.elravex.parentalcontrol.database.model.DailyLimitTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vc.AppListItem

/** DailyLimitManager.onResponse applies the parent's daily limit against the one kept on the device. */
@RunWith(RobolectricTestRunner::class)
class DailyLimitManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = DatabaseManager.getInstance(app)

    @Before
    fun limitKeptOnTheDevice() {
        Prefs(app)
        db.helper.getDao(DailyLimitTable::class.java).create(DailyLimitTable(timeLimit = 3600, timeRemaining = 900))
        db.helper.getDao(BlackListedAppsLog::class.java).create(BlackListedAppsLog(id = 1, inserted_by = "dailylimit"))
        db.helper.getDao(BlackListedAppsLog::class.java).create(BlackListedAppsLog(id = 2, inserted_by = "appBlocker"))
    }

    private fun reply(duration: Int, remaining: Int) = AppListItem(
        """{"data":{"dailyLimitDuration":"$duration","remainingDailyLimit":"$remaining","app":["com.video","com.game"]}}"""
    )

    private fun timeLeft() = app.getSharedPreferences("shared_pref_ft", 0).getInt("appTimeLeft", -1)

    @Test
    fun unchangedDurationKeepsTheSmallerTimeLeft() {
        DailyLimitManager(app).onResponse(reply(3600, 1200))

        val row = db.allDailyLimits.single()
        assertEquals(3600, row.timeLimit)
        assertEquals(900, row.timeRemaining)
        assertEquals(900, timeLeft())
        assertFalse(Prefs.getBoolean("IS_ALREADY_DAILY_LIMIT_UPDATED"))
        assertEquals(1, db.getDailyLimitApps("com.video").size)
        assertEquals(1, db.getDailyLimitApps("com.game").size)
        assertEquals(listOf("appBlocker"), db.helper.getDao(BlackListedAppsLog::class.java).queryForAll().map { it.inserted_by })
    }

    @Test
    fun changedDurationShiftsTheTimeLeftByTheChange() {
        DailyLimitManager(app).onResponse(reply(5400, 100))

        val row = db.allDailyLimits.single()
        assertEquals(5400, row.timeLimit)
        assertEquals(2700, row.timeRemaining)
        assertEquals(2700, timeLeft())
        assertTrue(Prefs.getBoolean("IS_ALREADY_DAILY_LIMIT_UPDATED"))

        DailyLimitManager(app).onResponse(reply(1800, 100))
        assertEquals(0, db.allDailyLimits.single().timeRemaining)
        assertEquals(0, timeLeft())
    }
}
