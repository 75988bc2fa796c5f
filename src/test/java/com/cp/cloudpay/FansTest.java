/*
 * Checks the fan counts and the three relation tabs of the fans screen for a user who has gained
 * new invitees. setUp registers two new phones through the same SMS and registration requests the
 * app sends, each naming a different inviter code, and then signs in as the main test user. The
 * test routes from the main screen to the earnings screen with a Page deep link, opens 我的盟友 and
 * expects each invitee under the matching tab. tearDown closes every screen the driver opened.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.DoData;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_my_profit.activity.FansAct;
import com.telladex.module_my_profit.activity.MyProfitActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** My fans (router val "allylist", a cell of the earnings screen's menu): counts and the three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class FansTest {
    private final AppDriver driver = new AppDriver();

    /**
     * Requests an SMS code, waits for that request to complete, and then registers the phone with
     * the code BackendServer keeps for that phone and the "reg" type. The password is fixed at
     * "abc123".
     */
    private static void register(String tel, String name, String inviter) {
        // Holds one completion flag per request, because the same callback object serves both
        // requests.
        boolean[] done = new boolean[2];
        CloudCallBack<String> cb = new CloudCallBack<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onCompleted() {
                // The index comes from the first flag. The second request starts only after
                // done[0] is true, so the first completion writes index 0 and the second writes
                // index 1.
                done[done[0] ? 1 : 0] = true;
            }
        };
        EasyNet.post("Sms/ApiSendsms").isAccessPhoneAndVoucher(false).params("tel", tel).params("smstype", "reg").execute(cb);
        AppDriver.waitFor(() -> done[0]);
        EasyNet.post("Login/regdata2020").isAccessPhoneAndVoucher(false).params("tel", tel).params("pwd", "abc123")
                .params("ycode", BackendServer.smsCode(tel, "reg")).params("cnname", name).params("recommenduser", inviter).execute(cb);
        AppDriver.waitFor(() -> done[1]);
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The two invitees give different inviter codes. The tabs below expect 王五 among the direct
        // allies and 赵六 among the indirect ones.
        register("13900000008", "王五", "100001");
        register("13900000009", "赵六", "100002");
        SignIn.as("13800000001", "123456");
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void countsAndTabsByRelation() {
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        DoData capital = new DoData();
        capital.type = "Page";
        capital.val = "capital";
        // Builds a DoData of type "Page" with val "capital" and routes it from the main screen.
        // The next screen must be MyProfitActivity.
        DeepLinkKt.gotoChoosePage2(main, capital);
        assertTrue(driver.follow() instanceof MyProfitActivity);
        driver.tap("我的盟友");
        assertTrue(driver.follow() instanceof FansAct);
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王五", "李四", "赵六")));
        // The three counts and the masked phone of the first new invitee must all appear; only
        // their presence is checked, not their positions.
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("3", "2", "1", "手机号码：139****0008")));

        driver.tap("间推盟友");
        AppDriver.waitFor(() -> driver.shown().contains("赵六"));
        assertFalse(driver.shown().contains("王五"));
        driver.tap("直推盟友");
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("王五", "李四")));
        assertFalse(driver.shown().contains("赵六"));
    }
}
