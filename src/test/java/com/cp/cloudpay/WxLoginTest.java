/*
 * Checks login through WeChat: on a fresh backend, tapping the WeChat icon leads to the bind
 * screen, and signing in there reaches the main screen. After the user info is cleared, the same
 * tap goes straight to main as the same phone number, so the binding outlives the cleared session.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_login.R;
import com.telladex.module_login.ui.activity.WxBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {

    @Test
    public void newWechatIsBoundThenLogsInDirectly() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        driver.open(new Intent("cloudpay_activity_login")).findViewById(R.id.img_wx).performClick();
        // follow() is called again on every poll until a WxBindActivity comes up.
        AppDriver.waitFor(() -> driver.follow() instanceof WxBindActivity);

        LoginTest.login(driver, "13800000001", "123456");
        assertEquals("cloudpay_activity_main", LoginTest.started().getAction());

        UserManager.getInstance().clearUserInfo();
        driver.open(new Intent("cloudpay_activity_login")).findViewById(R.id.img_wx).performClick();
        assertEquals("cloudpay_activity_main", LoginTest.started().getAction());
        assertEquals("13800000001", UserManager.getInstance().getUserPhone());
    }
}
