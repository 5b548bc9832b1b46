package com.elravex.parentalcontrol.database.model

/** An attribute's summary score: value is a probability from 0 to 1 when type is "PROBABILITY". */
data class Score(
    val value: Double,
    val type: String?
)
