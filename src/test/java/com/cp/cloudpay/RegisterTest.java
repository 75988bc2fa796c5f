/*
 * Registers a new phone number from the login screen's 立即注册 link. It requests an SMS code, reads
 * the code the backend recorded for the "reg" purpose, fills in name, matching passwords and a
 * referrer, then submits. After the success toast the login screen must be on top again, and
 * logging in with the new password must start the main screen's intent.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telladex.module_login.ui.activity.LoginActivity;
import com.telladex.module_login.ui.activity.RegisterActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Backend.start();
        AppDriver driver = new AppDriver();
        driver.open(new Intent("cloudpay_activity_login"));
        driver.tap("立即注册");
        assertTrue(driver.follow() instanceof RegisterActivity);

        driver.type("请输入手机号", "13900000003");
        driver.tap("获取验证码");
        // The code exists only after the backend has handled the request, so it is polled for
        // before being typed.
        AppDriver.waitFor(() -> BackendServer.smsCode("13900000003", "reg") != null);
        driver.type("请输入验证码", BackendServer.smsCode("13900000003", "reg"));
        driver.type("请输入真实姓名", "王五");
        driver.type("请输入6-16位密码", "abc12345");
        driver.type("请再次输入密码", "abc12345");
        driver.type("推荐人手机号(选填)", "13800000001");
        driver.tap("注册");
        // The toast is checked first, then the top screen, since a successful registration returns
        // to login.
        LoginTest.toast("注册成功");
        assertTrue(driver.top() instanceof LoginActivity);

        LoginTest.login(driver, "13900000003", "abc12345");
        assertEquals("cloudpay_activity_main", LoginTest.started().getAction());
    }
}
