/*
 * A dialog button handler that sends the user to this app's system details page. Runtime
 * permissions such as camera and audio can be granted by hand from there.
 */
package app.permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.elravex.parentalcontrol.fragments.permissions.CameraAndAudioFragment;

// android.content.DialogInterface$OnClickListener
public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final CameraAndAudioFragment fragment;

    public AppSettingsClickListener(CameraAndAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CameraAndAudioFragment cameraAndAudioFragment = this.fragment;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI is "package:" followed by the app's own package name. For example, a
        // package a.b gives package:a.b. The dialog and button index are ignored.
        intent.setData(Uri.parse("package:" + cameraAndAudioFragment.getPackageName()));
        cameraAndAudioFragment.startActivity(intent);
    }
}
