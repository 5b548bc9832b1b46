/*
 * Click handler that opens the system app-details settings screen for the hosting activity's own
 * package, then dismisses the dialog. The action code is stored, but every value falls into the
 * single default branch, so it has no effect on behaviour.
 */
package app.guard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;
    public final AlertDialog dialog;

    public SettingsClickListener(Activity activity, AlertDialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        DialogInterface dialog = this.dialog;
        Activity activity = this.activity;
        switch (this.action) {
            default:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package scheme URI built from the activity's package name selects this app's
                // details page rather than a general settings list.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                // The dismissal runs only after startActivity returns; if starting the settings
                // screen throws, the dialog stays open.
                dialog.dismiss();
                return;
        }
    }
}
