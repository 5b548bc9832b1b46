// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper.Callback that app/database/DatabaseConfig.kt names.
package app.sqlite;

public abstract class OpenHelperCallback {
}
