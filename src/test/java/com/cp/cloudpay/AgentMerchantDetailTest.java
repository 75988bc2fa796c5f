/*
 * Completes an existing merchant through the SDK's detail entry. The detail screen lists each step
 * with its state. The base info step is edited and saved, and then submitting for approval tells
 * the host it succeeded and closes the detail screen. A second attempt to complete the
 * now-submitted merchant opens nothing and reports status "1" instead. Each complete call clears
 * told first, so told.get(0) is always the answer to the most recent call.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.AgentSdkRoutes;

import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity;
import com.melneria.agentlibrary.activity.simple.MerchantDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Agent SDK (SDK4): a merchant to complete shows its steps; its base info is changed and it is
 * submitted for approval, which the host is told; a merchant under review cannot be completed.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentMerchantDetailTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void aMerchantIsChangedAndSubmittedThenNoLongerOpens() throws Exception {
        Backend.start();
        Activity host = AgentSdkHost.signedIn(driver);
        Activity detail = AgentSdkHost.complete(driver, host, "张三便利店", "898100050000");
        assertTrue(detail instanceof MerchantDetailActivity);
        AgentSdkHost.notice().dismiss();
        // The step rows load after the notice, so the test waits for the last step title before
        // comparing the whole list in order.
        AppDriver.waitFor(() -> driver.shown().contains("资料上传"));
        assertEquals(List.of("商户详情", "商户基本信息", "已完善", "终端及费率", "已完善", "资料上传", "待完善", "提交审批"), driver.shown());

        driver.tap("商户基本信息");
        Activity base = driver.follow();
        assertTrue(base instanceof MerchantBaseActivity);
        AppDriver.waitFor(() -> driver.shown().contains("便利店"));
        // The form opens filled with the merchant's stored data and offers 修改 instead of 下一步.
        assertTrue(driver.shown().containsAll(List.of("修改", "广东省-深圳市-南山区", "便利店", "个体经营者", "有")));
        driver.type("请输入商户详细地址", "科技园路2号");
        AgentSdkHost.pause();
        driver.tap("修改");
        // The base screen finishes itself once the change is saved.
        AppDriver.waitFor(base::isFinishing);
        assertEquals("科技园路2号", AgentSdkRoutes.merchantNamed("张三便利店").get("merchantDetailAddress").getAsString());
        // Fields the form did not touch, such as the legal person, keep their stored values.
        assertEquals("李梅", AgentSdkRoutes.merchantNamed("张三便利店").get("legalPerson").getAsString());

        // Waits past the double-tap guard before the submit tap.
        AgentSdkHost.pause();
        driver.tap("提交审批");
        AppDriver.waitFor(() -> !AgentSdkHost.told.isEmpty());
        assertEquals("0", AgentSdkHost.told.get(0).getStatus());
        assertEquals("商户进件成功", AgentSdkHost.told.get(0).getReturnMsg());
        assertEquals("898100050000", AgentSdkHost.told.get(0).getMerchantCode());
        assertTrue(detail.isFinishing());
        assertEquals("0", AgentSdkRoutes.merchantNamed("张三便利店").get("approveStatus").getAsString());

        // complete returns null because the SDK only answered through the listener and started no
        // screen.
        assertNull(AgentSdkHost.complete(driver, host, "张三便利店", "898100050000"));
        assertEquals("1", AgentSdkHost.told.get(0).getStatus());
        assertEquals("该商户当前状态不可修改", AgentSdkHost.told.get(0).getReturnMsg());
    }
}
