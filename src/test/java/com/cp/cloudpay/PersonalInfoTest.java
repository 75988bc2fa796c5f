/*
 * Opens the personal info screen for a signed-in user and waits for the WeChat value from the
 * backend before each test. One test edits a field through the change screen and checks both the
 * toast and the user stored on the backend. Another enters a QQ value that isn't a number and
 * checks that it is refused. The last writes an image file, hands it back as the picker's result,
 * and checks the local avatar flag and the upload path on the server.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import backend.BackendServer;

import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_personal.PersonalActivity;
import com.telladex.module_personal.PersonalChangeActivity;
import com.telladex.module_personal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Personal info (ME5): contact details edited on the server, avatar picked and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();
    private Activity personal;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        personal = driver.open(new Intent(JumpConstant.GET_ACTIVITY_PERSONAL_INFO()));
        assertTrue(personal instanceof PersonalActivity);
        // Waiting on weixin_number ensures the account data has loaded before any test reads or
        // taps a value.
        AppDriver.waitFor(() -> AppDriver.texts(personal.findViewById(R.id.weixin_number)).contains("zhangsan_wx"));
    }

    @Test
    public void showsTheAccountAndANewWeChatIdShowsOnReturn() {
        assertTrue(AppDriver.texts(personal.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("张三", PHONE, "100001", "021-60000001", "10001001")));

        driver.tap("zhangsan_wx");
        Activity change = driver.follow();
        assertTrue(change instanceof PersonalChangeActivity);
        EditText field = change.findViewById(R.id.edt_change);
        assertEquals("zhangsan_wx", field.getText().toString());
        field.setText("zs_2026");
        driver.tap("保存");
        // A successful save finishes the change screen, and only then is the toast checked.
        AppDriver.waitFor(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // opened.get(0) is the personal screen. The test relies on pausing and resuming it to show
        // the saved value.
        driver.opened.get(0).pause().resume();
        AppDriver.waitFor(() -> AppDriver.texts(personal.findViewById(R.id.weixin_number)).contains("zs_2026"));
        assertEquals("zs_2026", BackendServer.user(PHONE).get("wx").getAsString());
    }

    @Test
    public void aBadQqNumberIsRefusedAndTheScreenStays() {
        driver.tap("10001001");
        Activity change = driver.follow();
        ((EditText) change.findViewById(R.id.edt_change)).setText("qq号");
        driver.tap("保存");
        AppDriver.waitFor(() -> "请输入正确的qq号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("10001001", BackendServer.user(PHONE).get("qq").getAsString());
    }

    @Test
    public void aPickedAvatarShowsLocallyAndIsUploaded() throws Exception {
        File photo = new File(personal.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 64 by 48 PNG is written into the cache directory, so the picked file can be
            // decoded.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        personal.findViewById(R.id.face).performClick();
        ShadowActivity shadow = shadowOf(personal);
        // The avatar click starts an activity for a result with ACTION_GET_CONTENT. receiveResult
        // hands back the file URI as if it had been picked.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppDriver.idle();

        assertTrue(UserManager.getInstance().hasLocalImage());
        // The uploaded path begins with /img/head/100001_, and the rest of it varies.
        AppDriver.waitFor(() -> BackendServer.user(PHONE).get("head_img").getAsString().startsWith("/img/head/100001_"));
    }
}
