package com.elravex.parentalcontrol.network.repositories

import callbacks.RepositoryListener

class RepoPinCodeNew(listener: RepositoryListener) : BaseRepo(listener) {
    fun getPinCode(token: String) = calling("PassCode", api.getPinCode(bearer(token))).apiCalling()
}
