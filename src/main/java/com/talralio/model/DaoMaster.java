/*
 * Entry point to the greenDAO database for short-video records: it holds the schema version,
 * registers ShortVideoInfoImplDao and creates or drops its table. Every session opened here is
 * built from the registered DAO configs. On first open, DevOpenHelper creates the tables. On any
 * version change it drops every table and recreates it, so stored rows are lost on upgrade.
 * newDevSession chains the steps: it opens a writable database, wraps it in a DaoMaster and opens
 * a session.
 */
package com.talralio.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 创建与DAO的连接，管理数据库访问模式
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the open helper and AbstractDaoMaster; raising it makes existing databases
     * run onUpgrade.
     */
    public static final int SCHEMA_VERSION = 5;

    /**
     * 创建表
     */

    public static void createAllTables(Database db, boolean ifNotExists) {
        // 创建所有表

        ShortVideoInfoImplDao.createTable(db, ifNotExists);
    }

    /**
     * 删除表
     */

    public static void dropAllTables(Database db, boolean ifExists) {

        ShortVideoInfoImplDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();

        DaoMaster daoMaster = new DaoMaster(db);

        return daoMaster.newSession();

    }

    public DaoMaster(SQLiteDatabase db) {

        this(new StandardDatabase(db));

    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);

        // Registration builds the DAO config that DaoSession later clones; a DAO not registered
        // here has no config for a session to use.
        registerDaoClass(ShortVideoInfoImplDao.class);

    }

    @Override
    public DaoSession newSession() {

        // Session scope keeps one entity instance per key for as long as the session lives.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);

    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {

        return new DaoSession(db, type, daoConfigMap);

    }

    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);

            // false: on first creation the table cannot exist yet, so no IF NOT EXISTS guard is
            // needed.
            createAllTables(db, false);

        }

    }

    /**
     * 可以直接使用，不需要自己再写一个子类；升级时删除并重建所有表
     */
    public static class DevOpenHelper extends SchemaOpenHelper {

        public DevOpenHelper(Context context, String name) {

            super(context, name);

        }


        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {

            super(context, name, factory);

        }


        @Override

        public void onUpgrade(Database db, int oldVersion, int newVersion) {

            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");

            // true guards the drop when the table is absent; onCreate then rebuilds the empty
            // schema.
            dropAllTables(db, true);

            onCreate(db);

        }

    }

}
