package com.elravex.parentalcontrol.services

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import java.io.File

/**
 * Stands in for VpnService.Builder's system side, which does not run on the JVM (libcore's address
 * parsing, the VPN manager behind establish()): it keeps what the builder was given and, while
 * [granted], hands out a tunnel descriptor.
 */
@Implements(VpnService.Builder::class)
class ShadowVpnBuilder {
    @RealObject
    lateinit var builder: VpnService.Builder
    private val tunnel = Tunnel()

    class Tunnel {
        val addresses = mutableListOf<String>()
        val routes = mutableListOf<String>()
        val dns = mutableListOf<String>()
        val disallowed = mutableListOf<String>()
    }

    @Implementation
    fun addAddress(address: String, prefixLength: Int): VpnService.Builder = builder.also { tunnel.addresses += "$address/$prefixLength" }

    @Implementation
    fun addRoute(address: String, prefixLength: Int): VpnService.Builder = builder.also { tunnel.routes += "$address/$prefixLength" }

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder = builder.also { tunnel.dns += address }

    /** Like the system, refuses a package that is not installed. */
    @Implementation
    fun addDisallowedApplication(packageName: String): VpnService.Builder {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
        tunnel.disallowed += packageName
        return builder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor? {
        given = tunnel
        return if (granted) ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_ONLY) else null
    }

    companion object {
        @Volatile var given: Tunnel? = null
        @Volatile var granted = true

        fun reset() {
            given = null
            granted = true
        }
    }
}
