/*
 * Takes a user who is not yet real-named from the main screen's Me tab, through ID card entry and
 * liveness, to success. It then checks the backend record and the UserManager flags. The home
 * screen first shows an ad dialog and an update dialog, so the test waits for both and dismisses
 * every shown dialog before switching tabs. After IdCardActivity opens, it waits until the backend
 * user has a bizno and calls RealNameTest.settle before typing any card field. It then submits and
 * confirms back to CloudMainActivity.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_auth.IdCardActivity;
import com.telladex.module_auth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

/** Real-name by ID card and liveness (A1), from the Me tab's 实名认证 row of a user not yet real-named. */
@RunWith(RobolectricTestRunner.class)
public class IdCardAuthTest {
    private static final String PHONE = "13800000002";

    @Test
    public void theTypedCardAndThePassedLivenessRealNameTheUser() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "abc12345");
        AppDriver driver = new AppDriver();
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        // Maps each shown dialog to its simple class name. The wait passes once both names are
        // present, whatever the order and whatever other dialogs are shown.
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().map(d -> d.getClass().getSimpleName())
                .collect(Collectors.toSet()).containsAll(Arrays.asList("ShowAdDialog", "ShowUpdateDialog")));
        ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
        ((BottomNavigationView) main.findViewById(com.telladex.module_main.R.id.bv_home_navigation)).setSelectedItemId(com.telladex.module_main.R.id.home_me);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("李四"));
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("未认证"));

        driver.tap("实名认证");
        // The one-element array lets the lambda below store the screen that follow returns,
        // because a lambda can only capture effectively final locals.
        Activity[] idcard = {null};
        // The assignment runs on every check, so idcard[0] ends up holding the first non-null
        // result.
        AppDriver.waitFor(() -> (idcard[0] = driver.follow()) != null);
        assertTrue(idcard[0] instanceof IdCardActivity);
        // The test goes on only after the backend record of this phone gains a bizno, and only
        // then calls settle.
        AppDriver.waitFor(() -> BackendServer.user(PHONE).has("bizno"));
        RealNameTest.settle();

        // Clicking idcard_img1 must bring up the fields that the next lines fill by their hints.
        idcard[0].findViewById(R.id.idcard_img1).performClick();
        driver.type("姓名", "李四");
        driver.type("身份证号", "510104199202023456");
        driver.type("住址", "四川省成都市锦江区");
        driver.type("签发机关", "成都市公安局锦江分局");
        driver.type("有效期起", "20160301");
        driver.type("有效期止", "20360301");
        driver.tap("确定");
        // The two validity dates are expected as one text joined by '-': 20160301 and 20360301
        // give "20160301-20360301".
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("李四", "510104199202023456", "20160301-20360301")));

        driver.tap("提交认证");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("认证成功"));
        JsonObject user = BackendServer.user(PHONE);
        // After submission both isslt and isliv must be 1, and the typed card number must be
        // stored.
        assertEquals(1, user.get("isslt").getAsInt());
        assertEquals(1, user.get("isliv").getAsInt());
        assertEquals("510104199202023456", user.get("idcard").getAsString());
        assertTrue(UserManager.getInstance().isRealAuth());
        assertTrue(UserManager.getInstance().isRealLiving());
        driver.tap("确定");
        assertTrue(driver.follow().getClass().getName().endsWith("CloudMainActivity"));
    }
}
