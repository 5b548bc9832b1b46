package com.elravex.parentalcontrol.services

import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import app.sync.SyncManager
import app.guard.Prefs
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.network.viewmodels.ViewModelAppConfig
import com.elravex.parentalcontrol.network.viewmodels.ViewModelControlList
import com.elravex.parentalcontrol.seedLoggedInChild
import com.elravex.parentalcontrol.waitFor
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
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnBuilder::class])
class DnsVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun noTunnelYet() = ShadowVpnBuilder.reset()

    private fun start(intent: Intent): ServiceController<DnsVpnService> =
        Robolectric.buildService(DnsVpnService::class.java, intent).create().startCommand(0, 1)

    private fun shownText(): String? {
        val nm = app.getSystemService(NotificationManager::class.java)
        return shadowOf(nm).getNotification(1)?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    }

    /** Waits for the tunnel thread to have shown its outcome. */
    private fun outcome(): String {
        waitFor { ShadowVpnBuilder.given != null && shownText() != "Initializing VPN..." }
        return shownText()!!
    }

    @Test
    fun safeSearchControlStartsSafeInternetWithTheParentsDnsFilter() {
        TestBackend.seed(
            """{"app_config":{"configurations":[{"id":1,"config_key":"dns_filter","config_value":
                 {"ipv4DNSServers":["1.1.1.3"],"ipv6DNSServers":["2606:4700:4700::1113"],"tunnelIPv4":"10.8.0.2",
                  "tunnelSubnet":"255.255.255.0","tunnelIPv6":"fd00::2","tunnelPrefixLength":120}}]},
               "families":{"F1":{"children":[{"childId":1,"access_token":"tok-vpn",
                 "controls":[{"featureIdentifier":"safe_search","activeStatus":true}]}]}}}"""
        )
        Prefs(app)
        Prefs.putString("child_api_token_new", "tok-vpn")
        ShadowVpnService.setPrepareResult(null) // the onboarding's VPN consent is held

        ViewModelAppConfig(app, null).getAppConfigList()
        waitFor { Prefs.getInt("dns_filter_tunnel_prefix_length") == 120 }
        ViewModelControlList(app).getControlsList()
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        assertEquals(DnsVpnService::class.java.name, intent.component!!.className)
        assertEquals("SAFE_INTERNET", intent.action)

        val service = start(intent).get()
        assertEquals("Safe Internet is active", outcome())
        val tunnel = ShadowVpnBuilder.given!!
        assertEquals(listOf("10.8.0.2/24", "fd00::2/120"), tunnel.addresses)
        assertEquals(listOf("1.1.1.3", "2606:4700:4700::1113"), tunnel.dns)
        assertTrue(tunnel.routes.isEmpty())
        assertTrue(DnsVpnService.vpnActive)
        assertTrue(service.vpnInterface != null)
    }

    @Test
    fun blockInternetSendsOnlySocialAppsThroughTheTunnel() {
        // Both apps are installed, and the installed-app sync records them.
        for ((pkg, type) in listOf("com.chat.social" to ApplicationInfo.CATEGORY_SOCIAL, "com.school.notes" to ApplicationInfo.CATEGORY_PRODUCTIVITY)) {
            val spm = shadowOf(app.packageManager)
            spm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = ApplicationInfo().apply { packageName = pkg; category = type } })
            val main = ComponentName(pkg, "$pkg.Main")
            spm.addActivityIfNotPresent(main)
            spm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        seedLoggedInChild()
        SyncManager(app, 3).syncInstalledApps()

        start(Intent().setAction("BLOCK_INTERNET"))
        assertEquals("Internet Blocker is active", outcome())
        val tunnel = ShadowVpnBuilder.given!!
        assertEquals(listOf("0.0.0.0/0", "::/0"), tunnel.routes)
        assertTrue(tunnel.dns.isEmpty())
        assertTrue("com.school.notes" in tunnel.disallowed)
        assertTrue(app.packageName in tunnel.disallowed)
        assertFalse("com.chat.social" in tunnel.disallowed)
    }

    @Test
    fun stopVpnClosesTheTunnel() {
        val controller = start(Intent().setAction("SAFE_INTERNET"))
        outcome()
        assertTrue(DnsVpnService.vpnActive)

        controller.withIntent(Intent().setAction("STOP_VPN")).startCommand(0, 2)
        assertNull(controller.get().vpnInterface)
        assertFalse(DnsVpnService.vpnActive)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun withoutATunnelTheFailureIsShownAndTheDefaultsApply() {
        ShadowVpnBuilder.granted = false
        start(Intent().setAction("SAFE_INTERNET"))

        assertEquals("Failed to establish VPN connection", outcome())
        assertFalse(DnsVpnService.vpnActive)
        val tunnel = ShadowVpnBuilder.given!!
        assertEquals(listOf("10.0.0.2/32"), tunnel.addresses)
        assertEquals(listOf("185.228.168.168", "185.228.169.168", "2a0d:2a00:1::", "2a0d:2a00:2::"), tunnel.dns)
    }
}
