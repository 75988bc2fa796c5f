/*
 * Screen for editing a shipping address when the intent carries a "bean" extra, or for creating
 * one when it does not. cid and the three region codes are filled from the bean in initData or
 * from the address picker, and they are sent back when the user submits. The submit button checks
 * the fields with checkUserInput, then calls UserApi.editAddress and closes the screen on success.
 * Only the edit case adds a title-bar button that deletes the address by cid and then closes.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.addapp.androidpickers.AddressPickTask
import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province
import com.google.gson.JsonObject
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar
import com.solrevex.lib_cloudbase.utils.MatcherEffecter
import com.solrevex.lib_cloudbase.utils.TextUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_datas.bean.OrderAddressBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_net.public_api.AddrHelper
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa

class AddressDetailAct : UIActivity() {

    /**
     * Stays empty for a new address; it is set from the bean's address_id only in the edit case,
     * and editAddress and deleteAddress both receive it.
     */
    var cid: String = ""

    /**
     * These hold region codes rather than display names: the edit path passes them to
     * AddrHelper.getAddrStrByCode, and the picker fills them from AddrHelper.getProvinceCodeByStr.
     */
    var mProvince: String? = null
    var mCity: String? = null
    var mArea: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.address_deta
    }

    override fun getTitleBarId(): Int {
        return R.id.title_add_de
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onViewClick(v: View?) {
    }

    /**
     * Reads getIntent() directly instead of the intent parameter.
     */
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

        if (getIntent().hasExtra("bean")) {

            // The delete button is added only when editing, because only then is there a cid to
            // delete.
            val inflate = LayoutInflater.from(this).inflate(R.layout.right_view2, null)
            findViewById<CloudpayTitleBar>(R.id.title_add_de).setRightViewBar(inflate, View.OnClickListener {

                UserApi.deleteAddress(cid, object : CloudCallBack<JsonObject>() {
                    override fun onSuccess(s: JsonObject?) {
                        // The screen closes only on a successful delete; other outcomes are left
                        // to CloudCallBack.
                        finish()
                    }
                })
            })
            // The cast throws if "bean" holds a different Serializable type.
            val mList = getIntent().getSerializableExtra("bean") as OrderAddressBean.ListBean
            cid = mList.address_id
            findViewById<EditText>(R.id.txt_name).setText(mList.consignee)
            findViewById<EditText>(R.id.txt_phone).setText(mList.mobile)

            findViewById<EditText>(R.id.txt_address).setText(mList.address)
            findViewById<TextView>(R.id.txt_area).setText(AddrHelper.getAddrStrByCode(mList.province, mList.city, mList.district))

            // The default flag is kept in the ImageView's isSelected state, which submit reads, so
            // the image and the state are set together here and in the click listener below.
            findViewById<ImageView>(R.id.img_default).setImageResource(if (mList.isdefault == "1") R.mipmap.ic_add_check else R.mipmap.ic_add_un)
            findViewById<ImageView>(R.id.img_default).isSelected = mList.isdefault == "1"

            mProvince = mList.province
            mCity = mList.city
            mArea = mList.district
        } else {
            findViewById<CloudpayTitleBar>(R.id.title_add_de).title = "新增地址"


        }

    }

    override fun setListener() {
        findViewById<ImageView>(R.id.img_default).setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                findViewById<ImageView>(R.id.img_default).setImageResource(R.mipmap.ic_add_check)
            } else {
                findViewById<ImageView>(R.id.img_default).setImageResource(R.mipmap.ic_add_un)
            }
        }

        findViewById<TextView>(R.id.txt_daikuan).setOnClickListener {
            // For a new address, txt_area stays empty until the picker has also set the region
            // codes, so passing the area check means the codes are present.
            if (checkUserInput()) {
                UserApi.editAddress(cid,findViewById<EditText>(R.id.txt_name).text.toString(),
                        findViewById<EditText>(R.id.txt_phone).text.toString(), mProvince, mCity
                        , mArea, findViewById<EditText>(R.id.txt_address).text.toString(), if (findViewById<ImageView>(R.id.img_default).isSelected) "1" else "0",
                        object : CloudCallBack<BaseData>() {
                            override fun onSuccess(t: BaseData?) {
                                // The server message is shown only when both the response and its
                                // msg are non-null; the screen closes either way.
                                if (t != null) {
                                    t.msg?.let { it1 -> toa(it1) }
                                }

                                finish()
                            }
                        })
            }


        }

        findViewById<TextView>(R.id.txt_area).setOnClickListener {
            showProvinceSelectDialog()
        }

    }

    private fun showProvinceSelectDialog() {

        val task = AddressPickTask(this)
        // The county level stays visible, which matches the callback that receives province, city
        // and county.
        task.setHideCounty(false)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {
                ToastUtil.showToast("数据初始化失败")
            }

            override fun onAddressPicked(province: Province, city: City, county: County) {

                // The picked names are turned back into codes; the result is read as province,
                // city and district at indexes 0 to 2.
                val searchCityCode = AddrHelper.getProvinceCodeByStr(province.areaName, city.areaName, county.areaName)
                mProvince = searchCityCode[0]
                mCity = searchCityCode[1]
                mArea = searchCityCode[2]

                findViewById<TextView>(R.id.txt_area).setText(province.areaName + " " + city.areaName + " " + county.areaName)
            }
        })
        // These two values are the picker's starting province and city.
        task.execute("北京", "北京市")
    }

    /**
     * 校验用户的输入是否合法
     */
    internal fun checkUserInput(): Boolean {
        if (TextUtils.isEmpty(TextUtil.getEditTextStr(findViewById<EditText>(R.id.txt_name)))) {
            ToastUtil.showToast("请输入姓名")
            return false
        }
        if (!MatcherEffecter.isPhoneEffective(findViewById<EditText>(R.id.txt_phone))) {
            ToastUtil.showToast("请输入有效的11位手机号码")
            return false
        }
        if (TextUtils.isEmpty(TextUtil.getEditTextStr(findViewById<TextView>(R.id.txt_area)))) {
            ToastUtil.showToast("请选择地区")
            return false
        }
        if (TextUtils.isEmpty(TextUtil.getEditTextStr(findViewById<EditText>(R.id.txt_address)))) {
            ToastUtil.showToast("请输入至少5个字的地址")
            return false
        }

        return true
    }
}
