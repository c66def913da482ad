/*
 * Maps District entities to rows of the DISTRICT SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable manage the table, bindValues writes an entity into an insert or update
 * statement, and readKey and both readEntity forms rebuild keys and entities from a cursor.
 * District has nine columns, including a city_id integer and longitude and latitude stored as
 * REAL. The Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes and the
 * 0-based cursor offsets must all line up. After an insert, updateKeyAfterInsert stores the
 * generated row id in the entity.
 */
package garnofen.com.dido.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.District;

/**
 * DAO for table DISTRICT, in the style greenDAO generates.
 */
public class DistrictDao extends AbstractDao<District, Long> {

    public static final String TABLENAME = "DISTRICT";

    /**
     * Properties of entity District.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag ties id to _id, the first column in createTable and
         * offset + 0 in the readers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property District_Id = new Property(1, Long.class, "district_Id", false, "DISTRICT__ID");
        public final static Property District = new Property(2, String.class, "district", false, "DISTRICT");
        /**
         * city_id is a plain INTEGER column; createTable declares no foreign key, so SQLite does
         * not check it against the CITY table.
         */
        public final static Property City_id = new Property(3, Long.class, "city_id", false, "CITY_ID");
        /**
         * Declared as Float on the entity, while createTable stores the column as REAL.
         */
        public final static Property Longitude = new Property(4, Float.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(5, Float.class, "latitude", false, "LATITUDE");
        public final static Property Created_at = new Property(6, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(7, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * ascii_name is the last column, ordinal 8, so it binds at index 9 and is read at offset +
         * 8.
         */
        public final static Property Ascii_name = new Property(8, String.class, "ascii_name", false, "ASCII_NAME");
    };

    public DistrictDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false, execSQL throws if DISTRICT
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns a rowid when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DISTRICT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DISTRICT__ID\" INTEGER ," + // 1: district_Id
                "\"DISTRICT\" TEXT ," + // 2: district
                "\"CITY_ID\" INTEGER ," + // 3: city_id
                "\"LONGITUDE\" REAL ," + // 4: longitude
                "\"LATITUDE\" REAL ," + // 5: latitude
                "\"CREATED_AT\" TEXT ," + // 6: created_at
                "\"UPDATED_AT\" TEXT ," + // 7: updated_at
                "\"ASCII_NAME\" TEXT);"); // 8: ascii_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISTRICT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, District entity) {
        // The statement is reused and null fields are skipped, so without clearing, a null
        // coordinate or name would keep the previous entity's bound value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so SQLite chooses the id and updateKeyAfterInsert
        // copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long districtId = entity.getDistrict_Id();
        if (districtId != null) {
            stmt.bindLong(2, districtId);
        }

        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(3, district);
        }

        Long cityid = entity.getCity_id();
        if (cityid != null) {
            // Bind index is ordinal plus one: city_id at ordinal 3 binds at 4.
            stmt.bindLong(4, cityid);
        }

        Float longitude = entity.getLongitude();
        if (longitude != null) {
            // The Float is widened to double for bindDouble and stored as REAL; reading it back
            // with getFloat narrows it to float again, so at most float precision survives the
            // round trip.
            stmt.bindDouble(5, longitude);
        }

        Float latitude = entity.getLatitude();
        if (latitude != null) {
            // latitude at ordinal 5 binds at index 6, with the same float-to-double widening as
            // longitude.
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

        String asciiname = entity.getAscii_name();
        if (asciiname != null) {
            stmt.bindString(9, asciiname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; offset + 0 is _id, and
        // NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public District readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, so NULL becomes a null field rather
        // than the value getLong, getFloat or getString returns for NULL. The arguments follow the
        // constructor's order, so inserting a column shifts every later offset.
        District entity = new District( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // district_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // district
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // city_id
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // longitude
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // latitude
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // created_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // updated_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // ascii_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, District entity, int offset) {
        // Fills an existing instance in place with the same nine offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDistrict_Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDistrict(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setLatitude(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setCreated_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdated_at(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAscii_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }

    @Override
    protected Long updateKeyAfterInsert(District entity, long rowId) {
        // Writes the id SQLite assigned into the entity, so getKey and later updates refer to the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(District entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update existing District rows.
        return true;
    }

}
