package com.elravex.parentalcontrol.network

import app.db.DatabaseManager
import app.guard.Prefs
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.database.model.AppConfigurations
import com.elravex.parentalcontrol.services.HeartBeatService
import com.elravex.parentalcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    @Test
    fun heartbeatStartFetchesTheAppConfiguration() {
        TestBackend.seed(
            """{"app_config":{"configurations":[
                 {"id":1,"config_key":"sync_cycle","config_value":15},
                 {"id":2,"config_key":"upload_cycle","config_value":"30.0"},
                 {"id":3,"config_key":"location_interval","config_value":60},
                 {"id":4,"config_key":"low_battery","config_value":"20"},
                 {"id":5,"config_key":"dns_filter","config_value":{"ipv4DNSServers":["1.1.1.3"]}}]}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        Prefs(app)
        Robolectric.buildService(HeartBeatService::class.java).create()

        waitFor { Prefs.getString("dns_filter_ipv4_dns") == "[\"1.1.1.3\"]" }
        assertEquals(60, Prefs.getInt("location_interval"))
        assertEquals(15, Prefs.getInt("time_interval_sync"))
        assertEquals(30, Prefs.getInt("BackupUploadCycleTime"))
        assertEquals("20", Prefs.getString("low_battery"))
        val table = DatabaseManager.getInstance(app).helper.getDao(AppConfigurations::class.java).queryForAll()
        assertEquals(
            mapOf("sync_cycle" to "15", "upload_cycle" to "30.0", "location_interval" to "60", "low_battery" to "20"),
            table.associate { it.config_key to it.config_value }
        )
    }
}
