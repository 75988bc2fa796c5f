/*
 * Builds a year and month picker with the pickerview library. Its range runs from 10 January 2019
 * to the 10th of the month in endTime. The chosen month is written, as yyyy-MM, into the TextView
 * the picker is shown for. Its dialog container is then laid out full width and pinned to the
 * bottom of the screen. Only the year and month columns are enabled, and their labels are empty.
 */
package com.telladex.tudou_shop.dia

import android.content.Context
import android.graphics.Color
import android.view.Gravity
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

    //此处将返回的时间从Date类型转化为String类型
    fun getTime(date: Date): String {
        // Uses the default locale. A date in March 2021 becomes "2021-03".
        val format = SimpleDateFormat("yyyy-MM")
        return format.format(date)
    }


    fun initTimePicker(con: Context, endTime: String): TimePickerView {
        //开始时间
        val selectedDate = Calendar.getInstance()
        // Calendar months are zero based, so 0 is January.
        selectedDate.set(2019, 0, 10)

        //结束时间，取自endTime（格式yyyy-MM）
        val sss = endTime.split("-")
        val endDate = Calendar.getInstance()
        // With endTime "2023-07" the parts are "2023" and "07", giving year 2023 and month index
        // 6, which is July. A string without a dash, or with parts that are not numbers, throws
        // here.
        endDate.set(sss[0].toInt(), sss[1].toInt()-1, 10)

        //此处是将选中的时间设置到TextView上
        val pvTime = TimePickerBuilder(con, OnTimeSelectListener { date, v ->
            val ss = v as TextView
            // v is cast to TextView, so the cast throws unless the picker was shown for a
            // TextView.
            ss.text=getTime(date)


        })
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    false,
                    false,
                    false,
                    false
                )
            ) //根据需求可自行指定年月日时分秒
            .setLabel("", "", "", "", "", "")

            .setDividerColor(Color.DKGRAY)
            .setContentTextSize(20)

            .isDialog(true)
            .setRangDate(selectedDate, endDate)
            .setGravity(Gravity.CENTER)
            .setOutSideColor(Color.TRANSPARENT)
            .setOutSideCancelable(true)
            .build()


            //获取弹窗
            val dialog = pvTime.dialog
            //获取容器，设置特定的属性，达到自己想要的结果
            if (dialog != null) {
                //这里设置全宽
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                // Zero side margins together with MATCH_PARENT make the picker span the whole
                // width.
                params.leftMargin = 0//这个控制的是整个dialog距离左右两端的距离
                params.rightMargin = 0
                //设置整体的布局参数
                pvTime.dialogContainerLayout.layoutParams = params
                //获取窗口对象
                val dialogWindow = dialog.window
                // The window is bottom aligned too, so the container's BOTTOM gravity takes effect
                // on screen.
                if (dialogWindow != null) {
                    //设置窗口的对齐方式
                    dialogWindow.setGravity(Gravity.BOTTOM)
                }
            }
            // The picker is returned unshown. The caller shows it with the target TextView.
            return pvTime
    }
}
