/*
 * Receives the outcome of a storage permission request. It advances the flow when everything is
 * granted and otherwise shows the app's delete dialog. The granted and denied lists are ignored.
 */
package app.permissions;

import app.guard.AppUtils;

import com.permissionx.guolindev.callback.RequestCallback;

import com.elravex.parentalcontrol.fragments.permissions.StoragePermissionFragment;

import java.util.List;

public final class StoragePermissionCallback implements RequestCallback {
    public final int mode;
    public final StoragePermissionFragment fragment;

    public StoragePermissionCallback(StoragePermissionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        StoragePermissionFragment fragment = this.fragment;
        // Both mode branches run identical logic, so the mode value does not change behaviour
        // here.
        switch (mode) {
            case 0: {
                // Full grant is required. A partial grant with some permissions denied still shows
                // the dialog.
                if (allGranted) {
                    fragment.moveToNextStep();
                } else {
                    AppUtils.showDeleteDialog(fragment);
                }
                return;
            }
            default: {
                if (allGranted) {
                    fragment.moveToNextStep();
                } else {
                    AppUtils.showDeleteDialog(fragment);
                }
            }
        }
    }
}
