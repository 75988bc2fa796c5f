/*
 * Sends POST requests to two report endpoints. Each method copies every entry of the caller's map
 * into request parameters, then passes the reply to the given callback.
 */
package com.telladex.module_my_profit.net

import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack

class MapAppi {
    /**
     * 报表信息
     */
    companion object {
        fun singlechart(
            map: HashMap<String, String>,
            callback: CloudCallBack<*>?
        ) {
            val net = EasyNet.post("Datareport/single")
            for ((key, value) in map) {
                net.params(key, value)
            }
            // The callback may be null; it is passed on to execute unchanged.
            net.execute(callback)
        }

        /***
         * 型号分组
         */
        fun machineData(
            shop: Boolean,
            map: HashMap<String, String>,
            agentid: String,
            catekey: String,
            callback: CloudCallBack<*>?
        ) {
            // The shop flag decides two things together: which endpoint is called, and whether the
            // id goes out as "cid" or "agentid". catekey is sent to both endpoints.
            val net = EasyNet.post(if (shop) "Datareport/allymno" else "Datareport/agentmnos").params("catekey", catekey)
            if (shop) net.params("cid", agentid) else net.params("agentid", agentid)
            for ((key, value) in map) {
                net.params(key, value)
            }
            net.execute(callback)
        }
    }
}
