/*
 * Login request carrying tokens, device id, client version and time zone; every field is nullable.
 */
package com.elravex.parentalcontrol.models

data class LoginRequestOldToken(
    var api_token: String?,
    var push_token: String?,
    var unique_device_id: String?,
    var agent: String?,
    var version_number: String?,
    var version_code: String?,
    var time_zone: String?
)
