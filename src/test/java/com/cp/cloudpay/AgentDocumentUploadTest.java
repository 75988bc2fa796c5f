package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.AgentSdkRoutes;

import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.activity.SignNameActivity;
import com.melneria.agentlibrary.activity.simple.AllImageUploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Agent SDK (SDK5): the document set of a merchant, whose signature is missing, is signed, given
 * one more shop photo (added to the one stored) and submitted; the host that started onboarding is
 * told of the success.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentDocumentUploadTest {
    private final AppDriver driver = new AppDriver();

    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    @Test
    public void theSignedDocumentSetIsSubmittedAndTheHostIsTold() throws Exception {
        Backend.start();
        Activity host = AgentSdkHost.signedIn(driver);
        AgentSdkHost.start(driver, host, AgentSdkHost.AGENT);
        AgentSdkHost.notice().dismiss();
        AgentSdkHost.complete(driver, host, "张三便利店", "898100050000");
        AgentSdkHost.notice().dismiss();
        AppDriver.waitFor(() -> driver.shown().contains("资料上传"));
        driver.tap("资料上传");
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity documents = driver.follow();
        assertTrue(documents instanceof AllImageUploadActivity);
        RecyclerView idCards = documents.findViewById(R.id.updateRecyclerView);
        AppDriver.waitFor(() -> idCards.getChildCount() == 3 && idCards.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);

        driver.tap("我已阅读并同意");
        AgentSdkHost.pause();
        driver.tap("修改");
        assertEquals("请上传电子签名", ShadowToast.getTextOfLatestToast());

        driver.tap("添加照片");
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        AgentSdkHost.pickPhoto(documents, "shop.png");
        RecyclerView shop = documents.findViewById(R.id.rv_shop);
        AppDriver.waitFor(() -> shop.getAdapter().getItemCount() == 3);

        driver.tap("电子签名");
        Intent ask = shadowOf(documents).peekNextStartedActivityForResult().intent;
        Activity sign = driver.follow();
        assertTrue(sign instanceof SignNameActivity);
        driver.tap("确定");
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        stroke(sign.findViewById(R.id.sign_pad));
        driver.tap("确定");
        shadowOf(documents).receiveResult(ask, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        AppDriver.idle();

        AgentSdkHost.pause();
        driver.tap("修改");
        AppDriver.waitFor(() -> !AgentSdkHost.told.isEmpty());
        assertEquals("0", AgentSdkHost.told.get(0).getStatus());
        assertEquals("1", AgentSdkHost.told.get(0).getMerchantStepProgess());
        assertTrue(documents.isFinishing());
        assertEquals("0", AgentSdkRoutes.merchantNamed("张三便利店").get("approveStatus").getAsString());
        String images = AgentSdkRoutes.merchantNamed("张三便利店").get("images").toString();
        assertTrue(images.contains("\"imageType\":\"53\""));
        assertEquals(2, images.split("\"imageType\":\"12\"", -1).length - 1);
    }
}
