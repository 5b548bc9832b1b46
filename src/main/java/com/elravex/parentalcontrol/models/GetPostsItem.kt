/*
 * A post: its title and body text, its own id and its user's id.
 */
package com.elravex.parentalcontrol.models

data class GetPostsItem(
    val body: String,
    val id: Int,
    val title: String,
    val userId: Int
)
