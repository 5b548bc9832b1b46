package com.elravex.parentalcontrol.models

/**
 * Coordinates in degrees, with their fraction.
 */
data class Location(
    val latitude: Double,
    val longitude: Double
)
