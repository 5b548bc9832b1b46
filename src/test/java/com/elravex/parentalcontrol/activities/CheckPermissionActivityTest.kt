package com.elravex.parentalcontrol.activities

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.elravex.parentalcontrol.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CheckPermissionActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Taps the row's button, then answers the system permission dialog that PermissionX opens. */
    private fun tapRowAndAnswer(activity: CheckPermissionActivity, label: String, grant: Boolean) {
        val row = activity.binding!!.recyclerView.findViewHolderForAdapterPosition(activity.permissionList.indexOf(label))!!
        row.itemView.findViewById<View>(R.id.btn_unlock).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(activity as Activity).lastRequestedPermission
        if (grant) shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun missingGroupsAreListedAndAGrantedRowLeavesTheList() {
        shadowOf(app).grantPermissions(*CheckPermissionActivity.PERMISSION_GROUPS.filterKeys { it != "SMS" && it != "Location" }
            .values.flatMap { it.second }.toTypedArray())
        val activity = Robolectric.buildActivity(CheckPermissionActivity::class.java).setup().get()
        assertEquals(listOf("SMS", "Location"), activity.permissionList)

        tapRowAndAnswer(activity, "SMS", grant = false)
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.lv_delete))
        assertEquals(listOf("SMS", "Location"), activity.permissionList)

        tapRowAndAnswer(activity, "SMS", grant = true)
        assertEquals(listOf("Location"), activity.permissionList)
        assertEquals(View.VISIBLE, activity.binding!!.permissionsLayout.visibility)

        tapRowAndAnswer(activity, "Location", grant = true)
        assertEquals(0, activity.permissionListAdapter.itemCount)
        assertEquals(View.GONE, activity.binding!!.permissionsLayout.visibility)
        assertEquals(View.VISIBLE, activity.binding!!.emptyStateLayout.visibility)
    }
}
