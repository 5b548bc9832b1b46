package com.elravex.parentalcontrol.fragments.login

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.db.DatabaseManager
import app.guard.AppUtils
import app.guard.Prefs
import com.elravex.parentalcontrol.R
import com.elravex.parentalcontrol.TestBackend
import com.elravex.parentalcontrol.fragments.permissions.PermissionOverviewFragment
import com.elravex.parentalcontrol.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterAddImageFragmentTest {
    @Test
    fun profileIsSentThenSyncedAndThePermissionOverviewOpens() {
        TestBackend.seed(
            """{"families":{"ABC123":{"children":[{"childId":7,"access_token":"tok-7",
               "device_info":{"device_model":"Pixel 9","battery_remaining":"80"},"user_info":{"email":"kid@example.org"}}]}}}"""
        )
        val app = RuntimeEnvironment.getApplication()
        AppUtils.getPreferences(app, app)
        Prefs.putString("child_api_token_new", "tok-7")
        val activity = Robolectric.buildActivity(RegisterAddImageFragment::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_name).setText("Mia")
        activity.findViewById<EditText>(R.id.et_age).setText("9")
        activity.findViewById<RadioButton>(R.id.rb_female).isChecked = true
        val avatars = activity.findViewById<RadioGroup>(R.id.rg_avatar)
        (avatars.getChildAt(2) as RadioButton).isChecked = true
        activity.findViewById<android.view.View>(R.id.btn_continue).performClick()
        assertTrue(activity.progressDialog!!.isShowing)

        val db = DatabaseManager.getInstance(activity)
        waitFor { db.deviceInformation.orEmpty().isNotEmpty() && db.allUserInformation.orEmpty().isNotEmpty() }
        val sent = TestBackend.child("ABC123").getAsJsonObject("user_info")
        assertEquals(3, sent["avatar_id"].asInt)
        assertEquals("Pixel 9", db.deviceInformation!![0].device_model)
        val user = db.allUserInformation!![0]
        assertEquals(listOf("Mia", "female", "9", "kid@example.org"), listOf(user.name, user.gender, user.age, user.email))
        assertTrue(Prefs.getBoolean("is_profile_updated"))
        assertNull(activity.progressDialog)
        assertEquals(PermissionOverviewFragment::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
