/*
 * Gson-mapped list of app entries, read from the JSON key "apps".
 */
package com.elravex.parentalcontrol.models

import com.google.gson.annotations.SerializedName

data class RecoverUninstallModel(@SerializedName("apps")val apps:List<Apps>) {
 /**
  * Entry in which only appName can be reassigned.
  */
 data class Apps(
     @SerializedName("app_name")
     var appName: String,
     @SerializedName("package_name")
     val packageName: String,
     @SerializedName("apps_time")
     val apps_time: String,
 )
}
