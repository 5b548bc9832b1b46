/*
 * Immutable request body pairing a Comment with requested attribute names, each mapped to string
 * options.
 */
package com.elravex.parentalcontrol.database.model

data class PerspectiveRequest(
    val comment: Comment,
    val requestedAttributes: Map<String, Map<String, String>>
)
