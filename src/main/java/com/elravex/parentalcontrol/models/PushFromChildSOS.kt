/*
 * SOS payload of address, coordinates, accuracy and time, all nullable strings defaulting to null.
 */
package com.elravex.parentalcontrol.models

data class PushFromChildSOS(
    var address: String?=null,
    var latitude:String?=null,
    var longitude:String?=null,
    var accuracy:String?=null,
    var push_time:String?=null



)
