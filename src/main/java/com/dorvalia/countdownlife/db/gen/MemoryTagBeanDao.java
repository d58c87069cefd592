/*
 * Maps MemoryTagBean objects to rows of MEMORY_TAG_BEAN for greenDAO's AbstractDao: bindValues
 * writes tId and tagName to parameters 1 and 2, and readEntity reads them from cursor columns
 * offset and offset+1. That order must match Properties and the CREATE TABLE columns. The key is
 * the caller-set string tId, so it must be set before insert.
 */
package com.dorvalia.countdownlife.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvalia.countdownlife.db.bean.MemoryTagBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEMORY_TAG_BEAN", keyed by the TEXT column T_ID, written in the shape greenDAO
 * generates.
 */
public class MemoryTagBeanDao extends AbstractDao<MemoryTagBean, String> {

    public static final String TABLENAME = "MEMORY_TAG_BEAN";

    /**
     * Properties of entity MemoryTagBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal is the cursor column relative to offset and
         * one below its bind index.
         */
        public final static Property TId = new Property(0, String.class, "tId", true, "T_ID");
        public final static Property TagName = new Property(1, String.class, "tagName", false, "TAG_NAME");
    }


    public MemoryTagBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call does nothing on an existing table;
        // false makes that an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEMORY_TAG_BEAN\" (" + //
                "\"T_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: tId
                "\"TAG_NAME\" TEXT);"); // 1: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists false gives DROP TABLE "MEMORY_TAG_BEAN", which fails if the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMORY_TAG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MemoryTagBean entity) {
        // Clearing first means a null tId or tagName leaves its parameter NULL instead of a value
        // bound for an earlier entity.
        stmt.clearBindings();

        String tId = entity.getTId();
        if (tId != null) {
            stmt.bindString(1, tId);
        }

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(2, tagName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoryTagBean entity) {
        // The same binding as above, through greenDAO's wrapper of the Android statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public MemoryTagBean readEntity(Cursor cursor, int offset) {
        MemoryTagBean entity = new MemoryTagBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MemoryTagBean entity, int offset) {
        // Both columns are TEXT and null-checked, read from offset in Properties order.
        entity.setTId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTagName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(MemoryTagBean entity, long rowId) {
        // rowId is ignored; the key stays the tId the caller set.
        return entity.getTId();
    }

    @Override
    public String getKey(MemoryTagBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getTId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MemoryTagBean entity) {
        // Expects a non-null entity; true whenever tId is set.
        return entity.getTId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so greenDAO passes inserted entities to updateKeyAfterInsert, which keeps tId
        // unchanged.
        return true;
    }

}
