/*
 * Builds an SOS push from the saved latitude, longitude, address and accuracy plus the current
 * time. It serializes the push to JSON and sends it through ViewModelBelneZo, with the caller's
 * callback wrapped in a DelegatingCallback. Every member sits in the companion, so callers need no
 * instance of the abstract class.
 */
package app.belnezo

import android.util.Log
import activityresult.ConfigSupplier
import android.content.Context
import app.guard.Prefs
import app.support.DelegatingCallback
import com.google.gson.Gson
import com.elravex.parentalcontrol.models.PushFromChildSOS
import com.elravex.parentalcontrol.network.viewmodels.ViewModelBelneZo
import app.lock.LockHelper
import callbacks.ResponseCallback as AlertCallback

abstract class ChildAlertHandler {
    companion object{
        /**
         * ConfigSupplier(7) runs on the first read of value, not when the companion loads.
         */
        @JvmField val ALERT_EVENTS: Lazy<Any?> = lazy(ConfigSupplier(7))
        fun sendSosAlert(context: Context, alertCallback: AlertCallback){
            val pushFromChildSOS = PushFromChildSOS()
            Prefs.getInstance(context)
            pushFromChildSOS.latitude = Prefs.getString("latitude")
            pushFromChildSOS.longitude = Prefs.getString("longitude")
            pushFromChildSOS.address = Prefs.getString("address")
            pushFromChildSOS.accuracy = Prefs.getString("accuracy")
            pushFromChildSOS.push_time = LockHelper.currentTime()
            // If latitude, longitude or address is missing (Prefs answers "" for a missing key), the
            // callback gets an empty success and no SOS update is sent; a missing accuracy does not
            // stop the send.
            if (pushFromChildSOS.latitude.isNullOrEmpty()||pushFromChildSOS.longitude.isNullOrEmpty()||pushFromChildSOS.address.isNullOrEmpty()){
                alertCallback.onSuccess("")
            } else{
                val mViewModelBelneZo = ViewModelBelneZo(context,
                    DelegatingCallback(alertCallback),

                    )

                // The push is serialized once for the request and again, with the same fields, for
                // the debug log line.
                mViewModelBelneZo.sosUpdate(Gson().toJson(pushFromChildSOS))
                Log.d("ChildAlertHandling", "sendSosAlert: " + Gson().toJson(pushFromChildSOS))
            }




        }

    }

}
