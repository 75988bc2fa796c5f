/*
 * Shows a two-pane category screen where categories fetched through ApiTudou fill cateValue, the
 * list given to both the left and right adapters. Tapping a left item scrolls the right list so
 * that category sits at its top and marks it checked. Scrolling the right list works the other
 * way: it checks the category at the top, or the last one once the bottom is fully shown, then
 * scrolls the left list to keep it in view. Both RecyclerViews must use LinearLayoutManager,
 * because the listeners cast to it.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.module_my_profit.R
import com.telladex.tudou_shop.adapter.CateLeftAdapter
import com.telladex.tudou_shop.adapter.CateRightAdapter
import com.telladex.tudou_shop.bean.HomeCateBean
import com.telladex.tudou_shop.net.ApiTudou

class CategoryActivity : UIActivity() {
    //记录当前选中的位置
    var mPosition = -1
    /**
     * Passed to both adapters, so a change here needs a notify on each.
     */
    var cateValue: ArrayList<HomeCateBean.CatesBean> = ArrayList()
    val mLeftAdapter: CateLeftAdapter by lazy {
        CateLeftAdapter(cateValue).apply {
            setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                    // The cast holds because initView installs a LinearLayoutManager on this list;
                    // offset 0 puts the tapped category's row flush at the top, since row
                    // positions match indices in cateValue.
                    val linearLayoutManager = findViewById<RecyclerView>(R.id.fragment_type_right_rv).layoutManager as LinearLayoutManager
                    linearLayoutManager.scrollToPositionWithOffset(position,0)

                    //点击当前条目的时候，其他条目都变为非选中状态
                    for (i in cateValue.indices) {
                        cateValue[i].isChecked = i == position
                    }
                    notifyDataSetChanged()
                }
            })
        }
    }
    val mRightAdapter: CateRightAdapter by lazy {
        CateRightAdapter(cateValue)
    }

    override fun isTitleBarBgWhite(): Boolean = true

    override fun getTitleBarId(): Int = R.id.tb_category_title

    override fun getLayoutResId(): Int = R.layout.activity_index_type

    override fun initView(savedInstanceState: Bundle?) {
        // The lists below are set up right after this call; rows appear once onSuccess appends to
        // cateValue and notifies both adapters.
        ApiTudou.getCate(object : CloudCallBack2<HomeCateBean>() {
            override fun onStart() {
            }

            override fun onSuccess(value: HomeCateBean?) {
                if (null != value) {
                    if (null != value.Cates) {
                        val map = value.Cates
                        //将map的值转为List
                        val breeds = ArrayList<HomeCateBean.CatesBean>(map!!.size)
                        for (entry in map) {
                            breeds.add(entry.value)
                        }
                        cateValue.addAll(breeds)
                        mLeftAdapter.notifyDataSetChanged()
                        mRightAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
        //初始化左边列表的信息
        val left = findViewById<RecyclerView>(R.id.fragment_type_left_rv)
        //右边列表
        val right = findViewById<RecyclerView>(R.id.fragment_type_right_rv)
        val leftManager = LinearLayoutManager(this@CategoryActivity)
        leftManager.orientation = LinearLayoutManager.VERTICAL
        left.layoutManager = leftManager
        left.adapter = mLeftAdapter
        val rightManager = LinearLayoutManager(this@CategoryActivity)
        rightManager.orientation = LinearLayoutManager.VERTICAL
        right.layoutManager = rightManager
        right.adapter = mRightAdapter
        //右边列表滚动时联动左边列表
        right.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //得到右边滑动的位置 .
                val firstVisibleItemPosition = (right.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Completely visible, not just visible, so the bottom case below fires only when
                // the final row is fully shown.
                val lastVisibleItemPosition = (right.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                //右边显示的时候，设置左边条目的状态	.
                if (mPosition != firstVisibleItemPosition) {
                    mPosition = firstVisibleItemPosition
                }
                //当右列表滚动到底部的时候
                if (lastVisibleItemPosition == mRightAdapter.data.size-1) {
                    mPosition = lastVisibleItemPosition
                }

                for (i in cateValue.indices) {
                    cateValue[i].isChecked = i == mPosition
                }

                val leftManager = left.layoutManager as LinearLayoutManager
                val leftPosition = leftManager.findFirstVisibleItemPosition()
                //判断当前滚动位置是不是指向最后几个条目.
                if (mPosition + 5 > mLeftAdapter.data.size - 1) {
                    leftManager.scrollToPosition(mPosition)
                } else if (mPosition - leftPosition < 4 && mPosition - 3 >= 0) {
                    leftManager.scrollToPosition(mPosition - 3)
                } else {
                    leftManager.scrollToPosition(mPosition + 5)
                }
                mLeftAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Left empty, like the remaining UIActivity hooks; isRegisterEventBus returns false for this
     * screen.
     */
    override fun receiveEvent(event: Event<*>?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun onViewClick(v: View?) {
    }

    override fun isRegisterEventBus(): Boolean = false

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun setListener() {
    }
}
