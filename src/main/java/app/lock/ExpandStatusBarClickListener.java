package app.lock;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.elravex.parentalcontrol.bottosheets.BottomSheetUpdate;
import androidx.core.content.ContextCompat;

/**
 * One listener serves two buttons. Action 0 tries to pull down the notification panel, and any
 * other value closes the sheet.
 */
public final class ExpandStatusBarClickListener implements View.OnClickListener {
    public final int action;
    public final BottomSheetUpdate sheet;

    public ExpandStatusBarClickListener(BottomSheetUpdate sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        BottomSheetUpdate sheet = this.sheet;
        switch (action) {
            case 0:
                Context requireContext = sheet.requireContext();
                Log.d("mypc", "expandNotificationBar  open");
                // The panel is only opened when the permission is granted. Otherwise this returns
                // quietly, with nothing logged.
                if (ContextCompat.checkSelfPermission(requireContext, Manifest.permission.EXPAND_STATUS_BAR) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        Object statusBarService = requireContext.getSystemService("statusbar");
                        // StatusBarManager is not public API, so the panel is opened by reflection.
                        Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel", new Class[0]).invoke(statusBarService, new Object[0]);
                        Log.d("mypc", "expandNotificationBar");
                        return;
                    } catch (Exception e) {
                        Log.d("mypc", "error==" + e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                sheet.dismiss();
                return;
        }
    }
}
