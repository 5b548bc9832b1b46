// Stand-in for FrameworkSQLiteOpenHelper (androidx.sqlite framework), named by the decompiled merged class TaskDispatcher.
package app.framework

import android.content.Context

class FrameworkSQLiteOpenHelper(context: Context, name: String?, callback: Any?, useNoBackupDirectory: Boolean, allowDataLossOnRecovery: Boolean) : app.database.OpenHelper
