// Stand-in for the AndPermission library (com.yanzhenjie.permission): only the members this app calls.
package com.yanzhenjie.permission.runtime;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
}
