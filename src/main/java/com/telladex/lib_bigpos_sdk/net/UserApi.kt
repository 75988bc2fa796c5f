/*
 * Builds POST requests with EasyNet for a merchant-entry flow, fills each with form parameters and
 * hands the caller's CloudCallBack to execute, so results come back only through that callback.
 * Several requests read serialno from the big-POS info held by UserManager, so that info must be
 * stored before they are called. sendBigPosData is the only request with conditional parameters,
 * and it also changes the bean it is given.
 */
package com.telladex.lib_bigpos_sdk.net

import android.text.TextUtils
import com.telladex.lib_datas.bean.BigPosInfoBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack

class UserApi {



    companion object {
        val BANKCARD = "bankcard"
        val IDCARD_FRONT = "idcard-front"
        val IDCARD_BACK = "idcard-back"
        val BUSINESSLICENSE = "businessLicense"
        val OTHER_MACHINE = "other_machine"
        val OTHER_DOORWAY = "other_doorway"
        val OTHER_INTERIOR = "other_Interior"
        val POS_BACK = "posback"
        val GPRS = "gprs"


        /**
         * 提交大POS进件信息
         * */
        fun sendBigPosData(bean: BigPosInfoBean, callback: CloudCallBack<*>) {
            // Some wire names differ from the bean property names: ddlMergrade comes from
            // ddlMergrad, jsBankCodeName from jsBanklName and txtRemark from txtremark. Renaming
            // either side must keep these pairs matched.
            val request =
                EasyNet.post("Accmer/inenter")
                    .params("serialno", UserManager.getInstance().readBigPosInfo().serialno)
                    .params("ddlMachineType", bean.ddlMachineType)
                    .params("ddlTo", bean.ddlTo)
                    .params("ddlMergrade", bean.ddlMergrad)
                    .params("ddlProject", bean.ddlProjec)
                    .params("txtMerName", bean.txtMerName)
                    .params("tbAcm", bean.tbAcm)
                    .params("tbRate", bean.tbRate)
                    .params("tbCappedFee", bean.tbCappedFee)
                    .params("tbCRate", bean.tbCRate)
                    .params("province1", bean.province1)
                    .params("city1", bean.city1)
                    .params("town1", bean.town1)
                    .params("txtAddress", bean.txtAddress)
                    .params("ddlAccType", bean.ddlAccType)
                    .params("outbank", bean.outbank)
                    .params("province", bean.province)
                    .params("city", bean.city)
                    .params("jsBankCode", bean.jsBankCode)
                    .params("jsBankCodeName", bean.jsBanklName)
                    .params("txtAcc", bean.txtAcc)
                    .params("txtMerAccountName", bean.txtMerAccountName)
                    .params("tbContactor", bean.tbContactor)
                    .params("tbContacts", bean.tbContacts)
                    .params("txtBusiNum", bean.txtBusiNum)
                    .params("txtLegalName", bean.txtLegalName)
                    .params("txtLegalIDCard", bean.txtLegalIDCard)
                    .params("tbLegalIDCardSDate", bean.tbLegalIDCardSDate)
                    .params("tbLegalIDCardEDate", bean.tbLegalIDCardEDate)
                    .params("settamt", bean.settamt)
                    .params("settdate", bean.settdate)
                    .params("tbMoveNum", bean.tbMoveNum)
                    .params("tbMoveModel", bean.tbMoveModel)
                    .params("txtRemark", bean.txtremark)
                    .params("takeMachPo", bean.takemachpo)

            // TextUtils.isEmpty counts both null and "" as empty, so when no catekey is stored the
            // parameter is left out instead of being sent blank.
            if (!TextUtils.isEmpty(UserManager.getInstance().readBigPosInfo().catekey)) {
                request.params("catekey", UserManager.getInstance().readBigPosInfo().catekey)
            }

            //显示二维码费率时添加二维码商户费率
            if ("1" == bean.showqrfee) {
                // These four rates are sent only when showqrfee equals "1" exactly. Any other
                // value, null included, leaves out all of them.
                request.params("unionpayupfee", bean.unionpayupfee)
                request.params("unionpaydownfee", bean.unionpaydownfee)
                request.params("alipayfee", bean.alipayfee)
                request.params("wxpayfee", bean.wxpayfee)
            }

            //去除00000102
            if("BPOS_201905" == bean.catekey){
                // This checks bean.catekey, not the stored catekey used above. replace removes
                // every occurrence, so "00000102ABC" becomes "ABC". The result is written back
                // into the caller's bean, which stays changed after the call.
                bean.tbMovesn = bean.tbMovesn.replace("00000102", "")
            }
            // This is added only after the strip above, so the request carries the stripped value.
            request.params("tbMovesn", bean.tbMovesn)

            // Sends the request with every parameter added up to this point. Parameters added
            // after this call would not be sent.
            request.execute(callback)
        }

        fun getBankChildList(
            bankName: String, province: String, city: String,
            keyword: String, page: String, cloudCallBack: CloudCallBack<*>
        ) {
            // type is always "2". page and the other arguments are passed through unchanged.
            EasyNet.post("Accmer/GetBankLink")
                .params("type", "2")
                .params("bank", bankName)
                .params("key", keyword)
                .params("province", province)
                .params("city", city)
                .params("page", page)
                .execute(cloudCallBack)
        }

        fun uploadPic(type: String, img64: String, cloudCallBack: CloudCallBack<*>) {
            // serialno links the uploaded image to the record currently held by UserManager. img
            // carries img64 unchanged.
            EasyNet.post("Accmer/Ocr")
                .params("serialno", UserManager.getInstance().readBigPosInfo().serialno)
                .params("type", type)
                .params("img", img64)
                .execute(cloudCallBack)
        }

        fun getPosDetails(cloudCallBack: CloudCallBack<*>) {
            EasyNet.post("Accmer/info")
                .params("serialno", UserManager.getInstance().readBigPosInfo().serialno)
                .execute(cloudCallBack)
        }

        fun getPosLists(status: String, pagenum: Int, keywords: String, cloudCallBack: CloudCallBack<*>) {
            // pagesize is always 20. pagenum is converted to a string, so page 3 is sent as "3".
            EasyNet.post("Accmer/lists")
                .params("status", status)
                .params("pagesize", "20")
                .params("pagenum", pagenum.toString())
                .params("keywords", keywords)
                .execute(cloudCallBack)
        }

        fun submitPosInfo(cloudCallBack: CloudCallBack<*>) {
            // Only serialno is sent, so the call acts on whichever record UserManager holds at the
            // moment it is made.
            EasyNet.post("Accmer/surestatus")
                .params("serialno", UserManager.getInstance().readBigPosInfo().serialno)
                .execute(cloudCallBack)
        }

        fun deletePic(imgid: String, cloudCallBack: CloudCallBack<*>) {
            // Only imgid identifies the image; no serialno is sent with it.
            EasyNet.post("Accmer/ocrdelimg")
                .params("imgid", imgid)
                .execute(cloudCallBack)
        }

        fun getTypeMap(cloudCallBack: CloudCallBack<*>) {
            // Sends no parameters at all.
            EasyNet.post("Accmer/ddic")
                .execute(cloudCallBack)
        }
    }


}
