package com.telladex.lib_datas.sqlite;

import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.sqlite.greendao.UserBeanDao;
import com.telladex.lib_datas.sqlite.mytestdmo.UserBean;
import com.telladex.lib_log.LogUtil;

/**
 * greendao_Demo获取数据、内容等
 */

public class CloudData {
    /**
     * 数据库查询 通过电话号码获取数据实例
     *
     * @param phone
     * @return 返回数据实例
     */
    public UserBean getUserDataByPhone(String phone) {
        UserBean users = null;
        try {
            // PHONE is a UNIQUE column, so at most one row can match. If nothing matches, or the
            // query throws, the method returns null.
            users = getUserBeanDao().queryBuilder()
                    .where(UserBeanDao.Properties.Phone.eq(phone))
                    .unique();
        } catch (Exception e) {
            LogUtil.d("数据库查询 通过手机号码获取数据实例 失败");
        }
        return users;//返回
    }

    /**
     * 数据库查询 通过进件状态码获取数据实例
     *
     * @return 返回数据实例
     */
    public UserBean getUserDataByPosStatus(int number) {
        UserBean users = null;
        // The status column is not unique, so the query is limited to one row: the first match is
        // returned, or null when nothing matches.
        try {
            //大POSstatus
            users = getUserBeanDao().queryBuilder()
                    .where(UserBeanDao.Properties.IsBigPosSuccessStatus.eq(number))
                    .limit(1)
                    .unique();
        } catch (Exception e) {
            LogUtil.d("数据库查询 通过进件状态码获取数据实例 失败");
        }
        return users;//返回
    }

    /**.
     * 数据表映射实体类
     **/
    public UserBeanDao getUserBeanDao() {
        return EasyData.getDaoInstant().getUserBeanDao();

    }
}
