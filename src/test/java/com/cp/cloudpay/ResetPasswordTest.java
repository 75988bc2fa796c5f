/*
 * Resets a seed user's login password by SMS from the login screen's 忘记密码 link, then proves the
 * new password by logging in with it. resetBySms is static so other tests can reuse it. It expects
 * the reset screen to be the next activity, polls the backend for the code sent for the given
 * purpose, types that code and the new password twice, and waits for the success toast.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telladex.module_login.ui.activity.LoginActivity;
import com.telladex.module_login.ui.activity.ResetPswActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * type is the SMS purpose the backend files the code under, such as "setpwd"; the caller must
     * already have tapped the link that opens the reset screen.
     */
    static void resetBySms(AppDriver driver, String phone, String type, String pwd) {
        assertTrue(driver.follow() instanceof ResetPswActivity);
        driver.type("请输入手机号", phone);
        driver.tap("获取验证码");
        AppDriver.waitFor(() -> BackendServer.smsCode(phone, type) != null);
        driver.type("请输入验证码", BackendServer.smsCode(phone, type));
        driver.type("请输入新密码", pwd);
        driver.type("请再次输入新密码", pwd);
        driver.tap("确定");
        LoginTest.toast("密码重置成功");
    }

    @Test
    public void forgottenLoginPasswordIsResetBySms() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        driver.open(new Intent("cloudpay_activity_login"));
        driver.tap("忘记密码");
        resetBySms(driver, "13800000002", "setpwd", "newpass1");
        // After the reset the login screen must be on top again.
        assertTrue(driver.top() instanceof LoginActivity);

        LoginTest.login(driver, "13800000002", "newpass1");
        assertEquals("cloudpay_activity_main", LoginTest.started().getAction());
    }
}
