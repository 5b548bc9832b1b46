// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelper (androidx.sqlite, obfuscated), named by the decompiled merged class AppComponentFactory.
package a2

class i(context: Any?, name: String?, callback: Any?, useNoBackupDirectory: Boolean, allowDataLossOnRecovery: Boolean) : z1.c_2
