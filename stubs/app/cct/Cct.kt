// Stand-in for datatransport-cct's CctTransportBackend and its HttpResponse (transport-backend-cct), named by the decompiled merged class TaskDispatcher.
package app.cct

import java.io.Writer
import java.net.URL

class DataEncoder { fun encode(value: Any?, writer: Writer) {} }
class CctBackend { @JvmField var readTimeout = 0; @JvmField val dataEncoder = DataEncoder() }
class HttpResponse(code: Int, redirectUrl: URL?, nextRequestMillis: Long)
