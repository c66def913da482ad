/*
 * Maps Type entities to the TYPE table through greenDAO's AbstractDao, in five columns. The
 * Properties ordinals, the createTable column order, the bind indexes and the cursor offsets all
 * follow one numbering. Property n is bound at n+1 and read at offset+n. bindValues feeds insert
 * and update statements, updateKeyAfterInsert stores the assigned row id, and readKey and
 * readEntity rebuild entities from query cursors.
 */
package garnofen.com.dido.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.Type;

/**
 * DAO for table TYPE, in the style greenDAO generates.
 */
public class TypeDao extends AbstractDao<Type, Long> {

    /**
     * The table name, written in double quotes in the SQL below.
     */
    public static final String TABLENAME = "TYPE";

    /**
     * Properties of entity Type.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The single primary-key property, stored in "_id" at ordinal 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property "type_Id" is stored in the column "TYPE__ID"; raw queries need the column
         * name.
         */
        public final static Property Type_Id = new Property(1, Long.class, "type_Id", false, "TYPE__ID");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Created_at = new Property(3, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, String.class, "updated_at", false, "UPDATED_AT");
    };

    public TypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true avoids an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so a NULL id on insert yields a
        // generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE__ID\" INTEGER ," + // 1: type_Id
                "\"DESCRIPTION\" TEXT ," + // 2: description
                "\"CREATED_AT\" TEXT ," + // 3: created_at
                "\"UPDATED_AT\" TEXT);"); // 4: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // If ifExists is false and the table is missing, execSQL throws an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Type entity) {
        // Clearing matters because null fields are skipped; a reused statement would otherwise
        // keep the previous entity's values at those indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the insert lets SQLite assign the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // type_Id has ordinal 1, so it is bound at index 2.
        Long typeId = entity.getType_Id();
        if (typeId != null) {
            stmt.bindLong(2, typeId);
        }

        // Null text fields are left unbound and stored as SQL NULL.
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
        // A NULL key column maps to null; it is checked before getLong is called.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Type readEntity(Cursor cursor, int offset) {
        // offset places this entity's columns inside a possibly wider cursor; with offset 3,
        // description comes from column 5.
        Type entity = new Type( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // type_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // created_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updated_at
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Type entity, int offset) {
        // This refills an existing Type in place from the same columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType_Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected Long updateKeyAfterInsert(Type entity, long rowId) {
        // The entity receives the rowid SQLite assigned, e.g. 12, so getId() then returns 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Type entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update existing Type rows.
        return true;
    }

}
