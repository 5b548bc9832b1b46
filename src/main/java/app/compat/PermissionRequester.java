/*
 * Validates a runtime permission request before handing it to the activity. Every entry is
 * checked, and on platforms older than API 33 the positions of POST_NOTIFICATIONS entries are
 * collected. If every entry was collected, it returns without asking. Otherwise it calls the
 * activity's requestPermissions with the given request code.
 */
package app.compat;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public abstract class PermissionRequester extends ContextCompat {

    /**
     * Requests the given permissions from the activity. Null or empty entries are rejected, and
     * nothing is requested when every entry is {@link Manifest.permission#POST_NOTIFICATIONS}
     * on a platform older than API 33.
     */
    public static void requestPermissions(final Activity activity,
            final String[] permissions, final int requestCode) {
        // Stores positions rather than names, so each POST_NOTIFICATIONS occurrence, including
        // duplicates, is counted once.
        final Set<Integer> indexOfDeniedPermissions = new HashSet<>();

        // Collecting ineligible permissions for runtime request prior to tiramisu
        for (int index = 0; index < permissions.length; index++) {
            // The emptiness check runs for every entry before any filtering, so a null or empty
            // entry throws even alongside entries that would be filtered out.
            if (TextUtils.isEmpty(permissions[index])) {
                throw new IllegalArgumentException("Permission request for permissions "
                        + Arrays.toString(permissions) + " must not contain null or empty values");
            }
            // From API 33 nothing is collected, the set stays empty, and the filtering below is
            // skipped.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(
                    permissions[index], Manifest.permission.POST_NOTIFICATIONS)) {
                indexOfDeniedPermissions.add(index);
            }
        }

        final String[] permittedRequests;
        final int numOfDeniedPermissions = indexOfDeniedPermissions.size();
        if (numOfDeniedPermissions > 0) {
            // Example on API 32: [CAMERA, POST_NOTIFICATIONS] collects {1}, so this array has
            // length 1 and the copy loop puts CAMERA at index 0.
            permittedRequests = new String[permissions.length - numOfDeniedPermissions];
        } else {
            permittedRequests = permissions;
        }

        if (numOfDeniedPermissions > 0) {
            // When every entry was filtered, the method returns without requesting anything, so no
            // permission dialog opens for this call.
            if (numOfDeniedPermissions == permissions.length) {
                return;
            }
            // copyOffset advances only for kept entries, so the kept permissions keep their
            // original order.
            int copyOffset = 0;
            for (int indexFrom = 0; indexFrom < permissions.length; indexFrom++) {
                if (!indexOfDeniedPermissions.contains(indexFrom)) {
                    permittedRequests[copyOffset++] = permissions[indexFrom];
                }
            }
        }

        if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
            final ActivityCompat.RequestPermissionsRequestCodeValidator dispatcher = (ActivityCompat.RequestPermissionsRequestCodeValidator) activity;
        }

        activity.requestPermissions(permissions, requestCode);
    }
}
