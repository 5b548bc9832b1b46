/*
 * Routes permission outcomes and window-inset changes for a set of onboarding screens through one
 * object built from a host screen and a pageId. The host arrives as KeyEvent.Callback, and each
 * callback casts it back to the concrete screen type that pageId selects, so a pageId that does
 * not match the host's type makes the cast throw ClassCastException. onResult moves to the next
 * screen once every requested permission is granted. onActivityResult reacts to a
 * storage-permission Boolean. onApplyWindowInsets pads the screen's container and lifts its bottom
 * button clear of the system bars.
 */
package app.permissions

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.ActivityResultCallback
import app.guard.AppUtils
import app.log.AppLog
import com.permissionx.guolindev.callback.RequestCallback
import com.elravex.parentalcontrol.fragments.login.RegisterAddImageFragment
import com.elravex.parentalcontrol.fragments.permissions.ContactsPermissionFragment
import com.elravex.parentalcontrol.fragments.permissions.DeviceAdministratorFragment
import com.elravex.parentalcontrol.fragments.permissions.FirstContactsPermissionFragment
import com.elravex.parentalcontrol.fragments.permissions.InstallUnknownAppsFragment
import com.elravex.parentalcontrol.fragments.permissions.LocationFragment
import com.elravex.parentalcontrol.fragments.permissions.ManageAllPermissionFragment
import com.elravex.parentalcontrol.fragments.permissions.NotificationPermissionFragment
import com.elravex.parentalcontrol.fragments.permissions.OverlayFragment
import com.elravex.parentalcontrol.fragments.permissions.PermissionOverviewFragment
import com.elravex.parentalcontrol.fragments.permissions.PhoneCallsFragment
import com.elravex.parentalcontrol.fragments.permissions.PhysicalActivityFragment
import com.elravex.parentalcontrol.fragments.permissions.SmsPermissionFragment
import com.elravex.parentalcontrol.fragments.permissions.UsageDataAccessFragment

/**
 * Each instance serves one screen. pageId picks the branch in onResult and in onApplyWindowInsets,
 * and an unmatched value falls to the SmsPermissionFragment branch in onResult and to the
 * UsageDataAccessFragment branch in onApplyWindowInsets.
 */
class PermissionResultHandler(private val fragment: KeyEvent.Callback, private val pageId: Int) :
    RequestCallback,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<Any?> {
    /**
     * pageId is not consulted here: the host is always treated as ManageAllPermissionFragment, so
     * this callback only fits instances created for that screen.
     */
    override fun onActivityResult(result: Any?) {
        // The result must be a non-null Boolean, since a null or any other type makes this cast
        // throw.
        val access = result as Boolean
        val storageFragment =
            fragment as ManageAllPermissionFragment
        // True continues inside the host screen; false only shows a short toast and leaves the
        // user where they are.
        if (access) {
            storageFragment.onStoragePermissionGranted()
        } else {
            Toast.makeText(
                storageFragment,
                "Storage permission denied",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Only allGranted decides the branch, and pageId decides which screen comes next.
     */
    override fun onResult(
        allGranted: Boolean,
        permissionsList: List<String>,
        deniedPermissions: List<String>
    ) {
        // pageId 0 leads from ContactsPermissionFragment to PhoneCallsFragment, 8 from
        // PhoneCallsFragment to SmsPermissionFragment, 2 from FirstContactsPermissionFragment to
        // RegisterAddImageFragment, and any other value from SmsPermissionFragment to
        // InstallUnknownAppsFragment.
        when (pageId) {
            0 -> {
                val contactsFragment = fragment as ContactsPermissionFragment
                if (allGranted) {
                    val intent = Intent(contactsFragment, PhoneCallsFragment::class.java)
                    // CLEAR_TASK together with NEW_TASK starts the next screen as the root of a
                    // fresh task and clears the current task, so Back cannot return to a
                    // permission step that was already passed.
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    contactsFragment.startActivity(intent)
                    // finish closes this screen right after the launch, so it does not linger once
                    // the next step is shown.
                    contactsFragment.finish()
                } else {
                    // When any permission is refused, the user stays on this screen and it is
                    // handed to AppUtils.showDeleteDialog.
                    AppUtils.showDeleteDialog(contactsFragment)
                }
            }

            8 -> {
                val phoneCallsFragment = fragment as PhoneCallsFragment
                if (allGranted) {
                    val smsIntent = Intent(phoneCallsFragment, SmsPermissionFragment::class.java)
                    smsIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    phoneCallsFragment.startActivity(smsIntent)
                    phoneCallsFragment.finish()
                } else {
                    AppUtils.showDeleteDialog(phoneCallsFragment)
                }
            }

            2 -> {
                val firstContactsFragment = fragment as FirstContactsPermissionFragment
                if (allGranted) {
                    // Unlike the other branches, this launch sets no task flags, so whatever sits
                    // below this screen stays on the back stack, and only this screen is removed
                    // by finish.
                    try {
                        AppLog.log("viewPagerActionCallBack", "FirstContactsPermissionFragment to_installAppsPermissionFragment")
                        firstContactsFragment.startActivity(
                            Intent(firstContactsFragment, RegisterAddImageFragment::class.java)
                        )
                        firstContactsFragment.finish()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                } else {
                    AppUtils.showDeleteDialog(firstContactsFragment)
                }
            }

            else -> {
                // Every pageId other than 0, 8 and 2 lands here, including 1, 3, 5, 6, 7 and 9,
                // which onApplyWindowInsets uses, so such callers must host an
                // SmsPermissionFragment if they pass this object as the request callback.
                val smsFragment = fragment as SmsPermissionFragment
                if (allGranted) {
                    val installIntent =
                        Intent(smsFragment, InstallUnknownAppsFragment::class.java)
                    installIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    smsFragment.startActivity(installIntent)
                    smsFragment.finish()
                } else {
                    AppUtils.showDeleteDialog(smsFragment)
                }
            }
        }
    }

    /**
     * Every branch makes the same two changes for a different screen type. The container's top
     * padding becomes 16dp plus the top bar inset, and the main button's bottom margin becomes
     * 40dp plus the bottom inset. The top padding is assigned rather than added, so repeated inset
     * dispatches do not stack up.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (pageId) {
            1 -> {
                // Reads insets for type mask 519; only its top and bottom values are used below.
                val systemBars = insets.getInsets(519)
                val frag = fragment as DeviceAdministratorFragment
                val binding = frag.binding
                if (binding != null) {
                    // dp values become pixels by multiplying by density and truncating. For
                    // example, at density 2.625 with a 63px top inset, 16 × 2.625 = 42.0 → 42,
                    // giving 105px of top padding; left, right and bottom padding are kept.
                    binding.container.setPadding(
                        binding.container.paddingLeft,
                        (16 * frag.resources.displayMetrics.density).toInt() + systemBars.top,
                        binding.container.paddingRight,
                        binding.container.paddingBottom
                    )
                }
                // binding is read again through safe calls, so a null binding or button skips the
                // margin step instead of throwing.
                val buttonParams: ViewGroup.LayoutParams? = frag.binding?.button?.layoutParams
                val params = buttonParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    // At density 2.625 with a 48px bottom inset, 40 × 2.625 = 105, so the margin
                    // becomes 153px. Params that are not MarginLayoutParams are left as they are.
                    params.bottomMargin =
                        (40 * frag.resources.displayMetrics.density).toInt() + systemBars.bottom
                }
                // Layout params edited in place take effect only on the next layout pass, which
                // this call requests.
                frag.binding?.button?.requestLayout()
                // Returning CONSUMED keeps these insets from reaching child views, so only the
                // padding and margin set here account for the system bars. CONSUMED is returned
                // even when binding was null and nothing was changed.
                return WindowInsetsCompat.CONSUMED
            }

            // Same steps as the pageId 1 branch, applied to LocationFragment, whose button is
            // actionButton.
            3 -> {
                val systemBars = insets.getInsets(519)
                val frag = fragment as LocationFragment
                val binding = frag.binding
                if (binding != null) {
                    binding.container.setPadding(
                        binding.container.paddingLeft,
                        (16 * frag.getResources().getDisplayMetrics().density)
                            .toInt() + systemBars.top,
                        binding.container.paddingRight,
                        binding.container.paddingBottom
                    )
                }
                val params = frag.binding?.actionButton?.getLayoutParams()
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin =
                        (40 * frag.getResources().getDisplayMetrics().density).toInt() + systemBars.bottom
                }
                frag.binding?.actionButton?.requestLayout()
                return WindowInsetsCompat.CONSUMED
            }

            // Same steps as the pageId 1 branch, applied to NotificationPermissionFragment.
            5 -> {
                val systemBars = insets.getInsets(519)
                val frag = fragment as NotificationPermissionFragment
                val binding = frag.binding
                if (binding != null) {
                    val container = binding.container
                    container.setPadding(
                        container.paddingLeft,
                        (16 * frag.getResources().getDisplayMetrics().density)
                            .toInt() + systemBars.top,
                        container.paddingRight,
                        container.paddingBottom
                    )
                }
                // A missing binding or button leaves the margin unchanged.
                val params = frag.binding?.button?.getLayoutParams()
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin =
                        (40 * frag.getResources().getDisplayMetrics().density).toInt() + systemBars.bottom
                }
                frag.binding?.button?.requestLayout()
                return WindowInsetsCompat.CONSUMED
            }

            // Same steps as the pageId 1 branch, applied to OverlayFragment.
            6 -> {
                val systemBars = insets.getInsets(519)
                val frag = fragment as OverlayFragment
                val binding = frag.binding
                if (binding != null) {
                    val container = binding.container
                    container.setPadding(
                        container.paddingLeft,
                        (16 * frag.getResources().getDisplayMetrics().density)
                            .toInt() + systemBars.top,
                        container.paddingRight,
                        container.paddingBottom
                    )
                }
                val params = frag.binding?.button?.getLayoutParams()
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin =
                        (40 * frag.getResources().getDisplayMetrics().density).toInt() + systemBars.bottom
                }
                frag.binding?.button?.requestLayout()
                return WindowInsetsCompat.CONSUMED
            }

            // Same steps as the pageId 1 branch, applied to PermissionOverviewFragment.
            7 -> {
                val systemBars = insets.getInsets(519)
                val frag = fragment as PermissionOverviewFragment
                val binding = frag.binding
                if (binding != null) {
                    binding.container.setPadding(
                        binding.container.paddingLeft,
                        (16 * frag.getResources().getDisplayMetrics().density)
                            .toInt() + systemBars.top,
                        binding.container.paddingRight,
                        binding.container.paddingBottom
                    )
                }
                val params = frag.binding?.button?.getLayoutParams()
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin =
                        (40 * frag.getResources().getDisplayMetrics().density).toInt() + systemBars.bottom
                }
                frag.binding?.button?.requestLayout()
                return WindowInsetsCompat.CONSUMED
            }

            // Same steps as the pageId 1 branch, applied to PhysicalActivityFragment, whose button
            // is actionButton.
            9 -> {
                val systemBars = insets.getInsets(519)
                val frag = fragment as PhysicalActivityFragment
                val binding = frag.binding
                if (binding != null) {
                    binding.container.setPadding(
                        binding.container.paddingLeft,
                        (16 * frag.getResources().getDisplayMetrics().density)
                            .toInt() + systemBars.top,
                        binding.container.paddingRight,
                        binding.container.paddingBottom
                    )
                }
                val params = frag.binding?.actionButton?.getLayoutParams()
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin =
                        (40 * frag.getResources().getDisplayMetrics().density).toInt() + systemBars.bottom
                }
                frag.binding?.actionButton?.requestLayout()
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                // Any pageId not listed above lands here, including 0, 2 and 8, which onResult
                // uses, so the host must be a UsageDataAccessFragment whenever insets reach an
                // instance with such a pageId.
                val systemBars = insets.getInsets(519)
                val frag = fragment as UsageDataAccessFragment
                val binding = frag.binding
                if (binding != null) {
                    binding.container.setPadding(
                        binding.container.paddingLeft,
                        (16 * frag.getResources().getDisplayMetrics().density)
                            .toInt() + systemBars.top,
                        binding.container.paddingRight,
                        binding.container.paddingBottom
                    )
                }
                val params = frag.binding?.button?.getLayoutParams()
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin =
                        (40 * frag.getResources().getDisplayMetrics().density).toInt() + systemBars.bottom
                }
                frag.binding?.button?.requestLayout()
                return WindowInsetsCompat.CONSUMED
            }
        }
    }
}
