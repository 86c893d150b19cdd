package com.talralio;

import android.content.Context;
import android.util.Log;

import com.talralio.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * greenDAO helper whose database name comes from the constructor argument.
 */
class DbHelper extends DaoMaster.SchemaOpenHelper {

    public DbHelper(Context context, String shortVideoInfo) {
        super(context, shortVideoInfo);
    }

    @Override
    public void onCreate(Database db) {
        // true means tables are created only if they do not exist, so repeat calls are harmless.
        DaoMaster.createAllTables(db, true);
    }

    /**
     * Never drops or migrates anything, so schema changes to existing tables are not applied.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
        // 版本变化时重新建表（已存在的表保留）
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }

}
