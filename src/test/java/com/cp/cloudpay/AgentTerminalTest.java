/*
 * Runs a single Robolectric test through AppDriver against the local backend. A merchant is
 * completed through AgentSdkHost, and the terminal screen is followed from the tapped row. A
 * second machine row takes its serial from the scan property, and rates are typed into fields
 * found by their hints. The saved merchant is then read back through AgentSdkRoutes. The scan
 * property is set part-way through, so it is cleared after the test and no later test picks up
 * this serial.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import backend.AgentSdkRoutes;

import com.google.gson.JsonObject;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.activity.CaptureActivity;
import com.melneria.agentlibrary.activity.simple.TerminalManagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Agent SDK (SDK3): a merchant's terminals, one kept and one scanned, bound with rates inside the
 * limits; a rate above them is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentTerminalTest {
    /**
     * JUnit builds a new instance for each test, so the AppDriver constructor resets the
     * double-tap guard for every run.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void noScan() {
        System.clearProperty("cloudpay.scan");
    }

    @Test
    public void aScannedMachineIsBoundWithRatesInsideTheLimits() throws Exception {
        Backend.start();
        AgentSdkHost.complete(driver, AgentSdkHost.signedIn(driver), "张三便利店", "898100050000");
        AgentSdkHost.notice().dismiss();
        driver.tap("终端及费率");
        Activity terminals = driver.follow();
        assertTrue(terminals instanceof TerminalManagerActivity);
        // The list already holds the kept machine SN10000009 before any row is added.
        AppDriver.waitFor(() -> driver.shown().contains("SN10000009"));

        AgentSdkHost.pause();
        terminals.findViewById(R.id.img_add4).performClick();
        RecyclerView rows = terminals.findViewById(R.id.add_recyclerView);
        // The add tap appends a row asynchronously, so the test waits for two rows. Row 0 is the
        // kept machine and row 1 is the empty new one.
        AppDriver.waitFor(() -> rows.getChildCount() == 2);
        // The serial is set before the scan tap, so it is in place when the capture screen opens.
        System.setProperty("cloudpay.scan", "SN10000001");
        rows.getChildAt(1).findViewById(R.id.iv_scan).performClick();
        Activity capture = driver.follow();
        assertTrue(capture instanceof CaptureActivity);
        AppDriver.waitFor(capture::isFinishing);
        // Once capture finishes, settle closes it, hands its result to the terminal screen and
        // resumes that screen.
        driver.settle();
        AppDriver.waitFor(() -> driver.shown().contains("SN10000001"));

        // 0.65 is above the 0.60 upper bound in this field's hint. The debit rate 0.55 and the cap
        // 25 lie inside their hinted ranges.
        driver.type("费率0.53-0.60", "0.65");
        driver.type("借记卡费率0.50-0.60", "0.55");
        driver.type("封顶20-35", "25");
        AgentSdkHost.pause();
        driver.tap("修改");
        // The save is refused with this toast, and the terminal screen stays open for another try.
        assertEquals("贷记卡费率不高于0.60", ShadowToast.getTextOfLatestToast());

        // Only the credit rate is retyped, to 0.58, which lies inside 0.53-0.60. The other two
        // fields keep what was typed earlier.
        driver.type("费率0.53-0.60", "0.58");
        AgentSdkHost.pause();
        driver.tap("修改");
        AppDriver.waitFor(terminals::isFinishing);
        JsonObject merchant = AgentSdkRoutes.merchantNamed("张三便利店");
        // Both machines are stored in order, the kept one first and then the scanned one, each
        // with an empty cardId.
        assertEquals("[{\"machineId\":\"SN10000009\",\"cardId\":\"\"},{\"machineId\":\"SN10000001\",\"cardId\":\"\"}]", merchant.get("machines").toString());
        assertEquals("0.58", merchant.get("creditCardFeeRate").getAsString());
        assertEquals("25", merchant.get("debitCardTopFee").getAsString());
    }
}
