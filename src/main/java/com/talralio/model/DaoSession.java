/*
 * Gives per-session access to the short-video DAO. It clones the registered config so that each
 * session has its own identity scope of the requested type, then builds the DAO on that copy.
 */
package com.talralio.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 查询方法，访问
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig shortVideoInfoImplDaoConfig;

    private final ShortVideoInfoImplDao shortVideoInfoImplDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's entity cache apart from other sessions created by the same
        // DaoMaster.
        shortVideoInfoImplDaoConfig = daoConfigMap.get(ShortVideoInfoImplDao.class).clone();
        shortVideoInfoImplDaoConfig.initIdentityScope(type);

        shortVideoInfoImplDao = new ShortVideoInfoImplDao(shortVideoInfoImplDaoConfig, this);

        registerDao(ShortVideoInfoImpl.class, shortVideoInfoImplDao);


    }

    public void clear() {

        // Empties the cached entities, so later loads read rows from the database again.
        shortVideoInfoImplDaoConfig.clearIdentityScope();

    }


    public ShortVideoInfoImplDao getShortVideoInfoImplDao() {

        return shortVideoInfoImplDao;

    }

}
