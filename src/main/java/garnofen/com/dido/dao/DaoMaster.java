/*
 * Defines the database schema and the entry point to it. The static createAllTables and
 * dropAllTables run each of the nine DAOs' table SQL in turn. OpenHelper runs createAllTables when
 * SQLiteOpenHelper creates a new database at SCHEMA_VERSION. DevOpenHelper answers any version
 * change by dropping and recreating every table, which loses all rows. The constructor registers
 * each DAO class, filling daoConfigMap, and newSession passes that map to DaoSession. The required
 * order is to open the database through a helper, construct DaoMaster, and then call newSession.
 */
package garnofen.com.dido.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs, in the style greenDAO generates.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database go through onUpgrade when
     * it is next opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each DAO creates only its own table, so a table is created only if its DAO is called
        // here.
        CityDao.createTable(db, ifNotExists);
        DistrictDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        CuisinDao.createTable(db, ifNotExists);
        DiningDao.createTable(db, ifNotExists);
        DishDao.createTable(db, ifNotExists);
        PurposeDao.createTable(db, ifNotExists);
        TypeDao.createTable(db, ifNotExists);
        ReportDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CityDao.dropTable(db, ifExists);
        DistrictDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        CuisinDao.dropTable(db, ifExists);
        DiningDao.dropTable(db, ifExists);
        DishDao.dropTable(db, ifExists);
        PurposeDao.dropTable(db, ifExists);
        TypeDao.dropTable(db, ifExists);
        ReportDao.dropTable(db, ifExists);
    }

    /**
     * Abstract because onUpgrade is left to subclasses; DevOpenHelper supplies one that rebuilds
     * the schema.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is safe because onCreate runs only on a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a missing table from making the drop throw; onCreate then
            // rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig for that DAO class to daoConfigMap. A DAO left out
        // here makes DaoSession's lookup return null, and its clone call then throws.
        registerDaoClass(CityDao.class);
        registerDaoClass(DistrictDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(CuisinDao.class);
        registerDaoClass(DiningDao.class);
        registerDaoClass(DishDao.class);
        registerDaoClass(PurposeDao.class);
        registerDaoClass(TypeDao.class);
        registerDaoClass(ReportDao.class);
    }

    public DaoSession newSession() {
        // Session scope makes the new session keep an identity scope keyed by entity id.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the identity scope, for example IdentityScopeType.None to keep no
        // per-session entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

}
