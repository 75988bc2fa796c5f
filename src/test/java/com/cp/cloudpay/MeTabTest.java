/*
 * Drives the Me tab of the main screen against the started backend with a signed-in user. setUp
 * opens the main activity, selects the home_me navigation item and waits for the user's name, so
 * each test starts on a tab whose data has already loaded. One test checks the header, the
 * clipboard copy and the 密码管理 row. The other confirms logout and then checks the stored user, the
 * main activity and the next screen.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_login.ui.activity.LoginActivity;
import com.telladex.module_login.ui.activity.PswManageActivity;
import com.telladex.module_main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab (ME1) and logging out from it (S8). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Kept so the tests can reach the clipboard service through it and can check that logout
     * finishes it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
    }

    @Test
    public void headerShowsTheUserAndRowsOpenTheirScreens() {
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("13800000001"));
        driver.tap("复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold 100001, not the phone number checked just above, so 复制 copies a
        // different field from the one shown.
        assertEquals("100001", clipboard.getText().toString());

        driver.tap("密码管理");
        assertTrue(driver.follow() instanceof PswManageActivity);
    }

    @Test
    public void logoutAfterConfirmClearsTheUserAndReturnsToLogin() {
        driver.tap("退出登录");
        // Logout takes two taps: 退出登录 opens a confirm, and 确定 carries it out.
        driver.tap("确定");

        assertFalse(UserManager.getInstance().hasUserInfo());
        assertTrue(main.isFinishing());
        assertTrue(driver.follow() instanceof LoginActivity);
    }
}
