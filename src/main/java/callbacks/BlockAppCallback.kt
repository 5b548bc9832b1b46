package callbacks

import org.json.JSONObject

/**
 * Receives a request's JSON reply, and its text outcome through [ResponseCallback]. The view models
 * call onResult(json) or onResponse(json); each implementer handles the reply under its own name
 * (onSuccess, savePasscode, onAppItem, onAppListItem), which onResponse reaches by default. The code
 * also names this interface u7.BlockAppCallback and listeners.BlockAppCallback.
 */
interface BlockAppCallback : ResponseCallback {
    fun onResult(response: JSONObject) = onResponse(response)

    fun onResponse(response: JSONObject) {
        onSuccess(response)
        savePasscode(response)
        onAppItem(response)
        onAppListItem(response)
    }

    fun onSuccess(response: JSONObject) {}

    fun savePasscode(response: JSONObject) {}

    fun onAppItem(appItem: JSONObject) {}

    fun onAppListItem(appItem: JSONObject) {}
}
