/*
 * Shows, hides and checks the soft keyboard through the system InputMethodManager. The hide
 * overloads all end in the three-argument form, which uses the window token of the focused view
 * (or a given view). Showing first toggles the input method, then asks it to show for the view.
 */
package com.telladex.lib_datas.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 虚拟键盘辅助类
 */
public class KeyboardUtil {

    /**
     * 隐藏键盘
     *
     * @param activity Activity实例
     */
    public static void hideKeyBoard(Activity activity) {
        hideKeyBoard(activity, false);
    }


    /**
     * 隐藏键盘
     *
     * @param activity   Activity实例
     * @param isClearFoc 是否清除焦点
     */
    public static void hideKeyBoard(Activity activity, boolean isClearFoc) {
        View view = activity.getCurrentFocus();
        hideKeyBoard(activity, view, isClearFoc);
    }

    /**
     * 隐藏键盘
     *
     * @param activity   Activity实例
     * @param view       持有键盘焦点的View
     * @param isClearFoc 焦点清空
     */
    public static void hideKeyBoard(Activity activity, View view, boolean isClearFoc) {
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            if (isClearFoc) {
                // Clearing focus first stops the view from keeping focus after the keyboard is
                // gone.
                view.clearFocus();
            }
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        }
    }

    /**
     * 显示键盘
     *
     * @param context 上下文
     * @param view    edit窗口View
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS is passed as the hide flag of the toggle; showSoftInput then asks for
        // the keyboard for the given view.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(view, 0);
    }

    /**
     * 判断是否显示键盘
     *
     * @param context 上下文
     */
    public static boolean isKeyboardShowing(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // True when the input method has an active text connection, which this class reports as
        // the keyboard showing.
        return imm.isAcceptingText();
    }
}
