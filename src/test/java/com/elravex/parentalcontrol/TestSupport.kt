package com.elravex.parentalcontrol

import android.os.Looper
import backend.BackendStub
import app.db.DatabaseManager
import app.guard.Prefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The backend stand-in, started once per Robolectric sandbox (class loader) on a free localhost port.
 * Each use points the app at it again: the property is one for the JVM, and another sandbox may have
 * pointed it at its own.
 */
object TestBackend {
    private val started: BackendStub by lazy {
        val state = File.createTempFile("backend-state", ".json").apply { delete(); deleteOnExit() }
        BackendStub.start(0, state)
    }
    val server: BackendStub
        get() = started.also {
            System.setProperty("parentalcontrol.server", "http://127.0.0.1:${it.port()}/")
            // The presence socket stays on this machine too, unless a test starts its stand-in (TestPresence).
            if (System.getProperty("parentalcontrol.socket") == null) System.setProperty("parentalcontrol.socket", "http://127.0.0.1:${it.port()}/")
        }

    /** Replaces the server's state with the given JSON. */
    fun seed(json: String) {
        val state = server.state()
        synchronized(state) {
            state.keySet().toList().forEach { state.remove(it) }
            JsonParser.parseString(json).asJsonObject.entrySet().forEach { state.add(it.key, it.value) }
        }
    }

    /** The first child of [family] in the server's state. */
    fun child(family: String = "F1"): JsonObject =
        server.state().getAsJsonObject("families").getAsJsonObject(family).getAsJsonArray("children")[0].asJsonObject
}

/** What the first child of [family] has uploaded under [list]. */
fun childUploads(list: String, family: String = "F1"): List<JsonObject> = synchronized(TestBackend.server.state()) {
    TestBackend.child(family).getAsJsonObject("uploads")?.getAsJsonArray(list)?.map { it.asJsonObject } ?: emptyList()
}

/** A logged-in child (childId 1 of family F1, token tok-J) on the backend stand-in; the app holds [token]. */
fun seedLoggedInChild(token: String = "tok-J") {
    TestBackend.seed("""{"families":{"F1":{"children":[{"childId":1,"access_token":"tok-J"}]}}}""")
    Prefs(RuntimeEnvironment.getApplication())
    Prefs.putString("child_api_token_new", token)
}

/** The app's database. */
val db: DatabaseManager get() = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())

/** Runs the main looper until [done] holds: the app's network replies arrive from OkHttp threads. */
fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met within $timeoutMs ms")
}

/** The presence stand-in over the backend stand-in's state, started once per sandbox; each use points the app at it. */
object TestPresence {
    private val started: presence.PresenceStub by lazy { presence.PresenceStub.start(0, TestBackend.server.state(), null) }
    val server: presence.PresenceStub
        get() = started.also { System.setProperty("parentalcontrol.socket", "http://127.0.0.1:${it.port()}/") }
}
