/*
 * Wraps a single Score as summaryScore and holds nothing else.
 */
package com.elravex.parentalcontrol.database.model

data class AttributeScore(
    val summaryScore:Score
)
