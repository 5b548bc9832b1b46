package callbacks

import vc.AppListItem

/**
 * Receives a request's JSON reply, and its text outcome through [ResponseCallback]. The view models
 * call onResult(json) or onResponse(json); each implementer handles the reply under its own name
 * (onSuccess, savePasscode, onAppItem, onAppListItem), which onResponse reaches by default. The code
 * also names this interface u7.BlockAppCallback and listeners.BlockAppCallback.
 */
interface BlockAppCallback : ResponseCallback {
    fun onResult(response: AppListItem) = onResponse(response)

    fun onResponse(response: AppListItem) {
        onSuccess(response)
        savePasscode(response)
        onAppItem(response)
        onAppListItem(response)
    }

    fun onSuccess(response: AppListItem) {}

    fun savePasscode(response: AppListItem) {}

    fun onAppItem(appItem: AppListItem) {}

    fun onAppListItem(appItem: AppListItem) {}
}
