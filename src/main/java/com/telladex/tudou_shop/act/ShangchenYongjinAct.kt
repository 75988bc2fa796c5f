/*
 * Lets the user pick an agent from a paged list and a commission percentage, then saves that pair.
 * setListener wires everything: load-more paging through shoplist, an overlay for choosing the
 * agent, a request for the maximum percentage that bounds the picker, and the submit button that
 * calls savefengchen. The chosen agent id lives in the adapter's curr field and the chosen
 * percentage in prec, and the submit handler requires both to be non-empty.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.picker.SinglePicker
import cn.addapp.pickers.picker.WheelPicker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentAdapter33
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.toa
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import kotlinx.android.synthetic.main.shangchenyongjin.*

import java.util.ArrayList

class ShangchenYongjinAct : UIActivity() {

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isRegisterEventBus(): Boolean {
        return  true
    }

    override fun receiveEvent(event: Event<*>?) {

    }

    /**
     * The first page is requested right after the load-more listener is attached, with pageShop
     * starting at 1.
     */
    override fun setListener() {
        recycle_shop.layoutManager=LinearLayoutManager(this)
        recycle_shop.adapter=shopAdapter
        refresh_shop.setOnRefreshListener(object :RefreshListenerAdapter(){
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                // The page number is advanced before the request, so each load-more gesture asks
                // for the next page.
                pageShop++
                shoplist()
            }
        })
        shoplist()
        txt_choose2.setOnClickListener {
            lin_choose_xxx.visibility=View.VISIBLE
        }
        img_choose2.setOnClickListener {
            lin_choose_xxx.visibility=View.VISIBLE
        }
        lin_out.setOnClickListener {
            lin_choose_xxx.visibility=View.GONE
        }
        txt_suree.setOnClickListener {
            // Each missing selection shows a toast and returns before any network call is made.
            if (shopAdapter.curr==""){
                toa(this,"请选择代理")
                return@setOnClickListener
            }
            if (prec==""){
                toa(this,"请选择佣金比例")
                return@setOnClickListener
            }
            // The percent sign is stripped, so a picked item such as 1.5% is sent as 1.5.
            UserApi.savefengchen(shopAdapter.curr!!,prec.replace("%",""),object :CloudCallBack<BaseData>() {
                override fun onSuccess(t: BaseData?) {
                    t?.run {
                        toa(this@ShangchenYongjinAct,this.msg)
                    }
                }

            })
        }
        UserApi.maxfengcheng(object :CloudCallBack<JsonObject>(){
            override fun onSuccess(t: JsonObject?) {
                t?.run {
                    // The maximum is kept as text and parsed only when the picker opens. Until
                    // this reply arrives, tapping the ratio row does nothing.
                    max=this.get("floatmax").asString
                }
            }
        })
        lin_bili.setOnClickListener {
            showTypeSinglePicker()
        }
    }
    private fun showTypeSinglePicker() {
        val list =ArrayList<String>()
        // the maximum may not have been loaded yet
        val maxValue = max.toDoubleOrNull() ?: return
        // The options run from 0 up to the maximum in steps of 0.1. For example, floatmax "2"
        // gives 0..20, which is 21 items from 0.0% to 2.0%. The toInt call truncates, so "1.25"
        // stops at 1.2%.
        for (i in 0..(maxValue*10.0).toInt()){
            list.add((i*1.0/10.0).toString()+"%")
        }
        val picker = SinglePicker(this, list)
        picker.setCanLoop(false)//禁用循环
        picker.setTitleText("请选择")
        picker.setItemWidth(200)
        picker.setSelectedIndex(0)
        setPickerStyle(picker)
        picker.setOnItemPickListener { index, item ->
            txt_detail2.text=item
            // prec keeps the displayed text with its % sign; the sign is removed only at submit
            // time.
            prec=item
        }
        picker.show()
    }
    var prec:String = ""
    var max:String = ""
    /**
     * This is called after setTitleText in showTypeSinglePicker, so its own title replaces the
     * earlier one.
     */
    private fun setPickerStyle(picker: WheelPicker) {
        picker.topBackgroundColor = -0x111112
        picker.topHeight = 48
        picker.topLineHeight = 1
        picker.titleTextSize = 13
        picker.cancelTextColor = -0xcc4a1b
        picker.cancelTextSize = 13
        picker.submitTextColor = -0xcc4a1b
        picker.submitTextSize = 13
        picker.setWheelModeEnable(false)
        picker.textSize = 13
        val config = LineConfig()
        config.alpha = 120//线透明度
        picker.setLineConfig(config)
        picker.setBackgroundColor(-0x1e1e1f)
        picker.setTitleTextColor(-0xccd000)
        picker.setTitleText("佣金比例")
        picker.setSelectedTextColor(-0xccd000)
        picker.setUnSelectedTextColor(-0x9999cd)
    }
    override fun getTitleBarId(): Int {
        return R.id.title_delist
    }
    override fun initView(savedInstanceState: Bundle?) {
    }
    override fun onViewClick(v: View?) {
    }
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.shangchenyongjin
    }

override fun isTitleBarBgWhite(): Boolean {
        return false
    }
    /**
     * Each successful page is appended to the adapter's existing data rather than replacing it. An
     * empty first page reveals the empty-state view, and an empty page at any point turns off
     * further load-more.
     */
    fun shoplist() {
        UserApi.fengcheng(pageShop.toString(),object : CloudCallBack<MyAgBe>() {
            override fun onSuccess(dataBean: MyAgBe?) {
                refresh_shop.finishLoadmore()
                dataBean?.run {
                    shopAdapter.data.addAll(this.list)
                    shopAdapter.notifyDataSetChanged()
                    if (pageShop==1&&dataBean.list.size==0){
                        rel_empty_two.visibility=View.VISIBLE
                    }
                    if (dataBean.list.size==0){
                        refresh_shop.setEnableLoadmore(false);
                    }
                }
            }
        })
    }

    var pageShop=1

    /**
     * The adapter is built lazily on first use in setListener. Its item click stores the agent_id
     * in curr and redraws the list so the selection shows. It also writes the name and phone into
     * txt_choose2 and closes the chooser overlay.
     */
    val shopAdapter by lazy {
        val agentAdapter=AgentAdapter33(ArrayList())
        agentAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            val agent=adapter.getItem(i) as? MyAg
            agent?.run {
                agentAdapter.curr=this.agent_id
                agentAdapter.notifyDataSetChanged()
                txt_choose2.text=this.name+this.phone
                lin_choose_xxx.visibility=View.GONE
            }
        }

        agentAdapter
    }

}
