package com.elravex.parentalcontrol

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import com.elravex.parentalcontrol.database.model.DeletedAppsTable
import com.elravex.parentalcontrol.services.HeartBeatService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Base64

/** Installs, removals and re-installs reach the parent through AppInstallReceiver. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstalledAppsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.example.game"

    @Before
    fun setUp() {
        seedLoggedInChild()
        Robolectric.buildService(HeartBeatService::class.java).create()
    }

    private fun install() {
        val spm = shadowOf(app.packageManager)
        spm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; name = "Game" }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        spm.addActivityIfNotPresent(main)
        spm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        spm.setApplicationIcon(pkg, BitmapDrawable(app.resources, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
    }

    private fun statusUploads(status: String) =
        childUploads("installed_apps").filter { it.get("status")?.asString == status && it.get("app_package_name").asString == pkg }

    @Test
    fun firstInstallUploadsIconAndAppList() {
        install()
        waitFor { childUploads("installed_apps").any { it.has("apps") } && iconPng() != null }
        val list = childUploads("installed_apps").single { it.has("apps") }.getAsJsonArray("apps").map { it.asJsonObject }
        assertEquals(listOf(pkg), list.map { it.get("app_package_name").asString })
        assertEquals("installed", list[0].get("status").asString)
        // The icon arrives as a PNG.
        assertEquals("PNG", String(Base64.getDecoder().decode(iconPng()!!), Charsets.ISO_8859_1).substring(1, 4))
    }

    @Test
    fun reinstallIsReportedAsRecoveredNotAsNewInstall() {
        install()
        waitFor { childUploads("installed_apps").any { it.has("apps") } }
        shadowOf(app.packageManager).deletePackage(pkg)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:$pkg")))
        waitFor { statusUploads("uninstalled").isNotEmpty() }
        synchronized(TestBackend.server.state()) { TestBackend.server.state().remove("icons") }

        install()
        waitFor { statusUploads("recovered").isNotEmpty() }
        assertEquals("recovered", db.getAppRecordsByPackage(pkg).single().status)
        assertEquals(0, db.getAppLogsByPackage(pkg).single().unInstalled)
        // No second icon and no second list: a re-install is not a new app.
        assertEquals(1, childUploads("installed_apps").count { it.has("apps") })
        assertNull(iconPng())
        // A second removal is reported again, through the removal record the first one left.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:$pkg")))
        waitFor { statusUploads("uninstalled").size == 2 }
        assertEquals(1, db.getUninstalledAppsByPackage(1, pkg).size)
        assertEquals(1, statusUploads("recovered").size)
    }

    @Test
    fun reinstallOfARemovedAppWithoutAnInstallRecordIsStillReportedAsRecovered() {
        db.saveDeletedApps(DeletedAppsTable().apply { appPackageName = pkg; unInstalled = 1 })
        install()
        waitFor { statusUploads("recovered").isNotEmpty() }
        assertEquals(0, db.getAppLogsByPackage(pkg).single().unInstalled)
    }

    private fun iconPng(): String? {
        val state = TestBackend.server.state()
        synchronized(state) { return state.getAsJsonObject("icons")?.get(pkg)?.asString }
    }
}
