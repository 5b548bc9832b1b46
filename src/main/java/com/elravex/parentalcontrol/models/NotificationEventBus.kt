/*
 * Immutable value wrapping one string; data class equality compares that string.
 */
package com.elravex.parentalcontrol.models

data class NotificationEventBus(val string: String)
