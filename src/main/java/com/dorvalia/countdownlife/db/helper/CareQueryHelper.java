/*
 * Gives access to the current user's care records through the shared DAO session. getCareList
 * reads them newest first, and insertCare and modifyCare write one record at a time. The holder
 * class builds the single instance lazily on the first getInstance call, and each method fetches
 * the DAO again from DaoManager rather than keeping it.
 */
package com.dorvalia.countdownlife.db.helper;

import com.dorvalia.countdownlife.db.DaoManager;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.db.gen.CareBeanDao;

import java.util.List;

public class CareQueryHelper {

    private static class SingleInstanceHolder {
        private static final CareQueryHelper INSTANCE = new CareQueryHelper();
    }
    public static synchronized CareQueryHelper getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public CareBeanDao getCareDao(){
        return DaoManager.getInstance().getmDaoSession().getCareBeanDao();
    }

    /****************** ↓↓↓↓↓ CARE DB ↓↓↓↓↓ ******************/
    public List<CareBean> getCareList(){
        // Any exception is swallowed, whether from the user lookup or from the query, and the
        // method then returns null, so callers must check for null as well as for an empty list.
        try {
            String userId = UserBean.getUserBean().getId();
            // Only rows whose UserId equals the current user's id are returned, sorted by
            // CreateTime descending so element 0 is the most recent.
            return getCareDao().queryBuilder()
                    .where(CareBeanDao.Properties.UserId.eq(userId))
                    .orderDesc(CareBeanDao.Properties.CreateTime)
                    .list();
        }catch (Exception e){}
        return null;
    }
    public void insertCare(CareBean bean){
        // Plain insert, unlike a replace, so a bean whose key is already stored makes the DAO
        // throw.
        getCareDao().insert(bean);
    }
    public void modifyCare(CareBean bean){
        // greenDAO update matches the row by the bean's key, so the bean must already have been
        // inserted.
        getCareDao().update(bean);
    }

    /****************** ↓↓↓↓↓ CARE DB ↓↓↓↓↓ ******************/
}
