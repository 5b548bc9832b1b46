/*
 * Immutable event that carries one text message; equality compares that message.
 */
package com.elravex.parentalcontrol.models

data class MyEvent(val message: String)
