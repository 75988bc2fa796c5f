/*
 * Shows a bottom-anchored single-choice wheel picker built from the keys of a string map. init
 * stores the host Activity in the companion and returns one shared EasyPicker instance.
 * showSinglePicker then builds each dialog on that stored Activity, so init has to run first.
 */
package com.telladex.lib_bigpos_sdk.utils

import android.app.Activity
import android.view.Gravity
import cn.addapp.pickers.common.LineConfig
import cn.addapp.pickers.listeners.OnItemPickListener
import cn.addapp.pickers.picker.SinglePicker

class EasyPicker {


    companion object {
        private lateinit var mActivity: Activity
        private var easyPicker: EasyPicker? = null

        private fun testInitialize() {
            if (mActivity == null) {
                throw ExceptionInInitializerError("请先调用 EasyPicker.init() 初始化！")
            }
        }

        /**
         * Every call replaces the stored Activity even when the instance already exists. The
         * double-checked lock only guards creating the single instance, so later calls return the
         * same object tied to the newest Activity.
         */
        fun init(activity: Activity): EasyPicker {
            mActivity = activity
            if (easyPicker == null) {
                synchronized(EasyPicker::class.java) {
                    if (easyPicker == null) {
                        easyPicker = EasyPicker()
                    }
                }
            }
            return easyPicker as EasyPicker
        }
    }

    /**
     * 单项选择器
     *
     * @param typeList 集合
     */
    fun showSinglePicker(typeList: MutableMap<String, String>, listenner: OnItemPickListener<String>) {
        testInitialize()

        val list = mutableListOf<String>()

        // Only keys become items, in the map's iteration order. The values are ignored here, and
        // the listener receives the picked key.
        for ((key, _) in typeList) {
            list.add(key)
        }

        val picker = SinglePicker<String>(mActivity, list)
        picker.setCanLoop(false)//禁用循环
        picker.setTopBackgroundColor(-0x111112)
        picker.setTopHeight(48)
        picker.setTopLineHeight(1)
        picker.setTitleText("请选择")
        picker.setTitleTextColor(-0x666667)
        picker.setTitleTextSize(12)
        picker.setCancelTextColor(-0xcc4a1b)
        picker.setCancelTextSize(13)
        picker.setSubmitTextColor(-0xcc4a1b)
        picker.setSubmitTextSize(13)
        picker.setGravity(Gravity.BOTTOM)
        val lineConfig = LineConfig()
        lineConfig.setAlpha(120)//线透明度
        picker.setLineConfig(lineConfig)
        picker.setItemWidth(200)
        picker.setBackgroundColor(-0x1e1e1f)//设置背景颜色
        // The first key is preselected each time the picker opens.
        picker.setSelectedIndex(0)
        picker.setOnItemPickListener(listenner)
        picker.show()
    }
}
