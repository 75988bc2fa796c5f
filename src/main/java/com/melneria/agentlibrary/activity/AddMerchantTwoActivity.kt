/*
 * Collects the settlement details for a new merchant (account holder, card number, bank, branch,
 * fees, settlement options and the machine list) and posts them to merchant/saveSettleInfo. When
 * the screen opens, the form is filled either from a draft saved in preferences or from the launch
 * extras, server defaults and merchant detail. Taps on the bank, branch, SIM and scan fields open
 * other screens, and their results come back through onActivityResult. Each request builds a
 * sorted TreeMap, adds a sign entry from AppUtils.getAppMd5String, turns the map into a request
 * bean and subscribes with a ProgressSubscriber or a dedicated subscriber class. Tapping Next runs
 * getData, then getCheckNull, then requestTwoAddMer; a successful save stores the form as JSON and
 * opens ImageUploadActivity, and onDestroy also writes the current view contents under the same
 * preferences key.
 */
package com.melneria.agentlibrary.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.axl.android.frameworkbase.net.utils.ProgressSubscriber
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.simple.ImageUploadActivity
import com.melneria.agentlibrary.adapter.MachineAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.ClickWhichOneMode
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.VerifyMachineNoReqModel
import com.melneria.agentlibrary.entity.response.AddMerchantTwoModel
import com.melneria.agentlibrary.entity.response.BankInfoBean
import com.melneria.agentlibrary.entity.response.BankNameRepModel
import com.melneria.agentlibrary.entity.response.FirstAddMerRepModel
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.entity.response.MachinesListModel
import com.melneria.agentlibrary.entity.response.MachinesListString
import com.melneria.agentlibrary.entity.response.MerDefaultQueryRepModel
import com.melneria.agentlibrary.entity.response.MerDetailRepModel
import com.melneria.agentlibrary.entity.response.QueryDetailsRepModel
import com.melneria.agentlibrary.entity.response.SellectInfoModel
import com.melneria.agentlibrary.entity.response.TagViewModel
import com.melneria.agentlibrary.fragment.PayDialogFragment
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.AddMerTwoImpl
import com.melneria.agentlibrary.present.listener.AddMerTwoListener
import com.melneria.agentlibrary.present.listener.KeyBoardListener
import com.melneria.agentlibrary.present.request.BankNameReqModel
import com.melneria.agentlibrary.present.request.MerDefaultQueryReqModel
import com.melneria.agentlibrary.present.request.QueryPosTypeReqModel
import com.melneria.agentlibrary.present.request.SecondAddMerReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.ContentWithSpaceEditTextUtils
import com.melneria.agentlibrary.utils.KeyboardUtil
import com.melneria.agentlibrary.utils.PreferencesUtil
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import com.melneria.agentlibrary.view.SelectGoodsAmountView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_add_merchant_two.*

import java.util.TreeMap

/**
 * Implements AddMerTwoListener and KeyBoardListener, whose overrides (provinceName, cityName,
 * merLocation, sendKeyboardValue, sendSellectValue) let the location chooser, keyboard and dialog
 * hand values back. The touch listener is used only for the remark box, and the tag listener only
 * for the remark tag row.
 */
class AddMerchantTwoActivity : ToolBarActivity(), View.OnClickListener,
    AddMerTwoListener, View.OnTouchListener, TagFlowLayout.OnTagClickListener,
    KeyBoardListener {

    /**
     * Request codes for startActivityForResult. onActivityResult tells the bank pick (100), branch
     * pick (101) and SIM pick (103) apart by these values, so they must stay distinct.
     */
    private val BANKNAME = 100
    private val BANKBRANCHNAME = 101
    val SIM_CARD_CODE = 103
    /**
     * Intent extra key that tells ChooseBankActivity which list to show: "0" for the bank list
     * opened from tv_chooseBank, and "1" for the branch list built from the findBankCode response.
     */
    val chooseBankStyle = "chooseBankStyle"
    /**
     * Agent account read from preferences in initViewsAndEvents. It is sent with the save request,
     * the branch lookup and the machine-number check.
     */
    var account: String = ""
    /**
     * Bank code sent as bankCode. It is set when a branch is picked, taken from the matching
     * dataList entry, or restored from a draft, the selection info or the merchant detail.
     */
    var bankcode: String = ""
    lateinit var prefe: PreferencesUtil
    var merchantDetailBean: QueryDetailsRepModel.DataBean.MerchantDetailBean? = null

    /**
     * Row index of the machine whose scan result is awaited. onActivityResult compares the
     * incoming request code with this value, so the row index also serves as the request code.
     */
    var positions: Int? = null
    var clickWhichOneMode: ClickWhichOneMode? = null
    var merchantName: String = ""
    /**
     * Name of the calling screen. It is compared with "AddMerchantActivity" and
     * "MerDetailActivity" to decide how the form is prefilled.
     */
    var fromInroAddmerchant: String = ""
    /**
     * Preference flag read at start. The draft is restored only when it reads "success", and this
     * class itself only ever writes "no" to it.
     */
    var registStatus: String = ""
    var merDetailRepModel: MerDetailRepModel? = null
    var sellectInfoModel: SellectInfoModel? = null
    /**
     * Merchant type from the extras. A value of "2" or "3" makes getMachineTypes send
     * secondsToAccount "1", and requestDefault sends the type to fetch default rates.
     */
    var merchantType: String = ""
    lateinit var rxPermissions: RxPermissions
    /**
     * Branch list from the last findBankCode response. onActivityResult looks the returned branch
     * name up in it to find the bank code, so the list must be filled before a branch result
     * arrives.
     */
    var dataList: ArrayList<BankNameRepModel.DataBean>? = null
    var positionBranchName: Int? = null
    /**
     * Machine row whose SIM is being chosen. The SIM_CARD_CODE result is written into that row.
     */
    var positionSim: Int? = null
    /**
     * Machine rows shown by machineAdapter. The list is created in initViewsAndEvents before
     * initMachine, which needs it to be non-null, and getData turns it into the machines JSON.
     */
    var machineList: ArrayList<MachineInfoBean>? = null
    /**
     * These snapshot fields are filled by getData from the views just before validation and
     * saving. They are not updated as the user types.
     */
    var settleName: String = ""
    var settleAccount: String = ""
    var openCity: String = ""
    var openBank: String = ""
    var openBrunch: String = ""
    var debitRate: String = ""
    var debitCapping: String = ""
    var creditRate: String = ""
    var fixationAmount: String = ""
    var fixationType: String = ""
    var moveAmount: String = ""
    var moveType: String = ""
    var remark: String = ""
    /**
     * Province and city sent with the branch lookup. They are set by the location callbacks or by
     * splitting a stored bank address.
     */
    private var provinceName = ""
    private var cityName = ""

    /**
     * Only stored for the branch lookup; nothing on screen changes.
     */
    override fun provinceName(provinceName: String) {

        this.provinceName = provinceName
    }

    override fun cityName(cityName: String) {
        this.cityName = cityName
    }

    /**
     * A new location makes any chosen branch stale, so the branch text is cleared before the new
     * location is shown.
     */
    override fun merLocation(merLocation: String?) {
        tv_chooseBanks.text = ""
        tv_choseMer.text = merLocation
    }


    /**
     * Default rates and machine settings passed in under "defaultRequest". setDefaultData applies
     * them when they are present.
     */
    private var merDefaultQueryRepModel: MerDefaultQueryRepModel.DataBean? = null
    private var radioButton1: RadioButton? = null
    private var radioButton2: RadioButton? = null
    private var radioButton3: RadioButton? = null
    /**
     * Value of the "other" extra, forwarded unchanged to ImageUploadActivity.
     */
    private var sdkName: String = ""
    var sellectValueStr: String = ""
    private lateinit var keyboardUtil: KeyboardUtil
    /**
     * Settlement account type code: "0", "1" or "2", matching the ids in settleTypeList. It is
     * sent as settleAccountType.
     */
    var radioGroup1: String = "0"
    /**
     * Settle fee code sent as settleFee. getData sets "3" when the checked button's text equals
     * add_three_yuan, and "0" otherwise.
     */
    var radioGroup2: String = "0"
    /**
     * Settle period code sent as settlePeriod. getData sets "1" when the checked button's text
     * equals add_d, and "0" otherwise.
     */
    private var radioGroup3: String = "0"
    /**
     * "1" while switch1 is on and "0" otherwise. It is updated on each switch click and restored
     * from drafts or from the merchant detail.
     */
    var isReturn98: String = "0"
    lateinit var typeBean: TypeBean
    /**
     * Three settlement types with ids "0", "1" and "2". They are built in initViewsAndEvents and
     * listed by openSettleType in that order.
     */
    private var settleTypeList = ArrayList<TypeBean>()
    var queryTypeList = ArrayList<TypeBean>()
    /**
     * JSON array of per-machine entries, built by getData and sent as the machines parameter.
     */
    var machines: String = ""
    private var simCard: String = ""
    /**
     * Draft of this form, saved to preferences as JSON after a successful save and again on
     * destroy.
     */
    var addMerchantTwoModel: AddMerchantTwoModel? = null
    /**
     * Remark shortcut tags. Each tag's click flag stops its text being appended to the remark more
     * than once.
     */
    private var tagList = ArrayList<TagViewModel>()
    /**
     * Last scanned machine number. queryMachineNo sends it, trimmed, as machineId.
     */
    var qrCode: String = ""

    /**
     * Built with this activity as its AddMerTwoListener, so whatever it reports through that
     * interface lands in the overrides of this class.
     */
    private val addMerTwoInter: AddMerTwoImpl = AddMerTwoImpl(this)
    override fun onClick(v: View) {
        // The keyboard is hidden before any click is handled, whichever view was tapped.
        hideKeyboard()
        when (v.id) {
        //更多选择结算类型
            R.id.tv_chooseSettleType -> {
                openSettleType()
            }
            // These four cases only repaint the paired buttons and change no checked state.
            // getData later reads the checked buttons from rg_select2 and rg_select3.
            R.id.radio_button3 -> checkLeft(radio_button3, radio_button4)
            R.id.radio_button4 -> checkRight(radio_button3, radio_button4)
            R.id.radio_button5 -> checkLeft(radio_button5, radio_button6)
            R.id.radio_button6 -> checkRight(radio_button5, radio_button6)
            //下一步
            R.id.btn_merNext -> {
                // The click is dropped whenever isFastClick returns false. The same guard is used
                // below for the bank, branch, machine-type and dialog clicks.
                if (!BtnPreClickHelper.isFastClick()) {
                    return
                }
                // The order matters: getData must copy the views into the snapshot fields before
                // getCheckNull tests them and requestTwoAddMer sends them.
                getData()
                if (getCheckNull()) {
                    requestTwoAddMer()
                }
            }
            //点击选择地区
            R.id.tv_choseMer -> {
                // Opens the location chooser through addMerTwoInter; no guard against repeated
                // taps is applied here.
                chooseOpenBank()
            }
            //点击选择开户行
            R.id.tv_chooseBank -> {
                if (!BtnPreClickHelper.isFastClick()) {
                    return
                }
                // Bank mode "0"; the chosen name comes back under the BANKNAME request code.
                val intent = Intent(mContext, ChooseBankActivity::class.java)
                intent.putExtra(chooseBankStyle, "0")
                startActivityForResult(intent, BANKNAME)

            }
            //点击选择支行
            R.id.tv_chooseBanks -> {
                if (!BtnPreClickHelper.isFastClick()) {
                    return
                }
                // A branch lookup needs both a bank and a location. If either is missing, a toast
                // is shown for each missing one, so both messages can appear on the same tap.
                if (!tv_chooseBank.text.toString().isEmpty() && !tv_choseMer.text.toString().isEmpty()) {
                    requestBanks()
                } else {
                    if (tv_choseMer.text.toString().isEmpty()) {
                        ToastUtils.showLong(mContext, getString(R.string.add_choose_city))
                    }
                    if (tv_chooseBank.text.toString().isEmpty()) {
                        ToastUtils.showLong(mContext, getString(R.string.add_choose_bank))
                    }

                }
            }
            R.id.switch1 -> {
                // Kept as a string code because it is saved into AddMerchantTwoModel and compared
                // with "1" on restore.
                isReturn98 = if (switch1.isChecked) "1" else "0"
            }
            R.id.et_fixationType -> {
                if (!BtnPreClickHelper.isFastClick()) {
                    return
                }
                // The fixed and mobile machine type fields each ask findPosType for their list,
                // with portability "fixed" or "mobile".
                getMobileFixedCount("fixed")
            }
            R.id.et_moveType -> {
                if (!BtnPreClickHelper.isFastClick()) {
                    return
                }
                getMobileFixedCount("mobile")

            }
            R.id.tv_null -> {
                if (!BtnPreClickHelper.isFastClick()) {
                    return
                }
                // The dialog is given the last value received through sendSellectValue, under the
                // key agent_save_sellect_number.
                val payDialogFragment = PayDialogFragment(this)
                val bundle = Bundle()
                bundle.putString("agent_save_sellect_number", sellectValueStr)
                payDialogFragment.arguments = bundle
                payDialogFragment.show(supportFragmentManager, "payFragment")
            }

        }
    }

    //验证机器号是否可用
    fun queryMachineNo(position: Int) {
        // Verifies the machine number held in qrCode, which onActivityResult sets just before
        // calling this. The position tells QueryMachineNoSubscriber which row the answer belongs
        // to.
        val treeMap = TreeMap<String, String>()
        treeMap.put("account", account)
        treeMap.put("machineId", qrCode.trim())
        // The signature covers only account and machineId. It is added under sign before the map
        // is turned into the request bean.
        val appMd5String = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap.put("sign", appMd5String)
        AddMerImpl.getMachineNo(
            DynamicUrlManager.getInstance()
                .msgURL + "agent/machineIdVerify",
            TransMapToBeanUtils.mapToBean(
                treeMap,
                VerifyMachineNoReqModel::class.java
            ) as VerifyMachineNoReqModel
        )
            .subscribe(QueryMachineNoSubscriber(this, position, this))

    }

    /**
     * Asks findPosType for machine types with an empty portability. whoClick is passed to
     * MachineTypesSubscriber together with this activity.
     */
    fun getMachineTypes(whoClick: Int?) {
        val treeMap = TreeMap<String, String>()
        treeMap.put("portability", "")
        // Merchant types "2" and "3" send secondsToAccount "1". Every other type, including an
        // empty one, sends an empty string.
        if (merchantType.contentEquals("2") || merchantType.contentEquals("3")) {
            treeMap.put("secondsToAccount", "1")
        } else {
            treeMap.put("secondsToAccount", "")
        }
        val appMd5String = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap.put("sign", appMd5String)

        AddMerImpl.getMachineType(
            DynamicUrlManager.getInstance()
                .msgURL + "bankInfo/findPosType",
            TransMapToBeanUtils.mapToBean(
                treeMap,
                QueryPosTypeReqModel::class.java
            ) as QueryPosTypeReqModel
        )
            .subscribe(MachineTypesSubscriber(this, whoClick, this))

    }


    internal var machineAdapter: MachineAdapter? = null

    /**
     * Appends one blank machine row whose labels carry its 1-based number. For example, with two
     * rows already present, the new labels use 3.
     */
    private fun initMachine() {
        val infoTwoBean = MachineInfoBean()
        infoTwoBean.carryNetText = getString(R.string.add_machine_net)
        infoTwoBean.machineNoText =
            getString(R.string.add_machine_number) + (machineList!!.size + 1).toString() + getString(
                R.string.add_machine_numbers
            )
        infoTwoBean.simNoText =
            getString(R.string.add_sim_number) + (machineList!!.size + 1).toString() + getString(
                R.string.add_sim_card
            )
        infoTwoBean.returnMoneyText = getString(R.string.add_return_money)
        infoTwoBean.machineTypeText =
            getString(R.string.add_machine_number) + (machineList!!.size + 1).toString() + getString(
                R.string.add_machine_type_number
            )
        machineList!!.add(infoTwoBean)

        // The adapter is rebuilt from machineList rather than updated in place. Every later change
        // to the rows in this class uses the same clear-and-append pattern.
        machineAdapter!!.clear()
        machineAdapter!!.appendToList(machineList)
    }

    override fun sendSellectValue(sellectValue: String?) {
        sellectValueStr = sellectValue.toString()
    }

    /**
     * Receives the card number text through KeyBoardListener. The field itself is disabled for
     * direct input in initViewsAndEvents.
     */
    override fun sendKeyboardValue(keyboardStr: String?) {
        et_merAccount.setText(keyboardStr)
        // Work is done only when the number, with spaces removed, differs from settleAccount.
        // Sending the same number again therefore keeps the chosen bank and branch.
        if (!et_merAccount.text.toString().replace(" ", "").contentEquals(settleAccount)) {
            settleAccount = et_merAccount.text.toString().replace(" ", "")
            // If the number is non-empty and passes checkBankCardName, the bank name derived by
            // BankInfoBean replaces the bank text and the branch text is cleared.
            if (!TextUtils.isEmpty(settleAccount) && PublicMethodUtils.checkBankCardName(
                    settleAccount
                )
            ) {
                val bankInfoBean = BankInfoBean(settleAccount)
                tv_chooseBanks.text = ""
                tv_chooseBank.text = bankInfoBean.bankName
            }
        }

    }

    /**
     * Sends the same findPosType request as getMachineTypes, but with portability set to the
     * caller's "fixed" or "mobile". The subscriber also receives that string.
     */
    private fun getMobileFixedCount(portability: String) {
        val treeMap = TreeMap<String, String>()
        treeMap.put("portability", portability)
        val appMd5String = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap.put("sign", appMd5String)

        AddMerImpl.getMachineType(
            DynamicUrlManager.getInstance()
                .msgURL + "bankInfo/findPosType",
            TransMapToBeanUtils.mapToBean(
                treeMap,
                QueryPosTypeReqModel::class.java
            ) as QueryPosTypeReqModel
        )
            .subscribe(MobileFixedCountSubscriber(this, portability, this))

    }

    /*
    * 选择结算类型
    * */
    private fun openSettleType() {
        // Lists the settleTypeList names in a bottom wheel. The chosen position sets both the
        // shown name and radioGroup1.
        val arrayList = PublicMethodUtils.getArrayList(settleTypeList)
        PublicMethodUtils.alertBottomWheelOption(
            mContext,
            getString(R.string.text_cancel),
            getString(R.string.add_choose_settle_type),
            getString(R.string.text_true),
            arrayList,
            object : PublicMethodUtils.OnWheelViewClick {
                override fun onClick(view: View?, postion: Int) {
                    tv_chooseSettleType.text = settleTypeList[postion].name
                    // The code follows the chosen entry's id: "0" and "1" map to themselves, and
                    // any other id maps to "2".
                    if (settleTypeList[postion].id.contentEquals("0")) {
                        radioGroup1 = "0"
                    } else if (settleTypeList[postion].id.contentEquals("1")) {
                        radioGroup1 = "1"
                    } else {
                        radioGroup1 = "2"

                    }

                }
            }
        )
    }

    /*
    * 校验不能为空的项
    * */
    private fun getCheckNull(): Boolean {
        // Checks the holder name, card number and branch in that order and stops at the first
        // empty one, so only one toast appears per tap. The first two checks also focus their
        // field and call showKeyboard.
        if (TextUtils.isEmpty(settleName)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_settle_name))
            et_merName.requestFocus()
            showKeyboard(et_merName)
            return false
        } else if (TextUtils.isEmpty(settleAccount)) {
            ToastUtils.showShort(mContext, getString(R.string.add_write_settle_account))
            et_merAccount.requestFocus()
            showKeyboard(et_merAccount)
            return false
        } else if (TextUtils.isEmpty(openBrunch)) {
            ToastUtils.showShort(mContext, getString(R.string.add_choose_banks))
            return false
        }

        return true
    }

    /**
     * Sends the snapshot taken by getData to merchant/saveSettleInfo. The caller runs getCheckNull
     * first and calls this only when it passes.
     */
    private fun requestTwoAddMer() {
        val treeMap = TreeMap<String, String>()
        treeMap.put("account", account)
        treeMap.put("merchantName", merchantName)
        treeMap.put("settleAccountName", settleName)
        treeMap.put("settleAccountType", radioGroup1)
        treeMap.put("settleAccount", settleAccount)
        treeMap.put("bankSubBranch", openBrunch)
        treeMap.put("debitCardFeeRate", debitRate)
        treeMap.put("debitCardTopFee", debitCapping)
        treeMap.put("creditCardFeeRate", creditRate)
        treeMap.put("settleFee", radioGroup2)
        treeMap.put("settlePeriod", radioGroup3)
        treeMap.put("bankCode", bankcode)
        treeMap.put("machines", machines)
        // The signature covers only the entries put so far. remark, bankName and bankAddress are
        // added after it, so they are not part of the signed input.
        val appMd5String = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap.put("sign", appMd5String)
        treeMap.put("remark", remark)
        if (!TextUtils.isEmpty(openBank)) {
            treeMap.put("bankName", openBank)
        } else {
            treeMap.put("bankName", "")
        }
        if (!TextUtils.isEmpty(openCity)) {
            // The location is kept with "-" between province and city, and is sent with ","
            // instead. For example, "A-B" is sent as "A,B".
            treeMap.put("bankAddress", openCity.replace("-", ","))

        } else {
            treeMap.put("bankAddress", "")
        }

        AddMerImpl.secondAddMer(
            DynamicUrlManager.getInstance()
                .msgURL + "merchant/saveSettleInfo",
            TransMapToBeanUtils.mapToBean(
                treeMap,
                SecondAddMerReqModel::class.java
            ) as SecondAddMerReqModel
        ).subscribe(object :
            ProgressSubscriber<FirstAddMerRepModel>(this) {
            override fun _onNext(t: FirstAddMerRepModel?) {
                // On success, the registration flag is reset to "no" and the form is saved as a
                // draft that setPrefeData can read back.
                if (t!!.isOk) {
                    prefe.writePrefs("agent_regist_success", "no")
                    addMerchantTwoModel = AddMerchantTwoModel()
                    addMerchantTwoModel!!.account = account
                    addMerchantTwoModel!!.merchantName = merchantName
                    // These values come straight from the views. So settleAccountType holds the
                    // shown type name rather than the code, and bankAddress keeps the "-" form;
                    // setPrefeData maps the name back to a code.
                    addMerchantTwoModel!!.settleAccountName = et_merName.text.toString()
                    addMerchantTwoModel!!.settleAccountType =
                            tv_chooseSettleType.text.toString()
                    addMerchantTwoModel!!.settleAccount =
                            et_merAccount.text.toString().replace(" ", "")
                    addMerchantTwoModel!!.bankName = tv_chooseBank.text.toString()
                    addMerchantTwoModel!!.bankCode = bankcode
                    addMerchantTwoModel!!.bankAddress = tv_choseMer.text.toString()
                    addMerchantTwoModel!!.bankSubBranch =
                            tv_chooseBanks.text.toString()
                    addMerchantTwoModel!!.debitCardFeeRate = debitRate
                    addMerchantTwoModel!!.debitCardTopFee = debitCapping
                    addMerchantTwoModel!!.creditCardFeeRate = creditRate
                    addMerchantTwoModel!!.settleFee = radioGroup2
                    addMerchantTwoModel!!.settlePeriod = radioGroup3
                    addMerchantTwoModel!!.isReturn98 = isReturn98
                    addMerchantTwoModel!!.fixedMachineQuantity = fixationAmount
                    addMerchantTwoModel!!.fixedMachineType = fixationType
                    addMerchantTwoModel!!.mobileMachineQuantity = moveAmount
                    addMerchantTwoModel!!.mobileMachineType = moveType
                    addMerchantTwoModel!!.remark = remark
                    prefe.writePrefs(
                        "agent_save_merchant_two",
                        Gson().toJson(addMerchantTwoModel)
                    )
                    // The next screen receives the merchant name, the "other" value and the
                    // merchant detail bean, which may be null.
                    val bundle = Bundle()
                    bundle.putString("agent_merchantName", merchantName)
                    bundle.putString("other", sdkName)
                    bundle.putSerializable("MerchantDetailBean", merchantDetailBean)
                    openActivity(
                        ImageUploadActivity::class.java,
                        bundle
                    )
                } else {
                    // A server message containing one specific phrase gets a fixed hint toast
                    // instead of the raw text. Any other failure shows returnMsg.
                    if (t.returnMsg.contains("查不到该机具")) {
                        ToastUtils.showLong(mContext, "请打开携机入网,并选择机具类型")
                    } else {
                        ToastUtils.showLong(mContext, t.returnMsg)
                    }
                }
            }

            // The error message is always shown. Only one exact failure text also calls setMsgURL
            // on DynamicUrlManager, and the other two inline subscribers in this class do the
            // same.
            override fun _onError(message: String?) {
                ToastUtils.showLong(mContext, message)
                if (message!!.contentEquals("请求失败，请稍后再试...")){
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })

    }

    /*
    * 根据开户行和地区请求支行信息
    * */
    private fun requestBanks() {
        // Looks up the branches of the chosen bank in the current province and city. provinceName
        // and cityName must already be set, either by the location callbacks or from a restored
        // address.
        val treeMap = TreeMap<String, String>()
        treeMap.put("account", account)
        treeMap.put("provinceName", provinceName)
        treeMap.put("cityName", cityName)
        treeMap.put("bankName", tv_chooseBank.text.toString())
        val appMd5String = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap.put("sign", appMd5String)
        AddMerImpl.requestBanks(
            DynamicUrlManager.getInstance()
                .msgURL + "bankInfo/findBankCode",
            TransMapToBeanUtils.mapToBean(
                treeMap,
                BankNameReqModel::class.java
            ) as BankNameReqModel
        ).subscribe(object : ProgressSubscriber<BankNameRepModel>(this) {
            override fun _onNext(t: BankNameRepModel?) {
                if (t!!.isOk) {
                    // An empty list opens nothing and shows no message. A non-empty list is kept
                    // in dataList, for matching the returned branch, and passed to the branch
                    // chooser.
                    if (t.data.size > 0) {
                        dataList = t.data as ArrayList<BankNameRepModel.DataBean>
                        turnTo(t.data as ArrayList<BankNameRepModel.DataBean>)
                    }
                } else {
                    ToastUtils.showLong(mContext, t.returnMsg)
                }
            }

            override fun _onError(message: String?) {
                ToastUtils.showLong(mContext, message)
                if (message!!.contentEquals("请求失败，请稍后再试...")){
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /**
     * Opens ChooseBankActivity in branch mode with the lookup result attached as a parcelable
     * list. The choice comes back under BANKBRANCHNAME.
     */
    private fun turnTo(dataBean: ArrayList<BankNameRepModel.DataBean>) {
        val intent = Intent(this, ChooseBankActivity::class.java)
        intent.putExtra(chooseBankStyle, "1")
        intent.putParcelableArrayListExtra("dataBean", dataBean)
        startActivityForResult(intent, BANKBRANCHNAME)
    }

    /**
     * Lets the remark box scroll its own text inside its scrolling parent. While the box can
     * scroll, the parent is told not to intercept touches, and that hold is released when the
     * finger lifts. Returning false keeps the box's normal touch handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v!!.id == R.id.et_remark) {
            if (PublicMethodUtils.canVerticalScroll(et_remark)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            }
            if ((event!!.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }

    /*
    * 获取数据
    * */
    private fun getData() {
        // Copies every form value into the snapshot fields used by validation and the save
        // request. The holder name and remark are trimmed, and spaces are stripped from the card
        // number.
        settleName = et_merName.text.toString().trim()
        settleAccount = et_merAccount.text.toString().replace(" ", "")
        openCity = tv_choseMer.text.toString()
        openBank = tv_chooseBank.text as String
        openBrunch = tv_chooseBanks.text as String
        debitRate = sgav_rate.text
        debitCapping = sgav_capping.text
        // An empty debit cap is sent as "0".
        if (TextUtils.isEmpty(debitCapping)) {
            debitCapping = "0"
        }
        creditRate = sgav_creditRate.text.toString()
        fixationAmount = et_amount.text.toString()
        fixationType = et_fixationType.text.toString()
        moveAmount = et_move.text.toString()
        moveType = et_moveType.text.toString()
        remark = et_remark.text.toString().trim()
        // Scans each radio group for its checked child; if none is checked, the code keeps its
        // previous value. The code depends on the button text matching a string resource, so
        // changing that resource's text changes the code sent.
        for (i in 0 until rg_select2.childCount) {
            val rb = rg_select2.getChildAt(i) as RadioButton
            if (rb.isChecked) {
                radioGroup2 = if (rb.text.toString() == getString(R.string.add_three_yuan)) {
                    "3"
                } else {
                    "0"
                }
                break

            }
        }

        for (i in 0 until rg_select3.childCount) {
            val rb = rg_select3.getChildAt(i) as RadioButton
            if (rb.isChecked) {
                radioGroup3 = if (rb.text.toString() == getString(R.string.add_d)) {
                    "1"
                } else {
                    "0"
                }
                break

            }
        }
        // Builds two parallel lists, one entry per machine row. The full entry feeds the machines
        // parameter, and the short one (takeMachine, cardId, machineId) is kept in
        // SharedInfo.machineJsonList.
        val arrayListString = ArrayList<MachinesListString>()
        val machinesListModel = ArrayList<MachinesListModel>()
        for (i in 0 until machineList!!.size) {
            val machinesListString = MachinesListString()
            val machinesListModel1 = MachinesListModel()
            // A row with carryValue "0" sends empty isReturn98 and terminalType. Otherwise
            // isReturn98 is "0" only when the row's value is "0", and "1" for any other value;
            // terminalType is the chosen machine type.
            if (machineList!![i].carryValue.equals("0")) {
                machinesListString.isReturn98 = ""
                machinesListString.terminalType = ""
            } else {
                if (machineList!![i].isReturn98.contentEquals("0")) {
                    machinesListString.isReturn98 = "0"
                } else {
                    machinesListString.isReturn98 = "1"
                }
                machinesListString.terminalType = machineList!![i].machineTypeValue
            }

            // Cashback is "0" when isZCMachine is "0" or no amount was entered. For example,
            // isZCMachine "1" with returnMoneyValue "" gives "0", and with "50" gives "50".
            if (machineList!![i].isZCMachine.contentEquals("0")) {
                machinesListString.cashbackAmt = "0"
            } else {
                if (TextUtils.isEmpty(machineList!![i].returnMoneyValue)) {
                    machinesListString.cashbackAmt = "0"
                } else {
                    machinesListString.cashbackAmt = machineList!![i].returnMoneyValue
                }

            }
            machinesListString.takeMachine = machineList!![i].carryValue
            machinesListModel1.takeMachine = machineList!![i].carryValue
            machinesListString.cardId = machineList!![i].simValue
            machinesListModel1.cardId = machineList!![i].simValue
            // Machine numbers are trimmed in both lists, in the same way queryMachineNo trims
            // qrCode.
            machinesListString.machineId = machineList!![i].machineValue.trim()
            machinesListModel1.machineId = machineList!![i].machineValue.trim()
            arrayListString.add(machinesListString)
            machinesListModel.add(machinesListModel1)
        }
        machines = JSON.toJSONString(arrayListString)
        SharedInfo.machineJsonList = JSON.toJSONString(machinesListModel)
    }

    /**
     * Paints the right button of a pair as selected (dark right drawable, white text) and the left
     * one as unselected. It does not change which button is checked.
     */
    private fun checkRight(radio_button3: RadioButton, radio_button4: RadioButton) {
        radio_button3.setBackgroundResource(R.drawable.rado_unselected_shape_left)
        radio_button3.setTextColor(resources.getColor(R.color.colorPrimary))
        radio_button4.setBackgroundResource(R.drawable.rado_unselected_shape_right_black)
        radio_button4.setTextColor(Color.WHITE)
    }

    /**
     * Mirror of checkRight: the left button is painted as selected.
     */
    private fun checkLeft(radio_button3: RadioButton, radio_button4: RadioButton) {
        radio_button3.setBackgroundResource(R.drawable.rado_unselected_shape_left_black)
        radio_button3.setTextColor(Color.WHITE)
        radio_button4.setBackgroundResource(R.drawable.rado_unselected_shape_right)
        radio_button4.setTextColor(resources.getColor(R.color.colorPrimary))
    }


    /**
     * 选择地址
     */
    private fun chooseOpenBank() {
        addMerTwoInter.chooseLocation(mContext)
    }

    /**
     * Splits a stored address on "," or "-" into province and city. "A,B" or "A-B" gives A and B,
     * while "A" gives A and an empty city. Null or empty input leaves both names unchanged.
     */
    private fun setLocationNames(location: String?) {
        if (TextUtils.isEmpty(location)) return
        val split = location!!.replace(",", "-").split("-")
        provinceName = split[0]
        cityName = if (split.size > 1) split[1] else ""
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_mer))
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Reads the launch extras. On the path that does not restore a draft, initViewsAndEvents
     * dereferences merDetailRepModel and clickWhichOneMode with !!, so agent_merchantdetail and
     * click_which must be supplied.
     */
    override fun getBundleExtras(extras: Bundle) {
        sdkName = extras.getString("other")
        clickWhichOneMode = extras.getSerializable("click_which") as ClickWhichOneMode?
        merDetailRepModel = Gson().fromJson(
            extras.getString("agent_merchantdetail"),
            MerDetailRepModel::class.java
        )
        // The selection info and merchant type are optional. When absent, sellectInfoModel stays
        // null and merchantType stays empty.
        if (extras.getString("agent_sellect_info") != null) {
            sellectInfoModel = Gson().fromJson(
                extras.getString("agent_sellect_info"),
                SellectInfoModel::class.java
            )
        }
        merchantName = extras.getString("agent_merchantName")
        fromInroAddmerchant = extras.getString("agent_fromintoaddmerchant")
        merDefaultQueryRepModel = extras.getParcelable("defaultRequest") as MerDefaultQueryRepModel.DataBean?
        if (extras.getString("agent_merChantType") != null) {
            merchantType =
                    extras.getString("agent_merChantType")
        }
        if (extras.getSerializable("MerchantDetailBean") != null){
            merchantDetailBean = extras.getSerializable("MerchantDetailBean") as QueryDetailsRepModel.DataBean.MerchantDetailBean
        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_add_merchant_two
    }

    /**
     * Sets up the screen in a fixed order: preferences and account first, then the card field, the
     * adapter and one starting machine row, then the settlement types, and the prefill last.
     */
    override fun initViewsAndEvents() {
        prefe = PreferencesUtil(mContext)
        account = prefe.readPrefs("account")
        registStatus = prefe.readPrefs("agent_regist_success")
        ContentWithSpaceEditTextUtils.bind(et_merAccount)
        // The card number cannot be typed directly; its text is set by code, through the prefill
        // methods and sendKeyboardValue.
        et_merAccount.isFocusable = false
        et_merAccount.isEnabled = false
        PublicMethodUtils.setEditTextNumberInputSpeChat(et_merName, 100000)
        keyboardUtil = KeyboardUtil(this)
        add_recyclerView.layoutManager = LinearLayoutManager(mContext)
        machineAdapter = MachineAdapter()
        add_recyclerView.adapter = machineAdapter
        // Clicks inside machine rows go to MachineItemClickListener, which is given this activity.
        machineAdapter!!.setmOnRecyclerViewItemChildViewClickListener(
            MachineItemClickListener(
                this
            )
        )
        // machineList must exist before initMachine adds the first row. sgav_machine_no is set to
        // "1" below to match that single row.
        machineList = ArrayList()
        initMachine()
        initFlowLayout()
        settleTypeList.clear()
        var typeBean = TypeBean()
        typeBean.id = "0"
        typeBean.name = getString(R.string.add_settle_private_card)
        settleTypeList.add(typeBean)
        typeBean = TypeBean()
        typeBean.id = "1"
        typeBean.name = getString(R.string.add_public)
        settleTypeList.add(typeBean)
        typeBean = TypeBean()
        typeBean.id = "2"
        typeBean.name = getString(R.string.add_private)
        settleTypeList.add(typeBean)
        sgav_machine_no.setText("1")
        // A saved draft is used only when one exists, the caller is AddMerchantActivity and the
        // registration flag reads "success". Otherwise the form is filled from the extras.
        if (!TextUtils.isEmpty(prefe.readPrefs("agent_save_merchant_two")) && fromInroAddmerchant.contentEquals(
                "AddMerchantActivity"
            ) && registStatus.contentEquals("success")
        ) {
            addMerchantTwoModel = Gson().fromJson(
                prefe.readPrefs("agent_save_merchant_two"),
                AddMerchantTwoModel::class.java
            )
            setPrefeData(addMerchantTwoModel!!)
        } else {
            // initData applies the selection info, then the default data, then the merchant
            // detail, with each later source overwriting the earlier ones.
            initData(sellectInfoModel)
            // For subStep "1" or "2", a MerDetailActivity caller fetches defaults from the server,
            // which overwrite the form when the response arrives. An AddMerchantActivity caller
            // with subStep "2" fills the form from merDetailRepModel through setData.
            if (merDetailRepModel!!.data != null && !TextUtils.isEmpty(merDetailRepModel!!.data.subStep) && (merDetailRepModel!!.data.subStep.contentEquals(
                    "2"
                ) || merDetailRepModel!!.data.subStep.contentEquals("1"))
            ) {

                if (fromInroAddmerchant.contentEquals("MerDetailActivity")) {
                    requestDefault()
                }
                if (fromInroAddmerchant.contentEquals("AddMerchantActivity")) {
                    if (merDetailRepModel!!.data.subStep.toInt() > 1) {
                        setData(merDetailRepModel)
                    }
                }
            }
        }
        tv_chooseSettleType.setOnClickListener(this)
        radio_button3.setOnClickListener(this)
        radio_button4.setOnClickListener(this)
        radio_button5.setOnClickListener(this)
        radio_button6.setOnClickListener(this)
        btn_merNext.setOnClickListener(this)
        tv_choseMer.setOnClickListener(this)
        tv_chooseBank.setOnClickListener(this)
        tv_chooseBanks.setOnClickListener(this)
        switch1.setOnClickListener(this)
        et_remark.setOnTouchListener(this)
        et_fixationType.setOnClickListener(this)
        et_moveType.setOnClickListener(this)
        rv_sellect.setOnClickListener(this)
        tv_null.setOnClickListener(this)
        // For the rate and cap controls, only toastMessage does anything: it shows a message. The
        // values themselves are read later by getData.
        sgav_rate.setOnAmountChangeListener(object : SelectGoodsAmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View, amount: String, type: Boolean) {

            }

            override fun toastMessage(type: Boolean) {
                ToastUtils.showLong(
                    mContext,
                    getString(R.string.add_debit_big)
                )
            }
        })
        sgav_creditRate.setOnAmountChangeListener(object :
            SelectGoodsAmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View, amount: String, type: Boolean) {

            }

            override fun toastMessage(type: Boolean) {
                ToastUtils.showLong(
                    mContext,
                    getString(R.string.add_debit_big)
                )
            }
        })
        sgav_machine_no.setOnAmountChangeListener(object :
            SelectGoodsAmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View, amount: String, type: Boolean) {
                // When type is true, a new row is appended. Otherwise the row at index amount
                // minus one is removed (for example, amount "3" removes index 2) and the adapter
                // is rebuilt.
                if (type) {
                    initMachine()
                } else {
                    machineList!!.removeAt(Integer.parseInt(amount) - 1)
                    machineAdapter!!.clear()
                    machineAdapter!!.appendToList(machineList)
                }
            }

            override fun toastMessage(type: Boolean) {
                ToastUtils.showLong(
                    mContext,
                    getString(R.string.add_machine_one)
                )
            }
        })
        sgav_capping.setOnAmountChangeListener(object :
            SelectGoodsAmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View, amount: String, type: Boolean) {

            }

            override fun toastMessage(type: Boolean) {
                ToastUtils.showLong(
                    mContext,
                    getString(R.string.add_capping_big)
                )
            }
        })

    }

    /*
    * 初始化备注标签
    * */
    private fun initFlowLayout() {
        // Builds the single remark tag with its click flag cleared, and attaches an adapter that
        // inflates one TextView per tag.
        val tagViewModel = TagViewModel()
        tagViewModel.tadValue = getString(R.string.text_tag1)
        tagViewModel.click = false
        tagList.add(tagViewModel)
        val tagAdapter = object : TagAdapter<TagViewModel>(tagList) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                t: TagViewModel
            ): View {
                val tv = layoutInflater
                    .inflate(R.layout.item_flow_layout, null) as TextView
                tv.text = t.tadValue
                return tv
            }


        }
        flow_search.adapter = tagAdapter
        flow_search.setOnTagClickListener(this)

    }

    /**
     * Appends the tag's text to the remark only the first time that tag is tapped. The flag is
     * never reset, so deleting the text and tapping again adds nothing. Returning true marks the
     * tap as handled.
     */
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (!tagList[position].click) {
            et_remark.setText(et_remark.text.toString() + tagList[position].tadValue)
        }
        tagList[position].click = true

        return true
    }

    /**
     * Restores the draft written by requestTwoAddMer or onDestroy. Empty rates fall back to "2.0"
     * and an empty cap to "35".
     */
    private fun setPrefeData(addMerchantTwoModel: AddMerchantTwoModel) {
        et_merName.setText(addMerchantTwoModel.settleAccountName)
        tv_chooseSettleType.text = addMerchantTwoModel.settleAccountType
        et_merAccount.setText(addMerchantTwoModel.settleAccount)
        // A draft may hold the address with "," or "-". It is shown with "-" and split into
        // province and city for later branch lookups.
        tv_choseMer.text = addMerchantTwoModel.bankAddress.replace(",", "-")
        setLocationNames(addMerchantTwoModel.bankAddress)
        tv_chooseBank.text = addMerchantTwoModel.bankName
        bankcode = addMerchantTwoModel.bankCode
        tv_chooseBanks.text = addMerchantTwoModel.bankSubBranch
        sgav_rate.text =
                if (TextUtils.isEmpty(addMerchantTwoModel.debitCardFeeRate)) "2.0" else addMerchantTwoModel.debitCardFeeRate
        sgav_capping.text =
                if (TextUtils.isEmpty(addMerchantTwoModel.debitCardTopFee)) "35" else addMerchantTwoModel.debitCardTopFee
        sgav_creditRate.text =
                if (!TextUtils.isEmpty(addMerchantTwoModel.creditCardFeeRate)) addMerchantTwoModel.creditCardFeeRate else "2.0"
        et_amount.setText(addMerchantTwoModel.fixedMachineQuantity)
        et_fixationType.text = addMerchantTwoModel.fixedMachineType
        et_move.setText(addMerchantTwoModel.mobileMachineQuantity)
        et_moveType.text = addMerchantTwoModel.mobileMachineType
        et_remark.setText(addMerchantTwoModel.remark)
        // Drafts store settleFee and settlePeriod as codes, so this tests "3" and "1". setData,
        // setDefaultData and requestDefault instead compare their data with the button text.
        if (addMerchantTwoModel.settleFee.contentEquals("3")) {
            radioButton2 = rg_select2.getChildAt(1) as RadioButton
            radioButton2!!.isChecked = true
            checkRight(radio_button3, radio_button4)
        }
        if (addMerchantTwoModel.settlePeriod.contentEquals("1")) {
            radioButton3 = rg_select3.getChildAt(1) as RadioButton
            radioButton3!!.isChecked = true
            checkRight(radio_button5, radio_button6)
        }
        if (addMerchantTwoModel.isReturn98.contentEquals("1")) {
            isReturn98 = "1"
            switch1.isChecked = true
        }
        // The draft holds the shown type name, so the code is recovered by comparing it with the
        // string resources. Any name that matches neither, including an empty one, becomes "2".
        if (addMerchantTwoModel.settleAccountType.contentEquals(getString(R.string.add_public))) {
            radioGroup1 = "1"
        } else if (addMerchantTwoModel.settleAccountType.contentEquals(
                getString(
                    R.string.add_settle_private_card
                )
            )
        ) {
            radioGroup1 = "0"
        } else {
            radioGroup1 = "2"
        }
    }

    /*
    * 如果查询商户信息中有结算状态，赋值
    * */
    private fun setData(merDetailRepModel: MerDetailRepModel?) {
        // The existing bank code is kept when the response has none.
        if (merDetailRepModel!!.data.bankCode != null) {
            bankcode = merDetailRepModel.data.bankCode
        }
        et_merName.setText(merDetailRepModel.data.settleAccountName)
        et_merAccount.setText(merDetailRepModel.data.settleAccount)
        tv_choseMer.text = merDetailRepModel.data.bankAddress.replace(",", "-")
        setLocationNames(merDetailRepModel.data.bankAddress)
        tv_chooseBank.text = merDetailRepModel.data.bankName
        tv_chooseBanks.text = merDetailRepModel.data.bankSubBranch
        // Empty rates fall back to "2.0" and an empty cap to "35", the same as when restoring a
        // draft.
        sgav_rate.text = if (TextUtils.isEmpty(merDetailRepModel.data.debitCardFeeRate)) "2.0" else merDetailRepModel.data.debitCardFeeRate
        sgav_capping.text =
                if (TextUtils.isEmpty(merDetailRepModel.data.debitCardTopFee)) "35" else merDetailRepModel.data.debitCardTopFee
        sgav_creditRate.text =
                if (!TextUtils.isEmpty(merDetailRepModel.data.creditCardFeeRate)) merDetailRepModel.data.creditCardFeeRate else "2.0"
        et_amount.setText(merDetailRepModel.data.fixedMachineQuantity)
        et_fixationType.text = merDetailRepModel.data.fixedMachineType
        et_move.setText(merDetailRepModel.data.mobileMachineQuantity)
        et_moveType.text = merDetailRepModel.data.mobileMachineType
        et_remark.setText(merDetailRepModel.data.remark)
        // The shown type name is replaced only when the server sent one, but radioGroup1 is still
        // derived from the server value, so an empty type gives code "2".
        if (!TextUtils.isEmpty(merDetailRepModel.data.settleAccountType)) {
            tv_chooseSettleType.text = merDetailRepModel.data.settleAccountType
        }
        radioGroup1 = if (merDetailRepModel.data.settleAccountType.contentEquals(getString(R.string.add_public))) {
            "1"
        } else if (merDetailRepModel.data.settleAccountType.contentEquals(getString(R.string.add_settle_private_card))) {
            "0"
        } else {
            "2"
        }
        // Only the second button of each group is ever checked here. When the text does not match,
        // the groups keep whatever state they already have.
        if (merDetailRepModel.data.settleFee.contentEquals(getString(R.string.add_three_yuan))) {
            radioButton2 = rg_select2.getChildAt(1) as RadioButton
            radioButton2!!.isChecked = true
            checkRight(radio_button3, radio_button4)
        }
        if (merDetailRepModel.data.settlePeriod.contentEquals(
                getString(
                    R.string.add_d
                )
            )
        ) {
            radioButton3 = rg_select3.getChildAt(1) as RadioButton
            radioButton3!!.isChecked = true
            checkRight(radio_button5, radio_button6)
        }
        if (merDetailRepModel.data.isReturn98.contentEquals(getString(R.string.text_yes))) {
            isReturn98 = "1"
            switch1.isChecked = true
        }
    }

    /*
    * 根据商户类型查询默认费率等信息
    * */
    private fun requestDefault() {
        // Fetches defaults for merchantType. On success they overwrite the rates, machine counts
        // and machine types, falling back to "0.6" for the rates and "35" for the cap when a value
        // is empty.
        val treeMap = TreeMap<String, String>()
        treeMap.put("merchantType", merchantType)
        val appMd5String = AppUtils.getAppMd5String(treeMap, AppUtils.SIGN_KEY)
        treeMap.put("sign", appMd5String)
        AddMerImpl.merDefaultQuery(
            DynamicUrlManager.getInstance()
                .msgURL + "bankInfo/findMerchantDefaultInfo",
            TransMapToBeanUtils.mapToBean(
                treeMap,
                MerDefaultQueryReqModel::class.java
            ) as MerDefaultQueryReqModel
        ).subscribe(object : ProgressSubscriber<MerDefaultQueryRepModel>(this) {
            override fun _onNext(t: MerDefaultQueryRepModel?) {
                if (t!!.isOk) {
                    sgav_rate.text =
                            if (TextUtils.isEmpty(t.data.getDebitCardFeeRate())) "0.6" else t.data.getDebitCardFeeRate()
                    sgav_capping.text =
                            if (TextUtils.isEmpty(t.data.getDebitCardTopFee())) "35" else t.data.getDebitCardTopFee()
                    sgav_creditRate.text =
                            if (!TextUtils.isEmpty(t.data.getCreditCardFeeRate())) t.data.getCreditCardFeeRate() else "0.6"
                    et_amount.setText(t.data.fixedMachineQuantity.toString())
                    et_fixationType.text = t.data.fixedMachineType
                    et_move.setText(t.data.mobileMachineQuantity.toString())
                    et_moveType.text = t.data.mobileMachineType
                    if (t.data.settleFee.contentEquals(getString(R.string.add_three_yuan))) {
                        radioButton2 = rg_select2.getChildAt(1) as RadioButton
                        radioButton2!!.isChecked = true
                        checkRight(radio_button3, radio_button4)
                    }
                    if (t.data.settlePeriod.contentEquals(getString(R.string.add_d))) {
                        radioButton3 = rg_select3.getChildAt(1) as RadioButton
                        radioButton3!!.isChecked = true
                        checkRight(radio_button5, radio_button6)
                    }
                } else {
                    ToastUtils.showLong(mContext, t.returnMsg)
                }
            }

            override fun _onError(message: String?) {
                ToastUtils.showLong(mContext, message)
                if (message!!.contentEquals("请求失败，请稍后再试...")){
                    DynamicUrlManager.getInstance().setMsgURL()
                }
            }
        })
    }

    /*
    * 填入已选的结算账号信息，并根据模式显示借记卡封顶，再设置默认数据
    * */
    private fun initData(sellectInfoModel: SellectInfoModel?) {
        // Fills holder, card, location, bank and branch from the chosen settlement account, and
        // maps its type code to the shown name and radioGroup1. "0" and "1" map to themselves, and
        // anything else maps to "2".
        if (sellectInfoModel != null) {
            et_merName.setText(sellectInfoModel.settleAccountName)
            et_merAccount.setText(sellectInfoModel.settleAccount)
            tv_choseMer.text = sellectInfoModel.bankCity
            setLocationNames(sellectInfoModel.bankCity)
            tv_chooseBank.text = sellectInfoModel.bankName
            tv_chooseBanks.text = sellectInfoModel.bankSubBranch
            bankcode = sellectInfoModel.bankCode
            if (sellectInfoModel.settleAccountType.contentEquals("0")) {
                tv_chooseSettleType.text = getString(R.string.add_settle_private_card)
                radioGroup1 = "0"
            } else if (sellectInfoModel.settleAccountType.contentEquals("1")) {
                tv_chooseSettleType.text = getString(R.string.add_public)
                radioGroup1 = "1"
            } else {
                tv_chooseSettleType.text = getString(R.string.add_private)
                radioGroup1 = "2"
            }
        }

        // rv_debit_capping and view are hidden when isFastDebitRegardless is set, and shown
        // otherwise.
        if (clickWhichOneMode!!.isFastDebitRegardless) {
            view.visibility = View.GONE
            rv_debit_capping.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            rv_debit_capping.visibility = View.VISIBLE
        }
        setDefaultData(merDefaultQueryRepModel)
    }

    /*
   * 设置默认进入的数据
   * */
    private fun setDefaultData(merDefaultQueryRepModel: MerDefaultQueryRepModel.DataBean?) {
        // The parameter only decides whether this block runs. The values are read from the field
        // of the same name, which is the object initData passes in.
        if (merDefaultQueryRepModel != null) {
            // Uses the same fallbacks as requestDefault: "0.6" for the rates and "35" for the cap.
            sgav_rate.text =
                    if (TextUtils.isEmpty(this.merDefaultQueryRepModel!!.debitCardFeeRate)) "0.6" else this.merDefaultQueryRepModel!!.debitCardFeeRate
            sgav_capping.text =
                    if (TextUtils.isEmpty(this.merDefaultQueryRepModel!!.debitCardTopFee)) "35" else this.merDefaultQueryRepModel!!.debitCardTopFee
            sgav_creditRate.text =
                    if (!TextUtils.isEmpty(this.merDefaultQueryRepModel!!.creditCardFeeRate)) this.merDefaultQueryRepModel!!.creditCardFeeRate else "0.6"
            et_amount.setText(this.merDefaultQueryRepModel!!.fixedMachineQuantity.toString())
            et_fixationType.text = this.merDefaultQueryRepModel!!.fixedMachineType
            et_move.setText(this.merDefaultQueryRepModel!!.mobileMachineQuantity.toString())
            et_moveType.text = this.merDefaultQueryRepModel!!.mobileMachineType
            if (this.merDefaultQueryRepModel!!.settleFee.contentEquals(getString(R.string.add_three_yuan))) {
                radioButton2 = rg_select2.getChildAt(1) as RadioButton
                radioButton2!!.isChecked = true
                checkRight(radio_button3, radio_button4)
            }
            if (this.merDefaultQueryRepModel!!.settlePeriod.contentEquals(
                    getString(
                        R.string.add_d
                    )
                )
            ) {
                radioButton3 = rg_select3.getChildAt(1) as RadioButton
                radioButton3!!.isChecked = true
                checkRight(radio_button5, radio_button6)
            }

        }
        // The merchant detail, when given, is applied last and overwrites the defaults set above,
        // with "2.0" as the rate fallback.
        if (merchantDetailBean != null){
            et_merName.setText(merchantDetailBean!!.settleAccountName)
            et_merAccount.setText(merchantDetailBean!!.settleAccount)
            if (!TextUtils.isEmpty(merchantDetailBean!!.bankAddress))
            tv_choseMer.text = merchantDetailBean!!.bankAddress.replace(",","-")
            tv_chooseBank.text = merchantDetailBean!!.bankName
            tv_chooseBanks.text = merchantDetailBean!!.bankSubBranch
            bankcode = merchantDetailBean!!.bankCode
            sgav_rate.text = if (TextUtils.isEmpty(merchantDetailBean!!.debitCardFeeRate)) "2.0" else merchantDetailBean!!.debitCardFeeRate
            sgav_capping.text =
                if (TextUtils.isEmpty(merchantDetailBean!!.debitCardTopFee)) "35" else merchantDetailBean!!.debitCardTopFee
            sgav_creditRate.text =
                if (!TextUtils.isEmpty(merchantDetailBean!!.creditCardFeeRate)) merchantDetailBean!!.creditCardFeeRate else "2.0"
            et_amount.setText(merchantDetailBean!!.fixedMachineQuantity.toString())
            et_fixationType.text = merchantDetailBean!!.fixedMachineType
            et_move.setText(merchantDetailBean!!.mobileMachineQuantity.toString())
            et_moveType.text = merchantDetailBean!!.mobileMachineType
            et_remark.setText(merchantDetailBean!!.remark)
            // Province and city come from the first two comma-separated parts of the address.
            if (!TextUtils.isEmpty(merchantDetailBean!!.bankAddress)) {
                val split = merchantDetailBean!!.bankAddress.split(",")

                provinceName = split[0]
                cityName = split[1]
            }
            if (merchantDetailBean!!.settleFee.contentEquals(getString(R.string.add_three_yuan))) {
                radioButton2 = rg_select2.getChildAt(1) as RadioButton
                radioButton2!!.isChecked = true
                checkRight(radio_button3, radio_button4)
            }
            if (merchantDetailBean!!.settlePeriod.contentEquals(
                    getString(
                        R.string.add_d
                    )
                )
            ) {
                radioButton3 = rg_select3.getChildAt(1) as RadioButton
                radioButton3!!.isChecked = true
                checkRight(radio_button5, radio_button6)
            }


        }
    }

    /**
     * Handles four kinds of result: bank, branch, SIM and machine scan. Any exception raised while
     * applying a result is caught and dropped, leaving whatever was already changed in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == BANKNAME && data != null) {
                //返回选中的银行
                tv_chooseBanks.text = ""
                tv_chooseBank.text = data.getStringExtra("bankName")
            } else if (requestCode == BANKBRANCHNAME && data != null) {
                //返回选中的支行
                for (i in dataList!!.indices) {
                    if (data.getStringExtra("bankBranchName")
                            .contentEquals(dataList!![i].bankname)
                    ) {
                        positionBranchName = i
                        break
                    }
                }
                bankcode = dataList!![positionBranchName!!].bankcode
                tv_chooseBanks.text = data.getStringExtra("bankBranchName")
            } else if (requestCode == SIM_CARD_CODE && data != null) {
                // The SIM name goes into the row recorded in positionSim, and the list is redrawn.
                simCard = data.getStringExtra("sim_card_name")
                machineList!![positionSim!!].simValue = simCard
                machineAdapter!!.clear()
                machineAdapter!!.appendToList(machineList)
            } else if (requestCode == positions && data != null) {
                qrCode = data.getStringExtra("one_qrcode")
                machineList!![positions!!].machineValue = qrCode
                machineAdapter!!.clear()
                machineAdapter!!.appendToList(machineList)
                queryMachineNo(positions!!)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Saves whatever the views hold as the draft on every destroy, and resets the flag to "no".
     * settleFee and settlePeriod come from radioGroup2 and radioGroup3, which only getData
     * updates, so they reflect the last Next tap, or "0" if Next was never tapped.
     */
    override fun onDestroy() {
        super.onDestroy()
        prefe.writePrefs("agent_regist_success", "no")
        addMerchantTwoModel = AddMerchantTwoModel()
        addMerchantTwoModel!!.account = account
        addMerchantTwoModel!!.merchantName = merchantName
        addMerchantTwoModel!!.settleAccountName = et_merName.text.toString()
        addMerchantTwoModel!!.settleAccountType = tv_chooseSettleType.text.toString()
        addMerchantTwoModel!!.settleAccount = et_merAccount.text.toString().replace(" ", "")
        addMerchantTwoModel!!.bankName = tv_chooseBank.text.toString()
        addMerchantTwoModel!!.bankCode = bankcode
        addMerchantTwoModel!!.bankAddress = tv_choseMer.text.toString()
        addMerchantTwoModel!!.bankSubBranch = tv_chooseBanks.text.toString()
        addMerchantTwoModel!!.debitCardFeeRate = sgav_rate.text
        addMerchantTwoModel!!.debitCardTopFee = sgav_capping.text
        addMerchantTwoModel!!.creditCardFeeRate = sgav_creditRate.text.toString()
        addMerchantTwoModel!!.settleFee = radioGroup2
        addMerchantTwoModel!!.settlePeriod = radioGroup3
        addMerchantTwoModel!!.isReturn98 = isReturn98
        addMerchantTwoModel!!.fixedMachineQuantity = et_amount.text.toString()
        addMerchantTwoModel!!.fixedMachineType = et_fixationType.text.toString()
        addMerchantTwoModel!!.mobileMachineQuantity = et_move.text.toString()
        addMerchantTwoModel!!.mobileMachineType = et_moveType.text.toString()
        addMerchantTwoModel!!.remark = et_remark.text.toString()
        prefe.writePrefs(
            "agent_save_merchant_two",
            Gson().toJson(addMerchantTwoModel)
        )
    }

}
