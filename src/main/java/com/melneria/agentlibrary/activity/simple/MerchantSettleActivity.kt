/*
 * Collects a merchant's settlement details (account type, period, names, bank card, phone and ID
 * numbers) and sends them as a signed request that either creates the record or updates an
 * existing one. Launch extras pick the mode. In new-entry mode the form starts on the first
 * settlement type with period D1. In modify mode queryMerchantInfo requests the stored record, and
 * initData writes such a record into the form. On the button click, checkNull copies and checks
 * the field text, then uploadMerchantInfo picks the save or update endpoint and hands the response
 * to a subscriber built with this activity. goToNextStep either opens TerminalManagerActivity with
 * the merchant data or returns a result and finishes.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.AppConfig
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.ModifyMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.SaveMerchantBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.entity.response.SaveMerchantRespModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import java.util.TreeMap

class MerchantSettleActivity : ToolBarActivity() {

    /**
     * Set only from the "is_modify" extra. When true the screen loads and updates an existing
     * record; when false it creates one, unless AppConfig.stepBack is set.
     */
    private var isModify = false
    private var listArray: List<String>? = null
    /**
     * Read only by goToNextStep type 1, which takes merchantCode and merchantId from its data. It
     * must be filled before that call, or the `!!` throws and the catch there only prints the
     * trace.
     */
    var mSaveMerchantInfo: SaveMerchantRespModel? = null
    private var settleTypeBean: TypeBean? = null
    private var settleTypeList: ArrayList<TypeBean>? = null
    var stepType = 0
    /**
     * These six strings are refreshed from the EditTexts by checkNull just before each upload.
     * They hold the last checked text, not live field content.
     */
    private var account = ""
    private var legalRepresentName = ""
    private var legalRepresentIdcardNo = ""
    private var bankAccount = ""
    private var bankReservePhoneNumber = ""
    /**
     * Comes from the launch extras, and goToNextStep type 1 overwrites it with the saved record's
     * id. In modify mode it and account are sent with the detail query and the update request.
     */
    var merchantId = ""
    var merchantCode = ""
    private var sdkName = ""
    /**
     * Used in goToNextStep as the result code passed to setResult, not as a request code.
     */
    private val REQUESTCODE = 100
    /**
     * Holds the id of the chosen settlement type. "1" is the only value the code treats specially:
     * the legal-person ID row is hidden, the legal-person name becomes required, and goToNextStep
     * sends account type "0".
     */
    private var settleAccountType:String =""
    private var legalPerson:String = ""
    private var legalPersonIdCard:String = ""
    private var dCreditSeparate:String = ""
    private var subAgentAccount :String = ""
    /**
     * Holds the chosen index in the T1/D1 wheel as a string, so "0" means T1 and "1" means D1. The
     * default "1" matches the "D1" label shown on a new entry.
     */
    private var settlePeriod : String = "1"



    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_merchant_settle
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A null extras Bundle makes `!!` throw. The exception is logged, and every field keeps
        // its empty or false default, so the screen opens in new-entry mode.
        try {
            this.isModify = extras!!.getBoolean("is_modify", false)
            this.merchantId = extras.getString("merchantId", "")
            this.sdkName = extras.getString("other", "")
            this.account = extras.getString("account", "")
            this.merchantCode = extras.getString("prefes_merchant_code","")
            this.dCreditSeparate = extras.getString("is_dCreate_separate","")
            this.subAgentAccount = extras.getString("prefes_sub_agent_account","")

        } catch (ex: Exception) {
            Logger.e(ex.message)
        }

    }

    override fun initViewsAndEvents() {

        //重置backnext标记
        AppConfig.stepBack = false
        // The settlement-type picker and the new-entry default both index into this list. The
        // default read at [0] assumes the list is not empty.
        settleTypeList = DataSourceHelper.getSettleAccountList()

        val noticeTitle = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val noticeContent = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        // In new-entry mode lv_settle_info starts hidden, which makes checkNull show its fixed
        // text prompts instead of focusing a field. The legal-person rows stay hidden until a
        // settlement type is picked.
        if (!isModify) {
            findViewById<Button>(R.id.btn_next).text = "下一步"
            settleTypeBean = settleTypeList!![0]
            settleAccountType = settleTypeBean!!.id
            findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name
            findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "D1"
            findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lv_settle_info).visibility = View.GONE

            DialogShowHelper.showNoticeDialogs(mContext, noticeTitle, noticeContent)
        } else {
            findViewById<Button>(R.id.btn_next).text = "修改"
            // The form stays empty until the detail response arrives. initData is what writes such
            // a record into the fields.
            queryMerchantInfo()
        }
        // With `&&`, checkNull runs only after the click guard passes. checkNull must run before
        // uploadMerchantInfo because it is what copies the current field text into the properties
        // the request is built from.
        findViewById<Button>(R.id.btn_next).setOnClickListener { v ->
            if (BtnPreClickHelper.isFastClick() && checkNull()){
                uploadMerchantInfo(isModify) }
        }
        findViewById<TextView>(R.id.tv_chooseSettleType).setOnClickListener { v ->
            if (BtnPreClickHelper.isFastClick()) {
                listArray = ArrayList()
                // The wheel entries come from settleTypeList in list order, so the position chosen
                // in the wheel indexes the same element below.
                listArray = PublicMethodUtils.getArrayList(settleTypeList)
                PublicMethodUtils.alertBottomWheelOption(
                    mContext,
                    mContext.getString(R.string.text_cancel),
                    mContext.getString(R.string.add_choose_settle_type),
                    mContext.getString(R.string.text_true),
                    listArray
                ) { options1, option2 ->
                    settleTypeBean = settleTypeList!![option2]
                    findViewById<TextView>(R.id.tv_chooseSettleType).text =
                        settleTypeBean!!.name
                    settleAccountType = settleTypeBean!!.id

                    // Both legal rows appear once a type is picked, but the legal-person ID row
                    // only for types other than "1". For example, picking type "1" shows rl_legal
                    // and hides rl_legal_iccard.
                    if ("1" == settleAccountType){
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_chooseSettlePeriod).setOnClickListener{ v ->
            if (BtnPreClickHelper.isFastClick()) {
                val listArray = ArrayList<String>()
                listArray.add("T1")
                listArray.add("D1")
                // The chosen position, not the label, is stored. Picking T1 (index 0) sets
                // settlePeriod to "0", and picking D1 sets "1", the same values initData maps back
                // to labels.
                PublicMethodUtils.alertBottomWheelOption(mContext,mContext.getString(R.string.text_cancel),
                    mContext.getString(R.string.add_choose_settle_Period),
                    mContext.getString(R.string.text_true), listArray
                ) { options1, option2 ->
                    settlePeriod = option2.toString()
                    findViewById<TextView>(R.id.tv_chooseSettlePeriod).text =
                        listArray.get(option2)
                }
            }
        }
    }

    private fun queryMerchantInfo() {
        try {
            // TreeMap keeps the keys sorted, so the map given to the signer has a fixed key order
            // whatever the insertion order.
            val mParams: MutableMap<String, String> = TreeMap()
            mParams["account"] = account.trim()
            mParams["merchantId"] = merchantId.trim()
            val sign = AppUtils.getAppMd5String(
                mParams, AppUtils.SIGN_KEY
            )
            // The sign is computed from account and merchantId only, and then added to the map
            // that becomes the request body.
            mParams["sign"] = sign

            val useCase = MerchantManagerImpl()
            val queryRequestString = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/detail"

            // The sorted map is turned into the request model by key, and the result goes to
            // QueryMerchantInfoSubscriber, which gets this activity.
            useCase.queryMerDetailInfo(
                queryRequestString,
                TransMapToBeanUtils.mapToBean(
                    mParams,
                    QueryMerBaseInfoReqModel::class.java
                ) as QueryMerBaseInfoReqModel
            ).subscribe(QueryMerchantInfoSubscriber(this))
        } catch (ex: Exception) {
            AppLogger.e("error", ex.message)
        }
    }


    /**
     * A null argument makes the `!!` throw. The catch only logs, so the form is left as it was.
     */
    fun initData(merchantData: MerDetailInfoRespModel.MerDetailInfoModel?) {
        try {
            findViewById<EditText>(R.id.et_settle_name).setText(merchantData!!.settleAccountName)
            findViewById<EditText>(R.id.et_legal_person).setText(merchantData.legalPerson)
            findViewById<EditText>(R.id.et_legal_person_idcard).setText(merchantData.legalPersonIdCard)
            findViewById<EditText>(R.id.et_cardnum).setText(merchantData.bankAccount)
            findViewById<EditText>(R.id.et_phonenum).setText(merchantData.bankReservePhoneNumber)
            findViewById<EditText>(R.id.ev_idCard).setText(merchantData.legalRepresentIdcardNo)
            // Besides filling the form, the received name, card, phone and ID number are copied
            // into the shared SharedInfo fields.
            SharedInfo.settleName = merchantData.legalRepresentName
            SharedInfo.settleBankAccount = merchantData.bankAccount
            SharedInfo.settleBankPhoneNumber = merchantData.bankReservePhoneNumber
            SharedInfo.settleIdNumber = merchantData.legalRepresentIdcardNo
            settlePeriod = merchantData.settlePeriod
            // Only "0" shows T1. Any other value, such as "1", shows D1, matching the wheel
            // indexes used when picking.
            if (settlePeriod == "0"){
                findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "T1"
            } else {
                findViewById<TextView>(R.id.tv_chooseSettlePeriod).text = "D1"
            }

            settleAccountType = merchantData.settleAccountType
            //根据结算类型决定是否隐藏结算对公或者对私
            if ("1".contentEquals(settleAccountType)){
                findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_legal).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_legal_iccard).visibility = View.VISIBLE
            }

            // The type label is looked up by id. "1" keeps its own entry, and every other value,
            // such as "2", is shown as type "0", while settleAccountType itself keeps the received
            // value.
            settleTypeBean =
                if (settleAccountType == "1")
                    DataSourceHelper.getSettleTypeInfo(settleAccountType)
                else
                    DataSourceHelper.getSettleTypeInfo("0")
            findViewById<TextView>(R.id.tv_chooseSettleType).text = settleTypeBean!!.name



        } catch (ex: Exception) {
            AppLogger.e("error", ex.message)
        }

    }

    private fun checkNull(): Boolean {
        try {
            // Each value has newlines removed and is trimmed before the empty checks, so a field
            // holding only spaces counts as empty.
            legalRepresentName = findViewById<EditText>(R.id.et_settle_name).text.toString().replace("\n", "").trim()
            bankAccount = findViewById<EditText>(R.id.et_cardnum).text.toString().replace("\n", "").trim()
            bankReservePhoneNumber = findViewById<EditText>(R.id.et_phonenum).text.toString().replace("\n", "").trim()
            legalRepresentIdcardNo = findViewById<EditText>(R.id.ev_idCard).text.toString().replace("\n", "").trim()
            legalPerson = findViewById<EditText>(R.id.et_legal_person).text.toString().replace("\n", "").trim()
            legalPersonIdCard = findViewById<EditText>(R.id.et_legal_person_idcard).text.toString().replace("\n", "").trim()
        } catch (ex: Exception) {
            AppLogger.e("error", ex.message)
        }


        // The checks run in a fixed order: name, phone, card number, ID number, then legal person.
        // Only the first empty one is reported. When lv_settle_info is visible the matching field
        // gets focus and the keyboard; otherwise only a fixed message is shown.
        if (TextUtils.isEmpty(legalRepresentName)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE){
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_name_tips))
                val focusView = findViewById<EditText>(R.id.et_settle_name) as View
                focusView.requestFocus()
                showKeyboard(findViewById<EditText>(R.id.et_settle_name))
            } else {
                ToastUtils.showShort(mContext, "请上传身份证照片")
            }
            return false
        } else if (TextUtils.isEmpty(bankReservePhoneNumber)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE){
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_phone_tips))
                val focusView = findViewById<EditText>(R.id.et_phonenum) as View
                focusView.requestFocus()
                showKeyboard(findViewById<EditText>(R.id.et_phonenum))
            } else {
                ToastUtils.showShort(mContext, "请输入银行预留手机号")
            }

            return false
        } else if (TextUtils.isEmpty(bankAccount)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE){
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_cardnum_tips))
                val focusView = findViewById<EditText>(R.id.et_cardnum) as View
                focusView.requestFocus()
                showKeyboard(findViewById<EditText>(R.id.et_cardnum))
            } else {
                ToastUtils.showShort(mContext, "请输入银行卡卡号")
            }
            return false
        } else if (TextUtils.isEmpty(legalRepresentIdcardNo)) {
            if (findViewById<LinearLayout>(R.id.lv_settle_info).visibility == View.VISIBLE){
                ToastUtils.showShort(mContext, getString(R.string.please_input_settle_idcard_tips))
                val focusView = findViewById<EditText>(R.id.ev_idCard) as View
                focusView.requestFocus()
                showKeyboard(findViewById<EditText>(R.id.ev_idCard))
            } else {
                ToastUtils.showShort(mContext, "请上传身份证照片")
            }
            return false
        } else if ("1".contentEquals(settleAccountType) && TextUtils.isEmpty(legalPerson)){
            ToastUtils.showShort(mContext, getString(R.string.please_input_legal_name_tips))
            val focusView = findViewById<EditText>(R.id.et_legal_person) as View
            focusView.requestFocus()
            showKeyboard(findViewById<EditText>(R.id.et_legal_person))
            return  false
        } else {
            return true
        }
    }

    /**
     * 保存结算信息
     */
    private fun uploadMerchantInfo(isModify: Boolean) {
        // Three paths share these base fields. A new entry without stepBack saves a new record. A
        // new entry with stepBack updates the record already created. Modify mode updates the
        // record from the extras. Each path uses its own subscriber.
        val mParams: MutableMap<String, String> = TreeMap()
        mParams["account"] = account.trim()
        mParams["legalRepresentName"] = legalRepresentName.trim()
        mParams["legalRepresentIdcardNo"] = legalRepresentIdcardNo.trim()
        mParams["bankAccount"] = bankAccount.trim()
        mParams["bankReservePhoneNumber"] = bankReservePhoneNumber.trim()

        if (!isModify) {

            // goToNextStep sets stepBack once it moves forward, and it is cleared only on init and
            // onDestroy. When the user comes back to this still-live screen, the record already
            // created is updated through merchantId instead of being saved a second time. This
            // branch sends no sdkPush, datasource or subAgentAccount.
            if (AppConfig.stepBack){
                mParams["merchantId"] = merchantId.trim()
                val sign = AppUtils.getAppMd5String(
                    mParams, AppUtils.SIGN_KEY
                )
                mParams["sign"] = sign
                mParams["legalPersonCardType"] = "1"
                mParams["legalPersonIdCard"] = legalPersonIdCard
                mParams["settleAccountType"] = settleAccountType
                mParams["legalPerson"] = legalPerson
                mParams["settlePeriod"] = settlePeriod
                val useCase = MerchantManagerImpl()
                val updateRequestString = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/updatePrimaryInfo"
                useCase.modifyMerchantBaseInfo(
                    updateRequestString,
                    TransMapToBeanUtils.mapToBean(mParams, ModifyMerchantBaseInfoReqModel::class.java) as ModifyMerchantBaseInfoReqModel
                )
                    .subscribe(SettleStepBackSubscriber(this))
            } else {
                // The sign here is computed from the five base fields only. The keys added after
                // it are sent in the body but are not part of the signing input.
                val sign = AppUtils.getAppMd5String(
                    mParams, AppUtils.SIGN_KEY
                )
                mParams["sign"] = sign
                // Only the create request carries sdkPush, datasource and subAgentAccount, taken
                // from the launch extras or fixed here.
                mParams["sdkPush"] = sdkName.trim()
                mParams["datasource"] = "YYL"
                mParams["settleAccountType"] = settleAccountType
                mParams["legalPerson"] = legalPerson
                mParams["legalPersonCardType"] = "1"
                mParams["legalPersonIdCard"] = legalPersonIdCard
                mParams["subAgentAccount"] = subAgentAccount
                mParams["settlePeriod"] = settlePeriod
                val useCase = MerchantManagerImpl()
                val saveRequestString = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/savePrimaryInfo"
                useCase.saveMerchantBaseInfo(
                    saveRequestString,
                    TransMapToBeanUtils.mapToBean(mParams, SaveMerchantBaseInfoReqModel::class.java) as SaveMerchantBaseInfoReqModel
                )
                    .subscribe(SettleSaveSubscriber(this))
            }

        } else {
            // In modify mode merchantId comes from the launch extras. It is added before signing,
            // so it is part of the signing input along with the base fields, while the settlement
            // fields added after it are not.
            mParams["merchantId"] = merchantId.trim()
            val sign = AppUtils.getAppMd5String(
                mParams, AppUtils.SIGN_KEY
            )
            mParams["sign"] = sign
            mParams["settleAccountType"] = settleAccountType
            mParams["legalPerson"] = legalPerson
            mParams["legalPersonCardType"] = "1"
            mParams["legalPersonIdCard"] = legalPersonIdCard
            mParams["settlePeriod"] = settlePeriod
            val useCase = MerchantManagerImpl()
            val updateRequestString = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/updatePrimaryInfo"
            useCase.modifyMerchantBaseInfo(
                updateRequestString,
                TransMapToBeanUtils.mapToBean(mParams, ModifyMerchantBaseInfoReqModel::class.java) as ModifyMerchantBaseInfoReqModel
            )
                .subscribe(SettleModifySubscriber(this))
        }

    }



    /**
     * Types 0 and 1 both set stepBack and open TerminalManagerActivity with the same extras. Type
     * 1 first takes merchantId and merchantCode from mSaveMerchantInfo. Type 2 returns a result
     * and closes, and other values do nothing.
     */
    fun goToNextStep(type: Int) {
        try {
            when (type) {
                0 ->{
                    AppConfig.stepBack = true
                    val bundle = Bundle()
                    bundle.putBoolean("is_modify", false)
                    bundle.putString("merchantId", merchantId)
                    bundle.putString("prefes_merchant_code", merchantCode)
                    bundle.putString("account", account)
                    bundle.putString("agent_bank_reverse_phonenumber",bankReservePhoneNumber.trim())
                    bundle.putString("agent_merchant_base_grade","2")
                    // The account type passed on is derived from what was last checked. For
                    // example, settlement type "1" gives "0". Another type gives "1" when
                    // legalPersonIdCard is empty or equals legalRepresentIdcardNo, and "2"
                    // otherwise.
                    if (settleAccountType == "1") {
                        bundle.putString("agent_merchant_settle_accounttype","0")
                    } else {
                        if (legalPersonIdCard.isNullOrEmpty()){
                            bundle.putString("agent_merchant_settle_accounttype","1")
                        } else {
                            if (legalPersonIdCard == legalRepresentIdcardNo){
                                bundle.putString("agent_merchant_settle_accounttype","1")
                            } else {
                                bundle.putString("agent_merchant_settle_accounttype","2")
                            }
                        }


                    }

                    bundle.putString("is_dCreate_separate",dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, bundle)
                }
                1 ->{
                    AppConfig.stepBack = true
                    val bundle = Bundle()
                    // These values are also kept in the fields. A later upload from this screen
                    // with stepBack set then updates this merchantId instead of saving again.
                    merchantCode = mSaveMerchantInfo!!.data!!.merchantCode
                    merchantId = mSaveMerchantInfo!!.data!!.merchantId
                    bundle.putBoolean("is_modify", false)
                    bundle.putString("merchantId", merchantId)
                    bundle.putString("prefes_merchant_code", merchantCode)
                    bundle.putString("account", account)
                    bundle.putString("agent_bank_reverse_phonenumber",bankReservePhoneNumber.trim())
                    bundle.putString("agent_merchant_base_grade","2")

                    if (settleAccountType == "1") {
                        bundle.putString("agent_merchant_settle_accounttype","0")
                    } else {
                        if (legalPersonIdCard.isNullOrEmpty()){
                            bundle.putString("agent_merchant_settle_accounttype","1")
                        } else {
                            if (legalPersonIdCard == legalRepresentIdcardNo){
                                bundle.putString("agent_merchant_settle_accounttype","1")
                            } else {
                                bundle.putString("agent_merchant_settle_accounttype","2")
                            }
                        }


                    }
                    bundle.putString("is_dCreate_separate",dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, bundle)
                }
                2 ->{
                    val intent = Intent()
                    intent.setClass(mContext, MerchantDetailActivity::class.java)
                    // REQUESTCODE (100) is sent as the result code. The intent names
                    // MerchantDetailActivity, but setResult only hands it to the caller, so
                    // nothing is started here.
                    setResult(REQUESTCODE, intent)
                    finish()
                }
                else ->{
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null is returned, so no view is given to the base class as a loading target.
     */
    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun onDestroy() {
        // Clearing the flag here and in initViewsAndEvents means a newly opened screen creates a
        // record rather than updating one from an earlier run.
        super.onDestroy()
        //重置backnext标记
        AppConfig.stepBack = false
        hideKeyboard()

    }
}
