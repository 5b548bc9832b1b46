// Stand-in for datatransport-cct's BatchedLogRequest and LogResponse (transport-backend-cct), named by the decompiled merged class TaskDispatcher.
package app.logs

import java.io.Reader

class LogRequest
class LogResponse(@JvmField val nextRequestWaitMillis: Long) { companion object { fun fromJson(reader: Reader) = LogResponse(org.json.JSONObject(reader.readText()).optLong("nextRequestWaitMillis")) } }
