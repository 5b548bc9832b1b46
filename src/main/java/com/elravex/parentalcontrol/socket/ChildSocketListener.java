/*
 * Callbacks that report a child socket's connection lifecycle, from an established connection with
 * its socket id to authentication, duplicate-connection and server errors.
 */
package com.elravex.parentalcontrol.socket;

public interface ChildSocketListener {
    void onConnectionEstablished(String socketId);
    void onDuplicateConnection();
    void onAuthFailed(String reason);
    void onConnectionStateChanged(SocketConnectionState state);
    void onServerError(String message);
}
