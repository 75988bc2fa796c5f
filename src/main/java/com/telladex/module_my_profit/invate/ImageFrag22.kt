/*
 * Shows one of two money accounts and a filter popup built from filter parameters that the server
 * supplies. init sets the page's look and parameter set from `first`, wires the filter icon and
 * withdraw button, and requests the parameters. On success, showpopyear inflates a grid section
 * for each "tag" parameter and a linkage-picker row for each "select2" parameter. Pickers write
 * into `map` as soon as an item is picked, while grid sections are copied in only when confirm is
 * pressed. Confirm hands the map and `first` to the hosting MoneyRecordsAct; reset clears it.
 */
package com.telladex.module_my_profit.invate

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.listeners.OnMoreItemPickListener
import cn.addapp.pickers.picker.LinkagePicker
import cn.addapp.pickers.picker.WheelPicker

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.activity.MoneyRecordsAct
import com.telladex.module_my_profit.activity.WithdrawlsNowActivity
import com.telladex.module_my_profit.bean.DoubleItem2
import com.telladex.module_my_profit.bean.MonePar
import com.telladex.module_my_profit.bean.ParamOne
import com.telladex.module_my_profit.net.UserApi
import com.telladex.tudou_shop.adapter.MoneyPoponeAdapters

/**
 * Which account this page shows depends on `first`: true requests parameter set "1", false
 * switches the background and title and requests "2". `title` is the view the filter popup drops
 * down from. Both are kept in the arguments (the title as its view id), so a page that the system
 * restores still has them.
 */
class ImageFrag22(): BaseFragmentKo() {

    /**
     * The no-argument constructor stays for system re-creation; this one only packs both values
     * into arguments, so `title` needs an id that the hosting activity can resolve again.
     */
    constructor(first:Boolean,title:View) : this() {
        arguments = Bundle().apply {
            putBoolean("first", first)
            putInt("title", title.id)
        }
    }

    /**
     * Both getters read the arguments on every access, so they work only while the fragment is
     * attached; `title` repeats the activity lookup each time.
     */
    val first: Boolean get() = requireArguments().getBoolean("first")
    val title: View get() = requireActivity().findViewById(requireArguments().getInt("title"))

    /**
     * Assigned only in showpopyear, which is why the filter click checks isInitialized first.
     */
    lateinit var popupWindow: PopupWindow
    var isfirst = true
    /**
     * Filter key to chosen value key. Keys are the parameters' `arguments` strings, and this whole
     * map is what confirm passes to the activity.
     */
    var map = HashMap<String, String>()
    /**
     * One adapter per "tag" section, in inflation order; reset and confirm both walk this list.
     */
    var listadap = ArrayList<MoneyPoponeAdapters>()
    /**
     * Label views of the "select2" rows, restored to their default text on reset.
     */
    var listtxt = ArrayList<TextView>()
    /**
     * Collects the items of every "select2" parameter across the whole response.
     */
    var data = ArrayList<ParamOne.ListBean>()


    override fun getContentViewId(): Int {
        return R.layout.item_bg_moone
    }

    override fun init() {
        // Only the second account changes the background and title text; the first keeps the
        // layout defaults.
        if (!first){
            requireView().findViewById<RelativeLayout>(R.id.rel_bg).setBackgroundResource(R.mipmap.ic_m_bg22)
            requireView().findViewById<TextView>(R.id.txt_aaa).text = "增值账户"
        }
        requireView().findViewById<ImageView>(R.id.img_filter).setOnClickListener {
            // Until the parameter request succeeds there is no popup, so taps on the icon are
            // ignored.
            if (!::popupWindow.isInitialized) return@setOnClickListener
            if (popupWindow.isShowing){
                popupWindow.dismiss()
            }else{
                // Acts as a toggle: a second tap while the popup is open closes it instead of
                // reopening it.
                popupWindow.showAsDropDown(title)
            }
        }

        // The popup is built only when the request succeeds with a non-null body while the
        // fragment is still attached.
        UserApi.moneyParam(if (first) "1" else "2",object:CloudCallBack<MonePar>(){
            override fun onSuccess(t: MonePar?) {
                if (t != null && isAdded) {
                    showpopyear(t.list)
                }
            }
        })
        // Without a context the withdraw button is left unwired; the captured context is what the
        // click later starts the activity from.
        val activity = context ?: return
        requireView().findViewById<TextView>(R.id.txt_tixian).setOnClickListener {
            activity.startActivity(Intent(activity,WithdrawlsNowActivity::class.java))
        }
    }

    /**
     * Builds a new popup from the parameter list. Entries whose type is neither "tag" nor
     * "select2" produce no row.
     */
    fun showpopyear(listdata: ArrayList<ParamOne>) {
        //创建popWindow

        popupWindow = PopupWindow(requireContext())
        //给popWindow设置一下基本属性
        popupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width and as tall as its content, so it spans the screen under the anchor.
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        val minview= LayoutInflater.from(requireContext())
            .inflate(R.layout.money_par_pop, null)
        for (data in listdata){
            if (data.type == "tag"){
                var item= LayoutInflater.from(requireContext()).inflate(R.layout.money_pop_one, null)
                item.findViewById<TextView>(R.id.txt_type1).text = data.name
                item.findViewById<RecyclerView>(R.id.recycle_item_aa)
                    .layoutManager = GridLayoutManager(requireContext(),2)
                item.findViewById<RecyclerView>(R.id.recycle_item_aa)
                    .addItemDecoration(object : RecyclerView.ItemDecoration() {})
                var  adapters = MoneyPoponeAdapters(data.list)
                adapters.type = data.arguments
                // The section starts with its first option's key as value, so an untouched section
                // still sends that key on confirm. It expects at least one option, because list[0]
                // throws on an empty list.
                adapters.typevale = data.list[0].key
                item.findViewById<RecyclerView>(R.id.recycle_item_aa).adapter = adapters
                listadap.add(adapters)
                minview.findViewById<LinearLayout>(R.id.lin_money_main).addView(item)
            }else if (data.type == "select2" ){
                var item= LayoutInflater.from(requireContext()).inflate(R.layout.money_pop_two, null)
                item.findViewById<TextView>(R.id.txt_type2).text = data.name
                this.data.addAll(data.list)
                // Distinct cateids in first-seen order. The picker uses li[i] as the cateid for
                // the i-th first-column entry. Example: items (A,c1),(A,c1),(B,c2) give li [c1,c2]
                // and first column [A,B].
                val returnList: List<String> = data.list.map { it.cateid }.distinctBy { it }
                // A "select2" parameter must carry non-null `arguments`, which becomes the map key
                // this picker writes under.
                val pic = picker(data.arguments!!,data.list as ArrayList<ParamOne.ListBean>,returnList as ArrayList<String>,item.findViewById<TextView>(R.id.txt_typename2))
                listtxt.add(item.findViewById(R.id.txt_typename2))
                // One picker is built per row and reused; tapping the row's label opens it.
                item.findViewById<TextView>(R.id.txt_typename2).setOnClickListener { pic.show() }
                minview.findViewById<LinearLayout>(R.id.lin_money_main).addView(item)
            }
        }
        // Reset sets each grid value to an empty string rather than back to its first option's
        // key. A confirm after reset therefore sends empty values for the grid sections, and
        // picker choices are gone because the map is cleared.
        minview.findViewById<TextView>(R.id.btn_reset).setOnClickListener {
            for (lis in listadap){
                lis.selectedPos = 0
                lis.typevale = ""
                lis.notifyDataSetChanged()
            }
            map.clear()
            for (txt in listtxt){
                txt.text = "全部类型"
            }
        }
        // Grid values overwrite their keys in `map`, while picker entries already written stay.
        // The host must be MoneyRecordsAct for the cast to succeed.
        minview.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
            for (lis in listadap){
                map[lis.type] = lis.typevale
            }
            (activity as MoneyRecordsAct).refff(map,first)
            popupWindow.dismiss()
        }
        //设置popWindow的布局界面
        popupWindow.contentView = minview
        //设置一个背景
        popupWindow.setBackgroundDrawable(null)
        //点击外部可消失
        popupWindow.isOutsideTouchable = true
        //设置popwindow获取焦点
        popupWindow.isFocusable = true

    }

    /**
     * Two-column picker: the first column lists the distinct catenames of `reac`, and the second
     * lists the names of the items whose cateid matches li at the chosen first index. A pick
     * writes `map[arg]` and updates `txt`.
     */
    fun picker(arg:String,reac:ArrayList<ParamOne.ListBean>, li: ArrayList<String>, txt:TextView):LinkagePicker {
        val data: LinkagePicker.DataProvider = object : LinkagePicker.DataProvider {


            override fun provideFirstData(): List<String> {
                val returnList: List<String> = reac.map{it.catename}.distinct()
                return returnList
            }

            // Example: reac (A,c1,"x"),(A,c1,"y"),(B,c2,"z") with li [c1,c2] and firstIndex 1
            // returns ["z"].
            override fun provideSecondData(firstIndex: Int): List<String> {
                var datas = ArrayList<String>()
                for (data in reac){
                    if (data.cateid == li[firstIndex]){
                        datas.add(data.name)
                    }
                }
                return datas
            }

            override fun provideThirdData(firstIndex: Int, secondIndex: Int): List<String>? {
                return null
            }

            // Returning true limits the picker to two columns, which is why the third-column
            // provider returns null.
            override fun isOnlyTwo(): Boolean {
                return true;
            }
        }
        val picker = LinkagePicker(requireActivity(), data)
        picker.setCanLoop(false) //禁用循环
        // Both columns open on their first entry.
        picker.setSelectedIndex(0, 0) //默认选中下标
        setPickerStyle(picker)
        picker.setOnDismissListener {
        }
        // An empty second column falls back to the first column's text. Every item whose name
        // equals the picked text writes `map[arg]` and the label, so the last match in list
        // order wins.
        picker.setOnMoreItemPickListener (OnMoreItemPickListener<Any> { first, second, _ ->
            val ss = if (TextUtils.isEmpty(second as CharSequence?)) first as String? else second as String?
            for (reac in reac){
                if (reac.name == ss!!){
                    map[arg] = reac.key
                    txt.setText(reac.name)
                }
            }
        })
        return picker
    }


    /**
     * Shared look for the linkage picker: header, button and wheel text sizes and colours, a
     * bottom-aligned content area, and linked columns.
     */
    private fun setPickerStyle(picker: WheelPicker) {
        picker.setTopBackgroundColor(-0x111112) //头部背景
        picker.setTopHeight(48) //头部高度
        picker.setTopLineHeight(1)
        //titleTextView
        picker.setTitleTextSize(13)
        //cancelTextView
        picker.setCancelTextColor(-0xcc4a1b) //取消按钮字体颜色
        picker.setCancelTextSize(13)
        //submitTextView
        picker.setSubmitTextColor(-0xcc4a1b) //确定按钮字体颜色
        picker.setSubmitTextSize(13)
        //wheelView
        picker.setCanLinkage(true) //设置是否联动
        picker.setGravity(Gravity.BOTTOM) //内容对齐方式
        picker.setTextSize(13)
        val lineConfig = LineConfig()
        lineConfig.setAlpha(120) //线透明度
        picker.setLineConfig(lineConfig)            //线配置
        picker.setBackgroundColor(-0x1e1e1f) //内容背景颜色
        picker.setTitleTextColor(-0xccd000) //顶部标题栏字体颜色
        picker.setTitleText("入账类型") //顶部标题栏字体内容
        picker.setSelectedTextColor(-0xccd000) //选中项字体颜色
        picker.setUnSelectedTextColor(-0x9999cd) //未选中项字体颜色
    }

    /**
     * Builds an options dialog as an alternative to picker(). Items are grouped by catename;
     * mutableMapOf keeps insertion order, so groups appear in first-seen order. Each group's
     * children keep cateid as id and their name.
     */
    fun showselect(arg: String,list: ArrayList<ParamOne.ListBean>, txt: TextView): OptionsPickerView<DoubleItem2> {
        val optionsData = ArrayList<DoubleItem2>()
        var dialogView: Dialog? = null
        val optionsItems2 = ArrayList<List<DoubleItem2>>()
        // 按 catename 分组
        val groupedData: MutableMap<String, MutableList<ParamOne.ListBean>> = mutableMapOf()
        for (item in list) {
            val key = item.catename
            val group = groupedData.getOrPut(key) { mutableListOf() }
            group.add(item)
        }
        // 构建一级与二级选项
        for ((key, value) in groupedData) {
            val item = DoubleItem2()
            item.name = key
            optionsData.add(item)
            val group = ArrayList<DoubleItem2>()
            for (itemList in value) {
                val child = DoubleItem2()
                child.id = itemList.cateid
                child.name = itemList.name
                group.add(child)
            }
            optionsItems2.add(group)
        }

        val pickerView = OptionsPickerBuilder(requireContext(),
                OnOptionsSelectListener { options1, options2, _, _ ->
                    val item  = optionsItems2[options1][options2].name
                    // The match is by substring, so every item whose name contains the picked text
                    // writes the map and label, and the last one wins. Example: picking "Fee" also
                    // matches a later "Service Fee", leaving that as the label.
                    for (data in list){
                        if (data.name.contains(item)){
                            map[arg] = data.key
                            txt.text = data.name
                        }
                    }
                })
                .isDialog(true)
                .setTitleText("入账类型")
                .setOutSideCancelable(false)
                .build<DoubleItem2>()
        // Only present in dialog mode. The container is resized to the full screen width and
        // pinned to the bottom, as is the window.
        dialogView = pickerView?.dialog
        if (dialogView != null) {
            val resources = resources
            val dm = resources.displayMetrics
            val width = dm.widthPixels
            val dialogParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            dialogParams.leftMargin = 0
            dialogParams.rightMargin = 0
            pickerView?.dialogContainerLayout?.layoutParams = dialogParams
            val dialogWindow = dialogView.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        // The second-level lists are indexed in step with the first level, which is what options1
        // relies on in the select listener.
        pickerView?.setPicker(optionsData, optionsItems2)

        return pickerView
    }

    /**
     * Every click listener is attached in init and showpopyear instead.
     */
    override fun widgetListener() {
    }
}
