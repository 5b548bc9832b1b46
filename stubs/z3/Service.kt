// Stand-in for Play services base's telemetry service client and binder proxy (play-services-base, obfuscated), named by the decompiled merged class DelegatingCallback.
package z3

import android.os.Binder
import android.os.IBinder

open class c_2 { fun t(): Any? = a_2() }
open class a_2 { @JvmField val g: String = ""; @JvmField val f: IBinder = Binder() }
