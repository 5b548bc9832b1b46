/*
 * Carries a battery status as a mutable, nullable string, with no JSON name mapping.
 */
package com.elravex.parentalcontrol.models

data class CheckBatteryStatusModel(
    var status: String?
)
