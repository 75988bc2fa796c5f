/*
 * Adds the stored user token to a request's parameter map, plus the phone and voucher when user
 * info exists. Any null value is skipped.
 */
package com.telladex.lib_net.net.interceptor;

import com.telladex.lib_datas.shared.UserManager;

import java.util.Map;

public class CustomRequestInterceptor {

    public void setAccessToken(Map<String, String> params) {
        put(params, "token", UserManager.getInstance().getToken());
    }

    public void setPhoneAndVoucher(Map<String, String> params) {
        UserManager user = UserManager.getInstance();
        // Without stored user info, neither phone nor voucher is added.
        if (!user.hasUserInfo()) return;
        put(params, "phone", user.getUserPhone());
        put(params, "voucher", user.getVoucher());
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) params.put(key, value);
    }
}
