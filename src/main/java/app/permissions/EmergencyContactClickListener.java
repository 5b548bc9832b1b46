/*
 * Click handler for the emergency-contact screen, with behaviour chosen by mode. Mode 0 validates
 * and saves the entered number, then continues. Mode 1 marks the step done without a number and
 * continues. Other modes only set that flag.
 */
package app.permissions;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;


import app.binding.PhoneInfo;
import app.guard.Prefs;

import com.elravex.parentalcontrol.fragments.permissions.EmergencyContactFragment;
import com.elravex.parentalcontrol.fragments.permissions.UsageDataAccessFragment;

import app.log.AppLog;
import tagpair.ActivityScopeHelper;

// android.view.View$OnClickListener
public final class EmergencyContactClickListener implements View.OnClickListener {
    public final int mode;
    public final EmergencyContactFragment fragment;

    public EmergencyContactClickListener(EmergencyContactFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EmergencyContactFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                try {
                    // A null `phoneInfo` or a number the picker rejects shows a toast and returns
                    // early. The screen stays open and nothing is stored.
                    PhoneInfo phoneInfo = fragment.phoneInfo;
                    if (phoneInfo == null || !phoneInfo.codePicker.isValidFullNumber()) {
                        Toast.makeText(fragment, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The number is stored with its leading plus and country code, e.g.
                    // +15551234567. `String.valueOf` would store "null" if the picker returned
                    // null.
                    String fullNumberWithPlus = phoneInfo.codePicker.getFullNumberWithPlus();
                    // `getPrefs` is called before each `Prefs` write in this class, and its result
                    // is not used.
                    ActivityScopeHelper.getPrefs(fragment);
                    Prefs.Companion.putString("PHONE_NUMBER", String.valueOf(fullNumberWithPlus));
                    Toast.makeText(fragment, "Emergency Contact Saved Successfully", Toast.LENGTH_SHORT).show();
                    // The next screen starts before this one finishes, so the user lands on
                    // usage-data access and cannot go back.
                    fragment.startActivity(new Intent(fragment, UsageDataAccessFragment.class));
                    fragment.finish();
                    return;
                } catch (Exception e) {
                    android.util.Log.e("TAG", "alertDialogGetCountryName: " + e.getMessage());
                    return;
                }
            }
            case 1: {
                AppLog.debug("viewPagerActionCallBack", " EmergencyContactFragment ---> onViewCreated ");
                ActivityScopeHelper.getPrefs(fragment);
                // Sets only `PHONE_NUMBER_SAVED`. `PHONE_NUMBER` itself is not written on this
                // path.
                Prefs.Companion.putBoolean("PHONE_NUMBER_SAVED", true);
                fragment.startActivity(new Intent(fragment, UsageDataAccessFragment.class));
                fragment.finish();
                return;
            }
            default: {
                ActivityScopeHelper.getPrefs(fragment);
                Prefs.Companion.putBoolean("PHONE_NUMBER_SAVED", true);
            }
        }
    }
}
