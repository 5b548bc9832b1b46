package com.elravex.parentalcontrol.models

/** The login answer; data carries the token and the child's id. */
data class LoginEmailModel(
    val status: String? = null,
    val message: String? = null,
    val data: Data? = null
)
