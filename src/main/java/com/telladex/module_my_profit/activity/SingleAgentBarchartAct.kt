/*
 * Shows one set of server figures as either a bar chart or a table, with a toggle between the two
 * views. setListener reads the query string and an optional title from the launching intent. It
 * then wires the tip dialog and the view toggle, attaches the shared table adapter and styles the
 * chart white on a gradient, and only after that calls chartdata. chartdata sends the parsed
 * query, and its success callback fills the headers, table, background, tip and chart from one
 * reply, using each item's list index as its bar's x position.
 */
package com.telladex.module_my_profit.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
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
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.splitQuery
import com.solrevex.lib_cloudbase.titlebar.CloudpayTitleBar
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgbarsAdapter
import com.telladex.module_my_profit.bean.BarDatas
import com.telladex.module_my_profit.bean.HomeMsg
import com.telladex.module_my_profit.net.MapAppi
import com.telladex.module_my_profit.pop.ShowHotDialog2
import java.text.DecimalFormat

class SingleAgentBarchartAct : UIActivity() {
    /**
     * Query string from the "typenum" extra, which chartdata parses into request parameters; it
     * must be set before that call and stays empty when the extra is absent.
     */
    var typenum = ""
    override fun getLayoutResId(): Int {
        return R.layout.single_agent_barchart_act
    }

    override fun setListener() {
        if (intent.hasExtra("typenum")) {
            typenum = getIntent()!!.getStringExtra("typenum") as String
        }
        // Default title, replaced just below only when a non-empty "ti" extra is present.
        findViewById<CloudpayTitleBar>(R.id.title_add_bar).setTitle("统计报表")
        if (intent.hasExtra("ti")) {
            val ti = getIntent()!!.getStringExtra("ti")
            if (!TextUtils.isEmpty(ti)) {
                findViewById<CloudpayTitleBar>(R.id.title_add_bar).setTitle(ti)
            }
        }
        // Opens the tip dialog with the title bar's current title, including any "ti" override,
        // and whatever tip text the last reply set.
        findViewById<TextView>(R.id.txt_tip).setOnClickListener {
            var mm: HomeMsg = HomeMsg()
            mm.title = getTitleBar()?.getTitle().toString()
            mm.msg = findViewById<TextView>(R.id.txt_tip).text.toString()
            ShowHotDialog2(this, mm).show()
        }
        // Shows the chart and hides the table; the checked icon moves to img_bar so the icons
        // always mark the visible view.
        findViewById<LinearLayout>(R.id.lin_bar).setOnClickListener {
            findViewById<RelativeLayout>(R.id.lin_chart_content).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lin_tablecontent).visibility = View.GONE
            findViewById<ImageView>(R.id.img_bar).setImageResource(R.mipmap.ic_bar_ccccheck)
            findViewById<ImageView>(R.id.img_bar2).setImageResource(R.mipmap.ic_bar_cccc)
        }
        // Mirror of the bar toggle: table visible, chart gone, checked icon on img_bar2.
        findViewById<LinearLayout>(R.id.lin_table).setOnClickListener {
            findViewById<RelativeLayout>(R.id.lin_chart_content).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lin_tablecontent).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.img_bar2).setImageResource(R.mipmap.ic_bar_ccccheck)
            findViewById<ImageView>(R.id.img_bar).setImageResource(R.mipmap.ic_bar_cccc)
        }
        findViewById<RecyclerView>(R.id.recycle_chartdata).layoutManager = LinearLayoutManager(this)
        // This first use creates the lazy tabAdap, and chartdata later refills this same instance
        // rather than replacing it.
        findViewById<RecyclerView>(R.id.recycle_chartdata).adapter = tabAdap
        val chart = findViewById<BarChart>(R.id.chart)
        chart.getDescription().isEnabled = false
        findViewById<BarChart>(R.id.chart).setDoubleTapToZoomEnabled(false)
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        findViewById<BarChart>(R.id.chart).maxVisibleValueCount = 60
        // Pins the left axis floor at 0 so bar heights are measured from zero whatever the
        // smallest total is.
        findViewById<BarChart>(R.id.chart).axisLeft.setAxisMinimum(0f)
        findViewById<BarChart>(R.id.chart).axisLeft.setTextColor(Color.parseColor("#ffffff"))
        // scaling can now only be done on x- and y-axis separately
        findViewById<BarChart>(R.id.chart).setPinchZoom(false)
        findViewById<BarChart>(R.id.chart).setDrawBarShadow(false)
        findViewById<BarChart>(R.id.chart).setDrawGridBackground(false)
        findViewById<BarChart>(R.id.chart).axisRight.setDrawLabels(false)
        findViewById<BarChart>(R.id.chart).axisRight.setTextColor(Color.parseColor("#ffffff"))
        findViewById<BarChart>(R.id.chart).axisRight.setGridColor(Color.WHITE)
        findViewById<BarChart>(R.id.chart).axisRight.setAxisLineColor(Color.WHITE)
        findViewById<BarChart>(R.id.chart).axisLeft.setAxisLineColor(Color.WHITE)
        val xAxis = findViewById<BarChart>(R.id.chart).getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setAxisLineColor(Color.WHITE)
        xAxis.setTextColor(Color.parseColor("#ffffff"))
        findViewById<BarChart>(R.id.chart).axisLeft.setDrawGridLines(false)
        findViewById<BarChart>(R.id.chart).animateY(1500)
        val l = findViewById<BarChart>(R.id.chart).getLegend()
        l.isEnabled = false
        val xAxis1 = findViewById<BarChart>(R.id.chart).xAxis
        // One-unit steps keep labels on whole x positions, which are the list indexes the label
        // formatter in chartdata maps back to times; with fractional steps toInt would repeat
        // labels.
        xAxis1.granularity = 1f
        // Runs last so the chart and adapter are configured before any reply can fill them.
        chartdata()
    }

    fun chartdata() {
        // The non-null assertion and HashMap cast mean splitQuery must return a HashMap for the
        // request to be sent.
        val mm = splitQuery(typenum)
        MapAppi.singlechart(mm!! as HashMap<String, String>, object : CloudCallBack<BarDatas?>() {
            override fun onSuccess(data: BarDatas?) {
                // The loading overlay is hidden on any success reply, even one with a null body.
                findViewById<View>(R.id.rel_loading).visibility = View.GONE
                if (data != null) {
                    findViewById<TextView>(R.id.txt_left).setText(data.chartleft)
                    findViewById<TextView>(R.id.txt_left2).setText("年月")
                    // bgcolor needs at least two strings Color.parseColor accepts: index 1 tints
                    // the table headers and ends the gradient, index 0 goes to the table rows and
                    // starts it.
                    findViewById<TextView>(R.id.txt_left2).setBackgroundColor(Color.parseColor(data.bgcolor.get(1)))
                    findViewById<TextView>(R.id.txt_right).setText(data.chartright)
                    findViewById<TextView>(R.id.txt_right2).setText(data.chartright)
                    findViewById<TextView>(R.id.txt_right2).setBackgroundColor(Color.parseColor(data.bgcolor.get(1)))
                    tabAdap!!.colorss = data.bgcolor.get(0)
                    // Clearing before addData replaces rows from an earlier reply instead of
                    // appending to them.
                    tabAdap!!.data.clear()
                    tabAdap!!.addData(data.list)

                    val starts = intArrayOf(Color.parseColor(data.bgcolor.get(0)), Color.parseColor(data.bgcolor.get(1)))
                    // BL_TR runs the gradient from bgcolor[0] at bottom-left to bgcolor[1] at
                    // top-right.
                    val drawable = GradientDrawable(GradientDrawable.Orientation.BL_TR, starts)
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT)
                    findViewById<LinearLayout>(R.id.rel_vvvs).setBackground(drawable)
                    findViewById<TextView>(R.id.txt_tip).setText(data.tip)
                    val chart = findViewById<BarChart>(R.id.chart)
                    val xAxis = chart.xAxis
                    // Maps an axis position back to a label from this reply's list: position 2.0
                    // becomes index 2 and shows data.list[2].time.
                    xAxis.setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return data.list.get(value.toInt()).time
                        }
                    })
                    val values = ArrayList<BarEntry>()
                    // Each item becomes one bar at x = its index and y = its total, e.g. the third
                    // item with total 150 becomes BarEntry(2f, 150f).
                    for ((ii, i) in data.list.withIndex()) {
                        values.add(BarEntry(ii.toFloat(), i.total.toFloat()))
                    }
                    // reuse the existing data set when the chart already has one
                    if (findViewById<BarChart>(R.id.chart).getData() != null &&
                            findViewById<BarChart>(R.id.chart).getData().getDataSetCount() > 0) {
                        // Swapping the entries keeps the set's colours and the value formatter set
                        // on first load; both notify calls are needed so the data's min and max
                        // and the chart's axes are recomputed before the redraw.
                        val set1 = findViewById<BarChart>(R.id.chart).getData().getDataSetByIndex(0) as BarDataSet
                        set1.values = values
                        findViewById<BarChart>(R.id.chart).getData().notifyDataChanged()
                        findViewById<BarChart>(R.id.chart).notifyDataSetChanged()
                    } else {
                        // First load: white bars and value labels on the gradient, with
                        // highlighting off so taps do not mark a bar; the set's label is not shown
                        // because the legend is disabled.
                        val set1: BarDataSet = BarDataSet(values, "Data Set")
                        set1.setColor(Color.WHITE)
                        set1.setDrawValues(true);
                        set1.setValueTextColor(Color.WHITE)
                        set1.setHighlightEnabled(false)
                        val dataSets = ArrayList<IBarDataSet>()
                        dataSets.add(set1)
                        val data = BarData(dataSets)
                        val mFormat = DecimalFormat("###,###,##0.00")
                        data.setValueFormatter(object : ValueFormatter() {
                            override fun getFormattedValue(value: Float): String {
                                // Zero is written "0"; other values get grouping and two decimals,
                                // e.g. 1234.5 becomes "1,234.50" and 0.5 becomes "0.50", with the
                                // default locale's separators.
                                return if (value.toString() == "0.0") {
                                    "0"
                                } else {
                                    mFormat.format(value)
                                }
                            }
                        })
                        findViewById<BarChart>(R.id.chart).setData(data)
                        // Widens the x range by half a bar at each end so the first and last bars
                        // are not cut off.
                        findViewById<BarChart>(R.id.chart).setFitBars(true)
                    }
                    // Redraws after either branch.
                    findViewById<BarChart>(R.id.chart).invalidate()
                }
            }
        })
    }

    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onViewClick(v: View?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun getTitleBarId(): Int {
        return R.id.title_add_bar
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    /**
     * Created on first use in setListener and kept for the activity's lifetime; starts empty, and
     * chartdata clears and refills it.
     */
    val tabAdap: AgbarsAdapter by lazy {
        AgbarsAdapter(mutableListOf())
    }
}
