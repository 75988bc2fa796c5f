/*
 * Collects the first step of a new merchant's registration: merchant type, grade and project type
 * are picked through chained server lookups, and name, area, address, contact, ID card and licence
 * fields are typed in. Each lookup builds a TreeMap of parameters, signs it with
 * AppUtils.getAppMd5String and sends it to the DynamicUrlManager message URL. The reply is handled
 * in a ProgressSubscriber. Picking a type resolves its code and loads grades; picking a grade
 * resolves its code and loads project types. Pressing next snapshots the views with getData,
 * validates them with getCheckNull, queries the merchant detail by name and only then saves the
 * primary info. Leaving the ID field looks up earlier settlement data, and onDestroy writes the
 * current inputs to preferences as JSON.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.config.FactoryType
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.ClickWhichOneMode
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.response.AddMerchantOneModel
import com.melneria.agentlibrary.entity.response.CustomerManagerModel
import com.melneria.agentlibrary.entity.response.MerDefaultQueryRepModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel
import com.melneria.agentlibrary.entity.response.MerTypeRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.SellectInfoModel
import com.melneria.agentlibrary.present.impl.AddMerChantImpl
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.listener.AddMerListener
import com.melneria.agentlibrary.present.listener.SyncCardInfoListener
import com.melneria.agentlibrary.present.request.AddMerRateReqModel
import com.melneria.agentlibrary.present.request.AgentNameReqModel
import com.melneria.agentlibrary.present.request.FirseAddMerReqModel
import com.melneria.agentlibrary.present.request.MerDetailThreeReqModel
import com.melneria.agentlibrary.present.request.MerSellectInfoReqModel
import com.melneria.agentlibrary.present.request.ProjectTypeReqModel
import com.melneria.agentlibrary.present.request.QueryMerTotalReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.IdcardValidator
import com.melneria.agentlibrary.utils.PreferencesUtil
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import kotlinx.android.synthetic.main.activity_add_merchant_other.*

import java.util.ArrayList
import java.util.TreeMap

/**
 * 添加商户第一步
 */
class AddMerchantActivity : ToolBarActivity(), AddMerListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Empty until initData reads the "account" preference; it is the first key of every signed
     * request map built here.
     */
    private var account: String = ""
    private var position: Int? = null
    /**
     * Default type, grade, project type and withdraw fee read from the "defaultRequest" extra;
     * initData reads them only when isClickOtherType is false.
     */
    internal var merDefaultQueryRepModel: MerDefaultQueryRepModel.DataBean? = null
    /**
     * Carries two flags: isClickOtherType, which selects picker mode over default-value mode, and
     * isFastDebitRegardless, which is set by the merType callback.
     */
    internal var clickWhichOneMode: ClickWhichOneMode? = null
    /**
     * Optional detail from the "MerchantDetailBean" extra; when present, setDeatilData prefills
     * the form from it and it changes which path the grade click takes.
     */
    internal var merchantDetailBean: QueryDetailsRepModel.DataBean.MerchantDetailBean? = null
    private var textMerType: String = ""
    /**
     * Merchant type code sent as "machineType" to the grade and project lookups and as
     * "merchantType" on save; it is set from defaults, from the detail bean or by
     * getMerTypeNumber.
     */
    private var machineType: String = ""
    private var positionRank: Int? = null
    /**
     * Grade code resolved from the displayed grade name by getMerRankNumber; getCheckNull also
     * reads it to decide whether the licence number rule applies.
     */
    private var mergrade: String = ""
    private var positionPjType: Int? = null
    /**
     * Set by a grade click; chooseProjectType then maps the shown grade name back to mergrade
     * before it sends the request.
     */
    private var clickChooseGrade = false
    /**
     * Set by a project type click so the next findProject reply opens a picker instead of only
     * showing the default project name; the reply handler resets it.
     */
    private var clickChoosePjType = false
    private var tvMerType: String = ""
    private var tvMerGrade: String = ""
    private var tvProType: String = ""
    var tvMerName: String = ""
    private var tvAgentName: String = ""
    private var tvMerLocat: String = ""
    private var tvMerDress: String = ""
    private var tvMerWay: String = ""
    private var tvMerMan: String = ""
    private var tvMeId: String = ""
    private var tvMerIdValidity: String = ""
    private var tvMerBusiness: String = ""
    private var tvMerLegal: String = ""
    /**
     * Project type code actually saved; getMerPjType fills it from merRankKeyList in picker mode
     * or copies projectType in default mode.
     */
    private var merpjType: String = ""
    private var projectType: String = ""
    var customerManagerId: String = ""
    var sdkName: String = ""
    /**
     * Withdraw fee id sent on save: "0" or "2" from the picker, "0" forced for the fast-indiscrete
     * type, and empty for the other types.
     */
    private var mWithdrawFee: String = ""
    /**
     * Merchant types from findMachineType as name/code pairs; getMerTypeNumber searches it by the
     * displayed name.
     */
    private var merTypeKeyList: ArrayList<TypeBean> = ArrayList()
    /**
     * Grades from findMergrade as name/code pairs; getMerRankNumber searches it by the displayed
     * name.
     */
    private var merRateKeyList: ArrayList<TypeBean> = ArrayList()
    /**
     * Project types from findProject as name/code pairs; every findProject reply replaces it with
     * a new list, and it is filled only when that reply opens the picker.
     */
    private var merRankKeyList: ArrayList<TypeBean> = ArrayList()
    var prefe: PreferencesUtil? = null
    /**
     * True only after the last ID card lookup returned existing settlement data, and false after a
     * successful lookup that returned none.
     */
    var isSynchronization = false
    /**
     * Fixed fee choices, built in initData with ids "0" and "2" and labels from string resources.
     */
    private var withdrawFeeKeyList: ArrayList<TypeBean> = ArrayList()
    /**
     * Request code that onActivityResult uses to recognise the reply from the agent list screen.
     */
    private val CHOOSE_AGENT = 100
    /**
     * Draft snapshot built in onDestroy and stored as JSON under "agent_save_merchant_ont".
     */
    var addMerchantOneModel: AddMerchantOneModel? = null

    /**
     * Picker helper for location, type, grade, project type and fee; it receives this activity,
     * which implements AddMerListener and gets the picked values back.
     */
    private val addMerChantInter: AddMerChantImpl = AddMerChantImpl(this)
    private var customerList: ArrayList<CustomerManagerModel.DataBean>? = null
    private var syncCardInfoListener: SyncCardInfoListener? = null
    /**
     * Set only by syncCardInfoListener; reading it before an ID card sync has happened throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var sellectInfoModel: SellectInfoModel

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    /**
     * Requires non-null extras with "text_mertype" and "other" strings; a missing one throws at
     * the !! calls. The ClickWhichOneMode read here is replaced when initData assigns a fresh
     * instance.
     */
    override fun getBundleExtras(extras: Bundle?) {
        merDefaultQueryRepModel =
            extras!!.getParcelable("defaultRequest") as MerDefaultQueryRepModel.DataBean?
        clickWhichOneMode = extras.getSerializable("click_which") as ClickWhichOneMode?
        if (extras.getSerializable("MerchantDetailBean") != null) {
            // Read a second time only after the null check, so a bundle without the key leaves the
            // field null rather than failing the cast.
            merchantDetailBean =
                extras.getSerializable("MerchantDetailBean") as QueryDetailsRepModel.DataBean.MerchantDetailBean?
        }
        textMerType = extras.getString("text_mertype")!!
        // The "other" value is kept as sdkName and sent as "sdkPush" when the primary info is
        // saved.
        sdkName = extras.getString("other")!!
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_add_merchant_other
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun initViewsAndEvents() {
        // prefe must be created first because initData, called at the end, reads the account
        // through it with !!.
        prefe = PreferencesUtil(mContext)
        var requestNoticeTitle = prefe!!.readPrefs("requestNoticeTitle")
        var requestNoticeContent = prefe!!.readPrefs("requestNoticeContent")
        // Shows the notice stored under "requestNoticeTitle" and "requestNoticeContent" each time
        // the screen is set up.
        DialogShowHelper.showNoticeDialogs(mContext, requestNoticeTitle, requestNoticeContent)
        // Agent row visibility depends on the build's factory code; a code other than the three
        // that hideShow handles leaves the layout's default visibility.
        hideShow(FactoryType.FACTOR_YTYPE)
        // Applies input limits to the name (25), contact person (12), address (50) and legal
        // representative (12) fields.
        PublicMethodUtils.setEditTextInputSpeChat(ev_merName, 25)
        PublicMethodUtils.setEditTextNumberInputSpeChat(ev_contactMan, 12)
        PublicMethodUtils.setEditTextInputSpeChat(ev_address, 50)
        PublicMethodUtils.setEditTextNumberInputSpeChat(ev_legalRepresentative, 12)
        // tv_chooseMer gets no listener here; initData attaches one only in picker mode.
        tv_chooseGrade.setOnClickListener(this)
        tv_chooseType.setOnClickListener(this)
        tv_chooseLocation.setOnClickListener(this)
        img_idCard.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        tv_PaymentFee.setOnClickListener(this)
        img_address.setOnClickListener(this)
        rv_agent.setOnClickListener(this)
        // The ID card field triggers a settlement lookup when it loses focus, through
        // onFocusChange.
        ev_idCard.onFocusChangeListener = this
        // Moves the cursor to the end of the merchant name, which setDeatilData may have filled
        // from the detail bean.
        ev_merName.setSelection(ev_merName.text.length)
        initData()

    }

    override fun onClick(v: View) {
        // The keyboard is hidden first so it does not cover the picker dialogs opened below.
        hideKeyboard()
        when (v.id) {
            R.id.tv_chooseMer -> if (BtnPreClickHelper.isFastClick()) {
                chooseMerType()
            }
            // The grade picker needs a merchant type first. In picker mode without a detail bean,
            // the type code is resolved from merTypeKeyList before the grades are loaded. With a
            // detail bean and no types loaded yet, machineType already holds the bean's code, so
            // grades are requested directly.
            R.id.tv_chooseGrade -> if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(tv_chooseMer.text)) {
                    clickChooseGrade = true
                    if (clickWhichOneMode!!.isClickOtherType) {
                        if (null != this.merchantDetailBean) {
                            if (merTypeKeyList.isEmpty()) {
                                chooseMerStar()
                            } else {
                                getMerTypeNumber()
                            }
                        } else {
                            getMerTypeNumber()
                        }
                    } else {
                        chooseMerStar()
                    }
                } else {
                    ToastUtils.showLong(mContext, getString(R.string.add_choose_mer))
                }
            }
            // The project type picker needs both type and grade text; otherwise it only shows a
            // toast.
            R.id.tv_chooseType -> if (BtnPreClickHelper.isFastClick()) {
                clickChoosePjType = true
                if (!TextUtils.isEmpty(tv_chooseMer.text)) {
                    if (!TextUtils.isEmpty(tv_chooseGrade.text)) {
                        chooseProjectType()
                    } else {
                        ToastUtils.showLong(mContext, getString(R.string.add_choose_grade))
                    }
                } else {
                    ToastUtils.showLong(mContext, getString(R.string.add_choose_grade))
                }
            }
            R.id.tv_chooseLocation -> chooseLocation()
            R.id.img_idCard -> DialogShowHelper.showIdDialog(mContext)
            R.id.img_address -> DialogShowHelper.showAddressDialog(mContext)
            // The detail query starts only after getData has refreshed the snapshot fields and
            // getCheckNull has accepted every one of them.
            R.id.btn_next -> if (BtnPreClickHelper.isFastClick()) {
                getData()
                if (getCheckNull()) {
                    requestMerDetail()
                }
            }
            R.id.tv_PaymentFee -> if (BtnPreClickHelper.isFastClick()) {
                chooseWithdrawFee()
            }
            R.id.rv_agent -> if (BtnPreClickHelper.isFastClick()) {
                chooseAgent()
            }
        }
    }

    /**
     * AddMerListener callback for a picked area; the street address is cleared so that it is typed
     * again for the new area.
     */
    override fun merLocation(merLocation: String?) {
        ev_address.setText("")
        tv_chooseLocation.text = merLocation
    }

    override fun merPjType(merPjType: String?) {
        tv_chooseType.text = merPjType
    }

    /**
     * A new grade invalidates the shown project type, so it is cleared and the project types for
     * the new grade are requested at once.
     */
    override fun merStar(merStar: String?) {
        tv_chooseType.text = ""
        tv_chooseGrade.text = merStar
        chooseProjectType()
    }

    /**
     * A new merchant type clears grade and project type. For the fast-indiscrete type the fee is
     * fixed at "0" with its label and view7 is shown; for every other type the fee is cleared.
     * rv_payment_fee is hidden in both branches.
     */
    override fun merType(merType: String?) {
        tv_chooseGrade.text = ""
        tv_chooseType.text = ""
        tv_chooseMer.text = merType
        if (merType!!.contentEquals(getString(R.string.add_fast_indiscrete))) {
            clickWhichOneMode!!.isFastDebitRegardless = true
            view7.visibility = View.VISIBLE
            rv_payment_fee.visibility = View.GONE
            mWithdrawFee = "0"
            tv_PaymentFee.text = getString(R.string.add_zero_withdraw_fee)
        } else {
            clickWhichOneMode!!.isFastDebitRegardless = false
            view7.visibility = View.GONE
            rv_payment_fee.visibility = View.GONE
            mWithdrawFee = ""
            tv_PaymentFee.text = ""
        }
    }

    /**
     * Keeps the shown label and the fee id apart; the id, "0" or "2" from withdrawFeeKeyList, is
     * the value sent on save.
     */
    override fun merWithdrawFee(merWithdrawFee: String?, withdrawFee: String?) {
        tv_PaymentFee.text = merWithdrawFee
        mWithdrawFee = withdrawFee!!
    }

    /**
     * Only "SDFGS" shows the agent row and its divider; "YYL" and "WST" hide them.
     */
    private fun hideShow(factoryType: String) {
        when (factoryType) {
            "SDFGS" -> {
                view.visibility = View.VISIBLE
                rv_agent.visibility = View.VISIBLE
            }
            "YYL" -> {
                view.visibility = View.GONE
                rv_agent.visibility = View.GONE
            }
            "WST" -> {
                view.visibility = View.GONE
                rv_agent.visibility = View.GONE
            }
        }
    }

    /**
     * Runs only when the ID field loses focus. Spaces are removed, and a lookup is sent only if
     * the number differs from the last one seen and is not empty, so refocusing an unchanged
     * number sends nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (ev_idCard.text.toString().replace(" ", "") != tvMeId) {
                tvMeId = ev_idCard.text.toString().replace(" ", "")
                if (!TextUtils.isEmpty(tvMeId)) {
                    requestSellct(tvMeId)
                }
            }
        }
    }

    /**
     * Looks up settlement info already registered for the entered ID card number.
     */
    private fun requestSellct(replace: String) {
        // The TreeMap keeps keys sorted, so the signature is computed over the same key order
        // every time.
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        map["idcardNo"] = replace
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        AddMerImpl.getSellectInfo(
            DynamicUrlManager.getInstance().getMsgURL() + "merchant/settleAccountInfo",
            TransMapToBeanUtils.mapToBean(
                map,
                MerSellectInfoReqModel::class.java
            ) as MerSellectInfoReqModel
        ).subscribe(object : ProgressSubscriber<MerSellectInfoRepModel>(this@AddMerchantActivity) {

            override fun _onNext(merSellectInfoRepModel: MerSellectInfoRepModel) {
                // With data, the number is treated as registered before and a dialog offers to
                // sync it through syncCardInfoListener. Without data, focus moves to the validity
                // field. A failed reply returns the user to the ID field with the server message.
                if (merSellectInfoRepModel.isOk) {
                    isSynchronization = false
                    if (null != merSellectInfoRepModel.data) {
                        isSynchronization = true
                        SharedInfo.repeatRegistered = true
                        DialogShowHelper.syncIdCardInfoDialog(
                            mContext,
                            merSellectInfoRepModel, syncCardInfoListener
                        )
                    } else {
                        SharedInfo.repeatRegistered = false
                        ev_idValidity!!.requestFocus()
                        showKeyboard(ev_idValidity)
                    }
                } else {
                    showKeyboard(ev_idCard)
                    ToastUtils.showLong(mContext, merSellectInfoRepModel.returnMsg)
                }
            }

            // Only the exact fixed failure text triggers setMsgURL on the URL manager; any other
            // error message just shows a toast. The same handling appears in every request here.
            override fun _onError(message: String?) {
                showKeyboard(ev_idCard)
                ToastUtils.showLong(mContext, message)
                if (message!!.contentEquals("请求失败，请稍后再试...")) {
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }


    private fun chooseAgent() {
        // Asks the server for the customer manager list and opens the agent selection screen with
        // it.
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        // Put after the signature is computed, so "customerManager" is sent but is not part of the
        // signed set.
        map["customerManager"] = ""
        AddMerImpl.getAgentName(
            DynamicUrlManager.getInstance().getMsgURL() + "agent/customerManagers",
            (TransMapToBeanUtils.mapToBean(
                map,
                AgentNameReqModel::class.java
            ) as AgentNameReqModel)
        )
            .subscribe(object : ProgressSubscriber<CustomerManagerModel>(this@AddMerchantActivity) {

                override fun _onNext(customerManagerModel: CustomerManagerModel) {
                    if (customerManagerModel.isOk) {
                        AppLogger.d("customerManagerModel：", customerManagerModel.toString())
                        // An empty or missing list opens nothing and shows no message.
                        if (customerManagerModel.data != null && customerManagerModel.data.size > 0) {
                            customerList = customerManagerModel.data as ArrayList<CustomerManagerModel.DataBean>

                            val intent: Intent = Intent()
                            intent.setClass(mContext, AgentAflliationActivity::class.java)
                            intent.putParcelableArrayListExtra("agent_name", customerList)
                            // The chosen agent comes back through onActivityResult with request
                            // code CHOOSE_AGENT.
                            startActivityForResult(intent, CHOOSE_AGENT)
                        }
                    } else {
                        ToastUtils.showLong(mContext, customerManagerModel.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    private fun chooseWithdrawFee() {
        addMerChantInter.choosewithdrawFee(mContext, withdrawFeeKeyList)
    }

    /**
     * Queries the merchant detail by name before saving the primary info.
     */
    private fun requestMerDetail() {
        // Only account is signed; merchantName and merchantId, empty here, are added after the
        // sign.
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        map["merchantName"] = tvMerName
        map["merchantId"] = ""
        AddMerImpl.totalDetail3(
            DynamicUrlManager.getInstance().getMsgURL() + "merchant/detail",
            TransMapToBeanUtils.mapToBean(
                map,
                MerDetailThreeReqModel::class.java
            ) as MerDetailThreeReqModel
        )
            .subscribe(object : ProgressSubscriber<MerDetailRepModel>(this@AddMerchantActivity) {

                override fun _onNext(merDetailRepModel: MerDetailRepModel) {
                    // An OK reply leads to getMerPjType and then the save, and the detail reply is
                    // passed along so requestFirstAddMer can read any existing merchantId from it.
                    if (merDetailRepModel.isOk) {
                        getMerPjType(merDetailRepModel)
                    } else {
                        ToastUtils.showLong(mContext, merDetailRepModel.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * Existing merchant id from the detail reply, or empty when the reply had none.
     */
    private var merId: String = ""

    /**
     * Saves the merchant's primary info.
     */
    private fun requestFirstAddMer(merDetailRepModel: MerDetailRepModel) {
        // Takes the id from the detail reply so the save can refer to an existing merchant.
        merId =
            if (null == merDetailRepModel.data.merchantId) "" else merDetailRepModel.data.merchantId
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        map["projectType"] = merpjType
        map["merchantType"] = machineType

        // Sets the shared settlement flag from the type code: "0" gives "T1", and any other code,
        // "2" or "3" for example, gives "D0".
        if (machineType == "0") {
            SharedInfo.receivedFlag = "T1"
        } else {
            SharedInfo.receivedFlag = "D0"
        }

        map["merchantGrade"] = mergrade
        map["merchantName"] = tvMerName
        // Area names picked as "A-B-C" are sent as "A,B,C", and the address is that area string
        // followed by the typed street, as in "A,B,CStreet 1"; setDeatilData turns the commas back
        // into hyphens.
        map["merchantArea"] = tvMerLocat.replace("-", ",")
        map["merchantAddress"] = tvMerLocat.replace("-", ",") + tvMerDress
        map["contactPerson"] = tvMerMan
        map["contactInfo"] = tvMerWay
        map["legalRepresent"] = tvMerLegal
        map["idcardNo"] = tvMeId
        map["idcardExpiryDate"] = tvMerIdValidity
        // The signature covers account through idcardExpiryDate; merchantId, bizLicenseNo,
        // withdrawFee, customerManagerId, sdkPush and datasource are added afterwards and are not
        // signed.
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        map["merchantId"] = merId
        map["bizLicenseNo"] = tvMerBusiness
        map["withdrawFee"] = mWithdrawFee
        map["customerManagerId"] = customerManagerId
        map["sdkPush"] = sdkName
        map["datasource"] = FactoryType.FACTOR_YTYPE
        // Unlike the other requests, this one builds its body with mapToObject, and its reply goes
        // to FirstAddMerSubscriber along with the detail reply.
        AddMerImpl.firstAddMer(
            DynamicUrlManager.getInstance()
                .getMsgURL() + "merchant/savePrimaryInfo", TransMapToBeanUtils.mapToObject(
                map,
                FirseAddMerReqModel::class.java
            ) as FirseAddMerReqModel
        ).subscribe(
            FirstAddMerSubscriber(
                this, merDetailRepModel, this
            )
        )
    }

    /**
     * Picks the project type code to save and then calls requestFirstAddMer.
     */
    private fun getMerPjType(merDetailRepModel: MerDetailRepModel) {
        if (clickWhichOneMode!!.isClickOtherType) {
            // Matches the displayed project name against merRankKeyList. When no entry matches,
            // for example because the list was rebuilt empty by a reply that did not open the
            // picker, it returns without saving and shows no message.
            for (i: Int in merRankKeyList.indices) {
                if (tvProType == merRankKeyList[i].name) {
                    positionPjType = i
                    merpjType = merRankKeyList[positionPjType!!].id
                    requestFirstAddMer(merDetailRepModel)
                    return
                }
            }
        } else {
            // In default mode the code comes from the default values.
            merpjType = projectType
            requestFirstAddMer(merDetailRepModel)
        }
    }

    /**
     * Snapshots every input into the fields checked by getCheckNull and sent by
     * requestFirstAddMer. Most values are trimmed, the ID has all spaces removed and the location
     * text is kept unchanged.
     */
    private fun getData() {
        tvMerType = tv_chooseMer.text.toString().trim()
        tvMerGrade = tv_chooseGrade.text.toString().trim()
        tvProType = tv_chooseType.text.toString().trim()
        tvMerName = ev_merName.text.toString().trim()
        // The trimmed name is also published to SharedInfo.merchantName for other screens to read.
        SharedInfo.merchantName = tvMerName.trim()
        tvAgentName = tv_agent_name.text.toString().trim()
        tvMerLocat = tv_chooseLocation.text.toString()
        tvMerDress = ev_address.text.toString().trim()
        tvMerWay = tv_contactWay.text.toString().trim()
        tvMerMan = ev_contactMan.text.toString().trim()
        tvMeId = ev_idCard.text.toString().replace(" ", "")
        tvMerIdValidity = ev_idValidity.text.toString().trim()
        tvMerBusiness = ev_businessNo.text.toString().trim()
        tvMerLegal = ev_legalRepresentative.text.toString().trim()
    }

    /**
     * Sets up the mode flags and fee choices, then either applies the default values or enables
     * the type picker, and finally prefills from the detail bean if one was passed.
     */
    private fun initData() {
        account = prefe!!.readPrefs("account")
        // A new mode replaces the bundle's value, so picker mode (isClickOtherType true) and
        // normal fees (isFastDebitRegardless false) are where the screen starts.
        clickWhichOneMode = ClickWhichOneMode()
        clickWhichOneMode!!.isFastDebitRegardless = false
        clickWhichOneMode!!.isClickOtherType = true
        withdrawFeeKeyList = ArrayList()
        var typeBean: TypeBean = TypeBean()
        typeBean.name = getString(R.string.add_zero_withdraw_fee)
        typeBean.id = "0"

        withdrawFeeKeyList.add(typeBean)
        typeBean = TypeBean()
        typeBean.name = getString(R.string.add_two_withdraw_fee)
        typeBean.id = "2"

        withdrawFeeKeyList.add(typeBean)
        if (clickWhichOneMode!!.isFastDebitRegardless) {
            view7.visibility = View.VISIBLE
            rv_payment_fee.visibility = View.VISIBLE
        } else {
            view7.visibility = View.GONE
            rv_payment_fee.visibility = View.GONE
        }

        // Default mode locks the type row by hiding its arrow and not attaching a listener. It
        // copies the default fee, type, grade and project codes, then looks up the grade name,
        // which then chains into the project name.
        if (!clickWhichOneMode!!.isClickOtherType) {
            img_type.visibility = View.INVISIBLE
            mWithdrawFee = merDefaultQueryRepModel!!.withdrawFee
            // Shows the label whose id equals the default fee; if no id matches, the fee text is
            // left unchanged.
            for (i in withdrawFeeKeyList.indices) {
                if (merDefaultQueryRepModel!!.withdrawFee != withdrawFeeKeyList[i].id) {
                    continue
                }
                tv_PaymentFee.text = withdrawFeeKeyList[i].name
                break
            }
            machineType = merDefaultQueryRepModel!!.merchantType
            mergrade = merDefaultQueryRepModel!!.merchantGrade
            projectType = merDefaultQueryRepModel!!.projectType
            tv_chooseMer.text = textMerType
            chooseMerStar()

        } else {
            img_type.visibility = View.VISIBLE
            tv_chooseMer.setOnClickListener(this)
        }

        if (null != merchantDetailBean) {
            setDeatilData(merchantDetailBean)
        }


    }

    /**
     * Fills the form from an existing merchant's detail. Type codes "0", "2" and "3" map to their
     * labels, any other code leaves the type text unchanged, and machineType takes the code either
     * way.
     */
    private fun setDeatilData(merchantDetailBean: QueryDetailsRepModel.DataBean.MerchantDetailBean?) {
        machineType = merchantDetailBean!!.merchantType
        when (merchantDetailBean.merchantType) {
            "0" -> tv_chooseMer.text = getString(R.string.filter_pos)
            "2" -> tv_chooseMer.text = getString(R.string.add_fast_discrete)
            "3" -> tv_chooseMer.text = getString(R.string.add_fast_indiscrete)
        }
        ev_merName.setText(merchantDetailBean.merchantName)
        // The stored area uses commas; it is shown with hyphens, which requestFirstAddMer turns
        // back into commas.
        tv_chooseLocation.text = merchantDetailBean.merchantArea.replace(",", "-")
        ev_address.setText(merchantDetailBean.merchantAddress)
        tv_contactWay.setText(merchantDetailBean.contactInfo)
        ev_contactMan.setText(merchantDetailBean.contactPerson)
        ev_businessNo.setText(merchantDetailBean.bizLicenseNo)
        ev_legalRepresentative.setText(merchantDetailBean.legalRepresent)

    }

    private fun chooseLocation() {
        addMerChantInter.chooseLocation(mContext)
    }

    /**
     * When the request follows a grade click, the displayed grade is first mapped to its code so
     * mergrade matches what the user sees.
     */
    private fun chooseProjectType() {
        if (clickChooseGrade) {
            getMerRankNumber()
        }
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        map["machineType"] = machineType
        map["mergrade"] = mergrade
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        AddMerImpl.getProjectType(
            DynamicUrlManager.getInstance().getMsgURL() + "bankInfo/findProject",
            TransMapToBeanUtils.mapToBean(
                map,
                ProjectTypeReqModel::class.java
            ) as ProjectTypeReqModel
        )
            .subscribe(object : ProgressSubscriber<MerTypeRepModel>(this@AddMerchantActivity) {

                override fun _onNext(merTypeRepModel: MerTypeRepModel) {

                    // The list is rebuilt on every OK reply. After a project-type click the reply
                    // fills the list and opens the picker; otherwise it only shows the name whose
                    // key equals projectType, and it leaves the text alone if no key matches.
                    if (merTypeRepModel.isOk) {
                        val data = merTypeRepModel.data
                        merRankKeyList = ArrayList()
                        if (clickChoosePjType && data != null) {
                            clickChoosePjType = false
                            for (entry: Map.Entry<String, String> in data.entries) {
                                var key = entry.key
                                var value = entry.value
                                val typeBean: TypeBean = TypeBean()
                                typeBean.name = value
                                typeBean.id = key
                                merRankKeyList.add(typeBean)
                            }
                            addMerChantInter.chooseProjectType(mContext, merRankKeyList)
                        } else if (data != null) {
                            for (entry: Map.Entry<String, String> in data.entries) {
                                if (projectType == entry.key) {
                                    tv_chooseType.text = entry.value
                                    return
                                }
                            }
                        }

                    } else {
                        ToastUtils.showLong(mContext, merTypeRepModel.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * Finds the grade code for the displayed name in merRateKeyList; when nothing matches,
     * mergrade and positionRank keep their previous values.
     */
    private fun getMerRankNumber() {
        val text: CharSequence = tv_chooseGrade.text
        for (i: Int in merRateKeyList.indices) {
            if (text != merRateKeyList[i].name) {
                continue
            }
            positionRank = i
            mergrade = merRateKeyList[positionRank!!].id
            break
        }
    }

    /**
     * Loads the grades for the current machineType.
     */
    private fun chooseMerStar() {
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        map["machineType"] = machineType
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        AddMerImpl.getMerRate(
            DynamicUrlManager.getInstance().getMsgURL() + "bankInfo/findMergrade",
            TransMapToBeanUtils.mapToBean(
                map,
                AddMerRateReqModel::class.java
            ) as AddMerRateReqModel
        )
            .subscribe(object : ProgressSubscriber<MerTypeRepModel>(this@AddMerchantActivity) {
                override fun _onNext(merTypeRepModel: MerTypeRepModel) {
                    // In picker mode every reply opens the grade picker. In default mode a reply
                    // that does not follow a grade click only displays the default grade's name
                    // and continues to the project lookup, while one that follows a grade click
                    // opens the picker.
                    if (merTypeRepModel.isOk) {
                        val data = merTypeRepModel.data
                        merRateKeyList = ArrayList()
                        if (null != data) {
                            if (clickWhichOneMode!!.isClickOtherType) {
                                for (entry: Map.Entry<String, String> in data.entries) {
                                    var key = entry.key
                                    var value = entry.value
                                    val typeBean: TypeBean = TypeBean()
                                    typeBean.name = value
                                    typeBean.id = key
                                    merRateKeyList.add(typeBean)
                                }
                                addMerChantInter.chooseMerStar(mContext, merRateKeyList)
                            } else {
                                if (!clickChooseGrade) {
                                    for (entry: Map.Entry<String, String> in data.entries) {
                                        if (mergrade == entry.key) {
                                            tv_chooseGrade.text = entry.value
                                            chooseProjectType()
                                            return
                                        }
                                    }
                                } else {
                                    clickChooseGrade = true
                                    for (entry: Map.Entry<String, String> in data.entries) {
                                        var key = entry.key
                                        var value = entry.value
                                        val typeBean: TypeBean = TypeBean()
                                        typeBean.name = value
                                        typeBean.id = key
                                        merRateKeyList.add(typeBean)
                                    }
                                    addMerChantInter.chooseMerStar(mContext, merRateKeyList)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showLong(mContext, merTypeRepModel.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * Maps the displayed type name to its code via merTypeKeyList and then loads grades. When
     * nothing matches, for example if the list is empty, no request is sent.
     */
    private fun getMerTypeNumber() {
        val merType: CharSequence = tv_chooseMer.text
        for (i: Int in merTypeKeyList.indices) {
            if (merType != merTypeKeyList[i].name) {
                continue
            }
            position = i
            machineType = merTypeKeyList[position!!].id
            chooseMerStar()
            break
        }
    }

    /**
     * Loads the merchant types; in picker mode the reply opens the type picker, and in default
     * mode it shows the name whose key equals machineType and then loads grades.
     */
    private fun chooseMerType() {
        var map: TreeMap<String, String> = TreeMap()
        map["account"] = account
        val appMd5String: String = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = appMd5String
        AddMerImpl.getMerType(
            DynamicUrlManager.getInstance().getMsgURL() + "bankInfo/findMachineType",
            TransMapToBeanUtils.mapToBean(
                map,
                QueryMerTotalReqModel::class.java
            ) as QueryMerTotalReqModel
        )
            .subscribe(object : ProgressSubscriber<MerTypeRepModel>(this@AddMerchantActivity) {
                override fun _onNext(merTypeRepModel: MerTypeRepModel) {

                    if (merTypeRepModel.isOk) {
                        val data = merTypeRepModel.data
                        merTypeKeyList = ArrayList()
                        if (null != data) {
                            if (clickWhichOneMode!!.isClickOtherType) {
                                for (entry: Map.Entry<String, String> in data.entries) {
                                    var key = entry.key
                                    var value = entry.value
                                    val typeBean: TypeBean = TypeBean()
                                    typeBean.name = value
                                    typeBean.id = key
                                    merTypeKeyList.add(typeBean)
                                }
                                addMerChantInter.chooseMerType(mContext, merTypeKeyList)

                            } else {

                                chooseMerStar()
                                for (entry: Map.Entry<String, String> in data.entries) {
                                    if (machineType == entry.key) {
                                        tv_chooseMer.text = entry.value
                                        chooseMerStar()
                                        return
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtils.showLong(mContext, merTypeRepModel.returnMsg)
                    }
                }

                override fun _onError(message: String?) {
                    ToastUtils.showLong(mContext, message)
                    if (message!!.contentEquals("请求失败，请稍后再试...")) {
                        DynamicUrlManager.getInstance().setMsgURL()
                    }
                }
            })
    }

    /**
     * Checks the snapshot fields in screen order and stops at the first failure with a toast,
     * focusing and opening the keyboard on that field when it can be typed in. It returns true
     * only when every check passes.
     */
    private fun getCheckNull(): Boolean {
        if (TextUtils.isEmpty(tvMerType)) {
            ToastUtils.showShort(mContext, getString(R.string.add_choose_mer))
            return false
        } else if (TextUtils.isEmpty(tvMerGrade)) {
            ToastUtils.showShort(mContext, getString(R.string.add_choose_grade))
            return false
        } else if (TextUtils.isEmpty(tvProType)) {
            ToastUtils.showShort(mContext, getString(R.string.add_choose_type))
            return false
        } else if (TextUtils.isEmpty(tvMerName)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_name))
            ev_merName!!.requestFocus()
            showKeyboard(ev_merName)
            return false
        } else if (TextUtils.isEmpty(tvMerLocat)) {
            ToastUtils.showShort(mContext, getString(R.string.add_choose_location))
            return false
        } else if (TextUtils.isEmpty(tvMerDress)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_address))
            ev_address!!.requestFocus()
            showKeyboard(ev_address)
            return false
        } else if (TextUtils.isEmpty(tvMerWay)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_contact_way))
            tv_contactWay!!.requestFocus()
            showKeyboard(tv_contactWay)
            return false
        } else if (TextUtils.isEmpty(tvMerMan)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_contact_man))
            ev_contactMan!!.requestFocus()
            showKeyboard(ev_contactMan)
            return false
        } else if (TextUtils.isEmpty(tvMeId)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_id))
            ev_idCard!!.requestFocus()
            showKeyboard(ev_idCard)
            return false
        } else if (!IdcardValidator.isValidatedAllIdcard(tvMeId)) {
            ToastUtils.showShort(mContext, getString(R.string.text_true_id))
            ev_idCard!!.requestFocus()
            showKeyboard(ev_idCard)
            return false
        } else if (TextUtils.isEmpty(tvMerIdValidity)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_id_validity))
            ev_idValidity!!.requestFocus()
            showKeyboard(ev_idValidity)
            return false
        } else if (tvMerIdValidity.length < 8) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_true_id_validity))
            ev_idValidity!!.requestFocus()
            showKeyboard(ev_idValidity)
            return false
        } else if (((mergrade == "3" || mergrade == "6") || mergrade == "9") && (!TextUtils.isEmpty(
                tvMerBusiness
            ) && tvMerBusiness.length < 15 || tvMerBusiness.length in 16..17)
        ) {
            // For these grades the business licence number may be empty, 15 or at least 18 characters long
            ToastUtils.showShort(mContext, getString(R.string.add_write_true_business_no))
            // For example, with grade "6" a 12-character or a 16-character licence number is
            // rejected, while 15 or 18 characters pass; for other grades this check is skipped.
            ev_businessNo!!.requestFocus()
            showKeyboard(ev_businessNo)
            return false
        } else if (TextUtils.isEmpty(tvMerLegal)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_legal_representative))
            ev_legalRepresentative!!.requestFocus()
            showKeyboard(ev_legalRepresentative)
            return false
        }

        return true
    }


    /**
     * Takes the chosen agent's name for display and its id for the customerManagerId sent on save;
     * a null result leaves both unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHOOSE_AGENT) {
            if (data != null) {
                tv_agent_name.text = data.getStringExtra("agent_affiliation_name")
                customerManagerId = data.getStringExtra("agent_affiliation_id")
            }
        }

    }

    /**
     * Saves the current inputs as a JSON draft under "agent_save_merchant_ont" each time the
     * activity is destroyed, whether or not the merchant was saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        addMerchantOneModel = AddMerchantOneModel()
        addMerchantOneModel!!.merchantName = ev_merName.text.toString()
        addMerchantOneModel!!.merchantArea = tv_chooseLocation.text.toString()
        addMerchantOneModel!!.merchantAddress = ev_address.text.toString()
        // The ID number is stored without spaces, matching what getData sends.
        addMerchantOneModel!!.idcardNo = ev_idCard.text.toString().replace(" ", "")
        addMerchantOneModel!!.idcardExpiryDate = ev_idValidity.text.toString()
        addMerchantOneModel!!.contactInfo = tv_contactWay.text.toString()
        addMerchantOneModel!!.contactPerson = ev_contactMan.text.toString()
        addMerchantOneModel!!.bizLicenseNo = ev_businessNo.text.toString()
        addMerchantOneModel!!.legalRepresent = ev_legalRepresentative.text.toString()
        addMerchantOneModel!!.setAgentRankName(tv_agent_name.text.toString())
        addMerchantOneModel!!.agentRankNumber = customerManagerId

        prefe!!.writePrefs("agent_save_merchant_ont", Gson().toJson(addMerchantOneModel))
    }


    /**
     * Runs after the property initialisers above, so the listener exists before any ID lookup can
     * pass it to the sync dialog.
     */
    init {
        syncCardInfoListener = object : SyncCardInfoListener {
            override fun onReceiveSyncCardInfo(
                mSellectInfoModel: SellectInfoModel,
                merSellectInfoRepModel: MerSellectInfoRepModel
            ) {
                // Keeps the synced settlement model and prefills validity, contact way, contact
                // person and legal representative from the earlier registration; the other fields
                // are not touched.
                sellectInfoModel = mSellectInfoModel
                ev_idValidity.setText(
                    merSellectInfoRepModel.data.getIdcardExpiryDate()
                )
                tv_contactWay.setText(merSellectInfoRepModel.data.getContactInfo())
                ev_contactMan.setText(merSellectInfoRepModel.data.getContactPerson())
                ev_legalRepresentative.setText(merSellectInfoRepModel.data.getLegalRepresent())
            }

        }
    }


}
