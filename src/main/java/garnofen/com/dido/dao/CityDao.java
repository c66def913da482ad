/*
 * Maps City entities to rows of the local CITY table and back for greenDAO's AbstractDao, keyed by
 * the Long id in the "_id" column. The column order set in createTable is shared by Properties,
 * bindValues and both readEntity methods, so a change to one must be made in all of them. Null
 * fields become SQL NULL on write and null on read. Longitude and latitude are Float fields over
 * REAL columns.
 */
package garnofen.com.dido.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.City;

/**
 * DAO for table CITY, in the style greenDAO generates.
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column's position in createTable. bindValues binds the
         * ordinal plus one, because SQLite statement parameters count from 1; latitude, ordinal 5,
         * is bound at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City_Id = new Property(1, Long.class, "city_Id", false, "CITY__ID");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property Country_id = new Property(3, Long.class, "country_id", false, "COUNTRY_ID");
        public final static Property Longitude = new Property(4, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(5, Float.class, "latitude", false, "LATITUDE");
        public final static Property Created_at = new Property(6, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(7, String.class, "updated_at", false, "UPDATED_AT");
    };

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it when the table
        // already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" is SQLite's rowid, so a row inserted with a null id gets a new
        // id assigned, which updateKeyAfterInsert copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CITY__ID\" INTEGER ," + // 1: city_Id
                "\"CITY\" TEXT ," + // 2: city
                "\"COUNTRY_ID\" INTEGER ," + // 3: country_id
                "\"LONGITUDE\" REAL ," + // 4: longitude
                "\"LATITUDE\" REAL ," + // 5: latitude
                "\"CREATED_AT\" TEXT ," + // 6: created_at
                "\"UPDATED_AT\" TEXT);"); // 7: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // The statement is reused for every row, so old bindings are cleared first. A null field
        // is then left unbound and stored as NULL rather than keeping the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long cityId = entity.getCity_Id();
        if (cityId != null) {
            stmt.bindLong(2, cityId);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }

        Long countryid = entity.getCountry_id();
        if (countryid != null) {
            stmt.bindLong(4, countryid);
        }

        // The Float is widened to double for bindDouble and read back with getFloat. A float
        // survives this round trip unchanged, because widening to double is exact and narrowing
        // the same double gives back the original float.
        Float longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(5, longitude);
        }

        Float latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(6, latitude);
        }

        String createdat = entity.getCreated_at();
        if (createdat != null) {
            stmt.bindString(7, createdat);
        }

        String updatedat = entity.getUpdated_at();
        if (updatedat != null) {
            stmt.bindString(8, updatedat);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0, the id is
        // column 0; with offset 3, the id is read from column 3 and updated_at from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+7 in table order, turning each SQL NULL into a null
        // field.
        City entity = new City( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // city_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // country_id
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // created_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // updated_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Fills an existing entity in place from the same columns instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setCreated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdated_at(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected Long updateKeyAfterInsert(City entity, long rowId) {
        // The rowid SQLite gave the new row becomes the entity's id, so later updates and deletes
        // can find that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
