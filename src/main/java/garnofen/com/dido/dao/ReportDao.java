/*
 * Maps Report entities to the REPORT table through greenDAO's AbstractDao, with six columns
 * instead of five. The Properties ordinals 0–5, the createTable column order, the bind indexes
 * (ordinal+1) and the cursor reads (offset+ordinal) must all agree. A column added in one place
 * but not in the others would shift every later value. Writes go through bindValues and then
 * updateKeyAfterInsert, and reads go through readKey and readEntity. report_type_id is a plain
 * INTEGER column; this class defines no foreign-key constraint for it.
 */
package garnofen.com.dido.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import garnofen.com.dido.entities.Report;

/**
 * DAO for table REPORT, in the style greenDAO generates.
 */
public class ReportDao extends AbstractDao<Report, Long> {

    /**
     * The table name; the SQL below uses it in double quotes.
     */
    public static final String TABLENAME = "REPORT";

    /**
     * Properties of entity Report.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to "_id"; it is at ordinal 0, bind index 1
         * and cursor offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property "report_Id" lives in the column "REPORT__ID"; raw SQL must use the column
         * spelling.
         */
        public final static Property Report_Id = new Property(1, Long.class, "report_Id", false, "REPORT__ID");
        public final static Property Action = new Property(2, String.class, "action", false, "ACTION");
        public final static Property Created_at = new Property(3, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(4, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * Ordinal 5 is the last column, so it uses bind index 6 and cursor offset+5.
         */
        public final static Property Report_type_id = new Property(5, Long.class, "report_type_id", false, "REPORT_TYPE_ID");
    };

    public ReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes a repeated createTable harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The "_id" INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserts that leave it
        // NULL receive a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"REPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REPORT__ID\" INTEGER ," + // 1: report_Id
                "\"ACTION\" TEXT ," + // 2: action
                "\"CREATED_AT\" TEXT ," + // 3: created_at
                "\"UPDATED_AT\" TEXT ," + // 4: updated_at
                "\"REPORT_TYPE_ID\" INTEGER);"); // 5: report_type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REPORT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Report entity) {
        // Null fields below are skipped, not bound, so clearing first keeps a reused statement
        // from carrying the last entity's values into this one.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id inserts as NULL and SQLite picks the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Ordinal 1 goes to index 2; each later field keeps that off-by-one mapping.
        Long reportId = entity.getReport_Id();
        if (reportId != null) {
            stmt.bindLong(2, reportId);
        }

        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(3, action);
        }

        String createdat = entity.getCreated_at();
        if (createdat != null) {
            stmt.bindString(4, createdat);
        }

        String updatedat = entity.getUpdated_at();
        if (updatedat != null) {
            stmt.bindString(5, updatedat);
        }

        // Bound at index 6; a null type id leaves the column NULL.
        Long reporttypeid = entity.getReport_type_id();
        if (reporttypeid != null) {
            stmt.bindLong(6, reporttypeid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first of this entity's columns; a NULL there gives null rather than
        // what getLong reports for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Report readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order; for example, with offset 0
        // report_type_id is read from column 5.
        Report entity = new Report( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // report_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // action
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // created_at
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updated_at
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // report_type_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Report entity, int offset) {
        // This refills a given entity in place, using the same offset scheme as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReport_Id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAction(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated_at(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReport_type_id(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    protected Long updateKeyAfterInsert(Report entity, long rowId) {
        // The row id SQLite assigned on insert is written back, so the caller's entity now carries
        // its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Report entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true allows AbstractDao to issue updates for Report rows.
        return true;
    }

}
