/*
 * Collects a merchant's name, location and detail address on screen, checks them together with
 * settlement identity, bank and picture data held in SharedInfo, then registers the merchant and
 * uploads its pictures. Submitting runs checkNull and then uploadMerchantInfo. A successful
 * registration stores merchantId and merchantCode, and uploadMerchantInfoSuccess then starts
 * uploadPicInfo. startUploadIDBackImage sends one picture per request, and each success triggers
 * the next picType. The capture screens opened from here leave their results in SharedInfo or
 * preferences, which onResume and onActivityResult read back to refresh the thumbnails.
 */
package com.melneria.agentlibrary.activity.simple

import android.app.Activity
import android.graphics.BitmapFactory
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.melneria.agentlibrary.GlideApp
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.LoadHtmlCerActivity
import com.melneria.agentlibrary.activity.SignNameActivity
import com.melneria.agentlibrary.config.AppConfig
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.VirMerInfoSaveReqModel
import com.melneria.agentlibrary.entity.response.CityJsonModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.listener.CityLinstener
import com.melneria.agentlibrary.present.request.VirMerImageUploadReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import kotlinx.android.synthetic.main.activity_fast_add_merchant.*

import java.util.ArrayList
import java.util.TreeMap

/**
 * 大流程添加意向商户
 */

class FastAddMerchantActivity : ToolBarActivity() {
    /**
     * Built only when the bank card photo screen is opened, to pass it the source_route extra.
     */
    private var mBundle: Bundle? = null
    private var account: String = ""
    private var merchantName: String = ""
    private var merchantAddress: String = ""
    private var legalRepresentName: String = ""
    private var legalRepresentIdcardNo: String = ""
    private var bankAccount: String = ""
    private var bankReservePhoneNumber: String = ""
    /**
     * Both start from the intent extras and are overwritten by the registration response. The
     * picture uploads send whatever these hold at the moment each request is built.
     */
    internal var merchantId: String = ""
    internal var merchantCode: String = ""
    private var sdkName = ""
    private var merchantDetailAddress: String = ""
    private var password: String = ""//登录密码
    /**
     * Holds the last successful response, whether it came from the registration call or from a
     * picture upload.
     */
    internal var mSaveMerchantInfo: SaveMerchantRespModel? = null
    /**
     * Request code for the signature screen; onActivityResult only handles results that carry this
     * code.
     */
    private val REQUEST_BRANCH = 100
    /**
     * Province, city and district data as a JSON array string, taken from the preference cache on
     * click or from the server in updateProvicesData.
     */
    private var cityJsonData = ""
    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    override fun getBundleExtras(extras: Bundle?) {
        // The extras bundle is asserted non-null, so starting this screen without extras throws
        // here. Each key that is missing falls back to an empty string.
        merchantId = extras!!.getString("merchantId", "")
        sdkName = extras.getString("other", "")
        account = extras.getString("account", "")
        merchantCode = extras.getString("prefes_merchant_code", "")
        password = extras.getString("bundle_agent_password", "")

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_fast_add_merchant
    }

    override fun initViewsAndEvents() {
        var notice = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        var std = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        // A previously saved location is shown only when all three parts are non-empty, joined as
        // "province-city-district". Otherwise the layout's own text stays.
        var province = SharePerfenceProvider.getInstance().readPrefs("province")
        var city = SharePerfenceProvider.getInstance().readPrefs("city")
        var district = SharePerfenceProvider.getInstance().readPrefs("district")
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            tv_chooseLocation.text = "$province-$city-$district"
        }
        btn_next.text = "提交"
        tv_chooseLocation.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // The cache is read on every click, so data saved by an earlier updateProvicesData
                // call is reused and the server is only asked when the cache is empty.
                cityJsonData = SharePerfenceProvider.getInstance().readPrefs("prefes_provicens_json_data")
                if (TextUtils.isEmpty(cityJsonData)) {
                    updateProvicesData()
                } else {
                    // The picker receives an empty list and the cached JSON; the chosen text comes
                    // back through cityLinstener.
                    val cityJsonList = ArrayList<CityJsonModel>()
                    PublicMethodUtils.chooseLocationExtend(this, "3", cityLinstener, cityJsonList, cityJsonData)
                }
            }
        }
        btn_next.setOnClickListener {
            // 判断各个输入框内容是否为空
            if (BtnPreClickHelper.isFastClick() && checkNull()) {
                // The trimmed name is put into SharedInfo before the request, so the result does
                // not change it.
                SharedInfo.merchantName = merchantName.trim()
                uploadMerchantInfo()
            }
        }
        // 点击Address的提示
        img_address.setOnClickListener {
            // Only the button reported as which == 2 closes the tips dialog.
            DialogUtils.getDialogInstance().idCardShow(mContext, getString(R.string.text_tips), getString(R.string.add_img_address_tips), "", getString(R.string.text_know), true) { alertDialog, which ->
                if (which == 2) {
                    alertDialog.dismiss()
                }
            }
        }
        // 跳转到拍照页面
        iv_idcard_img.setOnClickListener {
            // 身份证正面
            if (BtnPreClickHelper.isFastClick()) {
                openActivity(TakeIdCardPhotoActivity::class.java)
            }
        }
        // 跳转到拍照页面
        iv_bank_img.setOnClickListener {
            // 银行卡
            if (BtnPreClickHelper.isFastClick()) {
                mBundle = Bundle()
                // The bank card screen receives source_route set to "fast_add".
                mBundle!!.putString("source_route", "fast_add")
                openActivity(TakeBankCardPhotoActivity::class.java, mBundle)
            }
        }
        // 签名
        iv_sign_img.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                val signNameIntent = Intent(this@FastAddMerchantActivity, SignNameActivity::class.java)
                // The result is handled in onActivityResult, which matches REQUEST_BRANCH.
                startActivityForResult(signNameIntent, REQUEST_BRANCH)
            }
        }
        // CheckBox状态监听
        check_box.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // Submitting is possible only while the agreement box is checked. Unchecking it
                // disables the button and swaps it to the other background.
                buttonView.isChecked = true
                btn_next.isEnabled = true
                btn_next.background = mContext.resources.getDrawable(R.drawable.button_background)
            } else {
                buttonView.isChecked = false
                btn_next.isEnabled = false
                btn_next.background = mContext.resources.getDrawable(R.drawable.button_80percent_background)
            }

        }
        tv_html.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // Opens the page that tv_html links to, with the same fast-click guard as the
                // other buttons.
                openActivity(LoadHtmlCerActivity::class.java)
            }
        }
    }

    /**
     * Copies the screen fields and the SharedInfo settlement values into properties, then tests
     * them in a fixed order. The first failing test shows its toast and returns false. Only the
     * merchant name case also focuses the field and opens the keyboard. If copying throws, the
     * error is logged and the tests run on whatever was assigned before the exception.
     */
    private fun checkNull(): Boolean {
        try {
            // 商户名称
            merchantName = et_merName!!.text.toString().replace("\n", "")
            // The trim drops every leading and trailing char at or below a space, so "  Shop\t"
            // becomes "Shop" once newlines are removed.
            merchantName = merchantName!!.trim { it <= ' ' }
            //商户地址
            merchantAddress = tv_chooseLocation!!.text.toString().replace("-", ",")
            // 结算人名称
            legalRepresentName = SharedInfo.settleName
            // 结算人银行卡号
            bankAccount = SharedInfo.settleBankAccount
            //结算人银行卡预留手机号
            bankReservePhoneNumber = SharedInfo.settleBankPhoneNumber
            //结算人身份证号
            legalRepresentIdcardNo = SharedInfo.settleIdNumber
            //商户详细地址
            merchantDetailAddress = ev_address!!.text.toString().replace("\n", "")
            merchantDetailAddress = merchantDetailAddress!!.trim { it <= ' ' }
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

        // Besides the fields, every picture path, the bank name and the signature must be
        // non-empty.
        if (TextUtils.isEmpty(merchantName)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_merchant_name_tips))
            et_merName!!.requestFocus()
            showKeyboard(et_merName)
            return false
        } else if (TextUtils.isEmpty(merchantAddress)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_merchant_address_tips))
            return false
        } else if (TextUtils.isEmpty(merchantDetailAddress)) {
            ToastUtils.showShort(mContext, "请输入商户详细地址")
            return false
        } else if (TextUtils.isEmpty(legalRepresentName)) {
            ToastUtils.showShort(mContext, "请上传身份证照片")
            return false
        } else if (TextUtils.isEmpty(bankReservePhoneNumber)) {
            ToastUtils.showShort(mContext, "请输入银行预留手机号")
            return false
        } else if (TextUtils.isEmpty(bankAccount)) {
            ToastUtils.showShort(mContext, "请输入银行卡卡号")
            return false
        } else if (TextUtils.isEmpty(legalRepresentIdcardNo)) {
            ToastUtils.showShort(mContext, "请上传身份证照片")
            return false
        } else if (TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
            ToastUtils.showShort(mContext, "请上传身份证国徽面照片")
            return false
        } else if (TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
            ToastUtils.showShort(mContext, "请上传身份证头像面照片")
            return false
        } else if (TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
            ToastUtils.showShort(mContext, "请上传手持身份证照片")
            return false
        } else if (!SharedInfo.authHandCard) {
            ToastUtils.showShort(mContext, "手持身份证验证失败，请确保手持身份证照片和本人为同一人")
            return false
        } else if (TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
            ToastUtils.showShort(mContext, "请上传结算银行卡照片")
            return false
        } else if (TextUtils.isEmpty(SharedInfo.settleBankName)) {
            ToastUtils.showShort(mContext, "请输入银行名称")
            return false
        } else if (!SharedInfo.isAuthBankCard) {
            ToastUtils.showShort(mContext, "银行卡照片识别失败，请重新上传结算银行卡照片")
            return false
        } else if (TextUtils.isEmpty(SharedInfo.settleElecSignPic)) {
            ToastUtils.showShort(mContext, "请上传电子签名照片")
            return false
        }
        // Reached only when every test above passed.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume makes photos taken in the capture screens appear on return.
        // When a load fails, the error icon is shown instead.
        GlideApp.with(this)
                .load(SharedInfo.settleIdCardFrontPic)
                .placeholder(R.mipmap.icon_shenfenzhen)
                .error(R.mipmap.icon_shenfenzhen)
                .into(iv_idcard_img)
        GlideApp.with(this)
                .load(SharedInfo.settleBankCardPic)
                .placeholder(R.mipmap.icon_yinhangka)
                .error(R.mipmap.icon_yinhangka)
                .into(iv_bank_img)
    }

    /**
     * 上传商户基本信息
     */
    private fun uploadMerchantInfo() {
        // 上传商户基本信息
        val treeMap = TreeMap<String, String>()
        // A TreeMap keeps the keys sorted, which gives the map passed to the sign helper a fixed
        // order.
        treeMap["agentAccount"] = account.trim()//邀请注册人
        treeMap["settleAccountName"] = SharedInfo.settleName//结算人名称
        treeMap["settleAccount"] = bankAccount.trim()//结算银行卡号
        treeMap["bankName"] = SharedInfo.settleBankName//结算银行卡开户行
        treeMap["idcardNo"] = legalRepresentIdcardNo.trim()//结算人身份证号
        treeMap["phoneNumber"] = bankReservePhoneNumber.trim()//银行预留手机号
        treeMap["password"] = password
        // The sign is computed over the seven entries present at this point. source, sdkPush and
        // the two id card dates are added afterwards and are not part of it, so moving lines
        // across this one changes the signed content.
        treeMap["sign"] = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap["source"] = "YYL"
        treeMap["sdkPush"] = sdkName
        treeMap["idcardEffectiveDate"] = SharedInfo.idcardEffectiveDate
        treeMap["idcardExpiryDate"] = SharedInfo.idcardExpiryDate
        // The map is turned into the request bean by mapToBean, and ProgressSubscriber handles the
        // progress indicator for the call.
        MerchantManagerImpl().saveVirMerchantBaseInfo(DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/virtualMerchant", TransMapToBeanUtils.mapToBean(treeMap, VirMerInfoSaveReqModel::class.java) as VirMerInfoSaveReqModel).subscribe(object : ProgressSubscriber<SaveMerchantRespModel>(mContext) {
            override fun _onNext(saveMerchantRespModel: SaveMerchantRespModel?) {
                // On success, merchantCode goes both to SharedInfo.agentMercNumber and to the
                // local property, merchantId goes to both places, and the whole data model is kept
                // before the picture chain starts. On failure only the server message is shown,
                // and no picture is uploaded.
                if (saveMerchantRespModel!!.isOk) {
                    mSaveMerchantInfo = saveMerchantRespModel!!
                    SharedInfo.agentMercNumber = saveMerchantRespModel.data.merchantCode
                    merchantCode = mSaveMerchantInfo!!.data.merchantCode
                    merchantId = mSaveMerchantInfo!!.data.merchantId
                    SharedInfo.merchantId = merchantId
                    SharedInfo.merchantModel = mSaveMerchantInfo!!.data
                    uploadMerchantInfoSuccess()
                } else {
                    ToastUtils.showShort(mContext, saveMerchantRespModel.returnMsg)
                }
            }

            override fun _onError(message: String) {
                ToastUtils.showShort(mContext, message)
                // When the error text equals this fixed failure message, setMsgURL is called on
                // the URL manager, so the next request uses whatever base URL it then returns.
                if (message.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /**
     * 跳转下一个页面
     */
    internal fun goToNextStep() {
        try {
            // Moving on only closes this screen. Any exception is printed rather than thrown.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 上传图片
     */
    private fun uploadPicInfo() {
        // Starts the chain at the first non-empty picture, in the order back of id card, front,
        // hand-held, bank card. If none is set, the screen closes at once. Because checkNull
        // demands all of them, a normal submit starts at picType 1.
        try {
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardBackPic)) {
                // 国徽面照片
                startUploadIDBackImage(1)
            } else if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
                //  头像面照片
                startUploadIDBackImage(2)
            } else if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic)) {
                //  手持身份证正面照片
                startUploadIDBackImage(3)
            } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                // 银行卡照片
                startUploadIDBackImage(4)
            } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
                // 电子签名照片
                startUploadIDBackImage(5)
            } else {
                goToNextStep()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 上传图片
     */
    internal fun startUploadIDBackImage(picType: Int) {
        // Builds one upload request. picType 1 to 5 selects both the imageType code and the source
        // of the picture.
        val treeMap = TreeMap<String, String>()
        treeMap["account"] = account.trim()
        // lastImage is always sent as "0".
        treeMap["lastImage"] = "0"
        if (picType == 1) {
            //身份证国徽面照片
            treeMap["imageType"] = "51"
        } else if (picType == 2) {
            //身份证头像面照片
            treeMap["imageType"] = "5"
        } else if (picType == 3) {
            //手持身份证正面照片
            treeMap["imageType"] = "52"
        } else if (picType == 4) {
            //银行卡照片
            treeMap["imageType"] = "54"
        } else if (picType == 5) {
            //电子签名照片
            treeMap["imageType"] = "53"
        }
        // Only account, lastImage and imageType are signed. The image and merchant fields are
        // added after this line. A picType outside 1..5 leaves imageType unset and the image
        // empty.
        treeMap["sign"] = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        var base64 = ""
        if (picType == 1) {
            // For types 1 to 4, the stored file path is decoded to a bitmap and ImageHelper turns
            // it into a string. Type 5 is already stored as base64 in SharedInfo.
            base64 = ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleIdCardBackPic))
        } else if (picType == 2) {
            base64 = ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleIdCardFrontPic))
        } else if (picType == 3) {
            base64 = ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleHandCardPic))
        } else if (picType == 4) {
            base64 = ImageHelper.getImageStr(BitmapFactory.decodeFile(SharedInfo.settleBankCardPic))
        } else if (picType == 5) {
            base64 = SharedInfo.settleElecSignPic//电子签名照片base64
        }

        treeMap["image"] = base64
        // These values come from the registration response, so uploads must run after
        // uploadMerchantInfo succeeds.
        treeMap["merchantId"] = merchantId.trim()
        treeMap["merchantCode"] = merchantCode.trim()
        treeMap["merchantName"] = merchantName.trim()
        Gson().toJson(treeMap)
        AddMerImpl.uploadVirMerImage(DynamicUrlManager.getInstance().getMsgURL() + "realMerchant/saveImageInfo/v2", TransMapToBeanUtils.mapToBean(treeMap, VirMerImageUploadReqModel::class.java) as VirMerImageUploadReqModel).subscribe(object : ProgressSubscriber<SaveMerchantRespModel>(mContext) {
            override fun _onNext(saveMerchantRespModel: SaveMerchantRespModel?) {

                // Each success starts the next type: 1→2→3→4→5, and 5 closes the screen. A failure
                // shows the message and stops the chain with the screen still open. Resubmitting
                // then registers again before uploading.
                if (saveMerchantRespModel!!.isOk) {
                    mSaveMerchantInfo = saveMerchantRespModel
                    if (picType == 1) {
                        startUploadIDBackImage(2)
                    } else if (picType == 2) {
                        startUploadIDBackImage(3)
                    } else if (picType == 3) {
                        startUploadIDBackImage(4)
                    } else if (picType == 4) {
                        startUploadIDBackImage(5)
                    } else if (picType == 5) {
                        goToNextStep()
                    }
                } else {
                    ToastUtils.showShort(mContext, saveMerchantRespModel.returnMsg)
                }
            }

            override fun _onError(message: String) {
                ToastUtils.showShort(mContext, message)
                if (message.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    override fun getLoadingTargetView(): View? {
        // No view is given as a loading target.
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The signature screen leaves its result in preferences under "agent_img_sign_str". It is
        // read as a SignInfoModel, and its signByte is decoded into the thumbnail. Any failure,
        // such as a missing preference, is printed, and the old thumbnail stays.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_BRANCH) {
            try {
                val gson = Gson()
                val signInfoModel = gson.fromJson(SharePerfenceProvider.getInstance()!!.readPrefs("agent_img_sign_str"), SignInfoModel::class.java)
                GlideApp.with(this)
                        .load(BitmapFactory.decodeByteArray(signInfoModel.signByte, 0, signInfoModel.signByte.size))
                        .placeholder(R.mipmap.icon_qianming)
                        .error(R.mipmap.icon_qianming)
                        .into(iv_sign_img)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    internal fun uploadMerchantInfoSuccess() {
        try {
            // The step marker and the "add_merchant_success" RxBus event are set before any
            // picture uploads, so listeners see a registered merchant even if a later upload
            // fails.
            SharedInfo.merchanStep = 1
            RxBus.getInstance().post("add_merchant_success")
            uploadPicInfo()
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared stepBack flag when this screen is destroyed.
        AppConfig.stepBack = false
        hideKeyboard()
    }
    /**
     * [获取省市区数据]
     */
    private fun updateProvicesData() {
        val treeMap: TreeMap<String, String> = TreeMap()
        // The only signed field is version "100".
        treeMap["version"] = ("100")
        treeMap["sign"] = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        AddMerImpl.updateProvincesData(DynamicUrlManager.getInstance().getMsgURL() + "app/provinceCityArea", TransMapToBeanUtils.mapToBean(treeMap, ProvincesDataReqModel::class.java) as ProvincesDataReqModel).subscribe(object : ProgressSubscriber<ProvincesDataRepModel>(mContext) {
            override fun _onNext(provincesDataRepModel: ProvincesDataRepModel) {
                // data is asserted non-null, so a response without data throws. A response that is
                // not ok, or has an empty list, only shows returnMsg.
                if (provincesDataRepModel.isOk && provincesDataRepModel.data!!.isNotEmpty()) {
                    // The data is serialized to a JSON array string and saved under the same key
                    // the click handler reads, so later clicks skip this request. The picker then
                    // opens right away.
                    cityJsonData = JSONArray.parseArray(JSON.toJSONString(provincesDataRepModel.data)).toString()
                    SharePerfenceProvider.getInstance().writePrefs("prefes_provicens_json_data", cityJsonData)
                    val cityJsonList = ArrayList<CityJsonModel>()
                    PublicMethodUtils.chooseLocationExtend(this@FastAddMerchantActivity, "3", cityLinstener, cityJsonList, cityJsonData)
                } else {
                    ToastUtils.showShort(mContext, provincesDataRepModel.returnMsg)
                }
            }

            override fun _onError(message: String?) {
                ToastUtils.showShort(mContext, message)
                // message is asserted non-null before it is compared with the fixed failure text.
                if (message!!.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }
    /**
     * Only cityLocation acts: the picked text replaces tv_chooseLocation, which checkNull later
     * turns into the comma-separated address. The city and province callbacks do nothing.
     */
    private var cityLinstener: CityLinstener = object : CityLinstener {
        override fun cityLocation(location: String) {
            tv_chooseLocation.text = location
        }

        override fun cityName(cityName: String) {
        }

        override fun provinceName(provinceName: String) {
        }
    }
}
