package appsync

import com.elravex.parentalcontrol.database.model.RestrictedAppModel
import com.google.gson.reflect.TypeToken

/** The Gson type of the restricted-app list in the app-blocker reply (data.apps). */
class RestrictedAppListType : TypeToken<ArrayList<RestrictedAppModel>>()
