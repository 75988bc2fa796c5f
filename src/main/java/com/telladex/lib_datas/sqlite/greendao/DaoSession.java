/*
 * Gives each session its own UserBeanDao. The constructor copies the master's registered config,
 * applies the chosen identity scope to the copy, builds the DAO and registers it under UserBean.
 * getUserBeanDao then returns that one instance.
 */
package com.telladex.lib_datas.sqlite.greendao;

import com.telladex.lib_datas.sqlite.mytestdmo.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope per session, whereas initializing the shared config
        // would let sessions share one cache. The map must come from a DaoMaster that registered
        // UserBeanDao, or get returns null and clone throws NullPointerException.
        DaoConfig userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        // Registering by entity class lets the base session's generic insert, load and delete
        // calls route UserBean objects to this DAO.
        registerDao(UserBean.class, userBeanDao);
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
