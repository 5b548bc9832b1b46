/*
 * Plain data holder for a list of web blocker entries, not mapped to an ORMLite table.
 */
package com.elravex.parentalcontrol.database.model

data class modelWebBlockers (
    var web_blockers : List<WebBlocker>
){

    data class WebBlocker(
        var child_id : Int,
        var id : Int,
        var is_blocked : Int,
        var super_user_id : Int,
        var type : String,
        var url : String
    )
}
