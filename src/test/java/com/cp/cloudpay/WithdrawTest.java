/*
 * Exercises withdrawal as a seeded signed-in user. It opens the withdraw screen from the main
 * screen, enters an amount and keys the pay password on the dialog pad, then checks the result
 * screen and the withdrawal records with their failed tab. The amounts follow the seeded balance:
 * taking 100 from 135.75 leaves 35.75, which the second opening of the screen waits for. Further
 * cases check the cap on the amount for the 增值账户 account and what happens to a typed amount when
 * switching accounts.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_keyboard.one.InputBusinessPwdDlg;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.activity.TixianRecordAct;
import com.telladex.module_my_profit.activity.WithdrawlsNowActivity;
import com.telladex.module_my_profit.activity.WithdrawlsResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Withdrawal from the home menu's 提现 cell (router val "outcash"), the pay-password pad, the result and the records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
    }

    /** Screens left open would still answer the pay-password event in the next test. */
    @After
    public void tearDown() {
        driver.closeAll();
    }

    /**
     * Opens the main screen, taps 提现 and asserts that the withdraw screen came up. It then waits
     * until "<balance> 元" shows, so the caller starts from a loaded screen and the expected
     * balance confirms any earlier deduction.
     */
    private Activity openWithdraw(String balance) {
        driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        driver.tap("提现");
        Activity now = driver.follow();
        assertTrue(now instanceof WithdrawlsNowActivity);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains(balance + " 元"));
        return now;
    }

    /**
     * Enters the amount, submits, and requires the pay-password dialog before keying. split("")
     * gives one string per character on current Java, so "123456" taps six keys one by one.
     */
    private void pay(String amount, String pwd) {
        driver.type("请输入提现金额", amount);
        driver.tap("立即提现");
        assertTrue(AppDriver.dialog() instanceof InputBusinessPwdDlg);
        for (String key : pwd.split("")) driver.tap(key);
    }

    @Test
    public void wrongPayPasswordIsRefusedThenTheWithdrawalLowersTheBalance() {
        Activity now = openWithdraw("135.75");
        List<String> shown = AppDriver.texts(driver.screen());
        // Passing shown.toString() as the message prints every text on screen if the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("工商银行", "**** 3445", "80.00 元", "提现费：2.0元/笔")));

        pay("100", "111111");
        // A wrong password leaves a dialog up with the error text. Acknowledging it must leave the
        // withdraw screen open, so the second pay() can retry on the same screen.
        AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(driver.screen()).contains("支付密码错误"));
        driver.tap("知道了");
        assertFalse(now.isFinishing());

        pay("100", "123456");
        AppDriver.waitFor(now::isFinishing);
        Activity result = driver.follow();
        assertTrue(result instanceof WithdrawlsResultActivity);
        // The result screen shows the 100.00 taken and a 2.00 fee, the same per-withdrawal fee
        // listed on the withdraw screen.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(List.of("100.00 元", "2.00 元")));
        driver.tap("完成");
        assertTrue(result.isFinishing());

        openWithdraw("35.75");
        driver.tap("提现记录");
        Activity records = driver.follow();
        assertTrue(records instanceof TixianRecordAct);
        // 98.00 matches the 100 withdrawn less the 2.00 fee.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("98.00"));
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("余额: 35.75"));
        // The failed tab holds its own 28.00 record and must not list the 98.00 one.
        driver.tap("提现失败");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("28.00"));
        assertFalse(AppDriver.texts(driver.screen()).contains("98.00"));

        // A page that fails to load ends the spinner and is asked for again by the next pull.
        AppDriver.pullTwiceOffline(records.findViewById(R.id.refre_fail), false);
        // After the offline pull the failed tab's page counter is still 1, since the failed page
        // load did not move it forward.
        assertEquals(1, ((TixianRecordAct) records).getPagefail());
    }

    @Test
    public void amountOverTheBalanceIsStoppedBeforeThePad() {
        openWithdraw("135.75");
        // After switching to 增值账户, 90 is above what that account allows, so a toast refuses it and
        // no pay pad opens.
        driver.tap("增值账户");
        driver.type("请输入提现金额", "90");
        driver.tap("立即提现");
        assertEquals("提现金额不能大于可提现金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** An amount over the cap reverts to the last one kept for this account, not the other's. */
    @Test
    public void switchingAccountsForgetsTheAmountKeptForTheOther() {
        Activity now = openWithdraw("135.75");
        driver.type("请输入提现金额", "100");
        driver.tap("增值账户");
        driver.type("请输入提现金额", "1000");
        // The field ends empty rather than showing 100, the amount typed while the first account
        // was chosen.
        assertEquals("", ((EditText) now.findViewById(R.id.withdraw_cash)).getText().toString());
    }
}
