/*
 * Opens the My manager screen for a signed-in user and waits until all five contact rows from the
 * backend show. It then taps the phone row, confirms, and checks that the dial intent carries
 * exactly that number. The intent is read only after 确定, so it is expected from the confirm and
 * not from the first tap.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_my_manager.MyManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My manager (ME7): the server's contact rows; a number is dialled only after the confirm. */
@RunWith(RobolectricTestRunner.class)
public class MyManagerTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void showsTheManagerAndDialsAfterTheConfirm() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        Activity screen = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MY_MANAGER()));
        assertTrue(screen instanceof MyManagerActivity);
        AppDriver.waitFor(() -> AppDriver.texts(screen.getWindow().getDecorView()).containsAll(Arrays.asList(
                "姓名：王经理", "手机：13900000009", "电话：400-800-0001", "微信：wang_manager", "QQ：80000001")));

        driver.tap("电话：400-800-0001");
        // The tap on the row shows the 是否拨打? prompt instead of dialling at once.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("是否拨打?"));
        driver.tap("确定");
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI keeps the hyphens exactly as they appear in the row text.
        assertEquals("tel:400-800-0001", dial.getDataString());
    }
}
