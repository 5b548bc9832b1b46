/*
 * A single Emitter listener type that routes socket events to ChildSocketManager's static
 * handlers. The route is chosen by the integer eventId given at construction. Each call forwards
 * the manager and the raw event arguments, so each registered event needs its own dispatcher
 * instance.
 */
package com.elravex.parentalcontrol.socket;

import io.socket.emitter.Emitter;

public final class SocketEventDispatcher implements Emitter.Listener {
    public final ChildSocketManager manager;
    /**
     * Fixed per instance and read on every call to pick the handler.
     */
    public final int              eventId;

    public SocketEventDispatcher(ChildSocketManager manager, int eventId) {
        this.manager = manager;
        this.eventId = eventId;
    }

    @Override
    public final void call(Object[] args) {
        // Ids 0 to 7 map to fixed handlers; any other id, negative or above 7, goes to
        // onReconnectFailed.
        switch (eventId) {
            case 0: ChildSocketManager.onConnectionEstablished(manager, args); break;
            case 1: ChildSocketManager.onAuthError(manager, args); break;
            case 2: ChildSocketManager.onDuplicateConnectionEvent(manager, args); break;
            case 3: ChildSocketManager.onTransportConnect(manager, args); break;
            case 4: ChildSocketManager.onDisconnect(manager, args); break;
            case 5: ChildSocketManager.onConnectError(manager, args); break;
            case 6: ChildSocketManager.onReconnecting(manager, args); break;
            case 7: ChildSocketManager.onReconnected(manager, args); break;
            default: ChildSocketManager.onReconnectFailed(manager, args); break;
        }
    }
}
