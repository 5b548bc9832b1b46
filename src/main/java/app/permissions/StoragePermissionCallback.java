package app.permissions;

import android.app.admin.DevicePolicyManager;

import app.guard.AppUtils;

import com.permissionx.guolindev.callback.RequestCallback;

import com.elravex.parentalcontrol.fragments.permissions.StoragePermissionFragment;

import java.util.List;

/**
 * Both modes behave the same way. The flow advances only if every permission was granted, and the
 * two lists are ignored.
 */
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
        switch (mode) {
            case 0: {
                int i = StoragePermissionFragment.CLASS_INIT;
                // A single denied permission is enough to show the dialog instead of advancing.
                if (allGranted) {
                    fragment.moveToNextStep();
                } else {
                    DevicePolicyManager devicePolicyManager = AppUtils.devicePolicyManager;
                    AppUtils.showDeleteDialog(fragment);
                }
                return;
            }
            default: {
                int i2 = StoragePermissionFragment.CLASS_INIT;
                if (allGranted) {
                    fragment.moveToNextStep();
                } else {
                    DevicePolicyManager devicePolicyManager = AppUtils.devicePolicyManager;
                    AppUtils.showDeleteDialog(fragment);
                }
            }
        }
    }
}
