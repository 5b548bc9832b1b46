package app.db;

import android.content.Context;
import app.log.AppLog;
import com.elravex.parentalcontrol.app.ApplicationClass;
import com.elravex.parentalcontrol.database.db.DatabaseHelper;
import com.elravex.parentalcontrol.database.model.ControlsList;
import com.elravex.parentalcontrol.database.model.DailyLimitAppsUsage;
import com.elravex.parentalcontrol.database.model.DailyLimitTable;
import com.elravex.parentalcontrol.database.model.RestrictedAppModel;
import com.elravex.parentalcontrol.database.model.DeletedAppsTable;
import com.elravex.parentalcontrol.database.model.DeviceInformation;
import com.elravex.parentalcontrol.database.model.DeviceLocationModel;
import com.elravex.parentalcontrol.database.model.InstalledAppLog;
import com.elravex.parentalcontrol.database.model.ScreenTimeMonitorReports;
import com.elravex.parentalcontrol.database.model.UserInformation;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's one way into its database: a singleton over DatabaseHelper, bound to the application
 * context. Values go into queries as bound arguments. A failed read is logged and gives an empty
 * list; a failed write is logged.
 */
public class DatabaseManager {
    private static DatabaseManager instance;

    private final Context context;
    private final DatabaseHelper helper;

    private DatabaseManager(Context context) {
        this.context = context;
        this.helper = new DatabaseHelper(context);
    }

    /** A null context falls back to the running application. */
    public static synchronized DatabaseManager getInstance(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app == null) app = context;
        if (instance != null && (app == null || instance.context == app)) return instance;
        if (app == null) app = ApplicationClass.getInstance();
        // Only a new application (a new test run) replaces the helper of the previous one.
        if (instance != null) instance.helper.close();
        instance = new DatabaseManager(app);
        return instance;
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    /** The log tag for database errors. */
    public String getTag() {
        return "DatabaseManager";
    }

    public List<ControlsList> getAllControls() {
        return all(ControlsList.class);
    }

    public List<DeviceInformation> getDeviceInformation() {
        return all(DeviceInformation.class);
    }

    public List<UserInformation> getAllUserInformation() {
        return all(UserInformation.class);
    }

    public List<DailyLimitTable> getAllDailyLimits() {
        return all(DailyLimitTable.class);
    }

    /** The daily-limit rows of one package: empty when it is not under the limit. */
    public List<DailyLimitAppsUsage> getDailyLimitApps(String packageName) {
        return read(() -> byPackage(DailyLimitAppsUsage.class, packageName).query());
    }

    /** The restricted-app rows (the app blocker's list) of one package: empty when it is not blocked. */
    public List<RestrictedAppModel> getRestrictedApps(String packageName) {
        return read(() -> byPackage(RestrictedAppModel.class, packageName).query());
    }

    public List<ScreenTimeMonitorReports> getScreenTimeReports() {
        return all(ScreenTimeMonitorReports.class);
    }

    /** Stores an app's screen time on a day, in place of an earlier figure for the same app and day. */
    public void saveScreenTimeReport(ScreenTimeMonitorReports report) {
        write(() -> {
            QueryBuilder<ScreenTimeMonitorReports, ?> query = dao(ScreenTimeMonitorReports.class).queryBuilder();
            query.where().eq("package_name", new SelectArg(report.getPackage_name()))
                    .and().eq("date_usage", new SelectArg(report.getDate_usage()));
            ScreenTimeMonitorReports earlier = query.queryForFirst();
            if (earlier != null) report.setId(earlier.getId());
            return dao(ScreenTimeMonitorReports.class).createOrUpdate(report);
        });
    }

    /** Stored locations whose address is still null or empty. */
    public List<DeviceLocationModel> getUnlocatedLocations() {
        return read(() -> {
            QueryBuilder<DeviceLocationModel, ?> query = dao(DeviceLocationModel.class).queryBuilder();
            query.where().isNull("address").or().eq("address", new SelectArg(""));
            return query.query();
        });
    }

    /** Keeps one location fix; a fix repeating a stored latitude, longitude and time together is refused (logged). */
    public void saveLocation(DeviceLocationModel location) {
        write(() -> dao(DeviceLocationModel.class).create(location));
    }

    /** Sets the address of every stored location at these coordinates. */
    public void updateLocationAddress(String address, String latitude, String longitude) {
        write(() -> {
            UpdateBuilder<DeviceLocationModel, ?> update = dao(DeviceLocationModel.class).updateBuilder();
            update.updateColumnValue("address", new SelectArg(address));
            update.where().eq("latitude", new SelectArg(latitude)).and().eq("longitude", new SelectArg(longitude));
            return update.update();
        });
    }

    /** The removal records of a package whose unInstalled flag is the given one (1 gone, 0 back). */
    public List<DeletedAppsTable> getUninstalledAppsByPackage(int unInstalled, String packageName) {
        return read(() -> {
            QueryBuilder<DeletedAppsTable, ?> query = dao(DeletedAppsTable.class).queryBuilder();
            query.where().eq("appPackageName", new SelectArg(packageName)).and().eq("unInstalled", new SelectArg(unInstalled));
            return query.query();
        });
    }

    /** Sets the unInstalled flag of a package's removal records. */
    public void updateUninstalledStatus(int unInstalled, String packageName) {
        write(() -> {
            UpdateBuilder<DeletedAppsTable, ?> update = dao(DeletedAppsTable.class).updateBuilder();
            update.updateColumnValue("unInstalled", new SelectArg(unInstalled));
            update.where().eq("appPackageName", new SelectArg(packageName));
            return update.update();
        });
    }

    /** The removal records of a package, whatever their flag: empty until it is first removed. */
    public List<DeletedAppsTable> getAppLogsByPackage(String packageName) {
        return read(() -> byPackage(DeletedAppsTable.class, packageName).query());
    }

    /** The installed-app records of a package. */
    public List<InstalledAppLog> getAppRecordsByPackage(String packageName) {
        return installedApps(packageName);
    }

    /** Sets the status ("uninstalled", "recovered") of a package's install records. */
    public void updateAppStatus(String packageName, String status) {
        write(() -> {
            UpdateBuilder<InstalledAppLog, ?> update = dao(InstalledAppLog.class).updateBuilder();
            update.updateColumnValue("status", new SelectArg(status));
            update.where().eq("appPackageName", new SelectArg(packageName));
            return update.update();
        });
    }

    public void saveDeletedApps(DeletedAppsTable deletedApp) {
        write(() -> dao(DeletedAppsTable.class).createOrUpdate(deletedApp));
    }

    /** Empties every table. */
    public void clearDatabase() {
        for (Class<?> table : DatabaseHelper.TABLES) {
            write(() -> TableUtils.clearTable(helper.getConnectionSource(), table));
        }
    }

    private List<InstalledAppLog> installedApps(String packageName) {
        return read(() -> byPackage(InstalledAppLog.class, packageName).query());
    }

    private <T> QueryBuilder<T, ?> byPackage(Class<T> table, String packageName) throws SQLException {
        QueryBuilder<T, ?> query = dao(table).queryBuilder();
        query.where().eq("appPackageName", new SelectArg(packageName));
        return query;
    }

    private <T> List<T> all(Class<T> table) {
        return read(() -> dao(table).queryForAll());
    }

    private <T> Dao<T, ?> dao(Class<T> table) throws SQLException {
        return helper.getDao(table);
    }

    private <T> List<T> read(Callable<List<T>> query) {
        try {
            return query.call();
        } catch (Exception e) {
            AppLog.error(getTag(), e.getMessage());
            return new ArrayList<>();
        }
    }

    private void write(Callable<?> change) {
        try {
            change.call();
        } catch (Exception e) {
            AppLog.error(getTag(), e.getMessage());
        }
    }
}
