package com.telladex.module_my_profit.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.AgbarsAdapter
import com.telladex.module_my_profit.adapter.AgentChartAdapter
import com.telladex.module_my_profit.bean.BarDatas
import com.telladex.module_my_profit.bean.MyAg
import com.telladex.module_my_profit.bean.MyAgBe
import java.text.DecimalFormat

/** One pixel between the rows of the agent list. */
fun createItemDecoration(): RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 1
    }
}

/** The id a chart is asked for: an agent's cid, or a merchant's val on the merchant charts (types 3 and 4). */
private fun AgentBarchartAct.chartId(item: MyAg): String = if (type == "3" || type == "4") item.`val` else item.cid

/** Tapping an agent or merchant marks it and loads its chart. */
fun createAgentDAdapter(act: AgentBarchartAct): AgentChartAdapter =
    AgentChartAdapter(ArrayList(), act.type).apply {
        setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? MyAg ?: return@setOnItemClickListener
            curr = act.chartId(item)
            notifyDataSetChanged()
            act.chartdata(curr)
        }
    }

fun createTabAdap(): AgbarsAdapter = AgbarsAdapter(mutableListOf())

/** Fills the agent list page by page; the first page loads the chart of its first row. */
fun createDailiCallBack(act: AgentBarchartAct): CloudCallBack<MyAgBe> = object : CloudCallBack<MyAgBe>() {
    override fun onSuccess(t: MyAgBe?) {
        val refresh = act.findViewById<TwinklingRefreshLayout>(R.id.refresh_dlist)
        refresh.finishLoadmore()
        val rows = t?.list ?: return
        if (act.pageDaili == 1) {
            act.agentDAdapter.data.clear()
            refresh.setEnableLoadmore(true)
        }
        act.agentDAdapter.data.addAll(rows)
        act.agentDAdapter.notifyDataSetChanged()
        if (rows.isEmpty()) refresh.setEnableLoadmore(false)
        if (act.first2) {
            act.first2 = false
            act.chartdata(rows.firstOrNull()?.let { act.chartId(it) } ?: "")
        }
    }
}

/** Bar x is the row's index in the list, labelled with that row's month. */
fun createXAxisFormatter(t: BarDatas): ValueFormatter = object : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = t.list.getOrNull(value.toInt())?.time ?: ""
}

fun createDataFormatter(format: DecimalFormat): ValueFormatter = object : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = if (value == 0f) "0" else format.format(value)
}
