/*
 * Sets the app's "perfix" metadata to "xinzhongfu_" before the backend starts, so the Me tab of
 * that build shows 邀请海报. It mounts external storage and grants storage permissions so saving a
 * poster can succeed. The test expects two poster pages, each with a background image and a QR
 * image. It checks the save toast, then shares the image and the link and reads each share intent.
 * Last, it recreates the screen and checks that a QR image is back.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.invate.InvateAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The invite posters (O3) of the xinzhongfu_ build, from its Me tab's 邀请海报 row: the QR code over each poster, saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void posterWithTheInviteQrCodeIsSavedAndShared() throws Exception {
        // The prefix is written straight into the package info Robolectric holds, ahead of sign-in
        // and of the main screen, so code that reads the metadata later sees it.
        shadowOf(AppDriver.app().getPackageManager()).getInternalMutablePackageInfo(AppDriver.app().getPackageName())
                .applicationInfo.metaData.putString("perfix", "xinzhongfu_");
        Backend.start();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        SignIn.as("13800000001", "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        ((BottomNavigationView) main.findViewById(com.telladex.module_main.R.id.bv_home_navigation)).setSelectedItemId(com.telladex.module_main.R.id.home_me);
        driver.tap("邀请海报");
        Activity invite = driver.follow();
        assertTrue(invite instanceof InvateAct);
        ViewPager pager = invite.findViewById(R.id.view_pager);
        // The adapter can still be null while the posters load, so the null check comes before the
        // count of 2.
        AppDriver.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // The QR image of the first page is checked only after its background image has been
        // drawn.
        AppDriver.waitFor(() -> ((ImageView) pager.getChildAt(0).findViewById(R.id.imggg)).getDrawable() != null);
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.img_code2)).getDrawable());

        driver.tap("保存图片");
        AppDriver.waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // FileProvider keeps the storage roots of the first test in this JVM that shared a file.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so setAccessible is needed, and get(null) reads it
        // without an instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        driver.tap("分享图片");
        driver.tap("分享给好友");
        // The started intent carries the share intent in EXTRA_INTENT, as a chooser does. The
        // inner intent must have type image/png and a stream extra.
        Intent send = shadowOf(AppDriver.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        driver.tap("分享链接");
        driver.tap("分享给好友");
        send = shadowOf(AppDriver.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The actual text is passed as the assertion message, so a failure shows the link that was
        // shared.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/app.php/reg"));

        // The system restores the poster pages, with their QR codes, after a restart.
        Activity restored = driver.opened.stream().filter(c -> c.get() == invite).findFirst().get().recreate().get();
        ViewPager again = restored.findViewById(R.id.view_pager);
        // Children of the new pager may appear only after loading, so the test waits before
        // reading the first page.
        AppDriver.waitFor(() -> again.getChildCount() > 0);
        assertNotNull(((ImageView) again.getChildAt(0).findViewById(R.id.img_code2)).getDrawable());
    }
}
