/*
 * Shows one agent's profile and the list of items tied to that agent. The passed MyAg fills the
 * avatar, phone and registration-time labels at once. A request to UserApi.agentpagedetail, keyed
 * by its cid, then fills the name, the real-name block and the list. initView attaches the list
 * adapter before setListener fetches the data into it. Tapping a DoData row opens gotoChoosePage2
 * with that row.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.gotoChoosePage2
import com.telladex.lib_datas.utils.MetaDataUtil
import com.telladex.lib_net.DoData
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgentDoAdapter
import com.telladex.module_my_profit.bean.DetailAg
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.net.UserApi

class AgentDetailAct : UIActivity() {
    override fun onViewClick(v: View?) {
    }
    /**
     * Built lazily, on first use in initView, with an empty list that the detail response fills
     * later; rows that are not DoData ignore taps.
     */
    val agentDAdapter: AgentDoAdapter by lazy {
        AgentDoAdapter(ArrayList()).apply {
            setOnItemClickListener { baseAdapter, view, position ->
                val item = baseAdapter.getItem(position)
                if (item is DoData) {
                    gotoChoosePage2(this@AgentDetailAct,item)
                }

            }
        }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun setListener() {
        // The caller must put a MyAg under the key "id"; if it is missing, the cast throws and the
        // screen cannot load.
        val boj = intent.getSerializableExtra("id") as MyAg
        // CircleCrop crops the avatar to a circle before it is shown in img_a.
        Glide.with(this).load(boj.head).apply(RequestOptions.bitmapTransform(CircleCrop())).into(
            findViewById<ImageView>(R.id.img_a)
        )
        findViewById<TextView>(R.id.txt_phone).setText("手机号: ${boj.phone}")
        findViewById<TextView>(R.id.txt_time).setText("注册时间: ${boj.regtime}")
        // The response is keyed by the agent's cid, so the header labels show before the rest of
        // the detail arrives.
        UserApi.agentpagedetail(
            boj.cid,
            object : CloudCallBack<DetailAg>() {
                override fun onSuccess(item: DetailAg?) {
                    // A null response leaves the name, the real-name block and the list unchanged.
                    item?.let {
                        findViewById<TextView>(R.id.txt_name).setText(item.agentname)
                        // Only the exact string "0" hides the real-name block; any other value,
                        // including empty, shows the Chinese name and ID card number.
                        if (item.isslt == "0"){
                            findViewById<LinearLayout>(R.id.lin_realname).visibility = View.GONE
                        }else{
                            findViewById<LinearLayout>(R.id.lin_realname).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txt_name2).setText(item.cnname)
                            findViewById<TextView>(R.id.txt_card_no).setText(item.idcard)
                        }

                        // Rows are appended to what the adapter already holds, and the full
                        // refresh redraws the list.
                        agentDAdapter.data.addAll(item.views)
                        agentDAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun getTitleBarId(): Int {
        return R.id.title_agent_detail
    }

    override fun getLayoutResId(): Int {
        return R.layout.agent_detail
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.recycle_dox).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_dox).adapter = agentDAdapter
        // When the metadata prefix matches this value, the real-name block gets a different
        // background image.
        if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")){
            findViewById<LinearLayout>(R.id.lin_realname).setBackgroundResource(R.mipmap.ic_ag_bg2)
        }
    }

}
