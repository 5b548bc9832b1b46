// The app's merged kind class: PermissionX's ForwardScope as PermissionRationale names it, the view binding
// of two bottom sheets (kinds 21, 22), and the install-upload listener of AppInstallReceiver (kind 11).
package tagpair;

import android.content.Context;
import android.util.Log;
import callbacks.RepositoryListener;

public class DeniedScope implements RepositoryListener {
    public Object host; public Object task;
    // Sheet binding (update_no_bottom_sheet kind 22, cus_sync_app_bottom_sheet kind 21): the root and its two working views.
    public android.view.View root; public android.view.View primaryView; public android.view.View secondaryView; public int kind;
    public DeniedScope(android.view.View root, android.view.View primaryView, android.view.View secondaryView, int kind) {
        this.root = root; this.primaryView = primaryView; this.secondaryView = secondaryView; this.kind = kind;
    }

    // Kind 11: reports the outcome of a re-installed app's upload.
    public Context context; public String packageName;
    public DeniedScope(Context context, int kind, String packageName) {
        this.context = context; this.kind = kind; this.packageName = packageName;
    }

    @Override
    public void onSuccessResponse(String key, String result) {
        Log.d("InstalledAppsBroadcast", key + " sent for " + packageName + ": " + result);
    }

    @Override
    public void onFailureResponse(String key, String error, String msg) {
        Log.d("InstalledAppsBroadcast", key + " not sent for " + packageName + ": " + error + " " + msg);
    }
}
