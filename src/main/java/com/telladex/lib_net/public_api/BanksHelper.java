/*
 * Caches the server's bank list in UserManager and maps between bank names and bank codes over it;
 * both lookups return an empty string when the cache is empty or nothing matches.
 */
package com.telladex.lib_net.public_api;

import com.telladex.lib_datas.bean.CloudBankListBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class BanksHelper {

    public static void loadBanks() {
        if (UserManager.getInstance().hasBanksInfo())
            return;

        UserApi.getBanks(new CloudCallBack<CloudBankListBean>() {
            @Override
            public void onSuccess(CloudBankListBean o) {
                UserManager.getInstance().setBanksInfo(o.getList());
            }
        });
    }

    public static String getBankCodeByName(String name) {
        if (!UserManager.getInstance().hasBanksInfo()) return "";
        for (CloudBankListBean.ListBean item : UserManager.getInstance().getBanksInfo()) {
            // Matches when the given name contains a bank name, so the first such entry in list
            // order wins.
            if (name.contains(item.getBankname())) {
                return item.getBankcode();
            }
        }
        return "";
    }

    public static String getBankNameByCode(String code) {
        if (!UserManager.getInstance().hasBanksInfo()) return "";
        for (CloudBankListBean.ListBean item : UserManager.getInstance().getBanksInfo()) {
            // Exact code match, unlike the containment test used for names.
            if (code.equals(item.getBankcode())) {
                return item.getBankname();
            }
        }
        return "";
    }
}
