package com.elravex.parentalcontrol.socket

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import app.guard.Prefs
import app.lock.LockHelper
import app.network.NetworkListener
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import org.json.JSONObject

/**
 * The child's presence connection to the parent's socket.io server. It connects with the child's
 * access token, tracks [state] through [SocketEventDispatcher] (one listener per event id) and
 * [RawSocketListener] (heartbeat replies), tells [listener] about each change, reports presence
 * on connect and on request ([SocketPresenceBridge]) and reconnects when the network comes back
 * ([NetworkListener]).
 *
 * Server events: "connection_established" {socketId}, "auth_error" {message}, "duplicate_connection",
 * "heartbeat_pong"; the client emits "presence" {child_id, status, timestamp} and "heartbeat_ping".
 */
class ChildSocketManager(context: Context, private val listener: ChildSocketListener?) {

    companion object {
        private const val TAG = "ChildSocketManager"
        private const val SOCKET_ENDPOINT = "https://socket.parentguard.example/"

        const val EVENT_CONNECTION_ESTABLISHED = "connection_established"
        const val EVENT_AUTH_ERROR = "auth_error"
        const val EVENT_DUPLICATE_CONNECTION = "duplicate_connection"
        const val EVENT_HEARTBEAT_PONG = "heartbeat_pong"
        const val EVENT_HEARTBEAT_PING = "heartbeat_ping"
        const val EVENT_PRESENCE = "presence"

        /** The system property "parentalcontrol.socket" points runs and tests at another presence server. */
        @JvmStatic
        fun serverUrl(): String = System.getProperty("parentalcontrol.socket", SOCKET_ENDPOINT)

        @JvmStatic
        fun onHeartbeatPong(args: Array<Any?>) {
            Log.d(TAG, "heartbeat pong ${args.firstOrNull() ?: ""}")
        }

        /** Event 0: the server accepted this connection and names its socket id. */
        @JvmStatic
        fun onConnectionEstablished(manager: ChildSocketManager, args: Array<Any?>) {
            val id = (args.firstOrNull() as? JSONObject)?.optString("socketId")?.takeIf { it.isNotEmpty() }
                ?: args.firstOrNull() as? String
                ?: manager.socket?.id()
            manager.updateState(SocketConnectionState.CONNECTED)
            manager.listener?.onConnectionEstablished(id)
        }

        /** Event 1: the token was refused; no retry with it, so the socket is closed. */
        @JvmStatic
        fun onAuthError(manager: ChildSocketManager, args: Array<Any?>) {
            val reason = messageOf(args, "Authentication failed")
            Log.w(TAG, "auth error: $reason")
            manager.socket?.io()?.reconnection(false)
            manager.socket?.disconnect()
            manager.updateState(SocketConnectionState.AUTH_FAILED)
            manager.listener?.onAuthFailed(reason)
        }

        /** Event 2: another connection of this child is live on the server; this one yields. */
        @JvmStatic
        fun onDuplicateConnectionEvent(manager: ChildSocketManager, args: Array<Any?>) {
            Log.w(TAG, "duplicate connection: ${messageOf(args, "")}")
            manager.socket?.io()?.reconnection(false)
            manager.socket?.disconnect()
            manager.updateState(SocketConnectionState.DISCONNECTED)
            manager.listener?.onDuplicateConnection()
        }

        /** Event 3: the transport is connected; presence is reported at once. */
        @JvmStatic
        fun onTransportConnect(manager: ChildSocketManager, args: Array<Any?>) {
            manager.updateState(SocketConnectionState.CONNECTED)
            manager.syncPresence()
        }

        /** Event 4. */
        @JvmStatic
        fun onDisconnect(manager: ChildSocketManager, args: Array<Any?>) {
            Log.d(TAG, "disconnected: ${messageOf(args, "")}")
            // An auth failure keeps its own state; a plain disconnect does not hide it.
            if (manager.state != SocketConnectionState.AUTH_FAILED) {
                manager.updateState(SocketConnectionState.DISCONNECTED)
            }
        }

        /** Event 5. */
        @JvmStatic
        fun onConnectError(manager: ChildSocketManager, args: Array<Any?>) {
            val message = messageOf(args, "Connection error")
            Log.w(TAG, "connect error: $message")
            manager.updateState(SocketConnectionState.ERROR)
            manager.listener?.onServerError(message)
        }

        /** Event 6. */
        @JvmStatic
        fun onReconnecting(manager: ChildSocketManager, args: Array<Any?>) {
            manager.updateState(SocketConnectionState.RECONNECTING)
        }

        /** Event 7: connected again; presence is reported again. */
        @JvmStatic
        fun onReconnected(manager: ChildSocketManager, args: Array<Any?>) {
            manager.updateState(SocketConnectionState.CONNECTED)
            manager.syncPresence()
        }

        /** Any other id: the reconnection attempts are used up. */
        @JvmStatic
        fun onReconnectFailed(manager: ChildSocketManager, args: Array<Any?>) {
            manager.updateState(SocketConnectionState.ERROR)
            manager.listener?.onServerError(messageOf(args, "Reconnection failed"))
        }

        private fun messageOf(args: Array<Any?>, fallback: String): String = when (val first = args.firstOrNull()) {
            null -> fallback
            is JSONObject -> first.optString("message", fallback)
            is Throwable -> first.message ?: fallback
            else -> first.toString()
        }
    }

    private val appContext: Context = context.applicationContext ?: context

    @Volatile
    var state: SocketConnectionState = SocketConnectionState.DISCONNECTED
        private set

    private var socket: Socket? = null
    private var networkListener: NetworkListener? = null

    /**
     * Opens the connection with [token] (the stored access token when null), registers this
     * manager with [SocketPresenceBridge] and watches the network. A connection already open is
     * replaced.
     */
    @Synchronized
    fun connect(token: String? = null) {
        closeSocket()
        val authToken = token ?: LockHelper.getApiTokenNew(appContext)
        if (authToken.isEmpty()) {
            Log.w(TAG, "connect skipped: no access token")
            updateState(SocketConnectionState.AUTH_FAILED)
            listener?.onAuthFailed("No access token")
            return
        }
        val options = IO.Options().apply {
            forceNew = true
            reconnection = true
            auth = mapOf("token" to authToken)
        }
        val newSocket = try {
            IO.socket(serverUrl(), options)
        } catch (e: Exception) {
            Log.e(TAG, "bad socket URL ${serverUrl()}", e)
            updateState(SocketConnectionState.ERROR)
            listener?.onServerError(e.message ?: "Bad socket URL")
            return
        }
        newSocket.on(EVENT_CONNECTION_ESTABLISHED, SocketEventDispatcher(this, 0))
        newSocket.on(EVENT_AUTH_ERROR, SocketEventDispatcher(this, 1))
        newSocket.on(EVENT_DUPLICATE_CONNECTION, SocketEventDispatcher(this, 2))
        newSocket.on(Socket.EVENT_CONNECT, SocketEventDispatcher(this, 3))
        newSocket.on(Socket.EVENT_DISCONNECT, SocketEventDispatcher(this, 4))
        newSocket.on(Socket.EVENT_CONNECT_ERROR, SocketEventDispatcher(this, 5))
        newSocket.io().on(Manager.EVENT_RECONNECT_ATTEMPT, SocketEventDispatcher(this, 6))
        newSocket.io().on(Manager.EVENT_RECONNECT, SocketEventDispatcher(this, 7))
        newSocket.io().on(Manager.EVENT_RECONNECT_FAILED, SocketEventDispatcher(this, 8))
        newSocket.on(EVENT_HEARTBEAT_PONG, RawSocketListener())
        socket = newSocket
        SocketPresenceBridge.register(this)
        watchNetwork()
        updateState(SocketConnectionState.CONNECTING)
        newSocket.connect()
    }

    /** Closes the connection for good: no reconnects, no network watching, bridge cleared. */
    @Synchronized
    fun disconnect() {
        closeSocket()
        networkListener?.let {
            try {
                (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .unregisterNetworkCallback(it)
            } catch (e: Exception) {
                Log.w(TAG, "network callback was not registered", e)
            }
        }
        networkListener = null
        SocketPresenceBridge.unregister()
        updateState(SocketConnectionState.DISCONNECTED)
    }

    /** Connects again from scratch, with [token] or the stored one. */
    fun reconnect(token: String?) {
        Log.d(TAG, "reconnect requested")
        connect(token)
    }

    fun isConnected(): Boolean = socket?.connected() == true && state == SocketConnectionState.CONNECTED

    /** Tells the server that the child's device is online now; dropped while not connected. */
    fun syncPresence() {
        val current = socket
        if (current == null || !current.connected()) {
            Log.d(TAG, "syncPresence skipped: not connected")
            return
        }
        Prefs(appContext)
        val presence = JSONObject()
            .put("child_id", Prefs.getString("child_id_child"))
            .put("status", "online")
            .put("timestamp", System.currentTimeMillis())
        current.emit(EVENT_PRESENCE, presence)
        current.emit(EVENT_HEARTBEAT_PING, System.currentTimeMillis())
        Log.d(TAG, "presence synced")
    }

    private fun closeSocket() {
        socket?.let {
            it.off()
            it.io().off()
            it.disconnect()
        }
        socket = null
    }

    /**
     * A network coming back reconnects at once a socket that dropped or is waiting out its retry
     * delay; a lost network is only logged.
     */
    private fun watchNetwork() {
        if (networkListener != null) return
        val listener = NetworkListener(appContext, {
            if (state == SocketConnectionState.DISCONNECTED || state == SocketConnectionState.ERROR ||
                state == SocketConnectionState.RECONNECTING) reconnect(null)
        }, {
            Log.d(TAG, "network lost while ${state.name}")
        })
        try {
            (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .registerDefaultNetworkCallback(listener)
            networkListener = listener
        } catch (e: Exception) {
            Log.w(TAG, "could not watch the network", e)
        }
    }

    private fun updateState(newState: SocketConnectionState) {
        if (state == newState) return
        state = newState
        listener?.onConnectionStateChanged(newState)
    }
}
