/*
 * Copies the fields of a server-side InfoBean onto an existing BigPosInfoBean in place, so the
 * caller's bean object is updated rather than replaced. Most fields are assigned straight across.
 * The catekey and qj_ fields are merged instead: a blank incoming value leaves the bean's current
 * value in place.
 */
package com.telladex.lib_bigpos_sdk.utils

import android.text.TextUtils
import com.telladex.lib_datas.bean.BigPosFromNetBean
import com.telladex.lib_datas.bean.BigPosInfoBean

class BeanUtil {
    companion object {
        /**
         * Changes bean and returns nothing, and only reads info. Each plain assignment overwrites
         * the bean's value even when the incoming one is null or empty, so after two calls with
         * different infos those fields hold the second info's values.
         */
        fun copyProperties( bean: BigPosInfoBean, info: BigPosFromNetBean.DataBean.InfoBean) {
            bean.ddlMachineType = info.ddlmachinetype
            bean.ddlTo = info.ddlto
            bean.ddlMergrad = info.ddlmergrade
            bean.ddlProjec = info.ddlproject
            bean.tbAcm = info.tbacm
            bean.tbRate = info.tbrate
            bean.tbCappedFee = info.tbcappedfee
            bean.tbCRate = info.tbcrate
            bean.txtMerName = info.txtmername
            bean.province1 = info.province1
            bean.city1 = info.city1
            bean.town1 = info.town1
            bean.txtAddress = info.txtaddress
            bean.ddlAccType = info.ddlacctype
            bean.outbank = info.outbank
            bean.province = info.province
            bean.city = info.city
            bean.jsBankCode = info.jsbankcode
            bean.txtAcc = info.txtacc
            bean.txtMerAccountName = info.txtmeraccountname
            bean.tbContactor = info.tbcontactor
            bean.tbContacts = info.tbcontacts
            bean.txtBusiNum = info.txtbusinum
            bean.txtLegalName = info.txtlegalname
            bean.txtLegalIDCard = info.txtlegalidcard
            bean.tbLegalIDCardSDate = info.tblegalidcardsdate
            bean.tbLegalIDCardEDate = info.tblegalidcardedate
            bean.settamt = info.settamt
            bean.settdate = info.settdate
            bean.tbMoveNum = info.tbmovenum
            bean.tbMoveModel = info.tbmovemodel
            bean.takemachpo = info.takemachpo
            bean.txtremark = info.txtremark
            bean.tbMovesn = info.tbmovesn
            // The source here is jsbankcodename, not jsbankcode, which feeds jsBankCode above.
            bean.jsBanklName = info.jsbankcodename
            bean.unionpayupfee = info.unionpayupfee
            bean.unionpaydownfee = info.unionpaydownfee
            bean.alipayfee = info.alipayfee
            bean.wxpayfee = info.wxpayfee
            bean.showqrfee = info.showqrfee
            // TextUtils.isEmpty is true for both null and a zero-length string, so a missing
            // catekey from the server never erases one already on the bean.
            if (!TextUtils.isEmpty(info.catekey)) {
                bean.catekey = info.catekey
            }
            // When qjData is null the whole block is skipped and all seven qj_ fields keep their
            // prior values. Otherwise each field is updated only if its incoming value is
            // non-empty: for example, an empty qj_tbRate with a set qj_alipayfee changes only
            // qj_alipayfee.
            info.qjData?.let {
                if (!TextUtils.isEmpty(it.qj_wxpayfee)) {
                    bean.qj_wxpayfee = it.qj_wxpayfee
                }
                if (!TextUtils.isEmpty(it.qj_alipayfee)) {
                    bean.qj_alipayfee = it.qj_alipayfee
                }
                if (!TextUtils.isEmpty(it.qj_unionpaydownfee)) {
                    bean.qj_unionpaydownfee = it.qj_unionpaydownfee
                }
                if (!TextUtils.isEmpty(it.qj_unionpayupfee)) {
                    bean.qj_unionpayupfee = it.qj_unionpayupfee
                }
                if (!TextUtils.isEmpty(it.qj_tbCRate)) {
                    bean.qj_tbCRate = it.qj_tbCRate
                }
                if (!TextUtils.isEmpty(it.qj_tbCappedFee)) {
                    bean.qj_tbCappedFee = it.qj_tbCappedFee
                }
                if (!TextUtils.isEmpty(it.qj_tbRate)) {
                    bean.qj_tbRate = it.qj_tbRate
                }
            }
        }
    }
}
