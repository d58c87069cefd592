/*
 * Maps CareBean to table CARE_BEAN for greenDAO. Properties names each column with its cursor
 * index, createTable and dropTable issue the DDL, bindValues writes an entity into an insert or
 * update statement, and readEntity fills one from a cursor row. Both directions rely on the same
 * column order, C_ID through CREATE_TIME at positions 0 to 5. A new column must therefore go at
 * the same place in Properties, createTable, bindValues and readEntity. The key is the caller-set
 * cId string, not the SQLite row id.
 */
package com.dorvalia.countdownlife.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvalia.countdownlife.db.bean.CareBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARE_BEAN", keyed by the TEXT column C_ID, written in the shape greenDAO generates.
 */
public class CareBeanDao extends AbstractDao<CareBean, String> {

    public static final String TABLENAME = "CARE_BEAN";

    /**
     * Properties of entity CareBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which readEntity uses as a cursor offset;
         * true in the fourth argument marks C_ID as the primary key.
         */
        public final static Property CId = new Property(0, String.class, "cId", true, "C_ID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CName = new Property(2, String.class, "cName", false, "C_NAME");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property ExpectedLife = new Property(4, String.class, "expectedLife", false, "EXPECTED_LIFE");
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
    }


    public CareBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CARE_BEAN", and
        // does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARE_BEAN\" (" + //
                "\"C_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"C_NAME\" TEXT," + // 2: cName
                "\"BIRTHDAY\" TEXT," + // 3: birthday
                "\"EXPECTED_LIFE\" TEXT," + // 4: expectedLife
                "\"CREATE_TIME\" TEXT);"); // 5: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CareBean entity) {
        // Cleared first because greenDAO reuses its statements; a null field then stays unbound,
        // which SQLite treats as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();

        String cId = entity.getCId();
        if (cId != null) {
            // Bind indexes start at 1 while cursor offsets start at 0, so cId is bind index 1 here
            // and offset 0 in readEntity.
            stmt.bindString(1, cId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(3, cName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }

        String expectedLife = entity.getExpectedLife();
        if (expectedLife != null) {
            stmt.bindString(5, expectedLife);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CareBean entity) {
        // The same binding as above, through greenDAO's wrapper of the Android statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; with offset 0, C_ID is read
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CareBean readEntity(Cursor cursor, int offset) {
        CareBean entity = new CareBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CareBean entity, int offset) {
        // A SQL NULL is read back as null, so an unset field survives a save and load as null.
        entity.setCId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpectedLife(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final String updateKeyAfterInsert(CareBean entity, long rowId) {
        // Returns the caller's cId and ignores rowId, because a TEXT primary key is not the SQLite
        // row id.
        return entity.getCId();
    }

    @Override
    public String getKey(CareBean entity) {
        if (entity != null) {
            return entity.getCId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CareBean entity) {
        // An entity whose cId is null counts as having no key.
        return entity.getCId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO refresh an existing entity in place through readEntity(cursor,
        // entity, offset).
        return true;
    }

}
