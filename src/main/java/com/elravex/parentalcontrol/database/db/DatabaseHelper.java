package com.elravex.parentalcontrol.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.elravex.parentalcontrol.database.model.AppConfigurations;
import com.elravex.parentalcontrol.database.model.BlackListedAppsLog;
import com.elravex.parentalcontrol.database.model.ControlsList;
import com.elravex.parentalcontrol.database.model.DailyLimitAppsUsage;
import com.elravex.parentalcontrol.database.model.DailyLimitTable;
import com.elravex.parentalcontrol.database.model.DeletedAppsTable;
import com.elravex.parentalcontrol.database.model.DeviceInformation;
import com.elravex.parentalcontrol.database.model.DeviceLocationModel;
import com.elravex.parentalcontrol.database.model.FeaturesList;
import com.elravex.parentalcontrol.database.model.FeaturesListString;
import com.elravex.parentalcontrol.database.model.FirebaseLocationDBModel;
import com.elravex.parentalcontrol.database.model.InstalledAppLog;
import com.elravex.parentalcontrol.database.model.RequestBlockedApps;
import com.elravex.parentalcontrol.database.model.RestrictedAppModel;
import com.elravex.parentalcontrol.database.model.ScreenTimeMonitorReports;
import com.elravex.parentalcontrol.database.model.SpeedEventTable;
import com.elravex.parentalcontrol.database.model.TiktokHistoryList;
import com.elravex.parentalcontrol.database.model.UpdateAPKModel;
import com.elravex.parentalcontrol.database.model.UserInformation;
import com.elravex.parentalcontrol.database.model.ValidAppsTable;
import com.elravex.parentalcontrol.database.model.WebBlockerParentsTable;
import com.elravex.parentalcontrol.database.model.YoutubeHistoryList;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import java.sql.SQLException;

/**
 * The app's SQLite database. The public DAO fields are filled by their callers on first use; the
 * three getters create theirs lazily.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "parentalcontrol.db";
    private static final int DATABASE_VERSION = 1;

    /** Every table: created in onCreate, dropped on upgrade, emptied by clearDatabase. */
    public static final Class<?>[] TABLES = {
            ControlsList.class, DeviceInformation.class, UserInformation.class, UpdateAPKModel.class,
            DeviceLocationModel.class, FeaturesList.class, FeaturesListString.class,
            FirebaseLocationDBModel.class, SpeedEventTable.class, TiktokHistoryList.class,
            YoutubeHistoryList.class, ValidAppsTable.class, WebBlockerParentsTable.class,
            AppConfigurations.class, RequestBlockedApps.class, DailyLimitTable.class,
            DailyLimitAppsUsage.class, BlackListedAppsLog.class, RestrictedAppModel.class,
            DeletedAppsTable.class, InstalledAppLog.class, ScreenTimeMonitorReports.class};

    public Dao<ControlsList, Integer> controlsListDao;
    public Dao<AppConfigurations, Integer> appConfigurationsDao;
    public Dao<RequestBlockedApps, Integer> requestBlockedAppsDao;
    public Dao<UpdateAPKModel, Integer> updateApkDao;
    public Dao<RestrictedAppModel, Integer> restrictedAppDao;
    public Dao<DailyLimitAppsUsage, Integer> dailyLimitAppsUsageDao;
    public Dao<BlackListedAppsLog, Integer> blackListedAppsLogDao;
    public Dao<DailyLimitTable, Integer> dailyLimitDao;
    private Dao<DeviceInformation, Integer> deviceInformationDao;
    private Dao<UserInformation, Integer> userInformationDao;
    private Dao<InstalledAppLog, Integer> categoryDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Two classes share the blacklist table, so an existing table is not an error.
            for (Class<?> table : TABLES) TableUtils.createTableIfNotExists(connectionSource, table);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot create the tables", e);
        }
    }

    /** Drops every table and creates them again: nothing is migrated. */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) TableUtils.dropTable(connectionSource, table, true);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot drop the tables", e);
        }
        onCreate(database, connectionSource);
    }

    public Dao<DeviceInformation, Integer> getDeviceInformationDao() throws SQLException {
        if (deviceInformationDao == null) deviceInformationDao = getDao(DeviceInformation.class);
        return deviceInformationDao;
    }

    public Dao<UserInformation, Integer> getUserInformationDao() throws SQLException {
        if (userInformationDao == null) userInformationDao = getDao(UserInformation.class);
        return userInformationDao;
    }

    /** The installed apps, which carry each app's category. */
    public Dao<InstalledAppLog, Integer> getCategoryDao() throws SQLException {
        if (categoryDao == null) categoryDao = getDao(InstalledAppLog.class);
        return categoryDao;
    }
}
