/*
 * Builds one DAO for each of four entity tables over a single Database and registers each under
 * its entity class, so the typed getters and the base class's generic entity methods reach the
 * same instances. Each DAO gets its own clone of the config from the caller's map, with an
 * identity scope of the requested type. clear() empties those four scopes.
 */
package com.dorvalia.countdownlife.db.gen;

import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.db.bean.MemoryTagBean;
import com.dorvalia.countdownlife.db.bean.TodoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity for a database connection, written in the shape greenDAO generates.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig careBeanDaoConfig;
    private final DaoConfig memoryDetailBeanDaoConfig;
    private final DaoConfig memoryTagBeanDaoConfig;
    private final DaoConfig todoBeanDaoConfig;

    private final CareBeanDao careBeanDao;
    private final MemoryDetailBeanDao memoryDetailBeanDao;
    private final MemoryTagBeanDao memoryTagBeanDao;
    private final TodoBeanDao todoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned before its identity scope is set, so the scope goes on this
        // session's copy. All four DAO classes must be keys in the map, or get yields null and
        // clone throws.
        careBeanDaoConfig = daoConfigMap.get(CareBeanDao.class).clone();
        careBeanDaoConfig.initIdentityScope(type);

        memoryDetailBeanDaoConfig = daoConfigMap.get(MemoryDetailBeanDao.class).clone();
        memoryDetailBeanDaoConfig.initIdentityScope(type);

        memoryTagBeanDaoConfig = daoConfigMap.get(MemoryTagBeanDao.class).clone();
        memoryTagBeanDaoConfig.initIdentityScope(type);

        todoBeanDaoConfig = daoConfigMap.get(TodoBeanDao.class).clone();
        todoBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has had initIdentityScope, so it is created with
        // the scope already in place.
        careBeanDao = new CareBeanDao(careBeanDaoConfig, this);
        memoryDetailBeanDao = new MemoryDetailBeanDao(memoryDetailBeanDaoConfig, this);
        memoryTagBeanDao = new MemoryTagBeanDao(memoryTagBeanDaoConfig, this);
        todoBeanDao = new TodoBeanDao(todoBeanDaoConfig, this);

        // registerDao ties each entity class to its DAO, which the base class's entity-typed
        // methods such as insert(entity) and load(Class, key) look up.
        registerDao(CareBean.class, careBeanDao);
        registerDao(MemoryDetailBean.class, memoryDetailBeanDao);
        registerDao(MemoryTagBean.class, memoryTagBeanDao);
        registerDao(TodoBean.class, todoBeanDao);
    }

    /**
     * Empties the four identity scopes, so later loads read rows from the database instead of
     * returning entities already held. The DAOs themselves stay usable.
     */
    public void clear() {
        careBeanDaoConfig.clearIdentityScope();
        memoryDetailBeanDaoConfig.clearIdentityScope();
        memoryTagBeanDaoConfig.clearIdentityScope();
        todoBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call, the one registered for CareBean in the constructor.
     */
    public CareBeanDao getCareBeanDao() {
        return careBeanDao;
    }

    public MemoryDetailBeanDao getMemoryDetailBeanDao() {
        return memoryDetailBeanDao;
    }

    public MemoryTagBeanDao getMemoryTagBeanDao() {
        return memoryTagBeanDao;
    }

    public TodoBeanDao getTodoBeanDao() {
        return todoBeanDao;
    }

}
