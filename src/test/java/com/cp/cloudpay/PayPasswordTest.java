/*
 * Signs in through the login screen, then uses ResetPasswordTest's helper to reset the pay
 * password by SMS to 112233 from the password screen. It then changes that password on the keypad
 * to 654321. The change screen first asks for the old password and then for the new one. It ends
 * with a success toast and finishes.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telladex.module_login.ui.activity.ResetPayPswActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Test
    public void payPasswordIsResetBySmsThenChangedOnTheKeypad() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        driver.open(new Intent("cloudpay_activity_login"));
        LoginTest.login(driver, "13800000001", "123456");
        LoginTest.started();

        driver.open(new Intent("cloudpay_activity_psw_manage"));
        driver.tap("重置支付密码");
        ResetPasswordTest.resetBySms(driver, "13800000001", "withdrawcash", "112233");

        driver.tap("修改支付密码");
        Activity change = driver.follow();
        assertTrue(change instanceof ResetPayPswActivity);
        AppDriver.waitFor(() -> AppDriver.texts(change.getWindow().getDecorView()).contains("请输入原支付密码"));
        // split("") yields single characters, and each one is tapped as a key label. The old
        // password typed here is the 112233 set by the reset.
        for (String key : "112233".split("")) driver.tap(key);
        AppDriver.waitFor(() -> AppDriver.texts(change.getWindow().getDecorView()).contains("请输入新支付密码"));
        for (String key : "654321".split("")) driver.tap(key);
        LoginTest.toast("支付密码修改成功");
        assertTrue(change.isFinishing());
    }
}
