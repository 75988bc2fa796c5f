/*
 * The activity edits the first step of a merchant application: machine type, grade, rate plan,
 * business address, contact and legal details, and the settlement bank account. initData fills the
 * form from the record returned by UserManager.readBigPosInfo. Pickers and the two address dialogs
 * update both a label and a code field kept in the activity, and bank choices come back as bus
 * events handled in receiveEvent. Pressing next, or choosing save on back, validates the form,
 * copies it into a freshly read record, sets stepOne, stores the record, and then uploads it with
 * UserApi.sendBigPosData. On a success code the screen finishes, and it opens the settlement step
 * only when the upload was started from next.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import cn.addapp.androidpickers.AddressPickTask
import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province
import cn.addapp.pickers.listeners.OnItemPickListener

import com.solrevex.indexbar.bank.BankQuickActivity_cloud
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.TextUtil
import com.telladex.dialog.MessageDialog
import com.telladex.lib_base.base.BaseDialog
import com.telladex.lib_base.base.BaseDialogFragment
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_bigpos_sdk.model.LocalData
import com.telladex.lib_bigpos_sdk.net.UserApi
import com.telladex.lib_bigpos_sdk.utils.EasyPicker
import com.telladex.lib_bigpos_sdk.utils.MapUtil
import com.telladex.lib_datas.bean.BankChildListBean
import com.telladex.lib_datas.bean.BankListBean
import com.telladex.lib_datas.bean.CloudBankListBean
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_datas.shared.JumpConstant
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.net.interceptor.CloudCallBack

import kotlinx.android.synthetic.main.module_bigpos_activity_add_merchant_other.*
import com.solrevex.lib_cloudbase.event.EventCode

class BigStepBaseInfoActivity : UIActivity() {
    /**
     * These fields hold the codes that are saved and sent to the server, while the matching text
     * views show the display labels; each picker sets a label and its code together.
     */
    internal var merType: String? = null
    internal var merGrade: String? = null
    internal var projectType: String? = null
    internal var subMerType: String? = null
    internal var mSettleType: String? = null

    /**
     * BANK_TYPE sets the chosen branch. BANK_LIST and code 0 both set the head bank, then replace
     * bankChildBean with an empty bean and clear the branch text, so a branch picked under the
     * previous bank is not kept. The casts throw if the event carries another type or no data.
     */
    override fun receiveEvent(event: Event<*>?) {
        when (event?.code) {
            EventCode.BANK_TYPE -> {
                val test2 = event?.data as BankChildListBean.DataBean
                bankChildBean = test2
                tv_chooseBanks.text = bankChildBean.lName
            }
            EventCode.BANK_LIST -> {
                val test3 = event?.data as BankListBean
                tv_chooseBank.text = test3.bankname
                bankChildBean = BankChildListBean.DataBean()
                tv_chooseBanks.text = ""
            }
            0 -> {
                val test = event?.data as CloudBankListBean.ListBean
                tv_chooseBank.text = test.bankname
                bankChildBean = BankChildListBean.DataBean()
                tv_chooseBanks.text = ""
            }
        }
    }

    /**
     * These lateinit fields are first assigned in loadCache, so reading them before initData has
     * run throws UninitializedPropertyAccessException.
     */
    protected lateinit var bankChildBean: BankChildListBean.DataBean
    private lateinit var mProvince: String
    private lateinit var mCity: String
    private lateinit var mTown: String

    /**
     * mProvince2 and mCity2 are the city where the account was opened, separate from the business
     * location in mProvince, mCity and mTown; the sub-bank lookup needs them.
     */
    private lateinit var mProvince2: String
    private lateinit var mCity2: String

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.module_bigpos_activity_add_merchant_other
    }

    override fun getTitleBarId(): Int {
        return R.id.title_activity_base_info
    }

    /**
     * These defaults are machine code 0, a standard rate plan and grade code 2, each paired with
     * its label; loadCache later assigns the same fields from the stored record.
     */
    override fun initView(savedInstanceState: Bundle?) {
        merType = "0"
        tv_chooseMer.text = "传统POS"
        projectType = "标准费率"
        tv_chooseType.text = "标准费率"
        merGrade = "2"
        tv_chooseGrade.text = "普通商户"
    }

    /**
     * 读取本地数据 加载
     */
    private fun loadCache() {
        // Each stored code is turned back into its label with MapUtil.getKey over the same map its
        // picker uses. For example, merType "0" shows whichever label maps to "0".
        val mBean = UserManager.getInstance().readBigPosInfo()

        merType = mBean.ddlMachineType
        tv_chooseMer.text = MapUtil.getKey(LocalData.getMerTypeMapList(), merType)

        merGrade = mBean.ddlMergrad
        tv_chooseGrade.text = MapUtil.getKey(LocalData.getMerGradeMapList(), merGrade)

        projectType = mBean.ddlProjec
        tv_chooseType.text = MapUtil.getKey(LocalData.getProjectTypeMapList(), projectType)

        subMerType = mBean.ddlTo
        tv_PaymentFee.text = MapUtil.getKey(LocalData.getSubMerTypeMapList(), subMerType)

        ev_merName.setText(mBean.txtMerName)

        mProvince = mBean.province1
        mCity = mBean.city1
        mTown = mBean.town1
        tv_chooseLocation.text = "$mProvince $mCity $mTown"

        ev_address.setText(mBean.txtAddress)
        ev_contactMan.setText(mBean.tbContactor)
        tv_contactWay.setText(mBean.tbContacts)

        ev_businessNo.setText(mBean.txtBusiNum)
        ev_legalRepresentative.setText(mBean.txtLegalName)
        ev_idCard.setText(mBean.txtLegalIDCard)
        ev_idValidity.setText(mBean.tbLegalIDCardEDate)

        mSettleType = mBean.ddlAccType
        tv_chooseSettleType.text = MapUtil.getKey(LocalData.getAccountTypeMapList(), mSettleType)

        tv_chooseBank.text = mBean.getOutbank()
        mProvince2 = mBean.province
        mCity2 = mBean.city
        tv_choseMer.text = "$mProvince2 $mCity2"
        // The rebuilt branch bean carries only bankCode, so its lName stays empty;
        // saveDataAndSendToNet then takes the branch name from tv_chooseBanks instead.
        bankChildBean = BankChildListBean.DataBean()
        bankChildBean.bankCode = mBean.jsBankCode
        tv_chooseBanks.text = mBean.jsBanklName
        et_merName.setText(mBean.getTxtMerAccountName())
        et_merAccount.setText(mBean.getTxtAcc())
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        loadCache()
    }

    /**
     * Each picker map goes from display label to code. Choosing an item shows the label and stores
     * dataMap[item] as a String in the matching code field.
     */
    override fun setListener() {
        tv_chooseMer.setOnClickListener {
            val dataMap = LocalData.getMerTypeMapList()
            EasyPicker.init(this@BigStepBaseInfoActivity).showSinglePicker(dataMap, OnItemPickListener<String> { _, item ->
                tv_chooseMer.text = item
                merType = "${dataMap[item]}"
            })
        }
        tv_chooseGrade.setOnClickListener {
            val dataMap = LocalData.getMerGradeMapList()
            EasyPicker.init(this@BigStepBaseInfoActivity).showSinglePicker(dataMap, OnItemPickListener<String> { _, item ->
                tv_chooseGrade.text = item
                merGrade = "${dataMap[item]}"
            })
        }
        tv_chooseType.setOnClickListener {
            val dataMap = LocalData.getProjectTypeMapList()
            EasyPicker.init(this@BigStepBaseInfoActivity).showSinglePicker(dataMap, OnItemPickListener<String> { _, item ->
                tv_chooseType.text = item
                projectType = "${dataMap[item]}"
            })
        }
        tv_PaymentFee.setOnClickListener {
            val dataMap = LocalData.getSubMerTypeMapList()
            EasyPicker.init(this@BigStepBaseInfoActivity).showSinglePicker(dataMap, OnItemPickListener<String> { _, item ->
                tv_PaymentFee.text = item
                subMerType = "${dataMap[item]}"
            })
        }
        tv_chooseLocation.setOnClickListener { showProvinceSelectDialog() }
        img_address.setOnClickListener { showTipDialog("提示", "请确认详细地址与营业执照经营地址一致!") }
        img_idCard.setOnClickListener { showTipDialog("身份证有有效期", "年月日 例如:20230606\n若是长期请填写99991231") }

        // Every change to the contact name is copied into the legal representative field,
        // overwriting anything typed there.
        ev_contactMan.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                ev_legalRepresentative.setText("$s")
            }
        })
        tv_chooseSettleType.setOnClickListener {
            val dataMap = LocalData.getAccountTypeMapList()
            EasyPicker.init(this@BigStepBaseInfoActivity).showSinglePicker(dataMap, OnItemPickListener<String> { _, item ->
                tv_chooseSettleType.text = item
                mSettleType = "${dataMap[item]}"
            })
        }
        tv_choseMer.setOnClickListener { showProvinceSelectDialog2() }
        tv_chooseBank.setOnClickListener { ActivityUtil.startActivity(BankQuickActivity_cloud::class.java, "isHideStyle", true) }
        // A branch can only be chosen once a head bank and an opening city are set. The sub-bank
        // list gets them as a single extra joined by &, such as Bank&Province&City.
        tv_chooseBanks.setOnClickListener {
            if (!TextUtil.hasContent(tv_chooseBank)) {
                ToastUtil.showToast("请先指定开户银行")
                return@setOnClickListener
            }
            if (!TextUtil.hasContent(tv_choseMer)) {
                ToastUtil.showToast("请先指定开户城市")
                return@setOnClickListener
            }
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_SUB_BANK_LIST(), "citydata", "${TextUtil.getEditTextStr(tv_chooseBank)}&$mProvince2&$mCity2")
        }
        // Only valid input is saved. Passing false makes a successful upload open the settlement
        // step.
        btn_next.setOnClickListener {
            if (!checkUserInput()) {
                return@setOnClickListener
            }
            saveDataAndSendToNet(false)
        }
    }


    /**
     * The record is read again, so stored fields this screen does not edit keep their values. The
     * flag decides only what happens after a successful upload.
     */
    private fun saveDataAndSendToNet(isBackToCHoose: Boolean) {
        val mBean = UserManager.getInstance().readBigPosInfo()
        mBean.ddlMachineType = merType
        mBean.ddlMergrad = merGrade
        mBean.ddlProjec = projectType
        mBean.ddlTo = subMerType
        mBean.txtMerName = TextUtil.getEditTextStr(ev_merName)
        mBean.province1 = mProvince
        mBean.city1 = mCity
        mBean.town1 = mTown
        mBean.txtAddress = TextUtil.getEditTextStr(ev_address)
        mBean.tbContactor = (TextUtil.getEditTextStrNoBlank(ev_contactMan))
        mBean.tbContacts = (TextUtil.getEditTextStrNoBlank(tv_contactWay))
        mBean.txtBusiNum = (TextUtil.getEditTextStrNoBlank(ev_businessNo))
        mBean.txtLegalName = (TextUtil.getEditTextStrNoBlank(ev_legalRepresentative))
        mBean.txtLegalIDCard = (TextUtil.getEditTextStrNoBlank(ev_idCard))
        mBean.tbLegalIDCardEDate = (TextUtil.getEditTextStrNoBlank(ev_idValidity))
        mBean.ddlAccType = mSettleType
        mBean.outbank = (TextUtil.getEditTextStrNoBlank(tv_chooseBank))
        mBean.province = (mProvince2)
        mBean.city = (mCity2)

        mBean.jsBankCode = bankChildBean.bankCode
        // lName is empty when the branch bean came from loadCache or from a head-bank reset, and
        // then the text already on screen is saved instead.
        if (TextUtils.isEmpty(bankChildBean.lName)) {
            mBean.jsBanklName = (TextUtil.getEditTextStrNoBlank(tv_chooseBanks))

        } else {
            mBean.jsBanklName = bankChildBean.lName
        }
        mBean.txtMerAccountName = (TextUtil.getEditTextStrNoBlank(et_merName))
        mBean.txtAcc = (TextUtil.getEditTextStrNoBlank(et_merAccount))


        // stepOne is set before the upload and stored whatever the server answers.
        mBean.stepOne = true
        UserManager.getInstance().updateBigPosInfo(mBean)

        sendDataToServer(isBackToCHoose)
    }

    private fun sendDataToServer(isBackChoose: Boolean) {
        // This reads the record that saveDataAndSendToNet has just stored, so the upload carries
        // the new values.
        val mBean = UserManager.getInstance().readBigPosInfo()
        UserApi.sendBigPosData(mBean, object : CloudCallBack<StatusBean>() {

            override fun onSuccess(t: StatusBean) {
                // Codes are compared as strings, and only "0" and "01" count as success. Any other
                // code leaves the screen open, and this method shows no message for it.
                if ("${t.code}" == "0" || "${t.code}" == "01") {
                    ToastUtil.showToast(t.msg)
                    if (!isBackChoose) {
                        ActivityUtil.startActivity(BigStepSettleInfoActivity::class.java)
                    }
                    finish()
                }
            }
        })
    }

    override fun receiveStickyEvent(event: Event<*>?) {}

    override fun onViewClick(v: View?) {
    }

    /**
     * The merchant name is the only field that is checked; every other field can be submitted
     * empty.
     */
    private fun checkUserInput(): Boolean {
        if (!TextUtil.hasContent(ev_merName)) {
            ToastUtil.showToast("请填写商户名称")
            return false
        }

        return true
    }


    /**
     * 选择省市区
     */
    private fun showProvinceSelectDialog() {
        // The two strings passed to execute are the province and city selected when the picker
        // opens. A pick updates the business location fields and the label shown for them.
        val task = AddressPickTask(this)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {
                ToastUtil.showToast("数据初始化失败")
            }

            override fun onAddressPicked(province: Province, city: City, county: County) {

                mProvince = province.areaName
                mCity = city.areaName
                mTown = county.areaName
                tv_chooseLocation.text = "$mProvince $mCity $mTown"
            }
        })
        task.execute("四川", "阿坝")
    }

    private fun showProvinceSelectDialog2() {
        val task = AddressPickTask(this)
        // With the county level hidden, the callback may get a null county, hence County?. Only
        // province and city are stored.
        task.setHideCounty(true)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {
                ToastUtil.showToast("数据初始化失败")
            }

            override fun onAddressPicked(province: Province, city: City, county: County?) {
                mProvince2 = province.areaName
                mCity2 = city.areaName
                tv_choseMer.text = "$mProvince2 $mCity2"
            }
        })
        task.execute("四川", "阿坝")
    }

    /**
     * A simple notice with a title, a body and one button that closes it; the no-argument overload
     * below is the save prompt shown on back.
     */
    private fun showTipDialog(title: String, content: String) {
        BaseDialogFragment.Builder(this)
                .setContentView(R.layout.module_bigpos_id_card_dialog_activity)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setText(R.id.pwd_title, title)
                .setText(R.id.pwd_message, content)
                .setOnClickListener(R.id.true_pwdhint, object : BaseDialog.OnClickListener<Button> {
                    override fun onClick(dialog: Dialog, button: Button) {
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * Back does not close the screen straight away; the user first chooses whether to save.
     */
    override fun onBackPressed() {
        showTipDialog()
    }

    private fun showTipDialog() {
        MessageDialog.Builder(this)
                .setMessage("是否保存当前信息")
                .setConfirm("保存")
                .setCancel("不保存")
                .setListener(object : MessageDialog.OnListener {
                    // If validation fails, the dialog just returns and the screen stays open.
                    // Otherwise passing true makes a successful upload close this screen without
                    // opening the settlement step.
                    override fun onConfirm(dialog: Dialog) {
                        if (!checkUserInput()) {
                            return
                        }
                        saveDataAndSendToNet(true)
                    }

                    // Declining the save closes the screen without storing anything, so edits
                    // since the last save are lost.
                    override fun onCancel(dialog: Dialog) {
                        finish()
                        dialog.dismiss()
                    }
                })
                .show()
    }
}
