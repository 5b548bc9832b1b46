/*
 * Serves the VpnPermission screen in two roles. As an activity result callback, it reports a VPN
 * grant only when the result code is RESULT_OK. As an insets listener, it pads the container below
 * the top system bar and lifts the action button above the bottom one. It then consumes the
 * insets.
 */
package app.permissions

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.elravex.parentalcontrol.fragments.permissions.VpnPermission

class VpnPermissionListener(private val permission: VpnPermission):
    OnApplyWindowInsetsListener, ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // The cast is unchecked, so any other result type throws; a cancelled dialog does nothing.
        result as ActivityResult
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("vpn_chk", "VPN permission granted via dialog")
            permission.onVpnPermissionGranted()
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {

        // system bar insets
        val bars = insets.getInsets(519)
        // When binding is null, the layout stays unchanged, yet the insets are still consumed.
        permission.binding?.apply {
            // The dp value is converted to px: at density 2.0, 16dp is 32px, so a 48px top bar
            // gives 80px of padding.
            container.updatePadding(top = bars.top + (16 * permission.resources.displayMetrics.density).toInt())

            (actionButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                bars.bottom + (40 * permission.resources.displayMetrics.density).toInt()
            // The margin is changed in place on the existing layout params, so a new layout pass
            // is needed to apply it.
            actionButton.requestLayout()
        }

        // Returning CONSUMED stops these insets from being passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
