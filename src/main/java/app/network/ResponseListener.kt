package app.network

import org.json.JSONObject

/**
 * Receives a JSON reply (the daily limits, an upload's answer). The daily-limit view models import
 * it as DailyLimitCallback.
 */
interface ResponseListener {
    fun onResponse(response: JSONObject)
}
