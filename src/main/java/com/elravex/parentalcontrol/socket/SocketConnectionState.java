/*
 * Connection states of the child socket. getEntries returns a Kotlin EnumEntries built once from
 * values() when the enum class is initialised.
 */
package com.elravex.parentalcontrol.socket;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SocketConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    ERROR,
    AUTH_FAILED;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
