/*
 * Reads and writes memory tags and the memory entries filed under them, through two DAOs taken
 * from the shared session on each call. Tags are read all at once, and entries are read by tag id
 * or by their own id. Lists are inserted in one transaction each, and single beans are updated in
 * place. The single instance is created lazily by the holder class on the first getInstance call.
 */
package com.dorvalia.countdownlife.db.helper;

import com.dorvalia.countdownlife.db.DaoManager;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.db.bean.MemoryTagBean;
import com.dorvalia.countdownlife.db.gen.MemoryDetailBeanDao;
import com.dorvalia.countdownlife.db.gen.MemoryTagBeanDao;

import java.util.List;

public class MemoryQueryHelper {
    private static class SingleInstanceHolder {
        private static final MemoryQueryHelper INSTANCE = new MemoryQueryHelper();
    }
    public static synchronized MemoryQueryHelper getInstance() {
        return MemoryQueryHelper.SingleInstanceHolder.INSTANCE;
    }

    public MemoryTagBeanDao getTagDao(){
        return DaoManager.getInstance().getmDaoSession().getMemoryTagBeanDao();
    }
    public MemoryDetailBeanDao getDetailDao(){
        return DaoManager.getInstance().getmDaoSession().getMemoryDetailBeanDao();
    }

    /****************** ↓↓↓↓↓ MEMORY DB ↓↓↓↓↓ ******************/
    public List<MemoryTagBean> getAllTag(){
        // Returns every stored tag with no filter and no explicit order.
        return getTagDao().loadAll();
    }
    public void insertMemoryTag(List<MemoryTagBean> list){
        // insertInTx writes the whole list in one transaction, so if one row fails none of the
        // list is kept.
        getTagDao().insertInTx(list);
    }
    public void modifyMemoryTag(MemoryTagBean bean){
        getTagDao().update(bean);
    }

    public List<MemoryDetailBean> getMemoryListByTagId(String tagId){
        // Matches entries whose TId equals tagId, with no ordering clause, so callers get the
        // database's natural order.
        return getDetailDao().queryBuilder().where(MemoryDetailBeanDao.Properties.TId.eq(tagId)).list();
    }
    public void insertMemoryDetail(List<MemoryDetailBean> list){
        getDetailDao().insertInTx(list);
    }
    public void modifyMemory(MemoryDetailBean bean){
        getDetailDao().update(bean);
    }

    public MemoryDetailBean getMemoryById(String id){
        // Matches on MId, the primary key. unique() yields null when nothing matches.
        return getDetailDao().queryBuilder().where(MemoryDetailBeanDao.Properties.MId.eq(id)).unique();
    }
    /****************** ↓↓↓↓↓ MEMORY DB ↓↓↓↓↓ ******************/

}
