package com.elravex.parentalcontrol.database.model

/** The text to be scored. */
data class Comment(
    val text: String
)
