/*
 * Immutable value pairing a title and message with an integer isGroup field.
 */
package app.calrivex

data class CalriVexResult(
    val title: String,
    val message: String,
    val isGroup: Int
)
