/*
 * Immutable holder for three strings, with value equality and copy.
 */
package app.permissions

data class Steps(
    val step2: String,
    val step3: String,
    val step4: String
)
