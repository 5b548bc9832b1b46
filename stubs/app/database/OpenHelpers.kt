// Stand-in for sqlite's SupportSQLiteOpenHelper and its Factory (androidx.sqlite), named by the decompiled merged class TaskDispatcher.
package app.database

interface OpenHelper
interface SupportOpenHelperFactory { fun createOpenHelper(configuration: DatabaseConfig): OpenHelper }
