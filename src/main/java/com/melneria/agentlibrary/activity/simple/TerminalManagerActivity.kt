/*
 * Collects a merchant's fee rates and a list of terminal rows, checks them, and submits them
 * through two chained requests. Values from the launching bundle pick the visible rate fields and
 * the entry-mode chooser. One blank row is created at startup, and in modify mode
 * queryMerchantInfo replaces the rows through initMachineData. machineList is the shared state:
 * adapter callbacks, scan results from onActivityResult and the add/remove buttons all write to
 * it, and it is handed back to the adapter after each change. On submit, notNull copies the rate
 * fields into properties and checks them, the rows are serialized to JSON, queryTerminalFrozenInfo
 * runs, and only its success calls requestBindDevice, whose success finishes the screen.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.axl.android.frameworkbase.view.OnRecyclerViewItemClickListener
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.CaptureActivity
import com.melneria.agentlibrary.adapter.TerminalAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.DataSourceHelper
import com.melneria.agentlibrary.entity.TypeBean
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.response.MachineInfoBean
import com.melneria.agentlibrary.entity.response.MachinesListString
import com.melneria.agentlibrary.entity.response.MerDetailInfoRespModel
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.listener.OnRecyclerViewItemTextChangeListener
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.Arith
import com.melneria.agentlibrary.utils.CheckPermissionUtils
import com.melneria.agentlibrary.utils.PublicMethodUtils
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import io.reactivex.FlowableSubscriber
import kotlinx.android.synthetic.main.activity_terminal_manager.*
import org.reactivestreams.Subscription
import java.util.ArrayList
import java.util.TreeMap

class TerminalManagerActivity : ToolBarActivity() {
    /**
     * The selected merchant type. An id of "1" makes notNull read the debit rate and cap from
     * their own fields, and any other id copies the credit rate into the debit rate. Every branch
     * of the separation check in initViewsAndEvents assigns it before tv_chooseMer reads its name.
     */
    lateinit var merTypeBean: TypeBean
    /**
     * JSON of the trimmed machine and SIM ids, rebuilt on each submit and passed to both requests.
     */
    private var machineString = ""
    /**
     * Last code returned by the scanner. It is copied into the row whose position launched the
     * scan.
     */
    private var qrCode = ""
    /**
     * Sets the button label, decides whether queryMerchantInfo runs, and sends "operate" as "1"
     * when true and "0" when false.
     */
    var isModify = false
    /**
     * Sent with account to the detail query in modify mode.
     */
    var merchantId = ""

    /**
     * One entry per terminal row, in adapter order, so an adapter position is also an index into
     * this list. It is mutated in place and then re-sent to the adapter with clear followed by
     * appendToList.
     */
    private lateinit var machineList:ArrayList<MachineInfoBean>   //设备list
    /**
     * Rebuilt from machineList on each submit, keeping only the trimmed card and machine ids.
     */
    private lateinit var machineStringList:ArrayList<MachinesListString>   //设备list
    private lateinit var machineAdapter:TerminalAdapter    //终端机适配器
    private lateinit var merTypeList:ArrayList<TypeBean>    //商户类型list
    /**
     * Row index that started the last scan. onActivityResult uses it both as the expected request
     * code and as the row to update.
     */
    private var positions:Int ?= null
    /**
     * Display names for the type wheel. The index of the picked option maps back into merTypeList.
     */
    private var listArray:List<String> ?= null
    var merchantName = ""
    var merchantCode = ""
    var account = ""
    /**
     * These rate strings stay empty until notNull copies the trimmed field texts into them. Both
     * requests read them afterwards, so notNull has to run before either request is built.
     */
    var creditCardFeeRate = ""
    var debitCardFeeRate = ""
    var debitCardTopFee = ""
    var wechatFeeRate = ""
    var alipayFeeRate = ""
    /**
     * The above- and below-1000 values also fill the matching debit keys in both requests.
     */
    var creditCardAboveThousandFee = ""
    var creditCardBelowThousandFee = ""
    var phoneNumber = ""
    /**
     * A grade of "2" shows the entry-mode chooser. Other grades keep upIntoType at "1".
     */
    var merchantGrade = ""
    var settleAccountType = ""
    /**
     * When non-empty, the type chooser is hidden and the type is fixed: "1" picks the first
     * merTypeList entry, and any other value picks the second.
     */
    var dCreditSeparate = ""
    /**
     * Entry mode as sent to the server, taken from the wheel index plus one: index 0 gives "1", 1
     * gives "2" and 2 gives "3". "2" skips rate checks and blanks the credit, debit and cap keys.
     */
    var upIntoType = "1"
    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_terminal_title))
    }

    /**
     * Missing keys fall back to "" or false. The merchant code is also copied into
     * SharedInfo.merchantCode so that code reading that shared value sees this merchant.
     */
    override fun getBundleExtras(extras: Bundle) {
        isModify = extras.getBoolean("is_modify",false)
        merchantId = extras.getString("merchantId","")
        merchantName = extras.getString("agent_merchantName","")
        merchantCode = extras.getString("prefes_merchant_code","")
        account = extras.getString("account","").trim()
        SharedInfo.merchantCode = merchantCode
        phoneNumber = extras.getString("agent_bank_reverse_phonenumber","")
        merchantGrade = extras.getString("agent_merchant_base_grade","")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype","")
        dCreditSeparate = extras.getString("is_dCreate_separate","")

    }

    override fun getContentViewLayoutID(): Int {
            return R.layout.activity_terminal_manager
    }

    /**
     * Sets up the list and wheels, applies visibility from the bundle values, and wires every
     * stepper and the submit button. Each stepper checks BtnPreClickHelper.isFastClick before
     * acting.
     */
    override fun initViewsAndEvents() {
        add_recyclerView.layoutManager = LinearLayoutManager(mContext)
        machineAdapter = TerminalAdapter()
        add_recyclerView.adapter = machineAdapter
        merTypeList = DataSourceHelper.getMerTypeList()
        initPermission()
        //扫一扫监听
        machineAdapter.setmScanListener(mScanListener)
        //设置text监听
        machineAdapter.setmTextChangeListener(mTextListener)
        // machineList must exist before initMachine, because initMachine reads its size to number
        // the row and then appends to it. So the screen starts with exactly one blank row.
        machineList = arrayListOf()
        initMachine()
        // The comparison is between two literals. The else branch shows the rate block and
        // xgs_layout, and the grade check further down hides xgs_layout again on both of its
        // paths.
        if ("YYL" == "JSH"){
            lv_rate_round.visibility = View.GONE
            xgs_layout.visibility = View.GONE
        }else{
            lv_rate_round.visibility = View.VISIBLE
            xgs_layout.visibility = View.VISIBLE
        }
        //借贷分离
        if (!TextUtils.isEmpty(dCreditSeparate)){
            rv_chooseMer.visibility = View.GONE
            view1.visibility = View.GONE
            // "1" gives a single merchant rate on the first type entry with the debit fields
            // hidden. Any other non-empty value uses the second entry and shows the debit rate and
            // cap fields.
            if (dCreditSeparate.contentEquals("1")){ //借贷定值
                rv_debit_capping.visibility = View.GONE
                view.visibility = View.GONE
                rl_debit_rate.visibility = View.GONE
                tv_rate_tip.text = "商户费率"
                merTypeBean = merTypeList[0]
            }else{
                rv_debit_capping.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
                rl_debit_rate.visibility = View.VISIBLE
                tv_rate_tip.text = "贷记卡费率"
                merTypeBean = merTypeList[1]
            }
        }else{
            rv_chooseMer.visibility = View.VISIBLE
            view1.visibility = View.VISIBLE
            rv_debit_capping.visibility = View.GONE
            view.visibility = View.GONE
            rl_debit_rate.visibility = View.GONE
            tv_rate_tip.text = "商户费率"
            merTypeBean = merTypeList[0]
        }
        //修改商户费率的提示信息
        if ("YYL".contentEquals("SDFGS")){
            et_rate.setHint(R.string.agent_debit_round_sd_text)
            et_creditRate.setHint(R.string.agent_credit_round_sd_text)
        }else if ("YYL".contentEquals("KM")){
            et_rate.setHint(R.string.agent_debit_round_sd_text)
            et_creditRate.setHint(R.string.agent_credit_round_sd_text)
        }else if ("YYL".contentEquals("XGS")){
            et_rate.setHint(R.string.agent_debit_round_sd_text)
            et_creditRate.setHint(R.string.agent_credit_round_xgs_text)
        }else if ("YYL".contentEquals("JSH")){
            et_rate.setHint(R.string.agent_debit_round_jsh_text)
            et_creditRate.setHint(R.string.agent_credit_round_jsh_text)
        }else if ("YYL".contentEquals("YYL")){
            et_rate.setHint(R.string.agent_debit_round_sd_text)
            et_creditRate.setHint(R.string.agent_credit_round_sd_text)
        }else if ("YYL".contentEquals("WST")){
            et_rate.setHint(R.string.agent_debit_round_wst_text)
            et_creditRate.setHint(R.string.agent_credit_round_wst_text)
        }else if ("YYL".contentEquals("ZFQB")){
            et_rate.setHint(R.string.agent_debit_round_wst_text)
            et_creditRate.setHint(R.string.agent_credit_round_wst_text)
        }else{
            et_rate.setHint(R.string.agent_debit_round_other_text)
            et_creditRate.setHint(R.string.agent_credit_round_other_text)
        }

        // For grade "2" the chooser starts at the POS label, which matches the default upIntoType
        // of "1". For any grade xgs_layout starts hidden.
        if ("2" == merchantGrade){
            xgs_layout.visibility = View.GONE
            tv_mechine_type.text = "POS进件"
            rv_choose_mechine.visibility = View.VISIBLE
        }else{
            xgs_layout.visibility = View.GONE
            rv_choose_mechine.visibility = View.GONE
        }
        // Lets the user change entry mode. The picked index sets both the label and upIntoType,
        // and it also decides which rate blocks are shown.
        rv_choose_mechine.setOnClickListener {
            val dataList = ArrayList<String>()
            dataList.add("POS进件")
            dataList.add("码牌进件")
            dataList.add("POS+码牌进件")
            PublicMethodUtils.alertBottomWheelOption(mContext,
                mContext.getString(R.string.text_cancel),
                "请选择进件方式",
                mContext.getString(R.string.text_true),
                dataList, { _, options1 ->
                    tv_mechine_type.text = dataList[options1]
                    // Example: picking the third option gives options1 = 2, so upIntoType becomes
                    // "3".
                    upIntoType = (options1 + 1).toString()
                    // Any mode that includes code plates shows xgs_layout. The POS-only mode hides
                    // it.
                    if (options1 == 0){ //POS进件
                        xgs_layout.visibility = View.GONE
                    }else if (options1 == 1){ //码牌进件
                        xgs_layout.visibility = View.VISIBLE
                    }else{ //POS+码牌进件
                        xgs_layout.visibility = View.VISIBLE
                    }
                    // Code-plate-only mode hides the rate block, matching notNull, which skips
                    // rate checks when upIntoType is "2".
                    if (options1 == 1){ //码牌进件不展示 lv_rate_round
                        lv_rate_round.visibility = View.GONE
                    }else{
                        lv_rate_round.visibility = View.VISIBLE
                    }
                    if ( "YYL" == "JSH"){
                        lv_rate_round.visibility = View.GONE
                        xgs_layout.visibility = View.GONE
                    }
                    // Mode "3" needs at least two rows, as img_reduce4 enforces. With one row,
                    // clicking img_add4 adds the second row and bumps the count the same way a tap
                    // would.
                    if (options1 == 2){ //POS+码牌进件
                        if (machineList.size == 1){
                            img_add4.performClick()
                        }
                    }
                }
            )
        }

        // In modify mode the rows come from the server through queryMerchantInfo, and tv_chooseMer
        // is not filled here.
        if (isModify){ //修改时先查询商户信息
            btn_merNext.text = "修改"
            queryMerchantInfo()
        }else{
            btn_merNext.text = "下一步"
            tv_chooseMer.text = merTypeBean.name
        }
        // Picks the merchant type. The wheel index selects the entry in merTypeList and also sets
        // the debit field visibility.
        tv_chooseMer.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                // The empty list assigned first is replaced at once by the list built from
                // merTypeList.
                listArray = ArrayList()
                listArray = PublicMethodUtils.getArrayList(merTypeList)
                PublicMethodUtils.alertBottomWheelOption(
                    mContext, mContext.getString(R.string.text_cancel), mContext.getString(
                        R.string.add_choose_mer
                    ), mContext.getString(R.string.text_true), listArray, { _, options1 ->
                        merTypeBean = merTypeList[options1]
                        tv_chooseMer.text = merTypeList[options1].name
                        // Index 0 hides the debit rate and cap and labels the single rate as the
                        // merchant rate. Any other index shows the debit fields and labels the
                        // rate as the credit card rate.
                        if (options1 == 0){ //取次扣
                            rv_debit_capping.visibility = View.GONE
                            view.visibility = View.GONE
                            rl_debit_rate.visibility = View.GONE
                            tv_rate_tip.text = "商户费率"
                        }else{ //直接扣
                            rv_debit_capping.visibility = View.VISIBLE
                            view.visibility = View.VISIBLE
                            rl_debit_rate.visibility = View.VISIBLE
                            tv_rate_tip.text = "贷记卡费率"
                        }
                    })
            }
        }

        //借记卡费率加
        img_add1.setOnClickListener {
            // Writes back whatever Arith.add returns for the text and "0.01". An empty field shows
            // a toast and leaves the text as it is. This stepper has no upper limit.
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_rate.text.toString())){
                        et_rate.setText( Arith.add(et_rate.text.toString(),"0.01"))
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_debit_big))
                }
            }
        }
        //借记卡费率减
        img_reduce1.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_rate.text.toString())){

                    if (et_rate.text.toString().toDouble()<=0.5){
                            ToastUtils.showShort(mContext,getString(R.string.reduce_debit_small_text))
                    }else{
                        et_rate.setText( Arith.reduce(et_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_debit_big))
                }
            }
        }
        //借记卡封顶加
        img_add2.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {

                // The cap steps by "1" instead of "0.01", and adding has no upper limit.
                if (!TextUtils.isEmpty(et_capping.text.toString())){
                        et_capping.setText( Arith.add(et_capping.text.toString(),"1"))
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_capping_big))
                }
            }
        }
        //借记卡封顶减
        img_reduce2.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_capping.text.toString())){
                    // The cap floor is 20. "20" gives a toast, while "21" is reduced. An empty
                    // field shows the same floor message.
                    if (et_capping.text.toString().toDouble()<=20){
                            ToastUtils.showShort(mContext,getString(R.string.reduce_capping_big_text))
                    }else{
                        et_capping.setText( Arith.reduce(et_capping.text.toString(),"1"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.reduce_capping_big_text))
                }
            }
        }
        //贷记卡费率减
        img_reduce3.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_creditRate.text.toString())){
                    // The credit rate floor is 0.53, which is higher than the debit floor of 0.5.
                    if (et_creditRate.text.toString().toDouble()<=0.53){
                            ToastUtils.showShort(mContext,getString(R.string.reduce_credit_small_text))
                    }else{
                        et_creditRate.setText( Arith.reduce(et_creditRate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //贷记卡费率加
        img_add3.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_creditRate.text.toString())){

                    // Like the debit add, this stepper has no upper limit. Upper limits are
                    // enforced later in notNull.
                    et_creditRate.setText( Arith.add(et_creditRate.text.toString(),"0.01"))

                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //微信费率减
        img_reduce8.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_wechat_rate.text.toString())){
                    // WeChat and Alipay share the same range: decrement only above 0.25 and
                    // increment only below 2.
                    if (et_wechat_rate.text.toString().toDouble()<=0.25){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_bigger_smallest))
                    }else{
                        et_wechat_rate.setText( Arith.reduce(et_wechat_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //微信费率加
        img_add8.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_wechat_rate.text.toString())){
                    // Example: "1.99" is passed to Arith.add, while "2" or "2.00" only shows the
                    // toast.
                    if (et_wechat_rate.text.toString().toDouble()>=2){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_smaller_biggest))
                    }else{
                        et_wechat_rate.setText( Arith.add(et_wechat_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //支付宝费率减
        img_reduce9.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_alipay_rate.text.toString())){
                    if (et_alipay_rate.text.toString().toDouble()<=0.25){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_bigger_smallest))
                    }else{
                        et_alipay_rate.setText( Arith.reduce(et_alipay_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //支付宝费率加
        img_add9.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_alipay_rate.text.toString())){
                    // The same ceiling of 2 applies as for WeChat.
                    if (et_alipay_rate.text.toString().toDouble()>=2){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_smaller_biggest))
                    }else{
                        et_alipay_rate.setText( Arith.add(et_alipay_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //银联费率1000以上减
        img_reduce6.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_uinonpay_above_rate.text.toString())){
                    // The above-1000 rate has a higher floor of 0.55. The below-1000 rate keeps
                    // 0.25.
                    if (et_uinonpay_above_rate.text.toString().toDouble()<=0.55){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_bigger_smallest_thousand))
                    }else{
                        et_uinonpay_above_rate.setText( Arith.reduce(et_uinonpay_above_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //银联以上1000加
        img_add6.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_uinonpay_above_rate.text.toString())){
                    if (et_uinonpay_above_rate.text.toString().toDouble()>=2){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_smaller_biggest))
                    }else{
                        et_uinonpay_above_rate.setText( Arith.add(et_uinonpay_above_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //银联以下减
        img_reduce7.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_uinonpay_rate.text.toString())){
                    // The below-1000 rate uses the same 0.25 floor and 2 ceiling as WeChat and
                    // Alipay.
                    if (et_uinonpay_rate.text.toString().toDouble()<=0.25){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_bigger_smallest))
                    }else{
                        et_uinonpay_rate.setText( Arith.reduce(et_uinonpay_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //银联以下1000加
        img_add7.setOnClickListener {
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_uinonpay_rate.text.toString())){
                    if (et_uinonpay_rate.text.toString().toDouble()>=2){
                        ToastUtils.showShort(mContext,getString(R.string.fee_rate_smaller_biggest))
                    }else{
                        et_uinonpay_rate.setText( Arith.add(et_uinonpay_rate.text.toString(),"0.01"))
                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_credit_big))
                }
            }
        }
        //选择设备数量减
        img_reduce4.setOnClickListener {
            // Removes the last row and keeps et_machine equal to the row count. The removal index
            // is taken from the count text, so the two have to stay in step.
            if (BtnPreClickHelper.isFastClick()){
                if (!TextUtils.isEmpty(et_machine.text.toString())){
                    // At least one row always remains.
                    if (et_machine.text.toString().toDouble()<=1){
                        ToastUtils.showShort(mContext,getString(R.string.add_machine_one))
                    }else{
                        // In mode "3", two rows is the minimum, so a list of size 2 cannot shrink.
                        // Both operands of `and` are plain Booleans here, so evaluating both has
                        // no side effect.
                        if ((machineList.size == 2) and (upIntoType == "3")){
                            ToastUtils.showShort(mContext, "POS+码牌进件机具数量至少2台")
                        }else{
                            // Count "3" means removeAt(2), which drops the last row together with
                            // any value the user typed into it.
                            machineList.removeAt((et_machine.text.toString().toInt()-1))
                            machineAdapter.clear()
                            machineAdapter.appendToList(machineList)
                            et_machine.text=Arith.reduce(et_machine.text.toString(),"1")
                        }

                    }
                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_machine_one))
                }
            }

        }
        //选择设备数量加
        img_add4.setOnClickListener {
            // Appends a row first and then raises the count. Example: with two rows and count "2",
            // initMachine adds a row labelled as the third, and the count becomes Arith.add("2",
            // "1").
            if (BtnPreClickHelper.isFastClick()) {
                if (!TextUtils.isEmpty(et_machine.text.toString())) {
                    initMachine()
                    et_machine.text=Arith.add(et_machine.text.toString(),"1")

                }else{
                    ToastUtils.showShort(mContext,getString(R.string.add_machine_one))
                }
            }
        }
        //下一步
        btn_merNext.setOnClickListener {
            // Runs only after notNull accepts the input. notNull has also copied the rate fields
            // into the properties that the requests read.
            if (BtnPreClickHelper.isFastClick()) {

                if (notNull()){  //非空验证
                    try {
                        // Only each row's trimmed card id and machine id reach the JSON. Other row
                        // fields are left out.
                        machineStringList= arrayListOf()
                        for(i in machineList.indices){
                            val machinesListString = MachinesListString()
                            machinesListString.cardId = machineList[i].simValue.trim()
                            machinesListString.machineId = machineList[i].machineValue.trim()
                            machineStringList.add(machinesListString)
                        }
                        machineString = JSON.toJSONString(machineStringList)
                        // The JSON is stored in SharedInfo before the requests start, so it is set
                        // even if a request later fails.
                        SharedInfo.machineJsonList = machineString
                        queryTerminalFrozenInfo(machineString)
                    }catch (e:Exception){
                        AppLogger.e("error",e.message)
                        ToastUtils.showShort(mContext,getString(R.string.bind_device_fail_text))
                    }
                }
            }
        }
    }

    /**
     *  动态权限检查
     */
    private fun initPermission() {
        //检测所有的权限是否都已经授权
        val permissionList = CheckPermissionUtils.checkPermission(this)
        // Requests only the permissions reported as missing, with request code 100. An empty list
        // means nothing is requested.
        if (permissionList.size != 0) {
            //申请权限
            ActivityCompat.requestPermissions(this, permissionList, 100)
        }
    }

    /**
     *  初始化设备
     */
    private fun initMachine() {
        // Numbers the new row from the current size. With an empty list the labels are "机具1编号" and
        // "Sim1卡号", and with two rows they use 3.
        val machine = MachineInfoBean()
        machine.machineNoText= ("机具" + (machineList.size + 1).toString().trim() + "编号")
        machine.simNoText= ("Sim" + (machineList.size + 1).toString().trim() + "卡号")
        machineList.add(machine)
        // The adapter is cleared and refilled with the whole list rather than notified of a single
        // insert.
        machineAdapter.clear()
        machineAdapter.appendToList(machineList)
    }

    /**
     * RecyclerView Item点击事件
     */
    private val mScanListener = OnRecyclerViewItemClickListener<MachineInfoBean> { v, t, position ->

        positions = position
        val intent = Intent()
        intent.setClass(mContext, CaptureActivity::class.java)
        intent.putExtra("upIntoType",upIntoType)
        intent.putExtra("merchantCode",merchantCode)
        startActivityForResult(intent, position)
    }

    /**
     * Copies each row edit into machineList as it happens, so submission reads the list and not
     * the views. Machine-id text arrives through onAmountClick and SIM text through onSimClick.
     * The other two callbacks do nothing.
     */
    private val mTextListener = object :OnRecyclerViewItemTextChangeListener<MachineInfoBean>{
        override fun onItemClick(v: View?, t: MachineInfoBean?, position: Int, scanOrMoneyStr: String?, editText: EditText?) {
        }

        override fun onAmountClick(v: View?, t: MachineInfoBean?, position: Int, moneyStr: String?) {
            machineList[position].machineValue = (moneyStr)
        }

        override fun onSimClick(v: View?, t: MachineInfoBean?, position: Int, simStr: String?) {
            machineList[position].simValue = simStr
        }

        override fun onFrozenAmtChange(v: View?, t: MachineInfoBean?, position: Int, simStr: String?) {
        }
    }

    /**
     * 读取费率输入并校验费率和机具信息
     */
    private fun notNull(): Boolean {
        // Returns false at the first failed check, after showing a toast and, for rate fields,
        // focusing the field and opening the keyboard. Checks run in this order: empty rates, rate
        // ranges, then machine rows. It also copies every rate field into the properties as a side
        // effect.
        try {
            creditCardFeeRate = et_creditRate.text.toString().replace("\n", "").trim()
            // Example: with type id "0" and a credit rate of "0.55", the debit rate is also
            // "0.55", and the debit field's text is ignored.
            if (merTypeBean.id.contentEquals("1")){
                debitCardFeeRate = et_rate.text.toString().replace("\n", "").trim()
            }else{
                debitCardFeeRate = creditCardFeeRate
            }
            debitCardTopFee = et_capping.text.toString().replace("\n", "").trim()
            wechatFeeRate = et_wechat_rate.text.toString().replace("\n", "").trim()
            alipayFeeRate = et_alipay_rate.text.toString().replace("\n", "").trim()
            creditCardAboveThousandFee = et_uinonpay_above_rate.text.toString().replace("\n", "").trim()
            creditCardBelowThousandFee = et_uinonpay_rate.text.toString().replace("\n", "").trim()
            //码牌进件不校验费率，只校验机具
            if (upIntoType != "2"){
                // Empty checks run in order: credit rate, then debit rate and cap, which are
                // checked only for type id "1". The message for an empty credit rate depends on
                // the type.
                if (TextUtils.isEmpty(creditCardFeeRate) && "YYL" != "JSH") {
                    if (merTypeBean.id.contentEquals("1")){
                        ToastUtils.showShort(mContext,"请输入贷记卡费率")
                    }else{
                        ToastUtils.showShort(mContext,"请输入商户费率")
                    }
                    et_creditRate.requestFocus()
                    this.showKeyboard(et_creditRate)
                    return false
                } else if (merTypeBean.id.contentEquals("1") && (TextUtils.isEmpty(debitCardFeeRate) && "YYL" != "JSH")) {
                    ToastUtils.showShort(mContext,"请输入借记卡费率")
                    et_rate.requestFocus()
                    this.showKeyboard(et_rate)
                    return false
                } else if (merTypeBean.id.contentEquals("1")&&(TextUtils.isEmpty(debitCardTopFee) && "YYL" != "JSH")) {
                    ToastUtils.showShort(mContext,"请输入借记卡封顶金额")
                    et_capping.requestFocus()
                    this.showKeyboard(et_capping)
                    return false
                }
                // A rate text that fails to parse lands in the catch below. It shows a generic
                // wrong-rate toast and returns false.
                try {
                    if("YYL" == "KM" || "YYL" == "SDFGS"){
                        // A non-numeric entry makes toFloat throw NumberFormatException. The catch
                        // below logs it, shows a toast and refuses this submit. The
                        // empty checks above have already run by then.
                        if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() < "0.5".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不低于0.5")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不高于0.60")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() < "20.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不低于20")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() > "35.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不高于35")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }
                    }else if("YYL" == "XGS"){
                        if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() < "0.55".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不低于0.55")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() < "0.55".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不低于0.55")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() < "0.50".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不低于0.50")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不高于0.60")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() < "20.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不低于20")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() > "999.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不高于999")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }
                    }else if("YYL" == "YYL"){
                        if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() < "0.50".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不低于0.50")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不高于0.60")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() < "20.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不低于20")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() > "35.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不高于35")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }
                    }else if("YYL" == "WST"){
                        if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() < "0.50".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不低于0.50")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不高于0.60")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() < "20.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不低于20")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() > "35.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不高于35")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }
                    }else if("YYL" == "ZFQB"){
                        if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不高于0.60")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() < "0.50".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不低于0.50")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() > "0.60".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不高于0.60")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() < "20.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不低于20")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() > "35.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不高于35")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }
                    }else if("YYL" == "JSH"){
                        //JSH 不校验费率范围
                    }else {
                        // The fallback branch narrows the ceiling to 0.57 and keeps the other
                        // limits.
                        if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() > "0.57".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不高于0.57")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("0")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"商户费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() > "0.57".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不高于0.57")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(creditCardFeeRate.toFloat() < "0.53".toFloat())){
                            ToastUtils.showShort(mContext,"贷记卡费率不低于0.53")
                            et_creditRate.requestFocus()
                            this.showKeyboard(et_creditRate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() < "0.5".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不低于0.5")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardFeeRate.toFloat() > "0.57".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡费率不高于0.57")
                            et_rate.requestFocus()
                            this.showKeyboard(et_rate)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() < "20.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不低于20")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }else if (merTypeBean.id.contentEquals("1")&&(debitCardTopFee.toFloat() > "35.00".toFloat())){
                            ToastUtils.showShort(mContext,"借记卡封顶金额不高于35")
                            et_capping.requestFocus()
                            this.showKeyboard(et_capping)
                            return false
                        }
                    }
                }catch(e:Exception){
                    e.printStackTrace()
                    ToastUtils.showShort(mContext,"请输入正确的费率")
                    return false
                }

                // For type id "0", the cap sent is always "0", whatever the cap field holds. This
                // happens after the range checks.
                if (merTypeBean.id.contentEquals("0")){
                    debitCardTopFee = "0"
                }
                if(TextUtils.isEmpty(creditCardFeeRate) && "YYL" != "JSH"){
                    ToastUtils.showShort(mContext,"请输入贷记卡费率")
                    et_creditRate.requestFocus()
                    this.showKeyboard(et_creditRate)
                    return false
                }
            }
            // Runs in every mode. Each row needs a non-empty machineValue, either typed or
            // scanned. simValue is not checked.
            if (machineList == null || machineList.size == 0) {
                ToastUtils.showShort(mContext,getString(R.string.please_filling_terminal_text))
                return false
            } else {
                for (i in machineList.indices) {
                    if (TextUtils.isEmpty(machineList[i].machineValue)) {
                        ToastUtils.showShort(mContext,getString(R.string.please_filling_terminal_text))
                        return false
                    }
                }
            }
        }catch (e:Exception){
            // An exception escaping the checks above is only logged. Execution then reaches the
            // return below, so notNull returns true.
            AppLogger.e("error",e.message)
        }
        return true
    }


    override fun getLoadingTargetView(): View? {
        return null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is accepted only when a scan was started, the request code matches that row,
        // and data is present. resultCode is not checked. The `!!` throws if the data lacks the
        // "one_qrcode" extra.
        if (positions != null && requestCode == positions!! && null != data) {
            qrCode = data.getStringExtra("one_qrcode")!!
            // The scanned code goes into machineValue, the same field that typed ids use, so it is
            // validated and serialized the same way.
            machineList[positions!!].machineValue = qrCode
            //刷新适配器
            machineAdapter.clear()
            machineAdapter.appendToList(machineList)
        }
    }

    /**
     * 查询商户详情，用于修改时回填机具信息
     */
    private fun queryMerchantInfo() {
        // The keys go into a TreeMap, so the signature input is in sorted key order. The signature
        // covers only account and merchantId, because "sign" is added after it is computed.
        // TransMapToBeanUtils then turns the map into the request model.
        try {
            val map = TreeMap<String, String>()
            map["account"] = account.trim()
            map["merchantId"] = merchantId.trim()
            val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
            map["sign"] = sign
            val impl = MerchantManagerImpl()
            impl.queryMerDetailInfo(DynamicUrlManager.getInstance().msgURL +
                    "merchant/register/detail",TransMapToBeanUtils.mapToBean(map,QueryMerBaseInfoReqModel::class.java) as QueryMerBaseInfoReqModel)
                .subscribe(object : FlowableSubscriber<MerDetailInfoRespModel> {
                    override fun onSubscribe(s: Subscription) {
                        // Unbounded demand, so every emitted response is delivered without further
                        // request calls.
                        s.request(Long.MAX_VALUE)
                    }

                    // A response with null data is ignored, and the default blank row remains.
                    override fun onNext(t: MerDetailInfoRespModel) {
                        t.data?.let { initMachineData(it) }
                    }

                    // Failures are only logged. The screen keeps its initial single blank row.
                    override fun onError(t: Throwable) {
                        AppLogger.e("error", t.message)
                    }

                    override fun onComplete() {
                    }
                })
        }catch (e:Exception){
            AppLogger.e("error",e.message)
        }
    }

    /**
     * Rebuilds machineList from the merchant detail: POS terminals first, with card and machine
     * ids, then code plates with an empty SIM and the code as machineValue. The entry mode is then
     * restored from which of the two lists are non-empty.
     */
    fun initMachineData(mTerminalsModel:MerDetailInfoRespModel.MerDetailInfoModel){
            // 单机单卡
        val terminals = mTerminalsModel.machines
        //二维码
        val qrcode = mTerminalsModel.qrcodeInfo
        machineList.clear()
        for (i in terminals.indices){
            val terminalsInfo = MachineInfoBean()
            terminalsInfo.simValue = (terminals[i].cardId)
            terminalsInfo.machineValue = (terminals[i].machineId)
            terminalsInfo.carryValue = ("")
            terminalsInfo.machineTypeValue = ("")
            terminalsInfo.returnMoneyValue = ("")
            terminalsInfo.isReturn98 = ("")
            terminalsInfo.isZCMachine = ("")
            terminalsInfo.carryNetText =  getString(R.string.add_machine_net)
            // Labels use the size before the add, so rows are numbered 1, 2, 3 in order.
            // Code-plate rows continue the count after the terminals.
            terminalsInfo.machineNoText = getString(R.string.add_machine_number) + (machineList.size + 1) + getString(R.string.add_machine_numbers)
            terminalsInfo.simNoText =  getString(R.string.add_sim_number) + (machineList.size + 1) + getString(R.string.add_sim_card)
            terminalsInfo.returnMoneyText =  getString(R.string.add_return_money)
            terminalsInfo.machineTypeText =  getString(R.string.add_machine_number) + (machineList.size + 1) + getString(R.string.add_machine_type_number)
            terminalsInfo.isCashbackMachine = ("")
            terminalsInfo.frozenAmt = ("")
            machineList.add(terminalsInfo)
        }
        for (i in qrcode.indices){
            val terminalsInfo = MachineInfoBean()
            terminalsInfo.simValue = ("")
            terminalsInfo.machineValue =(qrcode[i].qrcode)
            terminalsInfo.carryValue = ("")
            terminalsInfo.machineTypeValue = ("")
            terminalsInfo.returnMoneyValue = ("")
            terminalsInfo.isReturn98 = ("")
            terminalsInfo.isZCMachine = ("")
            terminalsInfo.carryNetText =  getString(R.string.add_machine_net)
            terminalsInfo.machineNoText = getString(R.string.add_machine_number) + (machineList.size + 1) + getString(R.string.add_machine_numbers)
            terminalsInfo.simNoText =  getString(R.string.add_sim_number) + (machineList.size + 1) + getString(R.string.add_sim_card)
            terminalsInfo.returnMoneyText =  getString(R.string.add_return_money)
            terminalsInfo.machineTypeText =  getString(R.string.add_machine_number) + (machineList.size + 1) + getString(R.string.add_machine_type_number)
            terminalsInfo.isCashbackMachine = ("")
            terminalsInfo.frozenAmt = ("")
            machineList.add(terminalsInfo)
        }
        // Example: 2 terminals and 1 code give count 3 and labels 1–3. With zero, one blank row is
        // added and the count is set to "1", so the add/remove steppers stay in step with the
        // list.
        val count = terminals.size + qrcode.size
        if(count == 0){
            et_machine.setText("1")
            val merchantInfo = MachineInfoBean()
            merchantInfo.carryNetText = getString(R.string.add_machine_net)
            merchantInfo.machineNoText = getString(R.string.add_machine_number) + (machineList.size + 1).toString().trim() + getString(R.string.add_machine_numbers)
            merchantInfo.simNoText = getString(R.string.add_sim_number) + (machineList.size + 1).toString().trim() + getString(R.string.add_sim_card)
            merchantInfo.returnMoneyText =  getString(R.string.add_return_money)
            merchantInfo.machineTypeText =  getString(R.string.add_machine_number) + (machineList.size + 1).toString().trim() + getString(R.string.add_machine_type_number)
            machineList.add(merchantInfo)
        }else {
            et_machine.setText(count.toString())
        }
        //刷新适配器
        machineAdapter.clear()
        machineAdapter.appendToList(machineList)

        // For grade "2", the mode follows the data: codes and terminals give "3", codes only give
        // "2" and hide the rate block, and no codes give "1".
        if ("2" == merchantGrade){
            tv_mechine_type.text = "POS进件"
            rv_choose_mechine.visibility = View.VISIBLE
            if (qrcode.size>0){
                xgs_layout.visibility = View.VISIBLE
                if (terminals.size>0){
                    tv_mechine_type.text = "POS+码牌进件"
                    upIntoType = "3"
                }else{
                    lv_rate_round.visibility = View.GONE
                    tv_mechine_type.text = "码牌进件"
                    upIntoType = "2"
                }

            }else{
                xgs_layout.visibility = View.GONE
                tv_mechine_type.text = "POS进件"
                upIntoType = "1"
            }

        }else{
            // Other grades are always treated as POS entry with the rate block visible.
            xgs_layout.visibility = View.GONE
            rv_choose_mechine.visibility = View.GONE
            lv_rate_round.visibility = View.VISIBLE
            upIntoType = "1"
        }
        if ( "YYL" == "JSH"){
            lv_rate_round.visibility = View.GONE
            xgs_layout.visibility = View.GONE
        }
    }

    /**
     * Pre-check sent before binding, with the same fields that requestBindDevice sends plus
     * appVersion. The signature is computed over merchantCode, machines and operate only.
     * upIntoType, appVersion and all rate keys are added after it, so they are not in the signed
     * input.
     */
    private fun queryTerminalFrozenInfo(deviceInfo: String){
        val map = TreeMap<String, String>()
        map["merchantCode"] = merchantCode.trim()
        if (isModify) {
            map["operate"] = "1"
        } else {
            map["operate"] = "0"
        }
        map["machines"] = deviceInfo.trim()
        val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = sign
        map["upIntoType"] = upIntoType
        map["appVersion"] = "2.0.0"
        if("YYL" == "JSH"){
            //JSH 不传费率值
            map["creditCardFeeRate"] = ""
            map["debitCardFeeRate"] = ""
            map["debitCardTopFee"] = ""
            map["wechatT1FeeRate"] = ""
            map["alipayT1FeeRate"] = ""
            map["unionpayCreditCardAbove1000FeeRate"] = ""
            map["unionpayDebitCardAbove1000FeeRate"] = ""
            map["unionpayCreditCardBelow1000FeeRate"] = ""
            map["unionpayDebitCardBelow1000FeeRate"] = ""
        }else{
            //码牌进件不传这些值
            if(upIntoType == "2"){
                map["creditCardFeeRate"] = ""
                map["debitCardFeeRate"] = ""
                map["debitCardTopFee"] = ""
            }else{
                map["creditCardFeeRate"] = creditCardFeeRate
                map["debitCardFeeRate"] = debitCardFeeRate
                map["debitCardTopFee"] = debitCardTopFee
            }
            map["wechatT1FeeRate"] = wechatFeeRate
            map["alipayT1FeeRate"] = alipayFeeRate
            map["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            // The debit above- and below-1000 keys reuse the credit values, because each has only
            // one input field.
            map["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
            map["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            map["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }
        val impl = MerchantManagerImpl()
        impl.queryTerminalFrozenInfo(DynamicUrlManager.getInstance().msgURL +
                "merchant/register/frozenQuery",
            TransMapToBeanUtils.mapToBean(map, BindTerminalReqModel::class.java) as BindTerminalReqModel)
            .compose(this.bindToLifecycle())
            .subscribe(object : FlowableSubscriber<Any> {
                override fun onSubscribe(s: Subscription) {
                    s.request(Long.MAX_VALUE)
                }

                override fun onNext(t: Any) {
                    // Binding is requested only after frozenQuery emits a value, using the same
                    // machines JSON. A frozenQuery error is logged with a toast, and nothing is bound.
                    requestBindDevice(deviceInfo)
                }

                override fun onError(t: Throwable) {
                    AppLogger.e("error", t.message)
                    ToastUtils.showShort(mContext, getString(R.string.bind_device_fail_text))
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Builds the same signed map as queryTerminalFrozenInfo, with no appVersion. Success closes
     * the screen. A failure shows the same toast as a failed pre-check and leaves the screen open.
     */
    fun requestBindDevice(deviceInfo: String){

        val map = TreeMap<String, String>()
        map["merchantCode"] = merchantCode.trim()
        if (isModify) {
            map["operate"] = "1"
        } else {
            map["operate"] = "0"
        }
        map["machines"] = deviceInfo.trim()
        val sign = AppUtils.getAppMd5String(map, AppUtils.SIGN_KEY)
        map["sign"] = sign
        map["upIntoType"] = upIntoType
        if("YYL" == "JSH"){
            //JSH 不传费率值
            map["creditCardFeeRate"] = ""
            map["debitCardFeeRate"] = ""
            map["debitCardTopFee"] = ""
            map["wechatT1FeeRate"] = ""
            map["alipayT1FeeRate"] = ""
            map["unionpayCreditCardAbove1000FeeRate"] = ""
            map["unionpayDebitCardAbove1000FeeRate"] = ""
            map["unionpayCreditCardBelow1000FeeRate"] = ""
            map["unionpayDebitCardBelow1000FeeRate"] = ""
        }else{
            //码牌进件不传这些值
            if(upIntoType == "2"){
                map["creditCardFeeRate"] = ""
                map["debitCardFeeRate"] = ""
                map["debitCardTopFee"] = ""
            }else{
                map["creditCardFeeRate"] = creditCardFeeRate
                map["debitCardFeeRate"] = debitCardFeeRate
                map["debitCardTopFee"] = debitCardTopFee
            }
            map["wechatT1FeeRate"] = wechatFeeRate
            map["alipayT1FeeRate"] = alipayFeeRate
            map["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
            map["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
            map["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
            map["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
        }
        val impl = MerchantManagerImpl()
        impl.bindTerminalInfo(DynamicUrlManager.getInstance().msgURL +
                "merchant/register/bindMachines",TransMapToBeanUtils.mapToBean(map,BindTerminalReqModel::class.java) as BindTerminalReqModel)
            .compose(this.bindToLifecycle())
            .subscribe(object : FlowableSubscriber<Any> {
                override fun onSubscribe(s: Subscription) {
                    s.request(Long.MAX_VALUE)
                }

                override fun onNext(t: Any) {
                    // The screen finishes on the first emitted response, without setting a result
                    // for the caller.
                    finish()
                }

                override fun onError(t: Throwable) {
                    AppLogger.e("error", t.message)
                    ToastUtils.showShort(mContext, getString(R.string.bind_device_fail_text))
                }

                override fun onComplete() {
                }
            })
    }


}
