/*
 * Holds one lazily created DaoManager and the DaoSession that init opens. getmDaoSession returns
 * null until init has run, so init must come first, as MyApplication.onCreate does at start-up.
 */
package com.dorvalia.countdownlife.db;

import android.content.Context;

import com.dorvalia.countdownlife.Constant;
import com.dorvalia.countdownlife.db.gen.DaoMaster;
import com.dorvalia.countdownlife.db.gen.DaoSession;

/**
 * 数据库管理（单例）：MyApplication 启动时打开名为 Constant.DB_NAME 的 greenDAO 数据库，
 * 之后各 QueryHelper 通过 getmDaoSession 取得同一个 DaoSession。
 */
public class DaoManager {

    private static DaoManager instance;
    private DaoSession mDaoSession;

    /**
     * synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * 打开数据库（首次打开时建表）
     */
    public void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, Constant.DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
