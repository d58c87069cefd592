/*
 * Maps MemoryDetailBean objects to rows of MEMORY_DETAIL_BEAN for greenDAO's AbstractDao.
 * bindValues writes the five fields to statement parameters 1 to 5, and readEntity reads them back
 * from cursor columns offset to offset+4. Both follow the order of Properties and of the CREATE
 * TABLE columns, so a new field must go at the same position in all four places. The key is the
 * caller-set string mId, not a SQLite row id, so it must be set before insert.
 */
package com.dorvalia.countdownlife.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMORY_DETAIL_BEAN", keyed by the TEXT column M_ID, written in the shape greenDAO
 * generates. T_ID holds the tag's key.
 */
public class MemoryDetailBeanDao extends AbstractDao<MemoryDetailBean, String> {

    public static final String TABLENAME = "MEMORY_DETAIL_BEAN";

    /**
     * Properties of entity MemoryDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the column order in createTable and the cursor offsets in
         * readEntity; true in the fourth argument marks M_ID as the primary key.
         */
        public final static Property MId = new Property(0, String.class, "mId", true, "M_ID");
        public final static Property TId = new Property(1, String.class, "tId", false, "T_ID");
        public final static Property ImgPath = new Property(2, String.class, "imgPath", false, "IMG_PATH");
        public final static Property DefaultImgResName = new Property(3, String.class, "defaultImgResName", false, "DEFAULT_IMG_RES_NAME");
        /**
         * The only int property, so its column is INTEGER NOT NULL and it is read without a null
         * check.
         */
        public final static Property ShowImgType = new Property(4, int.class, "showImgType", false, "SHOW_IMG_TYPE");
    }


    public MemoryDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false an existing table makes it an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEMORY_DETAIL_BEAN\" (" + //
                "\"M_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: mId
                "\"T_ID\" TEXT," + // 1: tId
                "\"IMG_PATH\" TEXT," + // 2: imgPath
                "\"DEFAULT_IMG_RES_NAME\" TEXT," + // 3: defaultImgResName
                "\"SHOW_IMG_TYPE\" INTEGER NOT NULL );"); // 4: showImgType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "MEMORY_DETAIL_BEAN".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMORY_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemoryDetailBean entity) {
        // Clearing first means a null field below leaves its parameter NULL, rather than a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();

        String mId = entity.getMId();
        if (mId != null) {
            // Bind indexes are 1-based, one above the property ordinal: mId is ordinal 0 and
            // parameter 1.
            stmt.bindString(1, mId);
        }

        String tId = entity.getTId();
        if (tId != null) {
            stmt.bindString(2, tId);
        }

        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(3, imgPath);
        }

        String defaultImgResName = entity.getDefaultImgResName();
        if (defaultImgResName != null) {
            stmt.bindString(4, defaultImgResName);
        }
        // showImgType is a primitive int, so it is always bound, 0 included, matching its NOT NULL
        // column.
        stmt.bindLong(5, entity.getShowImgType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoryDetailBean entity) {
        // The same binding as above, through greenDAO's wrapper of the Android statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, offset + 0; with offset 2, for example, it is
        // column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MemoryDetailBean readEntity(Cursor cursor, int offset) {
        MemoryDetailBean entity = new MemoryDetailBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MemoryDetailBean entity, int offset) {
        // Columns are read from offset onward in Properties order, so the entity's columns may
        // start anywhere in a wider row; each TEXT column is null-checked.
        entity.setMId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDefaultImgResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt is not guarded, which relies on the NOT NULL rule for this column.
        entity.setShowImgType(cursor.getInt(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(MemoryDetailBean entity, long rowId) {
        // rowId is ignored: the key is the mId string the caller set, so insert leaves it as it
        // was.
        return entity.getMId();
    }

    @Override
    public String getKey(MemoryDetailBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getMId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemoryDetailBean entity) {
        // Expects a non-null entity; true whenever mId is set, even to an empty string.
        return entity.getMId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so greenDAO passes inserted entities to updateKeyAfterInsert, which keeps mId
        // unchanged.
        return true;
    }

}
