/*
 * Lets the user pick an entry from a list loaded from the server, view a matching fragment, enter
 * start and end numbers (typed or scanned), choose a value for each parameter row built from a
 * second request, and submit the result. mybase loads the entries, builds one BankParFragment per
 * entry and clicks the first row; sw and switchContent swap the visible fragment. feilv fills
 * lin_choose with picker rows and mylist with one My per row, in the same order. showfeilv writes
 * picked values into mylist, and the submit handler checks MYCHOOSE, txt_show_hide and mylist
 * before sending everything through UserApi.changefeilv.
 */
package com.telladex.module_my_profit.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.listeners.OnItemPickListener
import cn.addapp.pickers.picker.SinglePicker
import cn.addapp.pickers.picker.WheelPicker

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_scanner.EasyScanner
import com.telladex.lib_scanner.SannerCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.adapter.YearsAdapter
import com.telladex.module_my_profit.bean.BaseData
import com.telladex.module_my_profit.bean.BanParData
import com.telladex.module_my_profit.bean.FeiluData
import com.telladex.module_my_profit.net.UserApi
import com.telladex.module_my_profit.isvisable
import com.telladex.module_my_profit.toa

import kotlinx.android.synthetic.main.machine_feilv_act.*

class MachineFeiluAct : UIActivity() {


    // Row view whose key is "jj", kept so that picking a "fd" value can set its isvisable; it
    // stays null until feilv builds such a row.
    var jjview:View?=null

    override fun getLayoutResId(): Int {
        return  R.layout.machine_feilv_act
    }


    // Adapter for recycle_year, filled with entry names in mybase in the same order as postss and
    // listf.
    val yearad by lazy {
        YearsAdapter(arrayListOf())
    }
    // Fragment currently shown. It starts as a bare Fragment that is never added, so the first
    // switchContent hides it and adds the real target.
    var mContent: Fragment = Fragment()
    // listf[i] is built from postss[i], so a row position in recycle_year maps directly to its
    // fragment.
    var listf: ArrayList<BankParFragment> = arrayListOf()
    var postss:ArrayList<ArrayList<BanParData.Par>> = arrayListOf()
    var link:String = ""
    override fun setListener() {

        // The right title-bar action opens FeilvRecordAct.
        getTitleBar()?.setRightBar("申请记录"){
            startActivity(Intent(this,FeilvRecordAct::class.java))

        }

        recycle_year.layoutManager = LinearLayoutManager(this)
        recycle_year.adapter = yearad

        //获取数据源
        mybase()

        //一编号
        edt_one.filters = arrayOf(InputFilter.AllCaps(),InputFilter.LengthFilter(30))
        //二编号
        edt_two.filters = arrayOf(InputFilter.AllCaps(),InputFilter.LengthFilter(30))

        //二维码扫描
        img_scan.setOnClickListener {
            // A successful scan writes the same result into both number fields, and a failure only
            // shows a toast.
            EasyScanner.init(this).startCloudScanView(object : SannerCallBack() {
                override fun onSuccess(mBitmap: Bitmap, result: String) {
                    edt_one.setText(result)
                    edt_two.setText(result)
                }

                override fun onFailed() {
                    ToastUtil.showToast("扫码失败")
                }
            })
        }

        // Mirrors edt_one into edt_two on every change, so typing in edt_one overwrites what
        // edt_two held. Edits made directly in edt_two are not copied back.
        edt_one.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                edt_two.setText(s)
            }

        })
        //提交
        img_submit.setOnClickListener {
            // Submission stops silently while MYCHOOSE is empty, since both feilvparam and
            // changefeilv are keyed on it.
            if(MYCHOOSE == ""){
                return@setOnClickListener
            }
            // txt_show_hide is visible when feilvparam returned no list, so a batch that may not
            // be changed is never submitted.
            if(txt_show_hide.visibility==View.VISIBLE){
                return@setOnClickListener
            }
            var edt1 = edt_one.text.toString()
            val edt2 = edt_two.text.toString()
            if( edt1 == ""){
                toa(this,"请输入开始编号")
                return@setOnClickListener
            }
            if( edt2 == ""){
                toa(this,"请输入结束编号")
                return@setOnClickListener
            }

            // Only rows whose toa is still true must have a value; picking "unjd" for "fd" clears
            // toa on the "jj" row so it may stay empty. The return leaves the whole click handler
            // at the first missing row.
            mylist.forEach {
                if(it.value=="" && it.toa){
                    toa(this,"请选择${it.tip}")
                    return@setOnClickListener
                }
            }

            // Builds one object per row in mylist order, e.g.
            // [{"key":"fd","val":"unjd"},{"key":"jj","val":""}]; rows with toa false are still
            // sent, with an empty val.
            var jaa = JsonArray()
            mylist.forEach {
                val mm = JsonObject().apply {
                    addProperty("key",it.key)
                    addProperty("val",it.value)
                }
                jaa.add(mm)
            }

            // Code "00" opens a dialog that closes the activity on OK, any other code shows t.msg,
            // and a null body does nothing.
            UserApi.changefeilv(MYCHOOSE,edt1,edt2,jaa.toString(),object:CloudCallBack<BaseData>(){
                override fun onSuccess(t: BaseData?) {
                        if(t!=null){
                            if(t.code == "00"){
                               daialert(t.msg)
                            }else{
                                toa(this@MachineFeiluAct,t.msg)
                            }
                        }
                }

            })
        }

    }
    // Key passed to feilvparam and changefeilv; while it is empty, submit does nothing.
    var MYCHOOSE:String=""
    var agentid:String=""
    // Rebuilds the parameter rows for MYCHOOSE. Clearing lin_choose and mylist first keeps rows
    // and mylist entries one to one, and stops a repeated call from stacking rows.
    fun feilv() {
        lin_choose.removeAllViews()
        mylist.clear()
        UserApi.feilvparam(MYCHOOSE,object:CloudCallBack<FeiluData>(){
            override fun onSuccess(t: FeiluData?) {

                // A null response or a missing list hides the form and shows the server message,
                // or the fallback text if msg is null as well; an empty but present list shows the
                // form with no rows.
                if(t?.list==null){
                    txt_show_hide.visibility=View.VISIBLE
                    lin_showview.visibility=View.GONE
                    txt_show_hide.text=t?.msg?:"该批次不允许变更"
                }else{
                    txt_show_hide.visibility=View.GONE
                    lin_showview.visibility=View.VISIBLE
                }

                if(t!=null){
                    t.list?.forEach {
                        val view = LayoutInflater.from(this@MachineFeiluAct).inflate(R.layout.item_feilulv,null)
                        //名字
                        val txt_name = view.findViewById<TextView>(R.id.txt_fname)
                        txt_name.text = it.name
                        //提示选择
                        val txt_value = view.findViewById<TextView>(R.id.txt_value)
                        txt_value.text = "选择${it.name}"

                        //选项
                        val name_key =  ArrayList<String>()
                        name_key.clear()
                        it.option.forEach {
                            name_key.add(it.name)
                        }

                        val val_key =  ArrayList<String>()
                        val_key.clear()
                        it.option.forEach {
                            val_key.add(it.`val`)
                        }

                        // Inside this lambda, it is the row item, so the picker receives this
                        // row's key and option lists.
                        view.findViewById<LinearLayout>(R.id.lin_xxx).setOnClickListener { _ ->
                            showfeilv(it.key,name_key,val_key,txt_value)
                        }

                        // Tapping the name shows the row's tip text from the server in a dialog.
                        txt_name.setOnClickListener { _ ->
                            daialert2(it.tip)
                        }

                        // If several rows have the key "jj", the last one is kept.
                        if(it.key=="jj"){
                            jjview = view
                        }

                        // My.tip holds the row name for the "please choose" toast, not the server
                        // tip that daialert2 shows.
                        var my = My().apply {
                            tip = it.name
                            key = it.key
                        }
                        mylist.add(my)
                        lin_choose.addView(view)

                    }
                }
            }

        })
    }

    // Submit state for one parameter row: the key and the chosen value to send, a name for
    // messages, and toa, which tells whether an empty value blocks submit.
    inner class My {
        var tip:String=""
        var key:String=""
        var value:String=""
        var toa:Boolean=true
    }

    var mylist = ArrayList<My>()

    // Loads the entries for agentid. An empty list shows rel_empty_two22 and stops; otherwise the
    // names go to yearad, and each entry's list becomes the "bean" argument of a new
    // BankParFragment.
    fun mybase() {
        UserApi.bankparams(agentid,object : CloudCallBack<BanParData>() {

            override fun onSuccess(mBean: BanParData?) {
                mBean?.let {
                    link = it.link

                    rel_empty_two22.visibility = if (it.list.isEmpty()) View.VISIBLE else View.GONE
                    lin_no_empty.visibility = if (it.list.isEmpty()) View.GONE else View.VISIBLE
                    if(it.list.isEmpty())return

                    val names = it.list.map {cc->
                        cc.name
                    }


                    val namesArray = ArrayList(names)
                    // postss receives the entry lists in the same order as the names, keeping
                    // adapter rows, postss and listf aligned by index.
                    postss.addAll(it.list.map { cc->
                        cc.list
                    })
                    yearad.addData(namesArray)

                    postss.forEach {
                        val Bankpar =  BankParFragment()
                        val args = Bundle()
                        args.putSerializable("bean", it)
                        Bankpar.arguments = args
                        listf.add(Bankpar)
                    }

                    // Waits 100 ms so recycle_year can lay out its rows, then clicks the view at
                    // position 0 as if the user had tapped the first entry; the ?. calls do
                    // nothing if the view or its row is missing.
                    recycle_year.postDelayed({
                        recycle_year?.layoutManager?.findViewByPosition(0)?.performClick()
                    },100)

                }
            }


        })
    }

    // Shows the fragment for a row position and asks it to refresh; the position must lie within
    // listf, which stays empty until mybase succeeds.
    fun sw(position:Int){
        switchContent(mContent,listf[position])
        listf[position].refresh()
    }


    // Does nothing when the target is already current. Otherwise it hides the old fragment and
    // either adds the target into lin_daimain the first time or only shows it later, so each
    // fragment is added once and stays alive while hidden.
    fun switchContent(from: Fragment, to: Fragment) {
        if (mContent !== to) {
            mContent = to
            val transaction = supportFragmentManager.beginTransaction()
            if (!to.isAdded) {
                transaction.hide(from).add(R.id.lin_daimain, to).commit()
            } else {
                transaction.hide(from).show(to).commit()
            }
        }
    }

    override fun initData(arg0: Intent?, arg1: Bundle?) {

    }

    override fun initView(arg0: Bundle?) {


    }
    override fun receiveStickyEvent(event: Event<*>?) {

    }

    override fun receiveEvent(event: Event<*>?) {

    }

    override fun onViewClick(view: View?) {

    }
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getTitleBarId(): Int {
        return R.id.title_bank_sett
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    // Shown after a "00" reply; it cannot be cancelled, and OK also finishes the activity.
    fun daialert(msg: String){
        AlertDialog.Builder(this)
            .setTitle("申请成功").setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes) { dialog, which ->
                dialog.dismiss()
               finish()
            }
            .show()
    }

    fun daialert2(msg: String){
        AlertDialog.Builder(this)
            .setTitle("提示").setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    // Opens a wheel picker over typeList starting at index 0; the index of the picked item selects
    // the matching entry in vallist.
    private fun showfeilv(key:String,typeList:ArrayList<String>,vallist:ArrayList<String>, txt_show: TextView) {
        val picker =
            SinglePicker<String>(this, typeList)
        picker.setCanLoop(false)//禁用循环
        picker.setTitleText("请选择")
        picker.setItemWidth(200)
        picker.setSelectedIndex(0)
        setPickerStyle(picker)
        picker.setOnItemPickListener(object :
            OnItemPickListener<String> {
            override fun onItemPicked(
                index: Int,
                item: String
            ) {

                txt_show.text = item
                //提前选择隐藏
                if (key == "fd") jjview?.isvisable = vallist[index] != "unjd"

                // Every My with this key receives the value, e.g. picking index 1 with values [a,
                // b] stores b.
                mylist.forEach {mm->
                    if(mm.key == key){
                        mm.value = vallist[index]
                    }
                }

                // Keeps the "jj" requirement in step with its view: after "unjd" the "jj" row no
                // longer blocks submit, and after any other "fd" value it does again. A value
                // already chosen for "jj" is kept and is still sent.
                when (key) {
                    "fd" -> {
                        if (vallist[index] == "unjd") {
                            //隐藏
                            mylist.forEach {mm->
                                if(mm.key == "jj"){
                                    mm.toa=false
                                }
                            }
                        } else {
                            //显示
                            mylist.forEach {mm->
                                if(mm.key == "jj"){
                                    mm.toa=true
                                }
                            }
                        }
                    }
                }

            }
        })
        picker.show()
    }

    // Shared picker styling: colours, text sizes, header height and line alpha, with the picker
    // placed at the bottom of the screen.
    private fun setPickerStyle(picker: WheelPicker) {
        picker.setTopBackgroundColor(-0x111112)
        picker.setTopHeight(48)
        picker.setTopLineHeight(1)
        picker.setTitleTextSize(13)
        picker.setCancelTextColor(-0xcc4a1b)
        picker.setCancelTextSize(13)
        picker.setSubmitTextColor(-0xcc4a1b)
        picker.setSubmitTextSize(13)
        picker.setGravity(Gravity.BOTTOM)
        picker.setTextSize(13)
        val config =
            LineConfig()
        config.setAlpha(120)//线的透明度
        picker.setLineConfig(config)
        picker.setBackgroundColor(-0x1e1e1f)
        picker.setTitleTextColor(-0xCCD000)
        picker.setTitleText("  ")
        picker.setSelectedTextColor(-0xCCD000)
        picker.setUnSelectedTextColor(-0x9999CD)
    }

}
