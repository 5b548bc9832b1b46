package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoDailyLimit(listener: RepositoryListener) : BaseRepo(listener) {
    fun getAppDailyLimitList(token: String) =
        calling("getAppsDailyLimit", api.getAppDailyLimitList(bearer(token))).apiCalling()
}
