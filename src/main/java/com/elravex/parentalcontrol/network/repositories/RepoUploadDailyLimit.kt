package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener
import com.elravex.parentalcontrol.featuresList.dailyLimit.model.UpdateDailyLimitUsage

class RepoUploadDailyLimit(listener: RepositoryListener) : BaseRepo(listener) {
    fun uploadAppDailyLimitList(token: String, usage: UpdateDailyLimitUsage) =
        calling("RepoUploadDailyLimit", api.uploadAppDailyLimitList(bearer(token), usage)).apiCallingForEmptyResponse()
}
