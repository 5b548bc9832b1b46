/*
 * Emitter listener that passes every event's arguments unchanged to
 * ChildSocketManager.onHeartbeatPong.
 */
package com.elravex.parentalcontrol.socket;

import io.socket.emitter.Emitter;

public final class RawSocketListener implements Emitter.Listener {
    @Override
    public final void call(Object[] args) {
        ChildSocketManager.onHeartbeatPong(args);
    }
}
