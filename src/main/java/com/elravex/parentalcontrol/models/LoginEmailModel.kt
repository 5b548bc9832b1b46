package com.elravex.parentalcontrol.models

/** The login answer; data carries the token and the child's id. */
data class LoginEmailModel(
    val data: Data? = null
)
