package app.network

import vc.AppListItem

/**
 * Receives a JSON reply (the daily limits, an upload's answer). The code also names it
 * f7.DailyLimitCallback and listeners.ResponseListener.
 */
interface ResponseListener {
    fun onResponse(response: AppListItem)
}
