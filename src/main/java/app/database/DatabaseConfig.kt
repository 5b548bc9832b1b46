/*
 * Holds the settings for opening a database: the context, its name, the open callback and the
 * storage and recovery flags.
 */
package app.database

import android.content.Context
import app.sqlite.OpenHelperCallback

class DatabaseConfig(
    val context: Context?,
    val name: String?,
    val callback: OpenHelperCallback,
    val useNoBackupDirectory: Boolean,
    val allowDataLossOnRecovery: Boolean,
)
