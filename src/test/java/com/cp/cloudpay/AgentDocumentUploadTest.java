/*
 * Robolectric test that walks one merchant's onboarding through the agent SDK screens and checks
 * both sides of the result. The host signs in, scans a machine code taken from the cloudpay.scan
 * property, and reaches the document upload screen through the big POS merchant list. Prompts from
 * the SDK are answered with AgentSdkHost between steps. Submission is tried once without a
 * signature, then again after adding a shop photo and signing, and the backend's and the SDK's
 * merchant records are checked afterwards.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.AgentSdkRoutes;
import backend.BackendServer;

import com.google.gson.JsonObject;

import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.activity.SignNameActivity;
import com.melneria.agentlibrary.activity.simple.AllImageUploadActivity;
import com.telladex.lib_datas.shared.JumpConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Agent SDK (SDK5): the document set of a merchant, whose signature is missing, is signed, given
 * one more shop photo (added to the one stored) and submitted; the host screen that started
 * onboarding (a scanned machine, BP1) is told of the success and reports the merchant (Cnpaysyn/Merchantin).
 */
@RunWith(RobolectricTestRunner.class)
public class AgentDocumentUploadTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void theSignedDocumentSetIsSubmittedAndTheHostIsTold() throws Exception {
        Backend.start();
        AgentSdkHost.signedIn(driver);
        // The property supplies the code that the scan step returns. It is cleared right after, so
        // no later scan reuses it.
        System.setProperty("cloudpay.scan", "QM90000021");
        driver.open(new Intent(JumpConstant.GET_ACTIVITY_SCAN_CHOOSE())).findViewById(R.id.ai_choose_auto).performClick();
        System.clearProperty("cloudpay.scan");
        AgentSdkHost.answer(driver);
        AgentSdkHost.notice().dismiss();
        driver.open(new Intent(JumpConstant.GET_ACTIVITY_BIGPOS()));
        driver.tap("补充");
        driver.tap("完善资料");
        AgentSdkHost.answer(driver);
        AgentSdkHost.notice().dismiss();
        driver.tap("资料上传");
        // The upload screen starts only after a request, so the test waits until a start is queued
        // before following it.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedActivity() != null);
        Activity documents = driver.follow();
        assertTrue(documents instanceof AllImageUploadActivity);
        RecyclerView idCards = documents.findViewById(R.id.updateRecyclerView);
        // Three ID card slots load, and the first already holds a stored image with its delete
        // icon shown.
        AppDriver.waitFor(() -> idCards.getChildCount() == 3 && idCards.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);

        driver.tap("我已阅读并同意");
        AgentSdkHost.pause();
        driver.tap("修改");
        // Submitting without a signature is refused with a toast.
        assertEquals("请上传电子签名", ShadowToast.getTextOfLatestToast());

        driver.tap("添加照片");
        shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_photo).performClick();
        AgentSdkHost.pickPhoto(documents, "shop.png");
        RecyclerView shop = documents.findViewById(R.id.rv_shop);
        // Picking shop.png from the photo popup brings the shop list to three items.
        AppDriver.waitFor(() -> shop.getAdapter().getItemCount() == 3);

        driver.tap("电子签名");
        Activity sign = driver.follow();
        assertTrue(sign instanceof SignNameActivity);
        driver.tap("确定");
        // Confirming an empty pad is refused; after drawing on sign_pad, 确定 is tapped again.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        driver.draw("sign_pad");
        driver.tap("确定");
        driver.settle();

        AgentSdkHost.pause();
        driver.tap("修改");
        // The second submission succeeds, with its toast, and the SDK screen finishes.
        AppDriver.waitFor(() -> "进件资料已提交,请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject told = BackendServer.user(AgentSdkHost.AGENT).getAsJsonArray("bigpos_merchants").get(1).getAsJsonObject();
        // The host's merchant list gains a second entry (index 1) with the merchant's code, name,
        // status 0, step progress 1 and category key.
        assertEquals(List.of("898100050000", "张三便利店", "0", "1", "BPOS_2020"), List.of(told.get("merchantCode").getAsString(),
                told.get("merchantName").getAsString(), told.get("status").getAsString(), told.get("merchantStepProgess").getAsString(), told.get("catekey").getAsString()));
        assertTrue(documents.isFinishing());
        assertEquals("0", AgentSdkRoutes.merchantNamed("张三便利店").get("approveStatus").getAsString());
        String images = AgentSdkRoutes.merchantNamed("张三便利店").get("images").toString();
        assertTrue(images.contains("\"imageType\":\"53\""));
        // Counts matches by splitting. A limit of -1 keeps trailing empty parts, so "a12b12" split
        // on "12" gives three parts, which is two matches. Exactly two images of type 12 were
        // sent.
        assertEquals(2, images.split("\"imageType\":\"12\"", -1).length - 1);
    }
}
