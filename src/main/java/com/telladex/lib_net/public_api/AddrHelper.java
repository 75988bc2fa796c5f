/*
 * Caches a province/city/district tree in UserManager and converts between place names and codes
 * over it. loadCitys fills the cache, and the lookups read it and return empty results until then.
 * Each CityBean keeps its child level in getDistrict, which lets getCity serve both lower levels.
 */
package com.telladex.lib_net.public_api;

import com.telladex.lib_datas.bean.CityBean;
import com.telladex.lib_datas.bean.CitysBean;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddrHelper {
    private static WeakReference<List<CityBean>> citys = null;
    /**
     * 拉取省市区数据
     */
    public static void loadCitys() {
        // Requests the tree only while UserManager holds none.
        if (UserManager.getInstance().hasCitysInfo())
            return;

        UserApi.getArea(new CloudCallBack<CitysBean>() {
            @Override
            public void onSuccess(CitysBean o) {
                UserManager.getInstance().setCitysInfo(o.list);
            }
        });
    }

    private static CityBean getProvince(List<CityBean> list, String code) {
        if (list == null || list.size() <= 0 )
            return null;
        for (CityBean address : list) {
            if (code.equals(address.getCode())) {
                return address;
            }
        }
        return null;
    }

    /**
     * Searches one node's children, so it resolves cities under a province and districts under a
     * city.
     */
    private static CityBean getCity(CityBean list, String code) {
        if (list == null || list.getDistrict() == null || list.getDistrict().size() <= 0)
            return null;
        for (CityBean address : list.getDistrict()) {
            if (code.equals(address.getCode())) {
                return address;
            }
        }
        return null;
    }

    public static String[] getProvinceCodeByStr(String province, String city, String area) {
        String[] address = new String[3];
        List<CityBean> citys =  UserManager.getInstance().getCitysInfo();
        if (citys == null || citys.size() <= 0)
            return address;

        // A level matches when the given text contains an entry's full name. The loops never
        // break, so a later match overwrites an earlier code, and a level with no match stays null
        // in the result.
        for (CityBean add: citys) {
            if (province.contains(add.getFullname())) {
                address[0] = add.getCode();
                for (CityBean subAdd: add.getDistrict()) {
                    if (city.contains(subAdd.getFullname())) {
                        address[1] = subAdd.getCode();
                        for (CityBean subSubAdd: subAdd.getDistrict()) {
                            if (area.contains(subSubAdd.getFullname())) {
                                address[2] = subSubAdd.getCode();
                            }
                        }
                    }
                }
            }
        }
        return address;
    }

    public static String getAddrStrByCode(String provinceCode, String cityCode, String areaCode) {
        return getAddrStrByCode(UserManager.getInstance().getCitysInfo(), provinceCode, cityCode, areaCode, "");
    }

    /**
     * Appends names level by level and stops at the first unknown code: a known province and city
     * with an unknown area give those two names only. addr is then always appended, but a null
     * list returns "" instead.
     */
    public static String getAddrStrByCode(List<CityBean> list, String provinceCode, String cityCode, String areaCode, String addr) {
        String str = "";
        if (list == null) return "";
        CityBean tempA = getProvince(list, provinceCode);
        if (tempA != null) {
            str = tempA.getFullname();
            tempA = getCity(tempA, cityCode);
            if (tempA != null) {
                str += tempA.getFullname();
                tempA = getCity(tempA, areaCode);
                if (tempA != null) {
                    str += tempA.getFullname();
                }
            }
        }
        str += addr;
        return str;
    }
}
