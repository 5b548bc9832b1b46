package model

/** The backend's error body, {"code":400,"message":"..."}; code stays text so that 400 reads as "400". */
data class ErrorResponse(val code: String?, val message: String?)
