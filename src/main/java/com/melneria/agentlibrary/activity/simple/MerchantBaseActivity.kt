/*
 * Collects a merchant's base registration data and submits it. A new merchant starts with a blank
 * form, and an existing one (when is_modify is set) is pre-filled from the server. Pickers store
 * the chosen TypeBean in fields and show or hide layout sections. Those visibilities later decide
 * what checkNull demands and what uploadMerchantInfo sends. Submitting runs checkNull, which
 * copies view text into fields, then uploadMerchantInfo, which signs a TreeMap body and picks the
 * save, modify or step-back update call. uploadPicInfo sends local photos one per call before
 * goToNextStep acts on stepType, while AppConfig.stepBack and SharedInfo hold state shared beyond
 * this class.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.GlideApp
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.AppConfig
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.CheckCreditCardReqModel
import com.melneria.agentlibrary.entity.request.MerTypeDataReqModel
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.ProvincesDataReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.CityJsonModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.MerTypeDataRepModel
import com.melneria.agentlibrary.entity.response.MerTypeJsonModel
import com.melneria.agentlibrary.entity.response.ProvincesDataRepModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerTotalImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.listener.CityLinstener
import com.melneria.agentlibrary.present.listener.OnSelectMerTypeLinstener
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.ImageHelper
import com.melneria.agentlibrary.utils.ImgCompressUtils
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

class MerchantBaseActivity : ToolBarActivity() {
    /**
     * Taken from the result extra of the same name in onActivityResult. It stays false until such
     * a result arrives.
     */
    private var authAgentCreditBankCard = false
    /**
     * Grade options from DataSourceHelper. The grade wheel's position indexes this list directly,
     * and position 0 is the default for a new merchant, so the list must not be empty.
     */
    private var gradeList: ArrayList<TypeBean>? = null
    private var gradeTypeBean: TypeBean? = null
    /**
     * True while the business-license row applies. checkNull then requires bizLicenseNo, and
     * otherwise blanks it. goToNextStep uses it to choose the settle type value passed to the next
     * screen.
     */
    private var hasBusiness = false
    /**
     * Read from the is_modify extra. True loads the stored merchant through queryMerchantInfo and
     * submits updates. False starts a blank form and turns on the photo checks in checkNull.
     */
    internal var isModify = false
    private var jobTypeBean: TypeBean? = null
    private var jobTypeList: ArrayList<TypeBean>? = null
    /**
     * Labels for whichever wheel picker was opened last. Each picker rebuilds it before showing,
     * and the job picker reads the chosen label back from it.
     */
    private var listArray: List<String>? = null
    /**
     * Save response read by goToNextStep(1), which takes merchantCode and merchantId from its
     * data. It has to hold a value with non-null data before that branch runs, or the !! calls
     * throw.
     */
    internal var mSaveMerchantInfo: SaveMerchantRespModel? = null
    private var settleTypeBean: TypeBean? = null
    private var settleTypeList: ArrayList<TypeBean>? = null
    /**
     * Branch chosen by uploadPicInfo once no local picture is left: 0 and 1 open
     * TerminalManagerActivity, 2 returns the merchant name to the caller and finishes. Any other
     * value does nothing.
     */
    internal var stepType = 0
    //account
    private var account = ""
    //merchant name
    private var merchantName = ""
    //merchant address
    private var merchantAddress = ""
    //法人名称
    private var legalRepresentName = ""
    //法人 身份证
    private var legalRepresentIdcardNo = ""
    //法人银行卡卡号
    private var bankAccount = ""
    //法人手机号
    private var bankReservePhoneNumber = ""
    /**
     * Empty for a new merchant until goToNextStep(1) copies it from the save response. Modify and
     * step-back requests include it in the sign, while image uploads and detail queries add it
     * after signing.
     */
    internal var merchantId = ""
    /**
     * Forwarded to the next screen as prefes_merchant_code. goToNextStep(1) overwrites it with the
     * code from the save response.
     */
    internal var merchantCode = ""
    /**
     * Read from the "other" extra. It is sent as sdkPush only by the first-save and credit-card
     * requests.
     */
    private var sdkName = ""
    /**
     * Used as the result code in setResult when goToNextStep(2) hands the merchant name back.
     */
    private val REQUESTCODE = 100
    /**
     * Id of the selected grade, refreshed from gradeTypeBean in checkNull. initData turns a stored
     * "1" into "2" before using it.
     */
    private var merchantGrade = ""
    //商户详细地址
    private var merchantDetailAddress = ""
    //营业执照
    private var bizLicenseNo = ""
    //结算信息
    private var settleAccountType = ""
    /**
     * Legal person name and ID number from their own edit texts. checkNull requires the name only
     * when settleAccountType is "1", and goToNextStep compares the ID with legalRepresentIdcardNo.
     */
    private var legalPerson = ""
    private var legalPersonIdCard = ""
    /**
     * Cached province/city/area JSON from preferences. When it is empty, a tap on the location row
     * downloads it first through updateProvicesData.
     */
    private var cityJsonData = ""
    /**
     * Cached industry list JSON. When it is empty, updateMerchantTypeData downloads it before the
     * industry picker or label can use it.
     */
    private var merTypeJsonData = ""
    /**
     * mcc of the chosen industry. It is sent as mcc only while rl_merType is visible, and
     * checkNull rejects an empty value in that case.
     */
    private var merTypeCode = ""
    /**
     * Holds the name, not the id, of jobTypeBean. checkNull fills it, and it is sent as occupation
     * only while rl_merJob is visible.
     */
    private var merJob = ""
    /**
     * Passed through unchanged to TerminalManagerActivity as is_dCreate_separate.
     */
    private var dCreditSeparate = ""
    /**
     * Only the first-save request sends this value.
     */
    private var subAgentAccount = ""
    /**
     * onActivityResult acts only on results for this request code, and only when result data is
     * present.
     */
    internal var startRequestCode = 1000
    /**
     * Position of the period picker as text: "0" means T1 and "1" means D1. The default "1"
     * matches the D1 label shown for a new merchant.
     */
    private var settlePeriod = "1"
    /**
     * Filled from the activity result extra and sent with every save, update and credit-card
     * request. It stays empty until such a result arrives.
     */
    var certificateId = ""

    /**
     * Only the combined location text is used. It lands in tv_chooseLocation, which checkNull
     * reads back and converts from "-" to "," separators, so the province and city callbacks can
     * stay empty.
     */
    private var cityLinstener: CityLinstener = object : CityLinstener {
        override fun cityName(cityName: String) {}

        override fun provinceName(provinceName: String) {}

        override fun cityLocation(location: String) {
            findViewById<TextView>(R.id.tv_chooseLocation).text = location
        }
    }
    /**
     * Keeps the mcc as merTypeCode for the request and shows the industry name. The middle
     * callback argument is ignored.
     */
    private var onSelectMerTypeLinstener: OnSelectMerTypeLinstener = OnSelectMerTypeLinstener { name, _, mcc ->
        merTypeCode = mcc
        findViewById<TextView>(R.id.tv_merType).text = name
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    /**
     * A null bundle throws at extras!!, and the catch only logs it. Every field then keeps its
     * default, so the screen behaves as a new-merchant entry.
     */
    override fun getBundleExtras(extras: Bundle?) {
        try {
            isModify = extras!!.getBoolean("is_modify", false)
            merchantId = extras.getString("merchantId", "")
            sdkName = extras.getString("other", "")
            account = extras.getString("account", "")
            merchantCode = extras.getString("prefes_merchant_code", "")
            dCreditSeparate = extras.getString("is_dCreate_separate", "")
            subAgentAccount = extras.getString("prefes_sub_agent_account", "")
        } catch (e: Exception) {
            Logger.e(e.message)
        }

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_merchant_base
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Clearing stepBack here makes a freshly opened screen submit a first save rather than an
     * update, unless stepBack is set again before submit.
     */
    override fun initViewsAndEvents() {
        AppConfig.stepBack = false
        gradeList = DataSourceHelper.getMerGradeList()
        settleTypeList = DataSourceHelper.getSettleAccountList()
        jobTypeList = DataSourceHelper.getMerJobArrayList()
        // JSON cached by earlier downloads. Empty strings make the location and industry pickers
        // fetch from the server on first use.
        cityJsonData =
                SharePerfenceProvider.getInstance().readPrefs("prefes_provicens_json_data")
        merTypeJsonData =
                SharePerfenceProvider.getInstance().readPrefs("prefes_mer_type_json_data")
        val title = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val content = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        val strProvince = SharePerfenceProvider.getInstance().readPrefs("province")
        val strCity = SharePerfenceProvider.getInstance().readPrefs("city")
        val strArea = SharePerfenceProvider.getInstance().readPrefs("district")
        // A stored location is shown only when province, city and district are all present. They
        // are joined as "<province>-<city>-<district>", the same format the location picker
        // produces.
        if (!TextUtils.isEmpty(strProvince) && !TextUtils.isEmpty(strCity) && !TextUtils.isEmpty(strArea)) {
            findViewById<TextView>(R.id.tv_chooseLocation).text = "$strProvince-$strCity-$strArea"
        }
        // New merchant: the form defaults to the first grade, settle type and job, the D1 period,
        // and the photo section instead of typed settlement data, with the legal rows hidden. This
        // needs each option list to have at least one entry.
        if (!isModify) {
            findViewById<Button>(R.id.btn_next).text = "下一步"
            gradeTypeBean = gradeList!![0]
            settleTypeBean = settleTypeList!![0]
            jobTypeBean = jobTypeList!![0]
            findViewById<TextView>(R.id.tv_chooseGrade).text = gradeTypeBean!!.name
            settleAccountType = settleTypeBean!!.id
            findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
            findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "D1"
            findViewById<TextView>(R.id.tv_merJob).text = jobTypeBean!!.name
            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.VISIBLE
            DialogShowHelper.showNoticeDialogs(mContext,title, content)
        } else {
            findViewById<Button>(R.id.btn_next).text = "修改"
            // Existing merchant: the form stays on its layout defaults until the stored record is
            // fetched. initData is the method that fills the form from such a record.
            queryMerchantInfo()
        }

        // Downloads the area tree once if there is no cache, and otherwise opens the three-level
        // picker straight from the cached JSON.
        findViewById<TextView>(R.id.tv_chooseLocation).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (TextUtils.isEmpty(cityJsonData)) {
                    updateProvicesData()
                } else {
                    val list = ArrayList<CityJsonModel>()
                    PublicMethodUtils.chooseLocationExtend(this, "3", cityLinstener, list, cityJsonData)
                }
            }
        }

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // checkNull must run before uploadMerchantInfo. It both validates the form and
                // copies the visible values into the fields the request is built from.
                if (checkNull()) {
                    SharedInfo.merchantName = merchantName.trim()
                    uploadMerchantInfo(isModify)
                }
            }
        }

        // The wheel position decides the layout. Position 1 opens the business branch: license
        // choice, industry, job, legal rows and typed settlement info. Position 0 hides these and
        // shows the photo section. Any other position hides them but shows typed settlement info;
        // for example position 2 gives lv_settle_info visible, lv_settle_photo gone and rl_merType
        // gone.
        findViewById<TextView>(R.id.tv_chooseGrade).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                listArray = PublicMethodUtils.getArrayList(gradeList)
                PublicMethodUtils.alertBottomWheelOption(
                        mContext,
                        mContext.getString(R.string.text_cancel),
                        mContext.getString(R.string.add_choose_grade),
                        mContext.getString(R.string.text_true),
                        listArray
                ) { _, i ->
                    gradeTypeBean = gradeList!![i]
                    if (i == 1) {
                        findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.VISIBLE

                        // Choosing the business grade assumes a license is held ("有"). It resets
                        // the settle type to "0" and leaves the settle type picker enabled.
                        hasBusiness = true
                        settleAccountType = "0"
                        settleTypeBean = DataSourceHelper.getSettleTypeInfo("0")
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
                        findViewById<TextView>(R.id.tv_has_business).text = "有"
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = true

                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE

                        findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_merType).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.VISIBLE
                        findViewById<View>(R.id.view_merJob).visibility = View.VISIBLE
                    } else {
                        // Non-business grades fall back to the first settle type and lock its
                        // picker, so settleAccountType can no longer change from that row.
                        hasBusiness = false
                        settleTypeBean = settleTypeList!![0]
                        settleAccountType = settleTypeBean!!.id
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = false
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.GONE

                        findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.GONE
                        findViewById<View>(R.id.view_merType).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.GONE
                        findViewById<View>(R.id.view_merJob).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                        if (i == 0) {
                            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.VISIBLE
                        } else {
                            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.GONE
                        }
                    }
                    findViewById<TextView>(R.id.tv_chooseGrade).text = gradeList!![i].name
                }
            }
        }

        // Wheel positions match jobTypeList positions, so the same index picks both the bean and
        // its label.
        findViewById<TextView>(R.id.tv_merJob).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                listArray = PublicMethodUtils.getArrayList(jobTypeList)
                PublicMethodUtils.alertBottomWheelOption(
                        mContext,
                        mContext.getString(R.string.text_cancel),
                        mContext.getString(R.string.tv_mer_job_text_hint),
                        mContext.getString(R.string.text_true),
                        listArray
                ) { _, i ->
                    jobTypeBean = jobTypeList!![i]
                    findViewById<TextView>(R.id.tv_merJob).text = listArray!![i]
                }
            }
        }

        findViewById<TextView>(R.id.tv_merType).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // Passing true makes updateMerchantTypeData open the picker once the download
                // finishes, instead of only resolving a label.
                if (TextUtils.isEmpty(merTypeJsonData)) {
                    updateMerchantTypeData(true)
                } else {
                    val list = ArrayList<MerTypeJsonModel>()
                    PublicMethodUtils.chooseMerTypeExtend(this, "2", onSelectMerTypeLinstener, list, merTypeJsonData)
                }
            }
        }

        // A selection applies only when the grade id is "2", and other grades drop the choice.
        // Settle type "1" shows the legal-name row but hides its ID row, while any other type
        // shows both.
        findViewById<TextView>(R.id.tv_chooseSettleType).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                listArray = PublicMethodUtils.getArrayList(settleTypeList)
                PublicMethodUtils.alertBottomWheelOption(
                        mContext,
                        mContext.getString(R.string.text_cancel),
                        mContext.getString(R.string.add_choose_settle_type),
                        mContext.getString(R.string.text_true),
                        listArray
                ) { _, i ->
                    if (gradeTypeBean != null && gradeTypeBean!!.id!!.contentEquals("2")) {
                        val settleBean = settleTypeList!![i]
                        settleTypeBean = settleBean
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = settleBean.name
                        settleAccountType = settleBean.id
                        if ("1" == settleAccountType) {
                            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                        }
                    } else {
                        if (i == 2) ToastUtils.showShort(mContext, "小微商户不支持对公")
                    }

                }
            }
        }

        // Only grade "2" may change the period. Position 0 stores "0" and shows T1, and position 1
        // stores "1" and shows D1.
        findViewById<TextView>(R.id.tv_chooseSettlePeriod).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                val list = ArrayList<String>()
                list.add("T1")
                list.add("D1")
                PublicMethodUtils.alertBottomWheelOption(
                        mContext,
                        mContext.getString(R.string.text_cancel),
                        mContext.getString(R.string.add_choose_settle_Period),
                        mContext.getString(R.string.text_true),
                        list
                ) { _, i ->
                    if (gradeTypeBean != null && gradeTypeBean!!.id!!.contentEquals("2")) {
                        settlePeriod = i.toString()
                        findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = list[i]
                    } else {
                        if (i == 2) ToastUtils.showShort(mContext, "小微商户不支持对公")
                    }
                }
            }
        }

        // Position 0 ("有") requires a license number, shows the legal rows and re-enables the
        // settle type picker at type "0". Position 1 hides those rows and locks the picker with
        // settleAccountType "0" and its label set directly.
        findViewById<RelativeLayout>(R.id.rl_business_select).setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                val list = ArrayList<String>()
                list.add("有")
                list.add("无")
                PublicMethodUtils.alertBottomWheelOption(
                        mContext,
                        mContext.getString(R.string.text_cancel),
                        "请选择是否有营业执照",
                        mContext.getString(R.string.text_true),
                        list
                ) { _, i ->
                    findViewById<TextView>(R.id.tv_has_business).text = list[i]
                    if (i == 0) {
                        hasBusiness = true
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                        settleAccountType = "0"
                        settleTypeBean = DataSourceHelper.getSettleTypeInfo("0")
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = true
                    } else {
                        findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = false
                        hasBusiness = false
                        findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_chooseSettleType).text = "对私"
                        settleAccountType = "0"
                    }
                }
            }
        }

        // Shows the address tips dialog. Its callback dismisses the dialog when it receives 2.
        findViewById<ImageView>(R.id.img_address).setOnClickListener {
            DialogUtils.getDialogInstance().idCardShow(
                    mContext,
                    getString(R.string.text_tips),
                    getString(R.string.add_img_address_tips),
                    "",
                    getString(R.string.text_know),
                    true
            ) { di: DialogInterface, i: Int ->
                if (i == 2) {
                    di.dismiss()
                }
            }
        }

        findViewById<ImageView>(R.id.iv_idcard_img).setOnClickListener {
            openActivity(TakeIdCardPhotoActivity::class.java)
        }

        findViewById<ImageView>(R.id.iv_bank_img).setOnClickListener {
            openActivity(TakeBankCardPhotoActivity::class.java)
        }
    }

    /**
     * A result for startRequestCode that carries data supplies a certificate id and the
     * credit-card flag, and the same submit then runs again with the current isModify. Any
     * exception is printed, not rethrown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == startRequestCode && data != null) {
                certificateId = data.getStringExtra("prefes_merchant_register_certificateId")
                authAgentCreditBankCard = data.getBooleanExtra("authAgentCreditBankCard", false)
                uploadMerchantInfo(isModify)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 贷记卡验证接口
     */
    private fun requestCheckCreditCard() {
        // operateType is "2" for a modify or step-back update and "1" for a first save, following
        // the same split as uploadMerchantInfo. merchantId is added only in the update case, after
        // signing.
        try {
            val body = TreeMap<String, String>()
            if (isModify || AppConfig.stepBack) {
                body["operateType"] = "2"
            } else {
                body["operateType"] = "1"
            }
            body["account"] = account.trim()
            body["merchantName"] = merchantName.trim()
            body["merchantAddress"] = merchantAddress.trim()
            body["legalRepresentName"] = legalRepresentName.trim()
            body["legalRepresentIdcardNo"] = legalRepresentIdcardNo.trim()
            body["bankAccount"] = bankAccount.trim()
            body["bankReservePhoneNumber"] = bankReservePhoneNumber.trim()
            // TreeMap keeps its keys sorted, and the sign is taken over the eight entries present
            // at this point, from operateType to bankReservePhoneNumber. Keys put afterwards
            // travel with the request but are outside the sign, so moving a put across this line
            // changes what is signed.
            val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
            body["sign"] = sign
            body["datasource"] = "YYL"
            body["sdkPush"] = sdkName.trim()
            body["merchantGrade"] = merchantGrade
            body["bizLicenseNo"] = bizLicenseNo
            body["settleAccountType"] = settleAccountType
            body["certificateType"] = ""
            body["creditCardNo"] = ""
            body["certificateId"] = certificateId

            if (isModify || AppConfig.stepBack) {
                body["merchantId"] = merchantId
            }
            // The map is turned into the typed request model. The subscriber also receives that
            // model along with this activity.
            val checkCreditCardReqModel = TransMapToBeanUtils.mapToBean(body, CheckCreditCardReqModel::class.java) as CheckCreditCardReqModel
            val merObservable = MerchantManagerImpl().requestCheckCreditCard(
                    DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/creditCardCertificate",
                    checkCreditCardReqModel
            )
            merObservable.subscribe(RequestCheckCreditCardSubscriber(this, checkCreditCardReqModel))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 信息查询
     */
    private fun queryMerchantInfo() {
        // Signs only account and merchantId. A failure while building the request is logged, and
        // the form then stays on its layout defaults.
        try {
            val body = TreeMap<String, String>()
            body["account"] = account.trim()
            body["merchantId"] = merchantId.trim()
            val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
            body["sign"] = sign
            val merObservable = MerchantManagerImpl().queryMerDetailInfo(
                    DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/detail",
                    TransMapToBeanUtils.mapToBean(body, QueryMerBaseInfoReqModel::class.java) as QueryMerBaseInfoReqModel
            )
            merObservable.subscribe(QueryMerchantInfoSubscriber(this))
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

    }

    /**
     * 获取明细接口
     */
    private fun requestDetail() {
        // Asks for stored images of the five types that startUploadIDBackImage can upload (5, 51,
        // 52, 54, 56). merchantId is added after signing, so it is not part of the sign.
        val body = TreeMap<String, String>()
        body["account"] = account.trim()
        body["merchantName"] = merchantName.trim()
        body["imageTypes"] = "[5,51,52,54,56]"
        val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
        body["sign"] = sign
        body["merchantId"] = merchantId.trim()
        val mainObservable = MerTotalImpl.requestDetailThree(
                DynamicUrlManager.getInstance().getMsgURL() + "realMerchant/imageInfo",
                TransMapToBeanUtils.mapToObject(body, DeleteImageVideoReqModel::class.java) as DeleteImageVideoReqModel
        )

        mainObservable.subscribe(RequestDetailSubscriber(this))
    }

    /**
     * 设置修改界面信息
     */
    internal fun initData(merchantData: MerDetailInfoRespModel.MerDetailInfoModel) {
        // Each !! throws on a null value from the record. The catch logs it and leaves every later
        // field as it was, while fields set before the failing line keep their new values.
        // requestDetail still runs because it sits outside the try.
        try {
            merchantName = merchantData.merchantName!!
            findViewById<EditText>(R.id.et_merName).setText(merchantData.merchantName)
            findViewById<EditText>(R.id.et_settle_name).setText(merchantData.settleAccountName)
            findViewById<EditText>(R.id.et_legal_person).setText(merchantData.legalPerson)
            findViewById<EditText>(R.id.et_legal_person_idcard).setText(merchantData.legalPersonIdCard)
            findViewById<EditText>(R.id.et_cardnum).setText(merchantData.bankAccount)
            findViewById<EditText>(R.id.et_phonenum).setText(merchantData.bankReservePhoneNumber)
            findViewById<EditText>(R.id.ev_idCard).setText(merchantData.legalRepresentIdcardNo)
            // The settlement values are mirrored into SharedInfo because checkNull reads them from
            // there whenever lv_settle_info is hidden.
            SharedInfo.settleName = merchantData.legalRepresentName!!
            SharedInfo.settleBankAccount = merchantData.bankAccount!!
            SharedInfo.settleBankPhoneNumber = merchantData.bankReservePhoneNumber!!
            SharedInfo.settleIdNumber = merchantData.legalRepresentIdcardNo!!


            // The stored address separates parts with "," and the label uses "-", so "A,B,C" shows
            // as "A-B-C" and checkNull converts it back.
            findViewById<TextView>(R.id.tv_chooseLocation).text = merchantData.merchantAddress.replace(",", "-")
            findViewById<EditText>(R.id.ev_address).setText(merchantData.merchantDetailAddress)
            // Stored period "0" shows T1, and any other value shows D1.
            settlePeriod = merchantData.settlePeriod.toString()
            if (settlePeriod == "0") {
                findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "T1"
            } else {
                findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "D1"
            }

            merchantGrade = merchantData.merchantGrade!!
            // A stored grade "1" is treated as "2". Such merchants get the business rows and pass
            // the grade-2 test in the settle type and period pickers.
            if (merchantGrade == "1") {
                merchantGrade = "2"
            }
            if (!TextUtils.isEmpty(merchantGrade) && merchantGrade.contentEquals("2")) {
                findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.VISIBLE
                findViewById<View>(R.id.view_merType).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.VISIBLE
                findViewById<View>(R.id.view_merJob).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_business_select).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_merType).visibility = View.GONE
                findViewById<View>(R.id.view_merType).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_merJob).visibility = View.GONE
                findViewById<View>(R.id.view_merJob).visibility = View.GONE
            }
            settleAccountType = merchantData.settleAccountType!!
            // hasBusiness follows from whether a license number was stored. For example "" gives
            // "无", hides the legal rows and locks the settle type picker.
            hasBusiness = merchantData.bizLicenseNo!!.isNotEmpty()
            if (hasBusiness) {
                findViewById<TextView>(R.id.tv_has_business).text = "有"
                findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = true
                if (settleAccountType.contentEquals("1")) {
                    findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                } else {
                    findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                }
            } else {
                findViewById<TextView>(R.id.tv_has_business).text = "无"
                findViewById<RelativeLayout>(R.id.rl_business_no).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                findViewById<TextView>(R.id.tv_chooseSettleType).isEnabled = false
            }
            findViewById<EditText>(R.id.ev_businessNo).setText(merchantData.bizLicenseNo)
            gradeTypeBean = DataSourceHelper.getMerGradeInfo(merchantGrade)
            // Any settle type other than "1" is shown as type "0".
            settleTypeBean = if (settleAccountType == "1") DataSourceHelper.getSettleTypeInfo(settleAccountType) else DataSourceHelper.getSettleTypeInfo("0")

            findViewById<TextView>(R.id.tv_chooseGrade).text = gradeTypeBean!!.name
            findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
            merTypeCode = merchantData.mcc!!
            // An mcc of "null" in any letter case counts as empty. A real code with no cached
            // industry list triggers a download that only fills the label.
            if (!TextUtils.isEmpty(merTypeCode) && !merTypeCode.toLowerCase().contentEquals("null")) {
                if (!TextUtils.isEmpty(merTypeJsonData)) {
                    findViewById<TextView>(R.id.tv_merType).text = PublicMethodUtils.getMerchantTypeValue(merTypeJsonData, merTypeCode)
                } else {
                    updateMerchantTypeData(false)
                }
            } else {
                merTypeCode = ""
            }
            jobTypeBean = DataSourceHelper.getMerJobTypeInfo(merchantData.occupation!!)
            findViewById<TextView>(R.id.tv_merJob).text = jobTypeBean!!.name
            // Grade id "0" uses the photo section, and every other grade uses the typed settlement
            // section.
            if (gradeTypeBean!!.id!!.contentEquals("0")) {
                findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.lv_settle_photo).visibility = View.GONE
            }
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

        requestDetail()
    }

    /**
     * Copies the current form into fields, then checks them in a fixed order. At the first failure
     * it shows a toast, focuses the field where there is one, and returns false. It returns true
     * only when every check passes.
     */
    private fun checkNull(): Boolean {
        try {
            merchantName = findViewById<EditText>(R.id.et_merName).text.toString().replace("\n", "").trim()
            // The location label is stored back in the server's comma form, for example "A-B-C"
            // becomes "A,B,C".
            merchantAddress = findViewById<TextView>(R.id.tv_chooseLocation).text.toString().replace("-", ",")
            // With the typed section visible, settlement data comes from its edit texts. Otherwise
            // it comes from SharedInfo, which initData fills for an existing merchant.
            if (findViewById<LinearLayout>(R.id.lv_settle_info).getVisibility() == View.VISIBLE) {
                legalRepresentName = findViewById<EditText>(R.id.et_settle_name).text.toString().replace("\n", "").trim()
                bankAccount = findViewById<EditText>(R.id.et_cardnum).text.toString().replace("\n", "").trim()
                bankReservePhoneNumber = findViewById<EditText>(R.id.et_phonenum).text.toString().replace("\n", "").trim()
                legalRepresentIdcardNo = findViewById<EditText>(R.id.ev_idCard).text.toString().replace("\n", "").trim()
            } else {
                legalRepresentName = SharedInfo.settleName
                bankAccount = SharedInfo.settleBankAccount
                bankReservePhoneNumber = SharedInfo.settleBankPhoneNumber
                legalRepresentIdcardNo = SharedInfo.settleIdNumber
            }

            // If this or any copy above throws, the catch logs it and validation continues with
            // whatever values the fields held before.
            merchantGrade = gradeTypeBean!!.id!!
            merchantDetailAddress = findViewById<EditText>(R.id.ev_address).text.toString().replace("\n", "").trim()
            bizLicenseNo = findViewById<EditText>(R.id.ev_businessNo).text.toString().replace("\n", "").trim()
            merJob = jobTypeBean!!.name!!
            legalPerson = findViewById<EditText>(R.id.et_legal_person).text.toString().replace("\n", "").trim()
            legalPersonIdCard = findViewById<EditText>(R.id.et_legal_person_idcard).text.toString().replace("\n", "").trim()
        } catch (e: Exception) {
            AppLogger.e("error", e.message)
        }

        if (TextUtils.isEmpty(merchantName)) {
            ToastUtils.showShort(
                    mContext,
                    getString(R.string.please_input_merchant_name_tips)
            )
            findViewById<EditText>(R.id.et_merName).requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_merName))
            return false
        }

        if (TextUtils.isEmpty(merchantAddress)) {
            ToastUtils.showShort(
                    mContext,
                    getString(R.string.please_input_merchant_address_tips)
            )
            return false
        }

        if (TextUtils.isEmpty(merchantDetailAddress)) {
            ToastUtils.showShort(mContext, "请输入商户详细地址")
            return false
        }
        // Without a license, any number left in the hidden field is cleared so it is not sent.
        if (hasBusiness) {  //营业执照信息
            if (TextUtils.isEmpty(bizLicenseNo)) {
                ToastUtils.showShort(mContext, getString(R.string.add_write_true_business_no))
                findViewById<EditText>(R.id.ev_businessNo).requestFocus()
                showKeyboard(findViewById<EditText>(R.id.ev_businessNo))
                return false
            }
        } else {
            bizLicenseNo = ""
        }
        // Industry and job are required only while their rows are visible, which is the business
        // grade or a stored grade of "2".
        if (findViewById<RelativeLayout>(R.id.rl_merType).getVisibility() == View.VISIBLE && TextUtils.isEmpty(merTypeCode)) {
            ToastUtils.showShort(mContext, "请选择行业")
            return false
        }
        if (findViewById<RelativeLayout>(R.id.rl_merJob).getVisibility() == View.VISIBLE && TextUtils.isEmpty(merJob)) {
            ToastUtils.showShort(mContext, "请选择职业")
            return false
        }

        // Which message an empty settlement value gets depends on the visible section. Typed entry
        // gets a field hint with focus and keyboard, and the photo section gets an upload or input
        // reminder.
        if (TextUtils.isEmpty(legalRepresentName)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_name_tips))
                findViewById<EditText>(R.id.et_settle_name).requestFocus()
                showKeyboard(findViewById<EditText>(R.id.et_settle_name))
            } else {
                ToastUtils.showShort(mContext, "请上传身份证照片")
            }
            return false
        }

        if (TextUtils.isEmpty(bankReservePhoneNumber)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_phone_tips))
                findViewById<EditText>(R.id.et_phonenum).requestFocus()
                showKeyboard(findViewById<EditText>(R.id.et_phonenum))
            } else {
                ToastUtils.showShort(mContext, "请输入银行预留手机号")
            }
            return false
        }

        if (TextUtils.isEmpty(bankAccount)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_cardnum_tips))
                findViewById<EditText>(R.id.et_cardnum).requestFocus()
                showKeyboard(findViewById<EditText>(R.id.et_cardnum))
            } else {
                ToastUtils.showShort(mContext, "请输入银行卡卡号")
            }
            return false
        }

        if (TextUtils.isEmpty(legalRepresentIdcardNo)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).getVisibility() == View.VISIBLE) {
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_idcard_tips))
                findViewById<EditText>(R.id.ev_idCard).requestFocus()
                showKeyboard(findViewById<EditText>(R.id.ev_idCard))
            } else {
                ToastUtils.showShort(mContext, "请上传身份证照片")
            }
            return false
        }

        if (settleAccountType.contentEquals("1") && TextUtils.isEmpty(legalPerson)) {
            ToastUtils.showShort(mContext, getString(R.string.please_input_legal_name_tips))
            findViewById<EditText>(R.id.et_legal_person).requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_legal_person))
            return false
        }
        // Photo checks apply only to a new merchant with the photo section visible. First all four
        // pictures must exist, then each must have passed its recognition flag in SharedInfo.
        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && TextUtils.isEmpty(
                        SharedInfo.settleIdCardBackPic
                )
        ) {
            ToastUtils.showShort(mContext, "请上传身份证国徽面照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && TextUtils.isEmpty(
                        SharedInfo.settleIdCardFrontPic
                )
        ) {
            ToastUtils.showShort(mContext, "请上传身份证头像面照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && TextUtils.isEmpty(
                        SharedInfo.settleHandCardPic
                )
        ) {
            ToastUtils.showShort(mContext, "请上传手持身份证照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && TextUtils.isEmpty(
                        SharedInfo.settleBankCardPic
                )
        ) {
            ToastUtils.showShort(mContext, "请上传结算银行卡照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && !SharedInfo.authIdCardFront) {
            ToastUtils.showShort(mContext, "身份证头像面照片识别失败，请重新上传身份证头像面照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && !SharedInfo.authIdCardBack) {
            ToastUtils.showShort(mContext, "身份证国徽面照片识别失败，请重新上传身份证国徽面照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && !SharedInfo.isAuthBankCard) {
            ToastUtils.showShort(mContext, "银行卡照片识别失败，请重新上传结算银行卡照片")
            return false
        }

        if (!isModify && findViewById<LinearLayout>(R.id.lv_settle_photo).getVisibility() == View.VISIBLE && !SharedInfo.authHandCard) {
            ToastUtils.showShort(mContext, "手持身份证验证失败，请确保手持身份证照片和本人为同一人")
            return false
        }

        // Grades "0" and "1" may not use settle type "1".
        if (merchantGrade.contentEquals("0")) {
            if (settleAccountType.contentEquals("1")) {
                ToastUtils.showShort(mContext, "小微商户无法做对公结算")
                return false
            }
        }

        if (merchantGrade.contentEquals("1")) {
            if (settleAccountType.contentEquals("1")) {
                ToastUtils.showShort(mContext, "小微商户无法做对公结算")
                return false
            }


        }
        return true
    }

    /**
     * Reloads both thumbnails each time the screen returns to the foreground, so a path placed in
     * SharedInfo while another screen was on top becomes visible. An empty path leaves the current
     * image.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic)) {
            GlideApp.with(this)
                    .load(SharedInfo.settleIdCardFrontPic)
                    .placeholder(R.mipmap.icon_shenfenzhen)
                    .error(R.mipmap.icon_shenfenzhen)
                    .into(findViewById<ImageView>(R.id.iv_idcard_img))
        }
        if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic)) {
            GlideApp.with(this)
                    .load(SharedInfo.settleBankCardPic)
                    .placeholder(R.mipmap.icon_yinhangka)
                    .error(R.mipmap.icon_yinhangka)
                    .into(findViewById<ImageView>(R.id.iv_bank_img))
        }
    }

    /**
     * All three requests start from the same seven fields. The modify request adds merchantId
     * before signing. Otherwise AppConfig.stepBack chooses between updating the merchant saved
     * earlier and a first save. Each branch hands the response to its own subscriber.
     */
    internal fun uploadMerchantInfo(isModify: Boolean) {
        val body = TreeMap<String, String>()
        body["account"] = account.trim()
        body["merchantName"] = merchantName.trim()
        body["merchantAddress"] = merchantAddress.trim()
        body["legalRepresentName"] = legalRepresentName.trim()
        body["legalRepresentIdcardNo"] = legalRepresentIdcardNo.trim()
        body["bankAccount"] = bankAccount.trim()
        body["bankReservePhoneNumber"] = bankReservePhoneNumber.trim()
        if (isModify) {
            body["merchantId"] = merchantId.trim()
            // Here the sign covers merchantId as well as the seven base fields. Every key put
            // below is outside it.
            var sign = AppUtils.getAppMd5String(body, SIGN_KEY)
            body["sign"] = sign
            body["merchantGrade"] = merchantGrade
            body["merchantDetailAddress"] = merchantDetailAddress
            body["bizLicenseNo"] = bizLicenseNo
            body["settleAccountType"] = settleAccountType.toString()
            body["legalPerson"] = legalPerson
            body["legalPersonCardType"] = "1"
            body["legalPersonIdCard"] = legalPersonIdCard
            body["idcardEffectiveDate"] = SharedInfo.idcardEffectiveDate
            body["idcardExpiryDate"] = SharedInfo.idcardExpiryDate

            // mcc and occupation are sent only while their rows are visible, and otherwise as
            // empty strings, so a hidden picker's earlier choice is not sent.
            if (findViewById<RelativeLayout>(R.id.rl_merType).getVisibility() == View.VISIBLE) {
                body["mcc"] = merTypeCode
            } else {
                body["mcc"] = ""
            }

            if (findViewById<RelativeLayout>(R.id.rl_merJob).getVisibility() == View.VISIBLE) {
                body["occupation"] = merJob
            } else {
                body["occupation"] = ""
            }

            body["creditCardNo"] = SharedInfo.settleCreditBankAccount
            body["certificateId"] = certificateId
            body["settlePeriod"] = settlePeriod
            val mainObservable = MerchantManagerImpl().modifyMerchantBaseInfo(
                    DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/updatePrimaryInfo",
                    TransMapToBeanUtils.mapToBean(body, ModifyMerchantBaseInfoReqModel::class.java) as ModifyMerchantBaseInfoReqModel
            )

            mainObservable.subscribe(ModifyInfoSubscriber(this))
        } else {

            //判断是调整时是保存信息还是步进
            if (AppConfig.stepBack) {
                // Reached once goToNextStep has set stepBack, for example when this screen is
                // shown again after moving on. The merchant already exists, so it is updated under
                // merchantId rather than saved a second time.
                body["merchantId"] = merchantId.trim()
                val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
                body["sign"] = sign
                body["merchantGrade"] = merchantGrade
                body["merchantDetailAddress"] = merchantDetailAddress
                body["legalPersonCardType"] = "1"
                body["legalPersonIdCard"] = legalPersonIdCard
                body["bizLicenseNo"] = bizLicenseNo
                body["settleAccountType"] = settleAccountType
                body["legalPerson"] = legalPerson
                body["idcardEffectiveDate"] = SharedInfo.idcardEffectiveDate
                body["idcardExpiryDate"] = SharedInfo.idcardExpiryDate

                if (findViewById<RelativeLayout>(R.id.rl_merType).getVisibility() == View.VISIBLE) {
                    body["mcc"] = merTypeCode
                } else {
                    body["mcc"] = ""
                }

                if (findViewById<RelativeLayout>(R.id.rl_merJob).getVisibility() == View.VISIBLE) {
                    body["occupation"] = merJob
                } else {
                    body["occupation"] = ""
                }

                body["creditCardNo"] = SharedInfo.settleCreditBankAccount
                body["certificateId"] = certificateId
                body["settlePeriod"] = settlePeriod
                val mainObservable = MerchantManagerImpl().modifyMerchantBaseInfo(
                        DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/updatePrimaryInfo",
                        TransMapToBeanUtils.mapToBean(body, ModifyMerchantBaseInfoReqModel::class.java) as ModifyMerchantBaseInfoReqModel
                )

                mainObservable.subscribe(StepBackModifySubscriber(this))
            } else {
                // First save: there is no merchantId yet. sdkPush, datasource and subAgentAccount,
                // which only this branch sends, are added after the sign.
                val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
                body["sign"] = sign
                body["sdkPush"] = sdkName.trim()
                body["datasource"] = "YYL"
                body["merchantGrade"] = merchantGrade
                body["merchantDetailAddress"] = merchantDetailAddress
                body["bizLicenseNo"] = bizLicenseNo
                body["settleAccountType"] = settleAccountType
                body["legalPerson"] = legalPerson
                body["legalPersonCardType"] = "1"
                body["legalPersonIdCard"] = legalPersonIdCard
                body["idcardEffectiveDate"] = SharedInfo.idcardEffectiveDate
                body["idcardExpiryDate"] = SharedInfo.idcardExpiryDate

                if (findViewById<RelativeLayout>(R.id.rl_merType).getVisibility() == View.VISIBLE) {
                    body["mcc"] = merTypeCode
                } else {
                    body["mcc"] = ""
                }

                if (findViewById<RelativeLayout>(R.id.rl_merJob).getVisibility() == View.VISIBLE) {
                    body["occupation"] = merJob
                } else {
                    body["occupation"] = ""
                }

                body["creditCardNo"] = SharedInfo.settleCreditBankAccount
                body["certificateId"] = certificateId
                body["subAgentAccount"] = subAgentAccount
                body["settlePeriod"] = settlePeriod
                val mainObservable = MerchantManagerImpl().saveMerchantBaseInfo(
                        DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/savePrimaryInfo",
                        TransMapToBeanUtils.mapToBean(body, SaveMerchantBaseInfoReqModel::class.java) as SaveMerchantBaseInfoReqModel
                )

                mainObservable.subscribe(SaveInfoSubscriber(this))
            }
        }
    }

    /**
     * Types 0 and 1 open TerminalManagerActivity with the same extras. They also set stepBack, so
     * a later submit from this screen updates instead of saving again. Type 1 first takes
     * merchantCode and merchantId from mSaveMerchantInfo. Type 2 returns the name to the caller
     * and closes, and any other value does nothing.
     */
    internal fun goToNextStep(type: Int) {
        try {
            when (type) {
                0 -> {
                    AppConfig.stepBack = true
                    val bundle = Bundle()
                    bundle.putBoolean("is_modify", false)
                    bundle.putString("merchantId", merchantId)
                    bundle.putString("agent_merchantName", merchantName)
                    bundle.putString("prefes_merchant_code", merchantCode)
                    bundle.putString("account", account)
                    bundle.putString("agent_bank_reverse_phonenumber", bankReservePhoneNumber.trim())
                    bundle.putString("agent_merchant_base_grade", merchantGrade)
                    // Settle type for the next screen: settleAccountType "1" gives "0". Otherwise
                    // an empty legal ID gives "1", a legal ID equal to the settlement ID gives
                    // "1", and a different one gives "2". No license gives "3". For example IDs
                    // "A" and "B" with type "0" give "2".
                    if (hasBusiness) {
                        if (settleAccountType == "1") {
                            bundle.putString("agent_merchant_settle_accounttype", "0")
                        } else {
                            if (legalPersonIdCard.isEmpty()) {
                                bundle.putString("agent_merchant_settle_accounttype", "1")
                            } else {
                                if (legalPersonIdCard == legalRepresentIdcardNo) {
                                    //法人身份证件号不为空且与结算人身份证一致
                                    bundle.putString("agent_merchant_settle_accounttype", "1")
                                } else {
                                    //法人身份证件号与结算人身份证不一致
                                    bundle.putString("agent_merchant_settle_accounttype", "2")
                                }
                            }
                        }
                    } else {
                        bundle.putString("agent_merchant_settle_accounttype", "3")
                    }
                    bundle.putString("is_dCreate_separate", dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, bundle)
                }
                1 -> {
                    AppConfig.stepBack = true
                    val bundle = Bundle()
                    merchantCode = mSaveMerchantInfo!!.data!!.merchantCode!!
                    merchantId = mSaveMerchantInfo!!.data!!.merchantId.toString()
                    bundle.putBoolean("is_modify", false)
                    bundle.putString("merchantId", merchantId)
                    bundle.putString("agent_merchantName", merchantName)
                    bundle.putString("prefes_merchant_code", merchantCode)
                    bundle.putString("account", account)
                    bundle.putString("agent_bank_reverse_phonenumber", bankReservePhoneNumber.trim())
                    bundle.putString("agent_merchant_base_grade", merchantGrade)
                    if (hasBusiness) {
                        if (settleAccountType == "1") {
                            bundle.putString("agent_merchant_settle_accounttype", "0")
                        } else {
                            if (legalPersonIdCard.isEmpty()) {
                                bundle.putString("agent_merchant_settle_accounttype", "1")
                            } else {
                                if (legalPersonIdCard == legalRepresentIdcardNo) {
                                    //法人身份证件号不为空且与结算人身份证一致
                                    bundle.putString("agent_merchant_settle_accounttype", "1")
                                } else {
                                    //法人身份证件号与结算人身份证不一致
                                    bundle.putString("agent_merchant_settle_accounttype", "2")
                                }
                            }
                        }
                    } else {
                        bundle.putString("agent_merchant_settle_accounttype", "3")
                    }
                    bundle.putString("is_dCreate_separate", dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, bundle)
                }

                // The merchant name goes back in the result intent under agent_merchantName with
                // result code REQUESTCODE, and the screen then finishes.
                2 -> {
                    val intent = Intent()
                    intent.setClass(mContext, MerchantDetailActivity::class.java)
                    intent.putExtra("agent_merchantName", merchantName)
                    setResult(REQUESTCODE, intent)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends at most one picture per call, in the fixed order ID back, ID front, hand-held ID, bank
     * card, credit card. It skips empty paths and paths starting with "http" in any case. When
     * none is left, goToNextStep(stepType) runs. No index is kept, so reaching the next picture
     * depends on the SharedInfo paths between calls.
     */
    internal fun uploadPicInfo() {
        try {
            if (!TextUtils.isEmpty(SharedInfo.settleIdCardBackPic) && !SharedInfo.settleIdCardBackPic.toLowerCase().startsWith("http")) {
                startUploadIDBackImage(1)
            } else if (!TextUtils.isEmpty(SharedInfo.settleIdCardFrontPic) && !SharedInfo.settleIdCardFrontPic.toLowerCase().startsWith("http")) {
                startUploadIDBackImage(2)
            } else if (!TextUtils.isEmpty(SharedInfo.settleHandCardPic) && !SharedInfo.settleHandCardPic.toLowerCase().startsWith("http")) {
                startUploadIDBackImage(3)
            } else if (!TextUtils.isEmpty(SharedInfo.settleBankCardPic) && !SharedInfo.settleBankCardPic.toLowerCase().startsWith("http")) {
                startUploadIDBackImage(4)
            } else if (!TextUtils.isEmpty(SharedInfo.settleCreditBankCardPic) && !SharedInfo.settleCreditBankCardPic.toLowerCase().startsWith("http")) {
                startUploadIDBackImage(5)
            } else {
                goToNextStep(stepType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * picType maps to imageType as 1→51, 2→5, 3→52, 4→54 and 5→56, the same set requestDetail asks
     * for. The sign covers account, merchantName, lastImage and imageType, while image and
     * merchantId are added later. A picType outside 1 to 5 sends no imageType and an empty image.
     */
    internal fun startUploadIDBackImage(picType: Int) {
        val body = TreeMap<String, String>()
        body["account"] = account.trim()
        body["merchantName"] = merchantName.trim()
        body["lastImage"] = "0"
        when (picType) {
            1 -> {
                body["imageType"] = "51"
            }

            2 -> {
                body["imageType"] = "5"
            }

            3 -> {
                body["imageType"] = "52"
            }

            4 -> {
                body["imageType"] = "54"
            }

            5 -> {
                body["imageType"] = "56"
            }
        }

        val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
        body["sign"] = sign
        // The file at the SharedInfo path is decoded into a Bitmap, compressed, and turned into a
        // string by ImageHelper for the image field.
        val idCardFrontStr = when (picType) {
            1 -> ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleIdCardBackPic)))

            2 -> ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleIdCardFrontPic)))

            3 -> ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleHandCardPic)))

            4 -> ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleBankCardPic)))

            5 -> ImageHelper.getImageStr(ImgCompressUtils.compressImage(BitmapFactory.decodeFile(SharedInfo.settleCreditBankCardPic)))

            else -> ""
        }

        body["image"] = idCardFrontStr
        body["merchantId"] = merchantId.toString().trim()
        val gson = Gson()
        val jsonStr = gson.toJson(body)
        val mainObservable = AddMerImpl.addMerCommitModify(
                DynamicUrlManager.getInstance().getMsgURL() + "realMerchant/saveImageInfo",
                TransMapToBeanUtils.mapToBean(body, AddMerCommitReqModel::class.java) as AddMerCommitReqModel
        )
        // The subscriber is given picType too, alongside this activity.
        mainObservable.subscribe(UploadIDBackImageSubscriber(picType, this))
    }

    /**
     * Clearing stepBack means the next opening of this screen starts with a first save, even if
     * this instance had moved on to later steps.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppConfig.stepBack = false
        hideKeyboard()
    }

    /**
     * Downloads the province/city/area tree, caches it in preferences so later taps skip the
     * download, then opens the picker. A response that is not ok, or has empty data, only shows
     * returnMsg. One particular failure message also calls DynamicUrlManager.setMsgURL().
     */
    private fun updateProvicesData() {
        val body = TreeMap<String, String>()
        body["version"] = "100"
        val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
        body["sign"] = sign
        val observable = AddMerImpl.updateProvincesData(
                DynamicUrlManager.getInstance().getMsgURL() + "app/provinceCityArea",
                TransMapToBeanUtils.mapToBean(body, ProvincesDataReqModel::class.java) as ProvincesDataReqModel
        )
        observable.subscribe(object : ProgressSubscriber<ProvincesDataRepModel>(mContext) {
            override fun _onError(message: String?) {
                ToastUtils.showShort(mContext, message)
                if (message!!.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }

            override fun _onNext(provincesDataRepModel: ProvincesDataRepModel) {
                if (provincesDataRepModel.isOk && provincesDataRepModel.data!!.isNotEmpty()) {
                    cityJsonData = JSONArray.parseArray(JSON.toJSONString(provincesDataRepModel.data)).toString()
                    SharePerfenceProvider.getInstance().writePrefs("prefes_provicens_json_data", cityJsonData)
                    val list = ArrayList<CityJsonModel>()
                    PublicMethodUtils.chooseLocationExtend(this@MerchantBaseActivity, "3", cityLinstener, list, cityJsonData)
                } else {
                    ToastUtils.showShort(mContext, provincesDataRepModel.returnMsg)
                }
            }
        })
    }

    /**
     * Downloads the industry list and caches it like the area tree. With selectMerType true it
     * then opens the industry picker; with false it only resolves the label for the current
     * merTypeCode, which is the path initData uses.
     */
    private fun updateMerchantTypeData(selectMerType: Boolean) {
        val body = TreeMap<String, String>()
        body["version"] = "2.0.0"
        val sign = AppUtils.getAppMd5String(body, SIGN_KEY)
        body["sign"] = sign
        val observable = AddMerImpl.updateMerchantTypeData(
                DynamicUrlManager.getInstance().getMsgURL() + "app/mccList",
                TransMapToBeanUtils.mapToBean(body, MerTypeDataReqModel::class.java) as MerTypeDataReqModel
        )
        observable.subscribe(object : ProgressSubscriber<MerTypeDataRepModel>(mContext) {
            override fun _onError(message: String?) {
                ToastUtils.showShort(mContext, message)
                if (message!!.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }

            override fun _onNext(merTypeDataRepModel: MerTypeDataRepModel) {
                if (merTypeDataRepModel.isOk && merTypeDataRepModel.data!!.isNotEmpty()) {
                    merTypeJsonData = JSONArray.parseArray(JSON.toJSONString(merTypeDataRepModel.data)).toString()
                    SharePerfenceProvider.getInstance().writePrefs("prefes_mer_type_json_data", merTypeJsonData)
                    if (selectMerType) {
                        val list = ArrayList<MerTypeJsonModel>()
                        PublicMethodUtils.chooseMerTypeExtend(this@MerchantBaseActivity, "2", onSelectMerTypeLinstener, list, merTypeJsonData)
                    } else {
                        findViewById<TextView>(R.id.tv_merType).text = PublicMethodUtils.getMerchantTypeValue(merTypeJsonData, merTypeCode)
                    }
                } else {
                    ToastUtils.showShort(mContext, merTypeDataRepModel.returnMsg)
                }
            }
        })
    }

    /**
     * SIGN_KEY is the key passed with every request body signed in this class.
     */
    companion object {
        // key used to sign request parameters
        private const val SIGN_KEY = AppUtils.SIGN_KEY
    }
}
