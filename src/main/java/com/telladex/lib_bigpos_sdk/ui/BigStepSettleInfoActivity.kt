/*
 * Collects the second step of a merchant setup: fee rates, a capped fee, two settlement choices, a
 * take-machine switch, a machine count with one serial-number row per machine, and a remark.
 * loadCache fills the fields and views from the cached info bean, and the +/- buttons wired in
 * setListener change the m* fields within "min-max" bounds read from that same bean. On next, the
 * fields are written back to the cache and then sent to the server. datas is shared with
 * MachinePickerAdapter, so every change to it must be followed by notifyDataSetChanged, and
 * loadCache needs the adapter assigned by initRecycleList first, otherwise the lateinit access
 * throws.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.utils.TextUtils
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.TextUtil
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_bigpos_sdk.net.UserApi
import com.telladex.lib_bigpos_sdk.ui.adapter.MachinePickerAdapter
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.net.interceptor.CloudCallBack
import kotlinx.android.synthetic.main.module_bigpos_activity_add_merchant_two.*

import java.math.BigDecimal

class BigStepSettleInfoActivity : UIActivity() {


    override fun getLayoutResId(): Int {
        return R.layout.module_bigpos_activity_add_merchant_two
    }

    override fun getTitleBarId(): Int {
        return R.id.title_activity_fee_info
    }


    override fun initView(savedInstanceState: Bundle?) {
        // These texts are display defaults only. The saved values come from the m* fields, which
        // only loadCache and the +/- buttons change, so text typed into these boxes is never read
        // back.
        et_rate.setText("0.6")
        et_capping.setText("30")
        et_creditRate.setText("0.6")
        et_union_uprate.setText("0.6")
        et_union_downrate.setText("0.38")
        et_alipayRate.setText("0.38")
        et_wetRate.setText("0.38")
        initRecycleList()
    }

    /**
     * The adapter gets this same datas list, so edits to datas change the rows it draws once it is
     * notified.
     */
    private lateinit var machinePickerAdapter: MachinePickerAdapter
    private val datas = ArrayList<String>()

    private fun initRecycleList() {
        // One empty entry shows a single serial-number row before any cache is applied. loadCache
        // clears it.
        datas.add("")
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        add_recyclerView.layoutManager = manager
        machinePickerAdapter = MachinePickerAdapter(this, datas)
        add_recyclerView.adapter = machinePickerAdapter
    }

    /**
     * Reads serials from the row views the RecyclerView currently has laid out, not from datas.
     * Each value is followed by "**", so rows "A1" and "B2" give "A1**B2**". loadCache splits on
     * "**" and drops the empty tail.
     */
    private fun getListItemData(): String {
        val childCount = add_recyclerView.childCount
        var result = ""
        for (i in 0 until childCount) {
            // Assumes every row root is a LinearLayout; any other root type throws
            // ClassCastException.
            val linearLayout = add_recyclerView.getChildAt(i) as LinearLayout
            val importMachineNoEd: EditText = linearLayout.findViewById(R.id.et_importMachineNo)
            val importMachineNo = importMachineNoEd.text.toString()
            result += importMachineNo + "**"
        }
        return result
    }

    /**
     * Returns false at the first empty serial field. It returns true when no rows are laid out.
     */
    private fun hasItemContent(): Boolean {
        val childCount = add_recyclerView.childCount
        for (i in 0 until childCount) {
            val linearLayout = add_recyclerView.getChildAt(i) as LinearLayout
            val importMachineNoEd: EditText = linearLayout.findViewById(R.id.et_importMachineNo)
            if (TextUtils.isEmpty(importMachineNoEd.text)) {
                return false
            }
        }
        return true
    }

    /**
     * BigDecimal keeps the 0.01 steps exact, and toString keeps the scale, so "0.60" plus 0.01
     * prints "0.61".
     */
    private var mBankRate = BigDecimal("0.60")
    private var mBankCapping = 30
    private var mCreditRate = BigDecimal("0.60")
    private var mUnionUpRate = BigDecimal("0.60")
    private var mUnionDownRate = BigDecimal("0.38")
    private var mWetRate = BigDecimal("0.38")
    private var mAlipayRate = BigDecimal("0.38")
    /**
     * This is the machine count, kept beside datas by the add/reduce buttons. It starts at 0 while
     * datas starts with one row, and checkUserInput rejects any count below 1.
     */
    private var bodyAmount: Int = 0
    /**
     * mSettamt and mSettdate hold 0 or 1. 0 matches radio_button3/radio_button5 and 1 matches
     * radio_button4/radio_button6.
     */
    private var mSettamt: Int = 0
    private var mSettdate: Int = 0
    /**
     * "1" or "0", mirroring switch1.
     */
    private var mTakemachpo = "1"

    /**
     * Each value replaces its default only when the cached string is non-empty. Non-numeric text
     * makes BigDecimal or toInt throw NumberFormatException. A cached "0.6" keeps scale 1, and one
     * press of + then gives 0.61, because add uses the larger scale.
     */
    private fun loadCache() {
        val bigPosInfoBean = UserManager.getInstance().readBigPosInfo()

        if (!TextUtils.isEmpty(bigPosInfoBean.tbRate)) {
            mBankRate = BigDecimal(bigPosInfoBean.tbRate)
            et_rate.setText(mBankRate.toString())
        }
        if (!TextUtils.isEmpty(bigPosInfoBean.tbCappedFee)) {
            mBankCapping = bigPosInfoBean.tbCappedFee.toInt()
            et_capping.setText(mBankCapping.toString())
        }
        if (!TextUtils.isEmpty(bigPosInfoBean.tbCRate)) {
            mCreditRate = BigDecimal(bigPosInfoBean.tbCRate)
            et_creditRate.setText(mCreditRate.toString())
        }
        // Only the exact string "1" shows the second rate block; any other value, null included,
        // hides it.
        if ("1" == bigPosInfoBean.showqrfee) {
            sencond_rate_ll.visibility = View.VISIBLE
        } else {
            sencond_rate_ll.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(bigPosInfoBean.unionpayupfee)) {
            mUnionUpRate = BigDecimal(bigPosInfoBean.unionpayupfee)
            et_union_uprate.setText(mUnionUpRate.toString())
        }
        if (!TextUtils.isEmpty(bigPosInfoBean.unionpaydownfee)) {
            mUnionDownRate = BigDecimal(bigPosInfoBean.unionpaydownfee)
            et_union_downrate.setText(mUnionDownRate.toString())
        }
        if (!TextUtils.isEmpty(bigPosInfoBean.wxpayfee)) {
            mWetRate = BigDecimal(bigPosInfoBean.wxpayfee)
            et_wetRate.setText(mWetRate.toString())
        }
        if (!TextUtils.isEmpty(bigPosInfoBean.alipayfee)) {
            mAlipayRate = BigDecimal(bigPosInfoBean.alipayfee)
            et_alipayRate.setText(mAlipayRate.toString())
        }

        if (!TextUtils.isEmpty(bigPosInfoBean.tbMoveNum)) {
            bodyAmount = bigPosInfoBean.tbMoveNum.toInt()
            et_machine.text = bodyAmount.toString()
        }
        // Any non-zero cached value selects radio_button4. mSettamt is assigned directly, so it
        // does not depend on the change listener being attached yet.
        if (!TextUtils.isEmpty(bigPosInfoBean.settamt)) {
            mSettamt = bigPosInfoBean.settamt.toInt()
            if (mSettamt == 0) {
                rg_select2.check(R.id.radio_button3)
            } else {
                rg_select2.check(R.id.radio_button4)
            }
        }
        if (!TextUtils.isEmpty(bigPosInfoBean.settdate)) {
            mSettdate = bigPosInfoBean.settdate.toInt()
            if (mSettdate == 0) {
                rg_select3.check(R.id.radio_button5)
            } else {
                rg_select3.check(R.id.radio_button6)
            }
        }
        // Any value other than "1" turns the switch off and sets "0". For "1" the field keeps its
        // default "1".
        if (bigPosInfoBean.takemachpo == "1") {
            switch1.isChecked = true
        } else {
            switch1.isChecked = false
            mTakemachpo = "0"
        }

        // "A1**B2**" splits into A1, B2 and "", and the empty piece is skipped. An empty tbMovesn
        // leaves datas empty, so no rows are shown. bodyAmount comes from tbMoveNum and is not
        // matched to this count.
        val machineSn = bigPosInfoBean.tbMovesn
        val split = machineSn.split("**")

        datas.clear()
        for (sn in split) {
            if (!TextUtils.isEmpty(sn)) {
                datas.add(sn)
            }
        }

        machinePickerAdapter.notifyDataSetChanged()
        et_remark.setText(bigPosInfoBean.txtremark)
    }


    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        loadCache()
    }

    /**
     * Each qj_* string is parsed as "min-max", so "0.50-0.70" splits into [0.50, 0.70]. These are
     * read once, when listeners are set. A string with no "-" makes index 1 throw when its +
     * button is pressed.
     */
    override fun setListener() {
        val bigPosInfoBean = UserManager.getInstance().readBigPosInfo()
        val qj_alipayfee = bigPosInfoBean.qj_alipayfee.split("-")
        val qj_tbCRate = bigPosInfoBean.qj_tbCRate.split("-")
        val qj_tbCappedFee = bigPosInfoBean.qj_tbCappedFee.split("-")
        val qj_tbRate = bigPosInfoBean.qj_tbRate.split("-")
        val qj_wxpayfee = bigPosInfoBean.qj_wxpayfee.split("-")
        val qj_unionpayupfee = bigPosInfoBean.qj_unionpayupfee.split("-")
        val qj_unionpaydownfee = bigPosInfoBean.qj_unionpaydownfee.split("-")
        img_add4.setOnClickListener {
            //机具 +
            if (bodyAmount > 9) {
                ToastUtil.showToast("最多10台机具")
                return@setOnClickListener
            }
            bodyAmount += 1
            et_machine.text = bodyAmount.toString()
            datas.add("")
            machinePickerAdapter.notifyDataSetChanged()
        }
        img_reduce4.setOnClickListener {
            //机具 -
            if (bodyAmount > 1) {
                bodyAmount -= 1
                et_machine.text = bodyAmount.toString()
                if (datas.size - 1 >= 0) {
                    datas.removeAt(datas.size - 1)
                }
                machinePickerAdapter.notifyDataSetChanged()
            }
        }
        img_add1.setOnClickListener {
            //银行卡费率 +
            if (mBankRate < BigDecimal(qj_tbRate[1])) {
                mBankRate = mBankRate.add(BigDecimal("0.01"))
                et_rate.setText(mBankRate.toString())
            }
        }
        img_reduce1.setOnClickListener {
            //银行卡费率 -
            if (mBankRate > BigDecimal(qj_tbRate[0])) {
                mBankRate = mBankRate.subtract(BigDecimal("0.01"))
                et_rate.setText(mBankRate.toString())
            }
        }

        img_add2.setOnClickListener {
            //封顶额 +
            if (mBankCapping < qj_tbCappedFee[1].toInt()) {
                mBankCapping += 1
                et_capping.setText(mBankCapping.toString())
            }
        }
        img_reduce2.setOnClickListener {
            //封顶额 -
            if (mBankCapping > qj_tbCappedFee[0].toInt()) {
                mBankCapping -= 1
                et_capping.setText(mBankCapping.toString())
            }
        }

        img_add3.setOnClickListener {
            //信用卡费率 +
            if (mCreditRate < BigDecimal(qj_tbCRate[1])) {
                mCreditRate = mCreditRate.add(BigDecimal("0.01"))
                et_creditRate.setText(mCreditRate.toString())
            }
        }
        img_reduce3.setOnClickListener {
            //信用卡费率 -
            if (mCreditRate > BigDecimal(qj_tbCRate[0])) {
                mCreditRate = mCreditRate.subtract(BigDecimal("0.01"))
                et_creditRate.setText(mCreditRate.toString())
            }
        }
        img_add5.setOnClickListener {
            //银联费率(up) +
            if (mUnionUpRate < BigDecimal(qj_unionpayupfee[1])) {
                mUnionUpRate = mUnionUpRate.add(BigDecimal("0.01"))
                et_union_uprate.setText(mUnionUpRate.toString())
            }
        }
        img_reduce5.setOnClickListener {
            //银联费率(up) -
            if (mUnionUpRate > BigDecimal(qj_unionpayupfee[0])) {
                mUnionUpRate = mUnionUpRate.subtract(BigDecimal("0.01"))
                et_union_uprate.setText(mUnionUpRate.toString())
            }
        }
        img_add6.setOnClickListener {
            //银联费率(down) +
            if (mUnionDownRate < BigDecimal(qj_unionpaydownfee[1])) {
                mUnionDownRate = mUnionDownRate.add(BigDecimal("0.01"))
                et_union_downrate.setText(mUnionDownRate.toString())
            }
        }
        img_reduce6.setOnClickListener {
            //银联费率(down) -
            if (mUnionDownRate > BigDecimal(qj_unionpaydownfee[0])) {
                mUnionDownRate = mUnionDownRate.subtract(BigDecimal("0.01"))
                et_union_downrate.setText(mUnionDownRate.toString())
            }
        }

        img_add7.setOnClickListener {
            //支付宝费率 +
            if (mAlipayRate < BigDecimal(qj_alipayfee[1])) {
                mAlipayRate = mAlipayRate.add(BigDecimal("0.01"))
                et_alipayRate.setText(mAlipayRate.toString())
            }
        }
        img_reduce7.setOnClickListener {
            //支付宝费率 -
            if (mAlipayRate > BigDecimal(qj_alipayfee[0])) {
                mAlipayRate = mAlipayRate.subtract(BigDecimal("0.01"))
                et_alipayRate.setText(mAlipayRate.toString())
            }
        }
        img_add8.setOnClickListener {
            //微信费率 +
            if (mWetRate < BigDecimal(qj_wxpayfee[1])) {
                mWetRate = mWetRate.add(BigDecimal("0.01"))
                et_wetRate.setText(mWetRate.toString())
            }
        }
        img_reduce8.setOnClickListener {
            //微信费率 -
            if (mWetRate > BigDecimal(qj_wxpayfee[0])) {
                mWetRate = mWetRate.subtract(BigDecimal("0.01"))
                et_wetRate.setText(mWetRate.toString())
            }
        }
        // The listener swaps the filled background and white text to the selected side, then
        // records 0 or 1 for the left or right button.
        rg_select2.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_button3) {
                radio_button3.setBackgroundResource(R.drawable.rado_unselected_shape_left_black)
                radio_button4.setBackgroundResource(R.drawable.rado_unselected_shape_right)
                radio_button3.setTextColor(Color.WHITE)
                radio_button4.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                mSettamt = 0
            } else if (checkedId == R.id.radio_button4) {
                radio_button3.setBackgroundResource(R.drawable.rado_unselected_shape_left)
                radio_button4.setBackgroundResource(R.drawable.rado_unselected_shape_right_black)
                radio_button3.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                radio_button4.setTextColor(Color.WHITE)
                mSettamt = 1
            }
        }
        // This does the same for the second settlement choice, stored in mSettdate.
        rg_select3.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radio_button5) {
                radio_button5.setBackgroundResource(R.drawable.rado_unselected_shape_left_black)
                radio_button6.setBackgroundResource(R.drawable.rado_unselected_shape_right)
                radio_button5.setTextColor(Color.WHITE)
                radio_button6.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                mSettdate = 0
            } else if (checkedId == R.id.radio_button6) {
                radio_button5.setBackgroundResource(R.drawable.rado_unselected_shape_left)
                radio_button6.setBackgroundResource(R.drawable.rado_unselected_shape_right_black)
                radio_button5.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                radio_button6.setTextColor(Color.WHITE)
                mSettdate = 1
            }
        }
        switch1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mTakemachpo = "1"
            } else {
                mTakemachpo = "0"
            }
        }
        // Saving happens only after validation, on a freshly read bean. The cache must be updated
        // before sendDataToServer, because that method reads the bean back from the cache, not
        // from these fields.
        btn_merNext.setOnClickListener {
            //校验用户输入
            if (!checkUserInput()) {
                return@setOnClickListener
            }

            val bigPosInfoBean = UserManager.getInstance().readBigPosInfo()
            bigPosInfoBean.tbRate = mBankRate.toString()
            bigPosInfoBean.tbCappedFee = mBankCapping.toString()
            bigPosInfoBean.tbCRate = mCreditRate.toString()
            bigPosInfoBean.unionpayupfee = mUnionUpRate.toString()
            bigPosInfoBean.unionpaydownfee = mUnionDownRate.toString()
            bigPosInfoBean.alipayfee = mAlipayRate.toString()
            bigPosInfoBean.wxpayfee = mWetRate.toString()
            bigPosInfoBean.tbMoveNum = bodyAmount.toString()
            bigPosInfoBean.settamt = mSettamt.toString()
            bigPosInfoBean.settdate = mSettdate.toString()
            bigPosInfoBean.takemachpo = mTakemachpo
            bigPosInfoBean.tbMovesn = getListItemData()
            bigPosInfoBean.txtremark = TextUtil.getEditTextStrNoBlank(et_remark)
            // Marks this step as filled in the cached bean.
            bigPosInfoBean.stepTwo = true

            UserManager.getInstance().updateBigPosInfo(bigPosInfoBean)

            sendDataToServer()
        }

    }

    /**
     * Only code "0" or "01" shows the message and opens BigStepChooseActivity. Any other code does
     * nothing here, with no toast and no navigation.
     */
    private fun sendDataToServer() {
        UserApi.sendBigPosData(UserManager.getInstance().readBigPosInfo(), object : CloudCallBack<StatusBean>() {
            override fun onSuccess(t: StatusBean) {
                if (t.code.toString() == "0" || t.code.toString() == "01") {
                    ToastUtil.showToast(t.msg)
                    ActivityUtil.startActivity(BigStepChooseActivity::class.java)
                }
            }
        })
    }

    /**
     * Requires at least one machine and a non-empty serial in every laid-out row. The first
     * failure shows a toast and stops.
     */
    private fun checkUserInput(): Boolean {
        if (bodyAmount < 1) {
            ToastUtil.showToast("请选择机具数量")
            return false
        }
        if (!hasItemContent()) {
            ToastUtil.showToast("请输入机具编号")
            return false
        }

        return true
    }

    /**
     * The event bus is registered, but both receive handlers are empty, so no event changes this
     * screen.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>) {
    }

    override fun receiveStickyEvent(event: Event<*>) {
    }

    /**
     * This is empty because every click is handled by the listeners set in setListener.
     */
    override fun onViewClick(view: View) {
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

}
