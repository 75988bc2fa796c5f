/*
 * Runs the SDK's new-merchant flow from start to finish against the test backend. The base screen
 * opens the ID-card screen and then the bank-card screen, and each is filled in and confirmed. The
 * base form is then submitted, which lands on the terminal screen. The merchant the backend saved
 * is read back and checked field by field, and its image types are checked in order. Going back
 * and resubmitting under a new name must rewrite that same record, with the same merchantId,
 * rather than add a new one.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.AgentSdkRoutes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.activity.simple.MerchantBaseActivity;
import com.melneria.agentlibrary.activity.simple.TakeBankCardPhotoActivity;
import com.melneria.agentlibrary.activity.simple.TakeIdCardPhotoActivity;
import com.melneria.agentlibrary.activity.simple.TerminalManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Agent SDK (SDK2): a new merchant's base info with the settlement person's ID card and bank card
 * photos is saved with its pictures and goes on to the terminal step; back again, a change updates
 * the same merchant.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentMerchantBaseTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Clicking the slot opens a chooser, and tapping its album entry makes the screen start a
     * picker. pickPhoto takes that started intent and returns RESULT_OK to screen, so screen must
     * be the activity that owns the slot.
     */
    private void photo(Activity screen, int slot, String name) throws Exception {
        screen.findViewById(slot).performClick();
        AppDriver.idle();
        driver.tap("从相册选择");
        AgentSdkHost.pickPhoto(screen, name);
    }

    /**
     * Collects each image's imageType in array order, so the comparison with a List checks order
     * as well as membership.
     */
    private static List<String> imageTypes(JsonObject merchant) {
        List<String> types = new ArrayList<>();
        for (JsonElement e : merchant.getAsJsonArray("images")) types.add(e.getAsJsonObject().get("imageType").getAsString());
        return types;
    }

    @Test
    public void aNewMerchantIsSavedWithItsPhotosAndChangedAfterAStepBack() throws Exception {
        Backend.start();
        // signedIn resets the SDK's listeners and told, grants camera and storage, signs in and
        // opens the main screen. start then returns whatever screen the SDK opened for AGENT.
        Activity base = AgentSdkHost.start(driver, AgentSdkHost.signedIn(driver), AgentSdkHost.AGENT);
        // notice() returns null when the notice is not showing, so this line requires the notice
        // to be up.
        AgentSdkHost.notice().dismiss();

        base.findViewById(R.id.iv_idcard_img).performClick();
        Activity idCard = driver.follow();
        assertTrue(idCard instanceof TakeIdCardPhotoActivity);
        photo(idCard, R.id.iv_idcard_front, "front.png");
        photo(idCard, R.id.iv_idcard_back, "back.png");
        driver.type("请输入身份证上的姓名", "王五");
        driver.type("请输入身份证号", "440305198506120023");
        driver.type("如20200101", "20150101");
        driver.type("如20400101或长期", "长期");
        // Tapping confirm with the hand-held photo still missing must keep the screen open and
        // raise this toast, which checks that the photo is required.
        driver.tap("确定");
        assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
        photo(idCard, R.id.iv_idcard_hand, "hand.png");
        driver.tap("确定");
        // Once all fields and photos are present, confirming closes the screen and returns to the
        // base form.
        assertTrue(idCard.isFinishing());

        base.findViewById(R.id.iv_bank_img).performClick();
        Activity bankCard = driver.follow();
        assertTrue(bankCard instanceof TakeBankCardPhotoActivity);
        photo(bankCard, R.id.iv_bank_card, "card.png");
        driver.type("请输入结算银行卡号", "6217009876543210981");
        driver.type("请输入开户银行", "中国建设银行");
        driver.type("请输入银行预留手机号", "13900000009");
        driver.tap("确定");
        assertTrue(bankCard.isFinishing());

        driver.type("请输入商户名称", "王五小吃");
        // The province, city and district picked here are saved joined by commas, as the
        // merchantAddress assertion below shows.
        base.findViewById(R.id.tv_chooseLocation).performClick();
        driver.tap("广东省");
        driver.tap("深圳市");
        driver.tap("南山区");
        driver.type("请输入商户详细地址", "科技园路8号");
        // Idles the main looper for 1100 ms so the SDK's double-tap guard accepts the next tap on
        // 下一步.
        AgentSdkHost.pause();
        driver.tap("下一步");
        // Saving is asynchronous, so the test waits until a start is queued. started() only peeks,
        // which leaves the intent for follow() to consume.
        AppDriver.waitFor(() -> started() != null);
        Activity terminals = driver.follow();
        assertTrue(terminals instanceof TerminalManagerActivity);
        JsonObject saved = AgentSdkRoutes.merchantNamed("王五小吃");
        assertEquals("广东省,深圳市,南山区", saved.get("merchantAddress").getAsString());
        assertEquals("王五", saved.get("legalRepresentName").getAsString());
        assertEquals("13900000009", saved.get("bankReservePhoneNumber").getAsString());
        // The order of the image types matters here, not just their presence.
        assertEquals(List.of("51", "5", "52", "54"), imageTypes(saved));
        // The terminal screen receives the saved merchant's code as an extra.
        assertEquals(saved.get("merchantCode").getAsString(), terminals.getIntent().getStringExtra("prefes_merchant_code"));

        // Finishing the terminal screen brings the base screen back with its form still filled in;
        // only the name is changed.
        terminals.finish();
        AppDriver.idle();
        driver.type("请输入商户名称", "王五面馆");
        AgentSdkHost.pause();
        driver.tap("下一步");
        AppDriver.waitFor(() -> started() != null);
        assertTrue(driver.follow() instanceof TerminalManagerActivity);
        // The old name is gone and the new name carries the old merchantId, so the save updated
        // the record instead of inserting another. Gson compares JsonElement values by content.
        assertNull(AgentSdkRoutes.merchantNamed("王五小吃"));
        assertEquals(saved.get("merchantId"), AgentSdkRoutes.merchantNamed("王五面馆").get("merchantId"));
    }

    private static Intent started() {
        return shadowOf(AppDriver.app()).peekNextStartedActivity();
    }
}
