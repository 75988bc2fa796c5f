/*
 * Builds a single-choice wheel picker over the caller's items, with fixed colours, sizes and
 * title, and attaches the caller's listener. The picker is returned without being shown.
 */
package com.telladex.module_my_profit.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.telladex.lib_datas.bean.SearchCondition;

import java.util.List;

public class PickersUtil {

    public SinglePicker<SearchCondition> initSinglePicker(Activity activity, List dataStrs, OnItemPickListener<SearchCondition> onItemPickListener) {
        SinglePicker<SearchCondition> picker = new SinglePicker<>(activity, dataStrs);
        picker.setCanLoop(false);//不循环
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择");
        picker.setTitleTextColor(0xff999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);//前两位为透明度，后六位是颜色值
        picker.setUnSelectedTextColor(0xff999999);
        // Anchors the picker's window at the bottom of the screen.
        picker.setGravity(Gravity.BOTTOM);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        // An alpha of 120 out of 255 makes the divider lines a semi-transparent blue.
        config.setAlpha(120);
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        // Starts the wheel on the eighth entry, index 7.
        picker.setSelectedIndex(7);

        // onItemPickListener receives the SearchCondition the user confirms.
        picker.setOnItemPickListener(onItemPickListener);

        return picker;
    }


}
