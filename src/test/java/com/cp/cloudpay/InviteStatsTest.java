/*
 * Reaches the invite statistics screen through AgentTeamTest.homeCell with cell index 3 and checks
 * the totals shown. It opens the rule dialog, checks where its WebView points, and closes it. It
 * then opens the invite list and the detail dialog for one invited person. tearDown closes the
 * screens the driver opened.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.telladex.module_my_profit.R;
import com.telladex.tudou_shop.act.MyInvateAct;
import com.telladex.tudou_shop.act.MyInvateListAct;
import com.telladex.tudou_shop.dia.InvatDetailDia;
import com.telladex.tudou_shop.dia.InvatDia;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Invite statistics (O9) from the home tab's 拉新活动 cell (router val "pullnew=1"): the totals, the rule, the people invited and one's details. */
@RunWith(RobolectricTestRunner.class)
public class InviteStatsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void invitedPeopleAreCountedAndListed() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        // homeCell must return a MyInvateAct for index 3.
        assertTrue(AgentTeamTest.homeCell(driver, 3) instanceof MyInvateAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("1位", "0位", "0.00元")));

        driver.tap("活动规则");
        assertTrue(AppDriver.dialog() instanceof InvatDia);
        // Only the end of the URL is checked, so the assertion does not depend on the server host.
        assertTrue(((WebView) AppDriver.dialog().findViewById(R.id.webview)).getUrl().endsWith("/app.php/help/pullnew"));
        // Closes the rule dialog so the next tap reaches the screen.
        AppDriver.dialog().findViewById(R.id.img_clo).performClick();

        driver.tap("邀请明细");
        assertTrue(driver.follow() instanceof MyInvateListAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("李四", "138****0002", "否")));
        driver.tap("李四");
        assertTrue(AppDriver.dialog() instanceof InvatDetailDia);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("2026-01-05", "SN30000001")));
    }
}
