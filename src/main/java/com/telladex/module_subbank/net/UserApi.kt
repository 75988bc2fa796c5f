/*
 * Sends a bank branch search as a POST to Accmer/GetBankLink and hands the server's reply to the
 * caller's CloudCallBack; the companion call needs no UserApi instance.
 */
package com.telladex.module_subbank.net

import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack

class UserApi {


    companion object {

        fun getBankChildList(
            bankName: String,
            province: String,
            city: String,
            keyword: String,
            page: String,
            cloudCallBack: CloudCallBack<*>
        ) {

            // The type parameter is always 2. The page number is passed through as the caller's
            // string, and empty filters are sent as given.
            EasyNet.post("Accmer/GetBankLink")
                .params("type", 2.toString())
                .params("bank", bankName)
                .params("key", keyword)
                .params("province", province)
                .params("city", city)
                .params("page", page)
                .execute(cloudCallBack)

        }
    }
}
