// Stand-in for libadb-android's runner, pairing and session helpers (libadb-android), named by the decompiled merged class f0_2.
package adbclient

import android.os.Handler
import android.os.Looper

class AdbRunner { fun execute() {} }
class AdbPairingHolder { @JvmField val pairing = Pairing() }
class Pairing { @JvmField val executor = Handler(Looper.getMainLooper()) }
class PendingConnection { @JvmField var value: Any? = null; fun cancel() {} }
class LoginSession { @JvmField var connection: PendingConnection? = null; @JvmField var scheduled: Any? = null }
