/*
 * Application subclass that holds one greenDAO session over the dido.db database, shared by
 * whoever calls getDaoSession.
 */
package garnofen.com.dido.activity;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import garnofen.com.dido.dao.DaoMaster;
import garnofen.com.dido.dao.DaoSession;

public class MyApplication extends Application {

	private DaoSession daoSession;
	public SQLiteDatabase database;
	private String databaseName = "dido.db";

	public DaoSession getDaoSession() {
		// Opens the database and session on the first call only; later calls reuse them, and
		// database stays null until that first call.
		if (daoSession == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this,
					getDatabaseName(), null);
			database = helper.getWritableDatabase();
			daoSession = new DaoMaster(database).newSession();
		}
		return daoSession;
	}

	public String getDatabaseName() {
		return databaseName;
	}
}
