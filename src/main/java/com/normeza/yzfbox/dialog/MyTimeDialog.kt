/*
 * Builds a date-only picker from the pickerview library and formats the picked date as text. The
 * picker's range runs from 1 January 2021 to today. initTimePicker returns the picker without
 * showing it. On selection, the listener casts the view passed with the event to TextView and
 * writes the date into it, so that view must be a TextView or the cast throws. After building, the
 * dialog content is stretched to full width and anchored to the bottom.
 */
package com.normeza.yzfbox.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MyTimeDialog {
    fun getTime(date: Date): String { //可根据需要自行截取数据显示
        // For example, the fifth of March 2021 formats as 2021-03-05.
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    fun initTimePicker(con: Context): TimePickerView {
        ///Dialog 模式下，在底部弹出
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so 0 is January. The time-of-day fields keep the current
        // time.
        startDate.set(2021, 0, 1)
        val currentDate = Calendar.getInstance()
        val year = currentDate[Calendar.YEAR]
        val day = currentDate[Calendar.DATE]
        val month = currentDate[Calendar.MONTH]
        //结束时间
        val endDate = Calendar.getInstance()
        // Kotlin's indexed assignment calls set(year, month, day), which gives endDate today's
        // date.
        endDate[year, month] = day
        //时间选择器
        val pvTime = TimePickerBuilder(
            con,
            object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) { //选中事件回
                    (v as TextView).text = getTime(date)
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("", "", "", "", "", "") //设置空字符串以隐藏单位提示   hide label
            .setDividerColor(Color.DKGRAY)
            .setContentTextSize(20)
            .isDialog(true) //必须设置此项，才会弹出模式对话框
            .setRangDate(startDate, endDate)
            .setGravity(Gravity.CENTER)
            .setOutSideColor(0x00000000) //设置外部遮罩颜色
            .setOutSideCancelable(true)
            .build()
        val dialogWindow = pvTime.dialog
        if (dialogWindow != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            // The params apply to the picker's content container and pin it to the bottom at full
            // width with no side margins.
            pvTime.dialogContainerLayout.layoutParams = params
            val dialogWindow = pvTime.dialog.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            }
        }
        return pvTime
    }
}
