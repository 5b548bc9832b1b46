package com.elravex.parentalcontrol.models

/**
 * Coordinates are whole numbers. A fractional JSON value fails Gson parsing instead of being
 * rounded.
 */
data class Location(
    val latitude: Int,
    val longitude: Int
)
