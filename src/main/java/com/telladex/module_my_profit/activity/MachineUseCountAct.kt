/*
 * Shows machine counts for one machine type and lets the user switch the type with a bottom wheel
 * picker. The type field holds "1" or "2" and is the only input to machinecount. machinecount asks
 * UserApi.machinecount and writes five fields of the MachineUseData reply into text views.
 * setListener runs the first query with the default type, and each later pick changes type and
 * queries again. The sort label opens MachienUseSortAct.
 */
package com.telladex.module_my_profit.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.listeners.OnItemPickListener
import cn.addapp.pickers.picker.SinglePicker
import cn.addapp.pickers.picker.WheelPicker
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.bean.MachineUseData
import com.telladex.module_my_profit.net.UserApi

class MachineUseCountAct : UIActivity() {
    /**
     * "1" goes with the "MPOS" entry of the picker and "2" with the other entry, so the default
     * makes the first load show MPOS counts.
     */
    public var type = "1"
    override fun onViewClick(v: View?) {

    }

    override fun getLayoutResId(): Int {
        return R.layout.machine_use_count_act
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    fun machinecount() {
        UserApi.machinecount(type, object : CloudCallBack<MachineUseData>() {
            override fun onSuccess(t: MachineUseData?) {
                // A null reply leaves the numbers from the previous query on screen.
                if (t != null) {
                    findViewById<TextView>(R.id.txt_one).text = t.todayactcount
                    findViewById<TextView>(R.id.txt_two).text = t.yesactcount
                    findViewById<TextView>(R.id.txt_four).text = t.nmcount
                    findViewById<TextView>(R.id.txt_five).text = t.n1mcount
                    findViewById<TextView>(R.id.txt_six).text = t.n2mcount
                }
            }
        })
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        // The counts are loaded here, once the views are wired, so the screen has data before the
        // user picks any type.
        machinecount()
        findViewById<LinearLayout>(R.id.lin_sw).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                showTypeSinglePicker()
            }
        })
        var txt_sort = findViewById<TextView>(R.id.txt_sort)
        txt_sort.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var intent = Intent(this@MachineUseCountAct, MachienUseSortAct::class.java)
                startActivity(intent)
            }
        })
    }

    private fun showTypeSinglePicker() {
        val data: MutableList<String> = ArrayList()
        data.add("MPOS")
        data.add("传统机")
        // List order fixes the indices: 0 is "MPOS" and 1 is the other type; with selectedIndex 0
        // the picker opens on "MPOS" every time, whatever type is current.
        val picker = SinglePicker(this, data)
        picker.canLoop = false
        picker.titleText = "请选择"
        picker.itemWidth = 200
        picker.selectedIndex = 0
        // setPickerStyle runs after the title set just above and assigns its own title, so the
        // picker shows "机具类型" rather than "请选择".
        setPickerStyle(picker)
        picker.setOnItemPickListener(object : OnItemPickListener<String> {

            override fun onItemPicked(index: Int, item: String?) {
                findViewById<TextView>(R.id.txt_aaaa).text = item
                // Any item other than "MPOS", null included, selects "2"; the label is updated
                // before the new query is sent.
                if (item.equals("MPOS")) {
                    type = "1"
                } else {
                    type = "2"
                }
                machinecount()
            }
        })
        picker.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {

            }
        })
        picker.show()
    }

    /**
     * Applies a fixed look to any WheelPicker: colours are packed ARGB ints written as negative
     * hex, text sizes are 13, the top bar is 48 high and the dialog sits at the bottom of the
     * screen.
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
        picker.setGravity(Gravity.BOTTOM)
        picker.textSize = 13
        picker.setLineConfig(LineConfig().apply { alpha = 0x78 })
        picker.backgroundColor = -0x1e1e1f
        picker.titleTextColor = -0xccd000
        picker.titleText = "机具类型"
        picker.selectedTextColor = -0xccd000
        picker.unSelectedTextColor = -0x9999cd
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: Event<Any?>?) {

    }

    override fun receiveStickyEvent(event: Event<Any?>?) {

    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun getTitleBarId(): Int {
        return R.id.title_machine_active
    }

}
