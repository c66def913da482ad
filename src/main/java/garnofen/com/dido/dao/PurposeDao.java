/*
 * Maps Purpose entities to the PURPOSE SQLite table through greenDAO's AbstractDao. Four
 * numberings must stay in step: the Properties ordinals 0–4, the column order in createTable, the
 * 1-based indexes in bindValues and the offset+n reads in both readEntity methods. Property n is
 * bound at index n+1 and read at cursor column offset+n. On writes the base class fills a
 * statement through bindValues, and after an insert it hands back the new row id through
 * updateKeyAfterInsert. On loads it rebuilds entities through readKey and readEntity.
 */
package garnofen.com.dido.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.Purpose;

/**
 * DAO for table PURPOSE, in the style greenDAO generates.
 */
public class PurposeDao extends AbstractDao<Purpose, Long> {

    /**
     * The unquoted table name; the SQL below writes it in double quotes.
     */
    public static final String TABLENAME = "PURPOSE";

    /**
     * Properties of entity Purpose.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it is stored in the "_id" column;
         * ordinal 0 is bind index 1 and cursor offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property name "purpose_Id" and the column name "PURPOSE__ID" differ, so raw SQL must
         * use the column name given here.
         */
        public final static Property Purpose_Id = new Property(1, Long.class, "purpose_Id", false, "PURPOSE__ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Created_at = new Property(3, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, String.class, "updated_at", false, "UPDATED_AT");
    };

    public PurposeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, createTable can run against a database that already has the table
        // without raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so a row inserted with a NULL id gets
        // a key assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"PURPOSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PURPOSE__ID\" INTEGER ," + // 1: purpose_Id
                "\"DESCRIPTION\" TEXT ," + // 2: description
                "\"CREATED_AT\" TEXT ," + // 3: created_at
                "\"UPDATED_AT\" TEXT);"); // 4: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PURPOSE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Purpose entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without clearing, a null field would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, which is NULL, so an insert gets a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Ordinal 1 gives bind index 2; every field below follows the same n+1 rule.
        Long purposeId = entity.getPurpose_Id();
        if (purposeId != null) {
            stmt.bindLong(2, purposeId);
        }

        // A null string stays unbound and is stored as SQL NULL, which readEntity turns back into
        // null.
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
        // isNull is checked first, so a NULL key yields null rather than whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Purpose readEntity(Cursor cursor, int offset) {
        // offset lets the columns start partway into a wider cursor; with offset 5, id is read
        // from column 5 and updated_at from column 9.
        Purpose entity = new Purpose( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // purpose_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // created_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updated_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Purpose entity, int offset) {
        // This overload refills an existing entity in place and uses the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPurpose_Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(Purpose entity, long rowId) {
        // rowId is the key SQLite gave the inserted row; for example, an entity inserted with a
        // null id and given row 7 then reports getId() == 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Purpose entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for Purpose rows.
        return true;
    }

}
