// Stand-in for the ARouter library (com.alibaba.android.arouter): only the members this app calls.
package com.alibaba.android.arouter.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
