/*
 * Reads the text of a TextView or EditText in trimmed, space-stripped, numeric or tail form.
 */
package com.solrevex.lib_cloudbase.utils;

import android.widget.TextView;

public class TextUtil {

    public static String getEditTextStr(TextView et) {
        return et.getText().toString().trim();
    }

    /**
     * 去掉字符串中空格符
     * @param et
     * @return
     */
    public static String getEditTextStrNoBlank(TextView et) {
        return et.getText().toString().replace(" ","").trim();
    }

    public static Double getEditTextDouble(TextView et) {
        String pay= et.getText().toString().trim();
        // Empty or all-space text gives 0.0. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        return (pay.equals("")) ? 0 : Double.valueOf(pay);
    }

    public static boolean hasContent(TextView et){
        return (et.getText().toString().trim().length()>0) ? true : false;
    }
    public static int contentLength(TextView et){
        // Counts characters without trimming, unlike hasContent.
        return  et.getText().length();
    }

    public static String getEditTextEndStr(TextView et, int len) {
       return getEditTextEndStr(et.getText().toString(), len);
    }

    public static String getEditTextEndStr(String str, int len) {
        // Spaces are removed before the tail is taken. For example, "138 0013 8000" with len 4
        // becomes "13800138000" (11 chars), and substring(7) returns "8000". Shorter text is
        // returned whole.
        String NounBString = str.replace(" ","").trim();
        if (NounBString.length() < len)
            return NounBString;
        else
            return NounBString.substring(NounBString.length() - len);
    }

}
