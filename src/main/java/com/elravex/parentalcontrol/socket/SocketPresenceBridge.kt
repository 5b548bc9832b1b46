/*
 * Keeps one process-wide reference to a ChildSocketManager so other code can sync presence,
 * reconnect or check the connection without holding the manager. Before register or after
 * unregister, the calls only log a warning or return false.
 */
package com.elravex.parentalcontrol.socket

import android.util.Log

/**
 * Holds the registered ChildSocketManager and forwards presence calls to it.
 */
object SocketPresenceBridge {
    private const val TAG = "SocketPresenceBridge"
    /**
     * Volatile so a manager registered on one thread is seen on others, and register replaces any
     * earlier manager.
     */
    @Volatile private var manager: ChildSocketManager? = null

    fun register(manager: ChildSocketManager) {
        this.manager = manager
        Log.d(TAG, "ChildSocketManager registered")
    }

    fun unregister() {
        manager = null
        Log.d(TAG, "ChildSocketManager unregistered")
    }

    fun syncPresence() {
        manager?.syncPresence() ?: Log.w(TAG, "syncPresence: no manager registered")
    }

    fun reconnect(token: String? = null) {
        manager?.reconnect(token) ?: Log.w(TAG, "reconnect: no manager registered")
    }

    fun isConnected(): Boolean = manager?.isConnected() ?: false
}
