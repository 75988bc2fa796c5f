/*
 * Logs in by posting to the login endpoint through EasyNet and storing the reply as LoginActivity
 * does, so later screens find a signed-in user. as waits until the callback has put the bean into
 * UserManager, then saves the plain password and returns the bean. A failed login never sets the
 * bean, so the wait is never satisfied.
 */
package com.cp.cloudpay;

import com.telladex.lib_datas.bean.UserInfoBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.utils.MD5;

/** Signs a seed user in through the app's own network layer and stores it as LoginActivity does. */
public class SignIn {

    public static UserInfoBean as(String phone, String pwd) {
        // A one-element array lets the callback hand the bean back out, since captured locals must
        // be effectively final.
        UserInfoBean[] user = {null};
        // The password sent is the uppercase MD5 hex of the uppercase MD5 hex of the plain
        // password, so it is hashed twice.
        EasyNet.post("login/login2020")
                .isAccessPhoneAndVoucher(false)
                .params("tel", phone)
                .params("pwd", MD5.computeMd5HexString(MD5.computeMd5HexString(pwd).toUpperCase()).toUpperCase())
                .execute(new CloudCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        UserManager.getInstance().updateUserInfo(bean);
                        // Set after updateUserInfo, so by the time the wait ends UserManager
                        // already holds the user.
                        user[0] = bean;
                    }
                });
        AppDriver.waitFor(() -> user[0] != null);
        UserManager.getInstance().setLoginPassword(pwd);
        return user[0];
    }
}
