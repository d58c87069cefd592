package com.dorvalia.countdownlife.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvalia.countdownlife.db.bean.TodoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TODO_BEAN", keyed by the TEXT column ID, written in the shape greenDAO generates.
 */
public class TodoBeanDao extends AbstractDao<TodoBean, String> {

    public static final String TABLENAME = "TODO_BEAN";

    /**
     * Properties of entity TodoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal equals the cursor column relative to offset
         * and is one less than the bind index.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property DateTime = new Property(3, String.class, "dateTime", false, "DATE_TIME");
        /**
         * imgType and status are the two int properties; their columns are INTEGER NOT NULL and
         * are read without null checks.
         */
        public final static Property ImgType = new Property(4, int.class, "imgType", false, "IMG_TYPE");
        public final static Property ImgResName = new Property(5, String.class, "imgResName", false, "IMG_RES_NAME");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
    }


    public TodoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so the call does nothing on an
        // existing table; false makes that an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TODO_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"DATE_TIME\" TEXT," + // 3: dateTime
                "\"IMG_TYPE\" INTEGER NOT NULL ," + // 4: imgType
                "\"IMG_RES_NAME\" TEXT," + // 5: imgResName
                "\"USER_ID\" TEXT," + // 6: userId
                "\"CREATE_TIME\" TEXT," + // 7: createTime
                "\"STATUS\" INTEGER NOT NULL );"); // 8: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoBean entity) {
        // Clearing first means a null string field leaves its parameter NULL instead of a value
        // bound for an earlier entity on the same statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Parameter 1 is id, ordinal 0; each later bind index is likewise ordinal plus one.
            stmt.bindString(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(4, dateTime);
        }
        // imgType is always bound, 0 included, at parameter 5, which is ordinal 4.
        stmt.bindLong(5, entity.getImgType());

        String imgResName = entity.getImgResName();
        if (imgResName != null) {
            stmt.bindString(6, imgResName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
        // status is always bound at parameter 9, ordinal 8, matching its NOT NULL column.
        stmt.bindLong(9, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoBean entity) {
        // The same binding as above, through greenDAO's wrapper of the Android statement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, offset + 0; with offset 3, for example, it is
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TodoBean readEntity(Cursor cursor, int offset) {
        TodoBean entity = new TodoBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoBean entity, int offset) {
        // With offset 0, columns 0 to 3 and 5 to 7 are TEXT and null-checked, while columns 4 and
        // 8 hold imgType and status and are read with getInt.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgType(cursor.getInt(offset + 4));
        entity.setImgResName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(TodoBean entity, long rowId) {
        // rowId is ignored: the key is the id string the caller set, so insert leaves it as it
        // was.
        return entity.getId();
    }

    @Override
    public String getKey(TodoBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoBean entity) {
        // Expects a non-null entity; true whenever id is set, even to an empty string.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True, so greenDAO passes inserted entities to updateKeyAfterInsert, which keeps id
        // unchanged.
        return true;
    }

}
