/*
 * Holds the response's scores, keyed by attribute name, one AttributeScore each.
 */
package com.elravex.parentalcontrol.database.model

data class PerspectiveResponse(
    val attributeScores: Map<String, AttributeScore>
)
