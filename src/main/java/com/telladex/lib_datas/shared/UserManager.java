/*
 * Persists the signed-in user's session, profile, login credentials and cached app data in several
 * private SharedPreferences files, and keeps an in-memory copy of the objects that are stored as
 * JSON. Most readers follow one pattern: on first call they parse the stored JSON through JsonUtil
 * into a field and return that field on later calls, while writers set the field and queue the
 * disk write with apply(). The has… methods read the stored string directly and never consult the
 * cached field. Saving a UserInfoBean also derives the token, login name, verification flags and
 * theme strings from it, and logout clears the profile file, finishes every activity and opens the
 * login screen.
 */
package com.telladex.lib_datas.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.bean.BigPosFromNetBean;
import com.telladex.lib_datas.bean.BigPosInfoBean;
import com.telladex.lib_datas.bean.CityBean;
import com.telladex.lib_datas.bean.CloudBankListBean;
import com.telladex.lib_datas.bean.ControlJsonBean;
import com.telladex.lib_datas.bean.HomeTopAndMenuBean;
import com.telladex.lib_datas.bean.UserInfoBean;
import com.telladex.lib_datas.utils.ActivityManager;
import com.telladex.lib_datas.utils.JsonUtil;
import com.telladex.lib_log.LogUtil;

import java.util.List;

/**
 * 登录用户信息 管理类sp
 */
public class UserManager {
    /**
     * Lazily created single instance; only getInstance is synchronized, so the other methods rely
     * on callers for thread coordination.
     */
    private static UserManager instance;
    private UserManager() {
    }

    /**
     * Locking the whole method lets the first concurrent callers all receive the same object.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Preference keys; each is only meaningful inside the file its accessors open, so an equal key
     * string in two files names two independent values.
     */
    private static final String USER_INFO = "user_info";
    private static final String NET_TOKEN = "net_token";
    private static final String LOGIN_USERNAME = "login_username";
    private static final String Login_PSW = "user_password";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String UPDATE_INFO = "update_info";
    private static final String CITYS_INFO = "citys_info";
    private static final String GUIDE_PAGE = "guide_page";
    private static final String CID = "cid";
    private static final String OUTORDERID = "outOrderId";
    private static final String COPYRIGHT = "copyright";
    private static final String CONTROL_INFO = "control_info";
    private static final String BANKS_INFO = "banks_info";
    private static final String IS_BIND_BANK_CARD = "is_bind_bank_card";
    private static final String IS_REAL_AUTH = "is_real_auth";
    private static final String IS_REAL_LIVING = "is_real_living";
    private static final String USER_THEME = "user_theme";
    private static final String USER_THEME_MY = "user_theme_my";
    private static final String CUSTOM_BIG_POS_INFO = "custom_big_pos_info";//大pos配置信息 自定义类型的
    private static final String NET_BIG_POS_INFO = "net_big_pos_info";//大pos配置信息 从后台获取的类型

    /**
     * Cache for the server-supplied POS configuration, filled by readNetBigPosInfo or
     * updateNetBigPosInfo and reset by clearNetBigPosInfo.
     */
    protected BigPosFromNetBean mBigNetPosInfo;
    protected BigPosInfoBean mBigPosInfo;//大pos配置信息
    private HomeTopAndMenuBean.VersionBean mVersion; //更新信息
    private List<CityBean> mDistrict;         //城市代码
    private List<CloudBankListBean.ListBean> mBanksInfo;//银行信息
    private UserInfoBean userInfoBean; //用户信息
    private ControlJsonBean controlBean;//控制信息
    private List<String> historyDatas;

    /**
     * 登录的用户信息表
     */
    private SharedPreferences getUserPreferences() {
        // The "info" file holds the profile JSON plus the verification flags, themes,
        // remember-password flag, stored password, search history and update info, so
        // clearUserInfo wipes all of them together.
        return EasyData.getApplication().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * 商户配置信息
     */
    private SharedPreferences getBigPosPreferences() {
        return EasyData.getApplication().getSharedPreferences("bigpos_my", Context.MODE_PRIVATE);
    }

    /**
     * 本地图片信息
     */
    private SharedPreferences getLocalImgPreferences() {
        return EasyData.getApplication().getSharedPreferences("local_data", Context.MODE_PRIVATE);
    }

    /**
     * 网络连接token
     */
    private SharedPreferences getTokenPreferences() {
        return EasyData.getApplication().getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    /**
     * 引导页
     */
    private SharedPreferences getGuidePreferences() {
        return EasyData.getApplication().getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    /**
     * 登录的生成的一些信息
     */
    private SharedPreferences getLoginPreferences() {
        // The "login" file keeps the username, the remembered password and the city and bank
        // lists, and is left untouched by clearUserInfo and clearToken.
        return EasyData.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * 更新用户bean
     *
     * @param response 用户信息json
     */
    public void updateUserInfo(String response) {
        // Null or zero-length JSON is ignored, leaving the cached bean and stored profile
        // unchanged.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // Parsed before storing so the in-memory bean and the saved string describe the same user.
        userInfoBean = JsonUtil.jsonToBean(response, UserInfoBean.class);
        // The userid becomes the network token; this path does not update the username, flags or
        // themes the bean overload writes.
        setToken(userInfoBean.getUserid());
        SharedPreferences preferences = getUserPreferences();
        preferences.edit().putString(USER_INFO, response).apply();
    }

    /**
     * 更新 用户信息
     *
     * @param userinfoBean 用户信息
     */
    public void updateUserInfo(UserInfoBean userinfoBean) {
        if (userinfoBean == null) {
            return;
        }
        // Each derived value is written before the bean is cached, so those preferences are
        // already set when the profile JSON lands.
        setToken(userinfoBean.getUserid());
        setLoginUsername(userinfoBean.getPhone());
        // Example: isslt 1 stores real-auth true; 0 or any other number stores false.
        if (userinfoBean.getIsslt() == 1) {
            //是否实名认证过
            setRealAuth(true);
        } else {
            setRealAuth(false);
        }

        // Only the exact string "1" counts as a bound card; "0" or "2" both store false.
        if (userinfoBean.getIstx().equals("1")) {
            //是否绑定过银行卡
            setBindBankCard(true);
        } else {
            setBindBankCard(false);
        }

        setUserTheme(userinfoBean.getTheme());
        setUserThemeMy(userinfoBean.getTheme_my());

        // The stored JSON is produced by reserializing the bean, so it reflects the bean's fields
        // rather than the server response text.
        userInfoBean = userinfoBean;
        SharedPreferences preferences = getUserPreferences();

        String response = JsonUtil.beanToJson(userInfoBean);
        preferences.edit().putString(USER_INFO, response).apply();
    }

    /**
     * 引导页是否显示过
     */
    public void updateGuideLog(boolean state) {
        // Writes a boolean under the same key setGuideCode stores an int in, which is why
        // getGuideCode has to handle a type mismatch.
        getGuidePreferences().edit().putBoolean(GUIDE_PAGE, state).apply();
    }

    /**
     * 设置登录用户账号
     *
     * @param username 用户名
     */
    public void setLoginUsername(String username) {
        if (username == null) {
            return;
        }
        SharedPreferences preferences = getLoginPreferences();
        preferences.edit().putString(LOGIN_USERNAME, username).apply();
    }

    /**
     * 读取登录账户名
     *
     * @return 登录的用户名, 有可能为null
     */
    public String getLoginUsername() {
        SharedPreferences preferences = getLoginPreferences();
        return preferences.getString(LOGIN_USERNAME, null);
    }

    /**
     * 准备 登录, 记住密码时缓存用户密码, 否则清除缓存的密码
     *
     * @param loginPassword 登录密码
     */
    public void setLoginPassword(String loginPassword) {
        if (loginPassword == null) {
            return;
        }
        SharedPreferences preferences = getLoginPreferences();
        // When the remember flag is off an empty string is saved in place of the password, so the
        // key still exists afterwards; the flag defaults to true if it was never set.
        preferences.edit().putString(Login_PSW, isRememberPsw() ? loginPassword : "").apply();
    }

    /**
     * 读取登录密码
     *
     * @return 登录密码, 没有时为空串
     */
    public String getLoginPassword() {
        SharedPreferences preferences = getLoginPreferences();
        // Returns "" both when nothing was saved and when remembering was off at save time.
        String loginPassword = preferences.getString(Login_PSW, "");
        return loginPassword;
    }

    /**
     * Returns the cached bean, loading it from the "info" file only when the field is null.
     */
    public UserInfoBean readUserInfo() {
        if (userInfoBean == null) {
            SharedPreferences preferences = getUserPreferences();
            String json = preferences.getString(USER_INFO, null);
            if (json == null) {
                // With no stored profile, logout clears the profile file and redirects to login
                // when an activity is showing.
                logout();
            }
            // Runs even after logout, so the result for a missing profile depends on how JsonUtil
            // handles null input.
            userInfoBean = JsonUtil.jsonToBean(json, UserInfoBean.class);
        }
        return userInfoBean;

    }

    /**
     * 读取用户token
     *
     * @return 可能为null
     */
    public String getToken() {
        SharedPreferences preferences = getTokenPreferences();
        String token = preferences.getString(NET_TOKEN, null);
        return token;
    }

    /**
     * 清除token
     */
    public void clearToken() {
        SharedPreferences preferences = getTokenPreferences();
        // Clears the whole "token" file, which holds only the token key.
        preferences.edit().clear().apply();
    }

    /**
     * 设置网络请求token
     *
     * @param token token
     */
    public void setToken(String token) {
        if (token == null) {
            return;
        }
        SharedPreferences preferences = getTokenPreferences();
        preferences.edit().putString(NET_TOKEN, token).apply();
    }

    /**
     * 更新 控制信息 bean
     */
    public void updateControlInfo(ControlJsonBean bean) {
        if (bean == null) {
            return;
        }
        controlBean = bean;
        SharedPreferences preferences = getControlPreferences();
        String json = JsonUtil.beanToJson(controlBean);
        preferences.edit().putString(CONTROL_INFO, json).apply();
    }

    /**
     * 控制信息表
     */
    private SharedPreferences getControlPreferences() {
        return EasyData.getApplication().getSharedPreferences("control", Context.MODE_PRIVATE);
    }

    /**
     * 读取 控制信息
     */
    public ControlJsonBean readControlInfo() {
        // Loads from the "control" file once; after that the cached bean is returned even if the
        // file changes.
        if (controlBean == null) {
            SharedPreferences preferences = getControlPreferences();
            String json = preferences.getString(CONTROL_INFO, null);
            if (json == null) {
                // Only logs when nothing was saved; parsing continues with the null string.
                LogUtil.e("控制信息库还未初始化,未能获取到控制信息");
            }
            controlBean = JsonUtil.jsonToBean(json, ControlJsonBean.class);
        }
        return controlBean;
    }
    
    

    /**
     * 是否有获取控制信息
     */
    public boolean hasControlInfo() {
        // True whenever a control JSON string has been saved, even if the bean is not yet loaded.
        SharedPreferences preferences = getControlPreferences();
        String json = preferences.getString(CONTROL_INFO, null);
        return json != null;
    }


    /**
     * 清空用户信息
     */
    public void clearUserInfo() {
        // Resetting the field first makes the next readUserInfo reload from the now-empty file
        // instead of returning the old bean.
        userInfoBean = null;
        SharedPreferences preferences = getUserPreferences();
        preferences.edit().clear().apply();
    }

    /**
     * 是否拥有用户信息
     */
    public boolean hasUserInfo() {
        SharedPreferences preferences = getUserPreferences();
        String json = preferences.getString(USER_INFO, null);
        return json != null;
    }


    /**
     * 获取引导页代码
     */
    public int getGuideCode() {
        SharedPreferences preferences = getGuidePreferences();
        try {
            // getInt throws ClassCastException when updateGuideLog last stored a boolean under
            // this key, and that case is reported as -1 like an absent value.
            return preferences.getInt(GUIDE_PAGE, -1);
        } catch (ClassCastException e) {
            return -1;
        }
    }

    /**
     * 记录引导页页码
     */
    public void setGuideCode(int num) {
        SharedPreferences preferences = getGuidePreferences();
        preferences.edit().putInt(GUIDE_PAGE, num).apply();
    }

    /**
     * 是否曾经有过登录信息 (登录留痕)
     */
    public boolean hasLoginInfo() {
        // True only when both username and password keys exist; an empty remembered password still
        // counts, because setLoginPassword always writes the key.
        SharedPreferences preferences = getLoginPreferences();
        String userana = preferences.getString(LOGIN_USERNAME, null);
        if (userana == null) {
            return false;
        }
        String psw = preferences.getString(Login_PSW, null);
        if (psw == null) {
            return false;
        }
        return true;
    }

    /**
     * 注销, 用于清空并显示登录页面
     */
    public void logout() {
        //当前activity堆栈的top
        Activity top = ActivityManager.getInstance().getCurrentActivity();
        // Without a foreground activity nothing is cleared and no navigation happens.
        if (top == null) {
            return;
        }

        // The profile is cleared before any activity is finished, while the login file and token
        // remain.
        clearUserInfo();//清空用户信息

        //结束所有activity
        ActivityManager.getInstance().finishAllActivity();
        // Activities are finished first; if the previous top screen was already the login page, no
        // new one is started.
        if (ActivityManager.isTopActivity("LoginActivity", top)) {
            return;
        }
        //跳转到登录页
        top.startActivity(new Intent(JumpConstant.GET_ACTIVITY_LOGIN()));
    }


    /**
     * 读取当前用户的凭证
     *
     * @return voucher or null
     */
    public String getVoucher() {
        // Triggers a lazy load so callers get the voucher even before any explicit readUserInfo
        // call.
        if (userInfoBean == null) {
            readUserInfo();
        }
        return userInfoBean == null ? null : userInfoBean.getVoucher();
    }

    /**
     * 读取当前用户的cid
     *
     * @return cid or null
     */
    public String getUserCid() {
        if (userInfoBean == null) {
            readUserInfo();
        }
        return userInfoBean == null ? null : userInfoBean.getCid();
    }

    public String getOutOrderId() {
        if (userInfoBean == null) {
            readUserInfo();
        }
        return userInfoBean == null ? null : userInfoBean.getOutorderid();
    }

    /**
     * 大pos上传状态, 不做任何处理
     */
    public void setBigPosIsSuccess(boolean isSuccess) {

    }


    /**
     * 是否绑定过银行卡
     */
    public boolean isBindBankCard() {
        SharedPreferences preferences = getUserPreferences();
        // Defaults to false when the flag was never stored or after clearUserInfo.
        return preferences.getBoolean(IS_BIND_BANK_CARD, false);
    }

    /**
     * 是否绑定过银行卡
     */
    public void setBindBankCard(Boolean isBindBankCard) {
        // The boxed Boolean is unboxed for putBoolean, so a null argument throws
        // NullPointerException.
        getUserPreferences().edit().putBoolean(IS_BIND_BANK_CARD, isBindBankCard).apply();
    }

    /**
     * 实名认证状态
     */
    public boolean isRealAuth() {
        SharedPreferences preferences = getUserPreferences();
        return preferences.getBoolean(IS_REAL_AUTH, false);
    }

    /**
     * 实名认证状态
     */
    public void setRealAuth(boolean isRealAuth) {
        getUserPreferences().edit().putBoolean(IS_REAL_AUTH, isRealAuth).apply();
    }

    /**
     * 读取当前用户的电话号码
     *
     * @return 电话号码或 null
     */
    public String getUserPhone() {
        if (userInfoBean == null) {
            readUserInfo();
        }
        return userInfoBean == null ? null : userInfoBean.getPhone();
    }

    /**
     * 记住密码的状态
     */
    private static final String IS_REMEM = "is_remember";

    /**
     * 缓存复选框状态
     */
    public void setRememberPsw(boolean isRemember) {
        getUserPreferences().edit().putBoolean(IS_REMEM, isRemember).apply();
    }

    public boolean isRememberPsw() {
        // Defaults to true, so passwords are remembered until setRememberPsw(false) is called.
        return getUserPreferences().getBoolean(IS_REMEM, true);
    }


    /**
     * Same key text as Login_PSW, but it lives in the "info" file, so this stored password is
     * separate from the one in the login file.
     */
    private static final String USER_PSW = "user_password";

    /**
     * 读取记住的登录密码
     */
    public String getUserPassword() {
        SharedPreferences preferences = getUserPreferences();
        return preferences.getString(USER_PSW, "");
    }

    /**
     * 设置登录密码
     */
    public void setUserPassword(String password) {
        SharedPreferences preferences = getUserPreferences();
        preferences.edit().putString(USER_PSW, password).apply();
    }

    /**
     * 设置历史纪录, 最多保留15条
     * @param datas 历史纪录
     */
    public void setSearchHistory(List<String> datas) {
        if (datas == null) {
            return;
        }
        // Example: a 20-item list is cut to indices 0 through 14; subList yields a view backed by
        // the caller's list.
        if (datas.size() > 15) {
            datas = datas.subList(0, 15);
        }
        // The cache holds the caller's list (or its view), so later changes to that list show
        // through getSearchHistory.
        historyDatas = datas;
        SharedPreferences preferences = getUserPreferences();
        String json = JsonUtil.beanToJson(datas);
        preferences.edit().putString(SEARCH_HISTORY, json).apply();
    }

    /**
     * 获取历史搜索纪录
     */
    public List<String> getSearchHistory() {
        if (historyDatas == null) {
            SharedPreferences preferences = getUserPreferences();
            String json = preferences.getString(SEARCH_HISTORY, null);
            if (json == null) {
                return null;
            }
            // The TypeToken supplies the generic List<String> type, which a plain class literal
            // cannot express.
            historyDatas = JsonUtil.jsonToBean(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return historyDatas;
    }


    /**
     * 更新更新信息bean
     *
     * @param bean 更新信息
     */
    public void updateUpdateInfo(HomeTopAndMenuBean.VersionBean bean) {
        // A null bean leaves both the cache and stored update info as they were.
        if (bean == null) {
            return;
        }
        mVersion = bean;
        SharedPreferences preferences = getUserPreferences();
        String json = JsonUtil.beanToJson(mVersion);
        preferences.edit().putString(UPDATE_INFO, json).apply();
    }

    /**
     * 读取更新信息bean
     */
    public HomeTopAndMenuBean.VersionBean readUpdateInfo() {
        if (mVersion == null) {
            SharedPreferences preferences = getUserPreferences();
            String json = preferences.getString(UPDATE_INFO, null);
            if (json == null) {
                return null;
            }

            mVersion = JsonUtil.jsonToBean(json, HomeTopAndMenuBean.VersionBean.class);
        }
        return mVersion;

    }


    /**
     * 获取城市信息
     */
    public List<CityBean> getCitysInfo() {
        // City data is cached in the "login" file and survives clearUserInfo; null is returned
        // when nothing was saved.
        if (mDistrict == null) {
            SharedPreferences preferences = getLoginPreferences();
            String json = preferences.getString(CITYS_INFO, null);
            if (json == null) {
                return null;
            }
            mDistrict = JsonUtil.jsonToBean(json, new TypeToken<List<CityBean>>() {
            }.getType());
        }
        return mDistrict;
    }

    /**
     * 保存城市信息
     *
     * @param mDistrict 城市信息
     */
    public void setCitysInfo(List<CityBean> mDistrict) {
        if (mDistrict == null) {
            return;
        }
        this.mDistrict = mDistrict;
        SharedPreferences preferences = getLoginPreferences();
        String json = JsonUtil.beanToJson(mDistrict);
        preferences.edit().putString(CITYS_INFO, json).apply();
    }

    /**
     * 是否有城市信息
     */
    public boolean hasCitysInfo() {
        SharedPreferences preferences = getLoginPreferences();
        String json = preferences.getString(CITYS_INFO, null);
        return json != null;
    }


    /**
     * 获取银行信息
     */
    public List<CloudBankListBean.ListBean> getBanksInfo() {
        if (mBanksInfo == null) {
            SharedPreferences preferences = getLoginPreferences();
            String json = preferences.getString(BANKS_INFO, null);
            // Logs the raw stored JSON on each cache miss, including a null value.
            LogUtil.d("获取银行数据:" + json);
            if (json == null) {
                return null;
            }
            mBanksInfo = JsonUtil.jsonToBean(json, new TypeToken<List<CloudBankListBean.ListBean>>() {
            }.getType());
        }
        return mBanksInfo;
    }

    /**
     * 保存银行信息
     *
     * @param bean 银行信息
     */
    public void setBanksInfo(List<CloudBankListBean.ListBean> bean) {
        if (bean == null) {
            return;
        }
        mBanksInfo = bean;
        SharedPreferences preferences = getLoginPreferences();
        String json = JsonUtil.beanToJson(bean);
        LogUtil.d("保存银行数据:" + json);
        preferences.edit().putString(BANKS_INFO, json).apply();
    }

    /**
     * 是否有银行信息
     */
    public boolean hasBanksInfo() {
        SharedPreferences preferences = getLoginPreferences();
        String json = preferences.getString(BANKS_INFO, null);
        return json != null;
    }


    /**
     * 读取当前主题皮肤
     */
    public String readUserTheme() {
        // "default" is returned when no theme was saved or after clearUserInfo.
        return getUserPreferences().getString(USER_THEME, "default");
    }


    /**
     * 设置主题皮肤
     *
     * @param theme 主题
     */
    public void setUserTheme(String theme) {
        getUserPreferences().edit().putString(USER_THEME, theme).apply();
    }

    /**
     * 读取当前主题皮肤
     */
    public String readUserThemeMy() {
        return getUserPreferences().getString(USER_THEME_MY, "default");
    }


    /**
     * 设置主题皮肤
     *
     * @param theme 主题
     */
    public void setUserThemeMy(String theme) {
        getUserPreferences().edit().putString(USER_THEME_MY, theme).apply();
    }


    /**
     * 读取自定义的大pos信息, 没有时新建并保存
     */
    public BigPosInfoBean readBigPosInfo() {
        // Never returns null: a missing entry is replaced by a new BigPosInfoBean that is also
        // saved.
        if (mBigPosInfo == null) {
            SharedPreferences preferences = getBigPosPreferences();
            String json = preferences.getString(CUSTOM_BIG_POS_INFO, null);
            if (json == null) {
                // Saving the fresh default means hasUserInfo-style checks and later loads see a
                // stored value from now on.
                mBigPosInfo = new BigPosInfoBean();
                String jsonn = JsonUtil.beanToJson(mBigPosInfo);
                preferences.edit().putString(CUSTOM_BIG_POS_INFO, jsonn).apply();
            } else {
                mBigPosInfo = JsonUtil.jsonToBean(json, BigPosInfoBean.class);
            }

        }
        return mBigPosInfo;
    }

    /**
     * 更新 大pos信息
     *
     * @param bean 大pos信息
     */
    public void updateBigPosInfo(BigPosInfoBean bean) {
        if (bean == null) {
            return;
        }
        mBigPosInfo = bean;
        SharedPreferences preferences = getBigPosPreferences();
        String json = JsonUtil.beanToJson(mBigPosInfo);
        preferences.edit().putString(CUSTOM_BIG_POS_INFO, json).apply();
    }


    /**
     * 清空大pos信息
     */
    public void clearBigPosInfo() {
        mBigPosInfo = null;
        SharedPreferences preferences = getBigPosPreferences();
        // remove() drops only this key, keeping the network POS entry in the same file.
        preferences.edit().remove(CUSTOM_BIG_POS_INFO).apply();
    }


    /**
     * 读取从网络获取的大pos信息
     */
    public BigPosFromNetBean readNetBigPosInfo() {
        if (mBigNetPosInfo == null) {
            SharedPreferences preferences = getBigPosPreferences();
            String json = preferences.getString(NET_BIG_POS_INFO, null);
            if (json == null) {
                // Unlike readBigPosInfo, a missing network entry yields null and nothing is
                // created.
                return null;
            } else {
                mBigNetPosInfo = JsonUtil.jsonToBean(json, BigPosFromNetBean.class);
            }

        }
        return mBigNetPosInfo;
    }

    /**
     * 更新从网络获取的 大pos信息
     *
     * @param bean 大pos信息
     */
    public void updateNetBigPosInfo(BigPosFromNetBean bean) {
        if (bean == null) {
            return;
        }
        mBigNetPosInfo = bean;
        SharedPreferences preferences = getBigPosPreferences();
        String json = JsonUtil.beanToJson(mBigNetPosInfo);
        preferences.edit().putString(NET_BIG_POS_INFO, json).apply();
    }


    /**
     * 清空网络获取的大pos信息
     */
    public void clearNetBigPosInfo() {
        mBigNetPosInfo = null;
        SharedPreferences preferences = getBigPosPreferences();
        preferences.edit().remove(NET_BIG_POS_INFO).apply();
    }


    /**
     * 是否实名认证
     */
    public boolean isRealLiving() {
        SharedPreferences preferences = getUserPreferences();
        return preferences.getBoolean(IS_REAL_LIVING, false);
    }

    /**
     * 实名认证状态
     */
    public void setRealLiving(Boolean isRealLiving) {
        // Unboxed like setBindBankCard, so null is not accepted.
        getUserPreferences().edit().putBoolean(IS_REAL_LIVING, isRealLiving).apply();
    }


    /**
     * 头像地址
     */
    private static final String HEAD_IMAGE = "head_image";

    /**
     * 设置 头像地址
     *
     * @param uri 头像地址
     */
    public void setHeadImgPath(String uri) {
        // Putting a null string into SharedPreferences removes the key, after which hasLocalImage
        // reports false.
        getLocalImgPreferences().edit().putString(HEAD_IMAGE, uri).apply();
    }

    /**
     * 获取 头像地址
     */
    public String getHeadImgPath() {
        return getLocalImgPreferences().getString(HEAD_IMAGE, null);
    }

    /**
     * 是否有缓存的头像
     */
    public boolean hasLocalImage() {
        // Only checks that a path string is stored; the path itself is not resolved or validated.
        String uri = getLocalImgPreferences().getString(HEAD_IMAGE, null);

        return uri != null;
    }

    /**
     * 清空 本地的图片信息
     */
    public void clearLocalImg() {
        // Clears the entire "local_data" file, which in this class holds only the avatar path.
        getLocalImgPreferences().edit().clear().apply();
    }


}
