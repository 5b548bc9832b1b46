// Stand-in for Play services base's RemoteCall, ListenerHolder and ListenerKey (play-services-base, obfuscated), named by the decompiled merged classes DelegatingCallback and DispatchCallback.
package com.google.android.gms.common.api.internal

interface n_2<A, B> { fun e(client: Any?, source: Any?) }
class l_2(listener: Any?) { @JvmField val c: Any? = k_2() }
class k_2
