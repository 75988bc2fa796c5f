/*
 * Empty subclass; all callback handling comes unchanged from WXCallbackActivity.
 */
package o2019.melneria.zfyun.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
