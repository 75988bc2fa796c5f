/*
 * Shows agent or merchant report data as a bar chart and a matching table, next to a searchable,
 * paged list loaded from the server. The intent extra "type" ("1" to "4") is read once in
 * setListener and then chooses the title, the search hint, the list query in dailidata and the
 * report endpoint in chartdata. setListener wires the views and starts the first list load.
 * chartdata fills the header labels, tip text, gradient, table adapter and chart from one BarDatas
 * response, so the chart and table always show the same list. The flag first limits some of that
 * work to the first successful response.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar
import com.solrevex.lib_cloudbase.widget.ClearEditText
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgbarsAdapter
import com.telladex.module_my_profit.adapter.AgentChartAdapter
import com.telladex.module_my_profit.bean.BarDatas
import com.telladex.module_my_profit.bean.HomeMsg
import com.telladex.module_my_profit.hideSoftKeyboard
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.pop.ShowHotDialog2
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

import java.text.DecimalFormat

/**
 * Screen whose layout is agent_barchart_act and whose title bar is title_add_bar; setListener
 * holds all of its setup.
 */
class AgentBarchartAct : UIActivity() {

    /**
     * Holds "1" agent volume, "2" agent profit, "3" merchant volume or "4" merchant profit; any
     * other value leaves the default title and an empty endpoint.
     */
    var type = ""
    /**
     * Stays empty unless the intent carries "typenum"; it is always sent as the first argument of
     * dailiAmountBar.
     */
    var typenum = ""
    override fun getLayoutResId(): Int {
        return R.layout.agent_barchart_act
    }


    /**
     * Cleared by the first successful chartdata response so the adapter colour and the first-row
     * click happen once.
     */
    var first = true
    override fun setListener() {
        // The !! throws if the intent has no "type" extra, so every caller must supply it.
        type = intent.getStringExtra("type")!!
        if (this.intent.hasExtra("typenum")) {
            typenum = intent.getStringExtra("typenum")!!
        }

        if (type == "1") {
            findViewById<CloudpayTitleBar>(R.id.title_add_bar).setTitle("代理交易量")
        } else if (type == "2") {
            findViewById<CloudpayTitleBar>(R.id.title_add_bar).setTitle("代理收益")
        } else if (type == "3") {
            // Only the merchant types change the search hint; agent types keep the layout's hint.
            findViewById<CloudpayTitleBar>(R.id.title_add_bar).setTitle("商户交易量")
            var text = findViewById<ClearEditText>(R.id.edt_key)
            text.setHint("请输入商户名称、手机号")

        } else if (type == "4") {
            findViewById<CloudpayTitleBar>(R.id.title_add_bar).setTitle("商户收益")
            var text = findViewById<ClearEditText>(R.id.edt_key)
            text.setHint("请输入商户名称、手机号")

        }
        // The dialog copies the current title and whatever tip text chartdata last put into
        // txt_tip.
        findViewById<TextView>(R.id.txt_tip).setOnClickListener {
            val msg = HomeMsg()
            msg.title = getTitleBar()?.title.toString()
            msg.msg = findViewById<TextView>(R.id.txt_tip).text.toString()
            ShowHotDialog2(this, msg).show()
        }
        findViewById<RecyclerView>(R.id.recycle_agent)
            .setLayoutManager(
                LinearLayoutManager(
                    this,
                )
            );

        findViewById<RecyclerView>(R.id.recycle_agent)
            .addItemDecoration(createItemDecoration())

        // This first read of agentDAdapter runs its lazy initializer, so the adapter exists before
        // dailidata returns results.
        findViewById<RecyclerView>(R.id.recycle_agent).setAdapter(agentDAdapter)
        dailidata()

        findViewById<TwinklingRefreshLayout>(R.id.refresh_dlist).setOnRefreshListener(object :
            RefreshListenerAdapter() {
            // Only load-more is handled; pageDaili grows by one per pull and keeps the current
            // search text.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout) {
                pageDaili++
                dailidata()
            }
        })

        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rel_tips).visibility = View.GONE

        }


        // Enter on key-down restarts paging at 1 so a new search replaces rather than appends;
        // other keys return false and reach the field as usual.
        findViewById<ClearEditText>(R.id.edt_key).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        pageDaili = 1;
                        dailidata()
                        hideSoftKeyboard(this@AgentBarchartAct)
                        return true;
                    }
                }
                return false;

            }

        })

        // The two tabs toggle between the chart and the table and swap the checked icon; both
        // views keep the same data.
        findViewById<LinearLayout>(R.id.lin_bar).setOnClickListener {
            findViewById<RelativeLayout>(R.id.lin_chart_content).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_tablecontent).visibility = View.GONE

            findViewById<ImageView>(R.id.img_bar).setImageResource(R.mipmap.ic_bar_ccccheck)
            findViewById<ImageView>(R.id.img_bar2).setImageResource(R.mipmap.ic_bar_cccc)
        }
        findViewById<LinearLayout>(R.id.lin_table).setOnClickListener {
            findViewById<RelativeLayout>(R.id.lin_chart_content).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_tablecontent).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.img_bar2).setImageResource(R.mipmap.ic_bar_ccccheck)
            findViewById<ImageView>(R.id.img_bar).setImageResource(R.mipmap.ic_bar_cccc)
        }
        findViewById<RecyclerView>(R.id.recycle_chartdata)
            .setLayoutManager(
                LinearLayoutManager(
                    this,
                )
            );

        findViewById<RecyclerView>(R.id.recycle_chartdata).setAdapter(tabAdap)

        findViewById<BarChart>(R.id.chart).getDescription().setEnabled(false)

        findViewById<BarChart>(R.id.chart).setDoubleTapToZoomEnabled(false)
        // Value labels above the bars are drawn only while the visible entry count stays under
        // this limit.
        findViewById<BarChart>(R.id.chart).setMaxVisibleValueCount(60)

        // Totals start the left axis at zero, so bars are never cut off at the base.
        findViewById<BarChart>(R.id.chart).getAxisLeft().setAxisMinimum(0f)
        findViewById<BarChart>(R.id.chart).getAxisLeft().setTextColor(Color.parseColor("#ffffff"))
        findViewById<BarChart>(R.id.chart).setPinchZoom(false)


        findViewById<BarChart>(R.id.chart).setDrawBarShadow(false)

        findViewById<BarChart>(R.id.chart).setDrawGridBackground(false)

        findViewById<BarChart>(R.id.chart).getAxisRight().setDrawLabels(false)
        findViewById<BarChart>(R.id.chart).getAxisRight().setTextColor(Color.parseColor("#ffffff"))
        findViewById<BarChart>(R.id.chart).getAxisRight().setGridColor(Color.WHITE)
        findViewById<BarChart>(R.id.chart).getAxisRight().setAxisLineColor(Color.WHITE)

        findViewById<BarChart>(R.id.chart).getAxisLeft().setAxisLineColor(Color.WHITE)

        val xAxis = findViewById<BarChart>(R.id.chart).getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAxisLineColor(Color.WHITE)
        xAxis.setTextColor(Color.parseColor("#ffffff"))

        findViewById<BarChart>(R.id.chart).getAxisLeft().setDrawGridLines(false)

        // The Y animation lasts 1500 ms and is set before any data exists.
        findViewById<BarChart>(R.id.chart).animateY(1500)

        findViewById<BarChart>(R.id.chart).getLegend().setEnabled(false)


        val xAxis3 = findViewById<BarChart>(R.id.chart).getXAxis()


        // Bars sit at whole-number x positions (0, 1, 2 and so on), so a step of 1 keeps one label
        // per bar.
        xAxis3.setGranularity(1f)


    }

    /**
     * Picks the report endpoint from type and loads chart data for cid; only a non-null response
     * updates the views, and the loading overlay hides on any success callback.
     */
    fun chartdata(cid: String) {
        var url = ""
        if (type == "1") {
            url = "Datareport/agenttrans"

        } else if (type == "2") {
            url = "Datareport/agentprofit"

        } else if (type == "3") {
            url = "Datareport/allytrans"

        } else if (type == "4") {
            url = "Datareport/allyprofit"

        }
        UserApi.dailiAmountBar(typenum,
            url,
            cid,
            object : CloudCallBack<BarDatas>() {
                override fun onSuccess(t: BarDatas?) {
                    findViewById<RelativeLayout>(R.id.rel_loading).visibility = View.GONE
                    // bgcolor must hold at least two parseable colour strings, or the index or
                    // Color.parseColor throws inside this callback.
                    if (t != null) {
                        findViewById<TextView>(R.id.txt_left).setText(t.chartleft)

                        // The table header uses bgcolor[1] as its background, while table rows
                        // receive bgcolor[0] through colorss.
                        findViewById<TextView>(R.id.txt_left2).setText("年月")
                        findViewById<TextView>(R.id.txt_left2)
                            .setBackgroundColor(Color.parseColor(t.bgcolor[1]))

                        findViewById<TextView>(R.id.txt_right).setText(t.chartright)

                        findViewById<TextView>(R.id.txt_right2).setText(t.chartright)
                        findViewById<TextView>(R.id.txt_right2)
                            .setBackgroundColor(Color.parseColor(t.bgcolor[1]))

                        findViewById<TextView>(R.id.txt_tip).setText(t.tip)

                        tabAdap.colorss = t.bgcolor[0]
                        tabAdap.replaceData(t.list)
                        // Index 0 is the gradient start colour and index 1 its end colour.
                        val colors =
                            intArrayOf(Color.parseColor(t.bgcolor[0]), Color.parseColor(t.bgcolor[1]))

                        // Later responses skip this block, so the agent adapter colour keeps the
                        // value from the first response.
                        if (first) {
                            first = false
                            agentDAdapter.c = t.bgcolor[1]

                // Only on the first load: click the first entry of the list
                if (t.list.size>0) {
                    // The view holder is null when row 0 is not laid out yet, and then no click
                    // happens.
                    val holder: RecyclerView.ViewHolder? = findViewById<RecyclerView>(R.id.recycle_agent).findViewHolderForAdapterPosition(0)
                    val itemView: View? = holder?.itemView
                    if (itemView != null) {
                        itemView.performClick()
                    }

                }
                        }




                        // BL_TR runs the gradient from bottom-left to top-right behind rel_vvvs.
                        var gradientDrawable = GradientDrawable(
                            GradientDrawable.Orientation.BL_TR,
                            colors
                        )
                        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)


                        findViewById<LinearLayout>(R.id.rel_vvvs).background = gradientDrawable

                        // The formatter is rebuilt from each response so x labels follow the
                        // current list.
                        findViewById<BarChart>(R.id.chart).getXAxis().valueFormatter =
                            createXAxisFormatter(t)

                        val values = ArrayList<BarEntry>()


                        // The x value is the list index. Totals 10, 25.5 and 0 become entries
                        // (0,10), (1,25.5) and (2,0).
                        var i = 0
                        for (v2 in t.list) {
                            val `val` = v2.total.toFloat()


                            values.add(BarEntry(i.toFloat(), `val`))
                            i++
                        }

                        // When the chart already has a data set, only its values are swapped,
                        // keeping the colours and formatter chosen on the first build.
                        if (findViewById<BarChart>(R.id.chart).getData() != null &&
                            findViewById<BarChart>(R.id.chart).getData()
                                .getDataSetCount() > 0
                        ) {
                            val set1 =
                                findViewById<BarChart>(R.id.chart).data.getDataSetByIndex(0) as BarDataSet
                            set1.values = values
                            findViewById<BarChart>(R.id.chart).getData().notifyDataChanged()
                            // Both notifications are needed: the first recomputes the data bounds,
                            // the second refreshes the chart's axes and renderer.
                            findViewById<BarChart>(R.id.chart).notifyDataSetChanged()
                        } else {
                            val set1: BarDataSet


                            // First build: white bars with white value labels, and highlighting
                            // off so taps do not mark a bar.
                            set1 = BarDataSet(values, "Data Set")


                            set1.color = Color.WHITE

                            set1.setDrawValues(true)
                            set1.setValueTextColor(Color.WHITE)
                            set1.isHighlightEnabled = false




                            val dataSets = ArrayList<IBarDataSet>()
                            dataSets.add(set1)

                            val data = BarData(dataSets)
                            // The pattern groups by three and always shows two decimals, so
                            // 1234567.5 becomes 1,234,567.50.
                            val decimalFormat = DecimalFormat("###,###,##0.00")
                            data.setValueFormatter(createDataFormatter(decimalFormat))
                            findViewById<BarChart>(R.id.chart).setData(data)
                            // Sizes the x range so the first and last bars are not clipped at the
                            // edges.
                            findViewById<BarChart>(R.id.chart).setFitBars(true)
                        }


                        // Redraws the chart once after either the reuse path or the new-data path.
                        findViewById<BarChart>(R.id.chart).invalidate()

                    }

                }
            })
    }


    override fun getTitleBarId(): Int {
        return R.id.title_add_bar
    }


    var first2 = true

    /**
     * Requests page pageDaili of the agent or merchant list filtered by the search text;
     * createDailiCallBack handles the result.
     */
    fun dailidata() {

        // Only the merchant types "3" and "4" set this flag to true.
        var isf = false
        if (type == "3" || type == "4") {
            isf = true
        }
        UserApi.daililists(
            isf,
            pageDaili.toString(),
            findViewById<ClearEditText>(R.id.edt_key).text.toString(),
            createDailiCallBack(this@AgentBarchartAct)
        )
    }

    /**
     * Page numbers start at 1; a search resets the value to 1 and load-more raises it.
     */
    var pageDaili = 1;




    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * Returning false selects the non-white title bar style.
     */
    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun onViewClick(v: View?) {

    }

    /**
     * Built on first access from setListener; chartdata sets its c field from bgcolor[1].
     */
    val agentDAdapter: AgentChartAdapter by lazy {createAgentDAdapter(this)}

    /**
     * Feeds the table view; chartdata replaces its rows and colour on each response.
     */
    val tabAdap: AgbarsAdapter by lazy {createTabAdap()}

}
