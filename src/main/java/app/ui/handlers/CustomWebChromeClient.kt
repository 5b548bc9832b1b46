/*
 * Logs a web view's load progress and hides the owning activity's progress bar once the page
 * reports it has finished loading.
 */
package app.ui.handlers

import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.elravex.parentalcontrol.activities.CustomWebViewActivity

class CustomWebChromeClient(val activity: CustomWebViewActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        Log.d("reminder_purchase", "progress: $newProgress")
        // Only the value 100 hides the bar; lower values only produce the log line.
        if (newProgress == 100) {
            activity.binding.progressBar.visibility = View.GONE
        }
    }
}
