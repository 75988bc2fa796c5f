// Stand-in for the UMeng share SDK (com.umeng.socialize): only the members this app calls.
// No WeChat sign-in: getPlatformInfo calls onStart then onComplete with a test identity taken from System properties
// cloudpay.wx.openid / cloudpay.wx.unionid / cloudpay.wx.accessToken / cloudpay.wx.refreshToken (defaults "wx-openid-demo" etc.).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        Map<String, String> info = new HashMap<>();
        info.put("openid", System.getProperty("cloudpay.wx.openid", "wx-openid-demo"));
        info.put("unionid", System.getProperty("cloudpay.wx.unionid", "wx-unionid-demo"));
        info.put("accessToken", System.getProperty("cloudpay.wx.accessToken", "wx-access-token-demo"));
        info.put("refreshToken", System.getProperty("cloudpay.wx.refreshToken", "wx-refresh-token-demo"));
        listener.onComplete(media, 2, info);
    }
}
