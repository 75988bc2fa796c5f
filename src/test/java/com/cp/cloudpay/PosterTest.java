/*
 * Opens the invite poster from the Me tab, with external storage mounted and both storage
 * permissions granted beforehand so the poster image can be written. It waits until the QR code is
 * drawn as a bitmap and moves it from 右下角 to 左上角. It then shares the poster and checks that the
 * chooser wraps a PNG send intent carrying a stream.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_main.R;
import com.telladex.module_poster.PosterShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invite poster (O3) from the Me tab's 邀请海报 row: the poster with the invite QR code, moved to another corner, saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void posterWithQrCodeIsSavedAndShared() throws Exception {
        Backend.start();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SignIn.as("13800000001", "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
        driver.tap("邀请海报");
        Activity poster = driver.follow();
        assertTrue(poster instanceof PosterShareActivity);
        ImageView shown = poster.findViewById(com.telladex.module_poster.R.id.code_iv);
        // A BitmapDrawable in code_iv means the QR code has been drawn.
        AppDriver.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);

        // Tapping the current 右下角 label opens the corner choice, and then 左上角 is picked.
        driver.tap("右下角");
        driver.tap("左上角");
        AppDriver.idle();
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("左上角"));

        driver.tap("分享");
        driver.tap("分享给好友");
        Intent chooser = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The started intent is a chooser, and its EXTRA_INTENT holds the wrapped send intent
        // whose type and stream are checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
