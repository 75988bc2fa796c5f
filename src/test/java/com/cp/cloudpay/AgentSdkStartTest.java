/*
 * Calls the SDK's new-merchant entry twice from one signed-in host. An account that is not enabled
 * opens no screen and gets a refusal through the listener. The enabled account opens the base
 * screen behind the notice, reports nothing, and shows the blank form once the notice is
 * dismissed.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Agent SDK (SDK1): an agent account the SDK is enabled for opens the base info step after the notice; another is refused. */
@RunWith(RobolectricTestRunner.class)
public class AgentSdkStartTest {
    private final AppDriver driver = new AppDriver();

    @Test
    public void anEnabledAgentStartsOnboardingAndAnotherIsRefused() throws Exception {
        Backend.start();
        Activity host = AgentSdkHost.signedIn(driver);

        // start returns null here because the wait ended when told received an entry, not when a
        // screen started.
        assertNull(AgentSdkHost.start(driver, host, "13800000002"));
        assertEquals("1", AgentSdkHost.told.get(0).getStatus());
        assertEquals("该账号未开通商户进件服务", AgentSdkHost.told.get(0).getReturnMsg());
        assertEquals("M100001", AgentSdkHost.told.get(0).getOther());

        Activity base = AgentSdkHost.start(driver, host, AgentSdkHost.AGENT);
        assertTrue(base instanceof MerchantBaseActivity);
        // start clears told before calling, so an empty list means the SDK reported nothing for
        // this call.
        assertTrue(AgentSdkHost.told.isEmpty());
        assertEquals(List.of("进件须知", "请准备好结算人身份证、结算银行卡及营业执照，并确保机具已入库。", "V2.0.0"), AppDriver.texts(AgentSdkHost.notice().getWindow().getDecorView()));
        AgentSdkHost.notice().dismiss();
        AppDriver.waitFor(() -> driver.shown().containsAll(List.of("添加商户", "小微商户", "对私", "D1", "[请输入商户名称]", "下一步")));
    }
}
