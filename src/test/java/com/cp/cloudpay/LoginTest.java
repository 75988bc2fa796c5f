/*
 * Covers sign-in through LoginActivity against a backend started fresh before each test. The first
 * test launches the app, accepts consent, skips the next screen, logs in, and checks the intent
 * that was started and what was stored for the user. The second opens the login screen by its
 * action, enters a wrong password, and expects a toast, no new screen, and LoginActivity still on
 * top. login, started and toast are static helpers that take everything they need as arguments.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telladex.lib_datas.EasyData;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_login.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * Fills the fields found by these hint texts and taps 登录, so the login screen must be on top
     * when this is called.
     */
    static void login(AppDriver d, String phone, String pwd) {
        d.type("请输入手机号", phone);
        d.type("请输入密码", pwd);
        d.tap("登录");
    }

    /**
     * Waits for a started activity and returns its intent. getNextStartedActivity removes the
     * intent from Robolectric's queue, so each intent is returned once.
     */
    static Intent started() {
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = shadowOf(AppDriver.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void toast(String text) {
        AppDriver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginFromStartStoresUserAndOpensMain() {
        driver.launch();
        driver.tap("同意");
        // Consent is followed by one more screen, which is then skipped.
        AppDriver.waitFor(() -> driver.follow() != null);
        driver.tap("跳过");
        assertTrue(driver.follow() instanceof LoginActivity);

        login(driver, "13800000001", "123456");

        // Only the action of the started intent is checked here; the driver does not open that
        // screen.
        assertEquals("cloudpay_activity_main", started().getAction());
        assertEquals("13800000001", UserManager.getInstance().getUserPhone());
        assertNotNull(UserManager.getInstance().getVoucher());
        assertNotNull(EasyData.sql().getUserDataByPhone("13800000001"));
        // 记住密码 was left unticked: no password is kept, and the users table never holds one.
        assertEquals("", UserManager.getInstance().getLoginPassword());
        assertNull(EasyData.sql().getUserDataByPhone("13800000001").getPassword());
    }

    @Test
    public void wrongPasswordIsRefused() {
        driver.open(new Intent("cloudpay_activity_login"));
        login(driver, "13800000001", "wrong123");

        toast("账号或密码错误");
        // A null result means nothing was launched after the refusal.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertTrue(driver.top() instanceof LoginActivity);
    }
}
