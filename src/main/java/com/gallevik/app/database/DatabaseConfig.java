package com.gallevik.app.database;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * The one local database of the app. It lives at Context.getDatabasePath(DB_NAME); on first launch
 * WriterDBUtils.copyDBFromRaw puts the prebuilt file (tables region, car_subbrand, car_series)
 * there, and dynaaction_form_config is created in it on save. The prebuilt file's user_version
 * must be 0 or DB_VERSION, otherwise xUtils drops its tables when opening it.
 */
public class DatabaseConfig {

    public static final String DB_NAME = "gallevik.db";
    public static final int DB_VERSION = 1;

    public static DbManager.DaoConfig getDaoConfig() {
        return new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbVersion(DB_VERSION);
    }

    public static DbManager getDbManage() {
        return x.getDb(getDaoConfig());
    }
}
