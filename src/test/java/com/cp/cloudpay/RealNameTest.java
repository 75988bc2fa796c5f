/*
 * Exercises the real-name screens from the Me tab. setUp signs in, opens the main screen, switches
 * the bottom navigation to Me and waits for the profile name. openStatus taps the 实名认证 row and
 * waits for the status screen, from which the tests check the review state and masked identity,
 * take and upload the three ID photos, and run the liveness check. What each flow stored is
 * confirmed through BackendServer.user. One test enters instead through the "realname" Page link
 * and checks that the prompt closes once the photo screen starts.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_net.DoData;
import com.telladex.module_auth.AuthPromptActivity;
import com.telladex.module_auth.MyInfoActivity;
import com.telladex.module_auth.PhotoAuthActivity;
import com.telladex.module_auth.ShowMyRealInfoActivity;
import com.telladex.module_main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Real-name status (A2) reached from the Me tab's 实名认证 row, the ID photos (A3) and the liveness check run from it. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        // Waiting for the name shows the Me tab's profile reply has arrived before any row is
        // tapped.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
    }

    private Activity openStatus() {
        driver.tap("实名认证");
        // A one-element array lets the lambda keep the activity it polled, since locals captured
        // by a lambda must be effectively final.
        Activity[] info = {null};
        AppDriver.waitFor(() -> (info[0] = driver.follow()) != null);
        assertTrue(info[0] instanceof MyInfoActivity);
        // Waiting for 点击认证 makes sure the status rows are drawn before callers tap them.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("点击认证"));
        return info[0];
    }

    /** Lets a reply that the backend has already answered reach the screen. */
    static void settle() {
        // The condition turns true only once 500 ms of wall-clock time has passed after the call,
        // so waitFor spends that long instead of returning at once.
        long end = System.currentTimeMillis() + 500;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void statusRowsShowTheServerStateAndTheIdentity() {
        openStatus();
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("实名信息", "审核成功", "照片认证", "补全照片", "活体认证")));

        driver.tap("实名信息");
        Activity show = driver.follow();
        assertTrue(show instanceof ShowMyRealInfoActivity);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
        // The identity number is expected masked, with only its first four and last four digits
        // kept.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList(PHONE, "1101**********1234")));
    }

    @Test
    public void threeIdPhotosAreTakenAndUploadedForReview() {
        openStatus();
        driver.tap("补全照片");
        // 重拍 is tapped after 补全照片, and only then is the photo screen followed.
        driver.tap("重拍");
        Activity photos = driver.follow();
        assertTrue(photos instanceof PhotoAuthActivity);

        driver.tap("确定上传");
        // Uploading before any photo is taken must be refused with a toast asking for all three.
        assertEquals("请将三要素照片拍全", ShadowToast.getTextOfLatestToast());
        // Each slot is tapped, its 继续 prompt accepted, and the camera request answered with a
        // 60×40 bitmap in the "data" extra, the form in which an image-capture thumbnail is
        // returned.
        for (String slot : new String[]{"身份证正面", "身份证反面及银行卡正面", "手持身份证"}) {
            driver.tap(slot);
            driver.tap("继续");
            ShadowActivity shadow = shadowOf(photos);
            Intent camera = shadow.getNextStartedActivityForResult().intent;
            // Also takes the start off the application's queue, so later getNextStartedActivity
            // checks do not pick up this camera launch.
            shadowOf(AppDriver.app()).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
            AppDriver.idle();
        }
        driver.tap("确定上传");
        AppDriver.waitFor(photos::isFinishing);
        assertEquals("上传成功,请等待审核", ShadowToast.getTextOfLatestToast());
        // After the upload the backend's isplt must be 3 and its photos must include a userimg
        // entry.
        assertEquals(3, BackendServer.user(PHONE).get("isplt").getAsInt());
        assertTrue(BackendServer.user(PHONE).getAsJsonObject("photos").has("userimg"));
    }

    @Test
    public void theRealnameLinkOpensThePromptThenThePhotos() {
        DoData link = new DoData();
        link.type = "Page";
        link.val = "realname";
        // driver.top() is the main screen left open by setUp.
        DeepLinkKt.gotoChoosePage2(driver.top(), link);
        Activity prompt = driver.follow();
        assertTrue(prompt instanceof AuthPromptActivity);
        driver.tap("开始认证");
        assertTrue(driver.follow() instanceof PhotoAuthActivity);
        // The prompt must already be finishing once the photo screen starts.
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void livenessFromTheStatusScreenIsRecordedForTheUser() {
        openStatus();
        // bizno appears on the user once the status screen's liveness request has reached the
        // backend; settle then gives the reply time to reach the screen before 点击认证 is tapped.
        AppDriver.waitFor(() -> BackendServer.user(PHONE).has("bizno"));
        settle();
        driver.tap("点击认证");
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("认证成功"));

        assertEquals(1, BackendServer.user(PHONE).get("isliv").getAsInt());
        // The local UserManager must agree with the backend's isliv of 1.
        assertTrue(UserManager.getInstance().isRealLiving());
        driver.tap("确定");
        // The class is matched by name suffix because CloudMainActivity is not imported here.
        assertTrue(driver.follow().getClass().getName().endsWith("CloudMainActivity"));
    }
}
