/*
 * Submits feedback as a signed-in user and reads back what the backend stored. First it taps 提交
 * with nothing typed, and then with text but no type, and expects a refusal toast each time. It
 * then picks a type, adds a phone and two photos, submits, and waits for the screen to finish.
 * addPhoto makes each photo by writing a small PNG into the cache dir and answering the picker
 * that the grid's last cell starts with that file's Uri.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_feedback.FeedbackActivity;
import com.telladex.module_feedback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback (ME6): type, text, phone and photos posted to the server; an empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();

    /**
     * The add button is expected in the grid's last child, and clicking its fiv view must start an
     * activity for result. That started intent is then answered with this photo.
     */
    private void addPhoto(Activity screen, String name) throws Exception {
        File photo = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Encodes a 32 by 32 ARGB bitmap as PNG; the quality value of 100 has no effect for
            // the lossless PNG format.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = screen.findViewById(R.id.feed_upload_grid);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // Returns RESULT_OK with the photo's file Uri to the screen, as if the picker had chosen
        // it.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Lets the screen handle the result before the next photo is added or the grid is counted.
        AppDriver.idle();
    }

    @Test
    public void feedbackWithTwoPhotosIsStoredAndAnEmptyTextIsRefused() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        Activity screen = driver.open(new Intent(JumpConstant.GET_ACTIVITY_FEEDBACK()));
        assertTrue(screen instanceof FeedbackActivity);

        driver.tap("提交");
        assertEquals("请先输入反馈内容!", ShadowToast.getTextOfLatestToast());
        driver.type("请输入反馈内容", "提现到账太慢");
        driver.tap("提交");
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        driver.tap("产品建议");
        driver.type("请输入联系电话(选填)", "13911112222");
        addPhoto(screen, "a.png");
        addPhoto(screen, "b.png");
        // Two photos plus the add cell that addPhoto clicks gives 2 + 1 = 3 grid items.
        assertEquals(3, ((GridView) screen.findViewById(R.id.feed_upload_grid)).getAdapter().getCount());
        driver.tap("提交");
        AppDriver.waitFor(screen::isFinishing);
        assertEquals("提交成功,感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // Reads the first feedback stored for this user. The assertions check the type chosen with
        // 产品建议, the text, the typed phone, and an image count of 2.
        JsonObject sent = BackendServer.user(PHONE).getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("3", sent.get("feedtype").getAsString());
        assertEquals("提现到账太慢", sent.get("contents").getAsString());
        assertEquals("13911112222", sent.get("phone").getAsString());
        assertEquals(2, sent.get("images").getAsInt());
    }
}
