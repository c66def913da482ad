/*
 * Maps Cuisin entities to rows of the CUISIN SQLite table for greenDAO's AbstractDao. createTable
 * and dropTable manage the table, bindValues writes an entity into an insert or update statement,
 * and readKey and both readEntity forms rebuild keys and entities from a cursor. Four places share
 * one column order: the Properties ordinals, the CREATE TABLE column list, the 1-based bind
 * indexes and the 0-based cursor offsets, so a change to one must be made in all four. After an
 * insert, updateKeyAfterInsert copies the generated row id back into the entity.
 */
package garnofen.com.dido.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.Cuisin;

/**
 * DAO for table CUISIN, in the style greenDAO generates.
 */
public class CuisinDao extends AbstractDao<Cuisin, Long> {

    public static final String TABLENAME = "CUISIN";

    /**
     * Properties of entity Cuisin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true primary-key flag tie this property to the _id column, which is
         * the first column in createTable and offset + 0 in the readers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Cuisin_Id = new Property(1, Long.class, "cuisin_Id", false, "CUISIN__ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Created_at = new Property(3, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, String.class, "updated_at", false, "UPDATED_AT");
    };

    public CuisinDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left alone; with false, creating over an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite fills it with a new rowid when an insert leaves it
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CUISIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CUISIN__ID\" INTEGER ," + // 1: cuisin_Id
                "\"DESCRIPTION\" TEXT ," + // 2: description
                "\"CREATED_AT\" TEXT ," + // 3: created_at
                "\"UPDATED_AT\" TEXT);"); // 4: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUISIN\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Cuisin entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing, a null field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the insert stores NULL and SQLite picks the
        // rowid that updateKeyAfterInsert later writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long cuisinId = entity.getCuisin_Id();
        if (cuisinId != null) {
            // Bind indexes are 1-based, so each one is the column's ordinal plus one: cuisin_Id at
            // ordinal 1 binds at 2.
            stmt.bindLong(2, cuisinId);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String createdat = entity.getCreated_at();
        if (createdat != null) {
            stmt.bindString(4, createdat);
        }

        String updatedat = entity.getUpdated_at();
        if (updatedat != null) {
            stmt.bindString(5, updatedat);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is _id; a
        // NULL id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Cuisin readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so SQL NULL becomes a null field instead of
        // whatever getLong or getString would return for it.
        Cuisin entity = new Cuisin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cuisin_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // created_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updated_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cuisin entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCuisin_Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(Cuisin entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it makes later getKey calls and
        // updates on this entity target the new row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cuisin entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write changes to entities of this type back with update.
        return true;
    }

}
