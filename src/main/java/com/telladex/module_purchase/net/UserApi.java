/*
 * Static helpers that each send one POST request through EasyNet to a relative endpoint, attach
 * form parameters, and pass the reply to the caller's CloudCallBack. No state is held between
 * calls, so any order between them, such as creating an order before asking to pay for it, is left
 * to the caller.
 */
package com.telladex.module_purchase.net;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;

public class UserApi {

    /**
     * The fg argument is sent under the key "platform", the same key createOrder uses.
     */
    public static void getPoroductList(String fg, CloudCallBack callBack) {
        EasyNet.post("Goods/GetGoods2020")
                .params("platform", fg)
                .execute(callBack);
    }

    public static void getAddressList(CloudCallBack callBack) {
        EasyNet.post("Address/GetList")
                .execute(callBack);
    }

    public static void setDefaultAddress(String aid, CloudCallBack callBack) {
        EasyNet.post("Address/SetDefault")
                .params("aid",aid)
                .execute(callBack);
    }

    public static void deleteAddress(String aid, CloudCallBack callBack) {
        EasyNet.post("Address/DeleteAdd")
                .params("aid",aid)
                .execute(callBack);
    }

    /**
     * Every argument, including isdefault, is sent as a string under its own key, with aid naming
     * the address.
     */
    public static void editAddress(String aid, String consignee, String mobile, String province,
                                   String city, String district, String address, String isdefault,
                                   CloudCallBack callBack) {
        EasyNet.post("Address/Addad")
                .params("aid", aid)
                .params("consignee", consignee)
                .params("mobile", mobile)
                .params("province", province)
                .params("city", city)
                .params("district", district)
                .params("address", address)
                .params("isdefault", isdefault)
                .execute(callBack);
    }

    /**
     * The amount and integral are sent as given strings without parsing, and json is sent
     * unchanged as "order_sonlist".
     */
    public static void createOrder(String fg, String addrid, String orderAmount,
                                   String integral, String json, CloudCallBack callBack) {
        EasyNet.post("Corder/present")
                .params("platform", fg)
                .params("addresid", addrid)
                .params("order_amount", orderAmount)
                .params("order_integral", integral)
                .params("order_sonlist", json)
                .execute(callBack);
    }

    /**
     * The page size is fixed at 20 here, so callers choose only the page number, which is sent as
     * "pagenum".
     */
    public static void getHistoryOrder(String pageIndex, CloudCallBack callBack) {
        EasyNet.post("Corder/GetOrderList")
                .params("pagesize", "20")
                .params("pagenum", pageIndex)
                .execute(callBack);
    }

    /**
     * Only the order id is sent, so the order must already exist on the server.
     */
    public static void alipay(String orderId, CloudCallBack callBack) {
        EasyNet.post("Alipay/AliPayCreat")
                .params("orderid", orderId)
                .execute(callBack);
    }
}
