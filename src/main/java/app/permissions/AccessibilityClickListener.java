/*
 * Handles clicks on the accessibility permission step. The mode chosen at construction picks
 * between a checked advance and an unconditional one.
 */
package app.permissions;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.guard.AppUtils;

import com.elravex.parentalcontrol.fragments.permissions.AccessibilityFragment;

// android.view.View$OnClickListener
public final class AccessibilityClickListener implements View.OnClickListener {
    public final int mode;
    public final AccessibilityFragment fragment;

    public AccessibilityClickListener(AccessibilityFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccessibilityFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // Mode 0 advances only once the accessibility service is on. Otherwise it opens
                // the system accessibility settings so the user can enable it.
                if (AppUtils.isAccessibilityServiceEnabled(fragment, fragment)) {
                    fragment.moveToNextStep();
                } else {
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    // The intent starts only if some activity can handle it, which avoids an
                    // `ActivityNotFoundException` on devices without that screen.
                    if (intent.resolveActivity(fragment.getPackageManager()) != null) {
                        fragment.startActivity(intent);
                    }
                }
                return;
            }
            // Any mode other than 0 skips the check and advances.
            default: {
                fragment.moveToNextStep();
            }
        }
    }
}
