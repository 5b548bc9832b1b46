package com.elravex.parentalcontrol.activities

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CheckPermissionBinding
import ui.permission.PermissionListAdapter

/**
 * Lists the permission groups still missing; each row's button asks for its group, and a granted
 * group leaves the list (app.ui.handlers.PermissionResultHandler). An empty list shows the empty state.
 */
class CheckPermissionActivity : AppCompatActivity() {
    var binding: CheckPermissionBinding? = null
    val permissionList = ArrayList<String>()
    lateinit var permissionListAdapter: PermissionListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CheckPermissionBinding.setContent(this)
        this.binding = binding
        PERMISSION_GROUPS.forEach { (label, group) ->
            if (group.second.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) permissionList.add(label)
        }
        permissionListAdapter = PermissionListAdapter(permissionList, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = permissionListAdapter
        binding.permissionsLayout.visibility = if (permissionList.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyStateLayout.visibility = if (permissionList.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Each row's label, with the PermissionResultHandler case that removes it on a grant and the
         * permissions of its group.
         */
        @JvmField
        val PERMISSION_GROUPS: Map<String, Pair<Int, List<String>>> = linkedMapOf(
            "Contacts" to (6 to listOf("android.permission.READ_CONTACTS")),
            "Phone Calls" to (5 to listOf("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE")),
            "SMS" to (3 to listOf("android.permission.READ_SMS", "android.permission.RECEIVE_SMS")),
            "Call Logs" to (4 to listOf("android.permission.READ_CALL_LOG")),
            "Location" to (2 to listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")),
            "Storage" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                1 to listOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            } else {
                0 to listOf("android.permission.READ_EXTERNAL_STORAGE")
            }
        )
    }
}
