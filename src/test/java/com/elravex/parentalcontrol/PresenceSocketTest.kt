package com.elravex.parentalcontrol

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.guard.Prefs
import com.elravex.parentalcontrol.services.HeartBeatService
import com.elravex.parentalcontrol.socket.SocketPresenceBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

/** The presence socket and the boot receiver's presence sync: the socket that HeartBeatService holds, against the presence stand-in. */
@RunWith(RobolectricTestRunner::class)
class PresenceSocketTest {
    private val app = RuntimeEnvironment.getApplication()
    private var service: ServiceController<HeartBeatService>? = null

    private fun loggedIn(token: String) {
        TestBackend.seed("""{"families":{"ABC123":{"children":[{"childId":7,"access_token":"tok-7"}]}}}""")
        TestPresence.server
        Prefs(app)
        Prefs.putString("child_api_token_new", token)
        Prefs.putString("child_id_child", "7")
        service = Robolectric.buildService(HeartBeatService::class.java).create().startCommand(0, 1)
    }

    private fun presence() = synchronized(TestBackend.server.state()) {
        TestBackend.child("ABC123").getAsJsonArray("presence")?.map { it.asJsonObject } ?: emptyList()
    }

    private fun networkBack() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).networkCallbacks.toList().forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    @After
    fun stop() {
        service?.destroy()
    }

    @Test
    fun heartbeatServiceConnectsReportsPresenceAndSyncsOnUnlock() {
        loggedIn("tok-7")
        waitFor { SocketPresenceBridge.isConnected() && presence().isNotEmpty() }
        assertEquals("7", presence()[0]["child_id"].asString)
        assertEquals("online", presence()[0]["status"].asString)

        // USER_PRESENT reaches the receivers HeartBeatService registered at run time.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        waitFor { presence().size == 2 }
    }

    @Test
    fun networkBackReconnectsAfterTheServerDropsTheSocket() {
        loggedIn("tok-7")
        waitFor { SocketPresenceBridge.isConnected() && presence().size == 1 }

        TestPresence.server.dropAll()
        waitFor { !SocketPresenceBridge.isConnected() }
        Thread.sleep(1_500)
        assertEquals(1, presence().size) // a server's disconnect is not retried by the socket itself

        networkBack()
        waitFor { SocketPresenceBridge.isConnected() && presence().size == 2 }
    }

    @Test
    fun refusedTokenStaysRefusedWhenTheNetworkComesBack() {
        loggedIn("stale-token")
        waitFor { ShadowLog.getLogsForTag("ChildSocketManager").any { it.msg.startsWith("auth error") } }
        Thread.sleep(500) // the refused connection closes
        networkBack()
        assertFalse(ShadowLog.getLogsForTag("ChildSocketManager").any { it.msg == "reconnect requested" })
        assertEquals(0, presence().size)
    }
}
