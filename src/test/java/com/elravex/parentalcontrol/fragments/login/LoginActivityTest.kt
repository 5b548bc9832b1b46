package com.elravex.parentalcontrol.fragments.login

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.widget.TextView
import app.db.DatabaseManager
import app.guard.Prefs
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.network.endPoint.ApiInterface
import com.elravex.parentalcontrol.network.retrofit.RetrofitCalling
import com.elravex.parentalcontrol.network.retrofit.interfaces.RetrofitCallingListener
import com.elravex.parentalcontrol.waitFor
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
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
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun seed() {
        TestBackend.seed(
            """{"families":{"ABC123":{"children":[{"childId":7,"passcode":"1234",
               "controls":[{"featureIdentifier":"safe_search","activeStatus":true}]}]}}}"""
        )
    }

    private fun typeCode(activity: LoginActivity, code: String) {
        val boxes = with(activity.binding) { listOf(editText1, editText2, editText3, editText4, editText5, editText6) }
        code.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
    }

    @Test
    fun rightCodeStoresTheSessionFillsControlsAndOpensTheProfileStep() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeCode(activity, "abc123")

        waitFor { DatabaseManager.getInstance(activity).allControls.isNotEmpty() }
        assertTrue(Prefs.getBoolean("is_login"))
        assertTrue(Prefs.getBoolean("child_activated"))
        assertEquals("7", Prefs.getString("child_id_child"))
        val token = Prefs.getString("child_api_token_new")!!
        assertTrue(token.isNotEmpty())
        assertEquals(token, TestBackend.child("ABC123")["access_token"].asString)
        assertTrue(DatabaseManager.getInstance(activity).allControls[0].myFeatures!!.contains("safe_search"))
        assertEquals(RegisterAddImageFragment::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedCodeShowsTheServersMessage() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeCode(activity, "ZZZ999")

        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_alert) != null }
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_alert).text.isNotEmpty())
        assertNull(activity.progressDialog)
        assertFalse(Prefs.getBoolean("is_login"))
        dialog.findViewById<TextView>(R.id.yes).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anyOtherFailureClearsTheSpinnerAndAPlainTextErrorStillReachesTheListener() {
        // The server fails on its side: a 500 with its JSON error.
        TestBackend.seed("""{"families":{"ABC123":5}}""")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeCode(activity, "ABC123")
        assertTrue(activity.progressDialog!!.isShowing)
        waitFor { activity.progressDialog == null }
        assertFalse(Prefs.getBoolean("is_login"))

        // A gateway's plain-text 502 reaches the listener as its code and text.
        val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(502, 11); it.responseBody.use { out -> out.write("Bad Gateway".toByteArray()) } }
            start()
        }
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${gateway.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface::class.java)
        var failure: String? = null
        RetrofitCalling(object : RetrofitCallingListener {
            override fun onSuccessResponse(apiTag: String, response: Response<JsonObject>) {}
            override fun onFailureResponse(apiTag: String, msg: String, failureMsg: String) { failure = "$apiTag $msg $failureMsg" }
        }, "LoginChild", api.childSignin(JsonObject())).apiCalling()
        waitFor { failure != null }
        gateway.stop(0)
        assertEquals("LoginChild 502 Bad Gateway", failure)
    }

    @Test
    fun fiveFilledBoxesSendNothing() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        typeCode(activity, "ABC12")

        assertNull(activity.progressDialog)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun startWithClipboard(text: String): LoginActivity {
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("code", text))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return activity
    }

    @Test
    fun sixCharacterCodeOnTheClipboardIsPastedAndSent() {
        val activity = startWithClipboard(" abc123\n")
        assertEquals("C", activity.binding.editText3.text.toString())
        waitFor { Prefs.getBoolean("is_login") }
        assertEquals(RegisterAddImageFragment::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun otherClipboardTextIsNotPasted() {
        val activity = startWithClipboard("ABC1234")
        assertEquals("", activity.binding.editText1.text.toString())
        assertNull(activity.progressDialog)
    }
}
