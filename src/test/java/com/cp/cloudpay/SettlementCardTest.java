/*
 * Every test begins on the settlement card screen: setUp signs in, opens Me, waits for the
 * profile, taps 结算卡 and waits for the bank name from the backend. One test checks the stored card
 * as shown, and one checks that the "bankpage" link reopens the card screen. The longest test
 * changes the card: two photos are taken through the camera on the edit screen, each one is
 * uploaded and recorded under the user's settle uploads, and the number read from the photo is
 * shown. It then picks a new bank from the list and submits, which must write the new number, bank
 * and province to the backend.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import backend.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.solrevex.indexbar.bank.BankQuickActivity_cloud;
import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.telladex.lib_net.DoData;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_main.R;
import com.telladex.module_settle_origin.EditSettleActivity;
import com.telladex.module_settle_origin.MineSettleInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The settlement card from the Me tab's 结算卡 row: viewing it (A4) and changing it with photos, OCR and the bank picker (A5). */
@RunWith(RobolectricTestRunner.class)
public class SettlementCardTest {
    private static final String PHONE = "13800000001";
    private final AppDriver driver = new AppDriver();
    /**
     * The card screen followed in setUp; changing the card later checks that it finishes.
     */
    private Activity card;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as(PHONE, "123456");
        Activity main = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MIAN()));
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.home_me);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("张三"));
        driver.tap("结算卡");
        AppDriver.waitFor(() -> (card = driver.follow()) != null);
        assertTrue(card instanceof MineSettleInfoActivity);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("工商银行"));
    }

    @Test
    public void showsTheStoredCardInGroupsOfFour() {
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList(
                "6222    0202    0011    2233    445", "张三", "110101199001011234", "北京市北京市")));
    }

    @Test
    public void theBankpageLinkOpensTheCard() {
        DoData link = new DoData();
        link.type = "Page";
        link.val = "bankpage";
        DeepLinkKt.gotoChoosePage2(card, link);
        assertTrue(driver.follow() instanceof MineSettleInfoActivity);
    }

    /**
     * Taps a photo slot and 拍照, checks that the camera's output URI uses the app's own authority,
     * then follows into the camera activity.
     */
    private void takePhoto(String slot) {
        driver.tap(slot);
        driver.tap("拍照");
        // peek leaves the intent queued, so the follow() below can still take it.
        Uri out = shadowOf(AppDriver.app()).peekNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.cp.cloudpay.caisheng", out.getAuthority());
        driver.follow();
    }

    /**
     * Returns the user's settle uploads, or an empty object when the user has no settle record
     * yet, so the has() checks simply come out false.
     */
    private static JsonObject uploads() {
        JsonObject settle = BackendServer.user(PHONE).getAsJsonObject("settle");
        return settle == null ? new JsonObject() : settle.getAsJsonObject("uploads");
    }

    @Test
    public void changingTheCardReadsItsNumberAndStoresTheNewCard() throws Exception {
        AppDriver.addPhoneParts();
        // Storage and camera permissions are granted up front, so the edit screen's permission
        // requests succeed.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");

        driver.tap("变更结算卡");
        Activity edit = driver.follow();
        assertTrue(edit instanceof EditSettleActivity);
        assertTrue(card.isFinishing());
        // The edit screen must hide lin_id once it has loaded.
        AppDriver.waitFor(() -> edit.findViewById(R.id.lin_id).getVisibility() == android.view.View.GONE);
        // On the edit screen the stored number is shown without grouping, and the region with a
        // single space.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).containsAll(Arrays.asList("变更结算卡", "张三", "6222020200112233445", "北京市 北京市")));

        // Photos are taken only once getToken() returns a non-empty value.
        AppDriver.waitFor(() -> !((EditSettleActivity) edit).getToken().isEmpty());
        takePhoto("结算卡正面");
        AppDriver.waitFor(() -> ((ImageView) edit.findViewById(R.id.img_bank_p)).getDrawable() != null);
        assertTrue(uploads().has("bank"));
        takePhoto("手持结算卡");
        AppDriver.waitFor(() -> ((ImageView) edit.findViewById(R.id.card_iv)).getDrawable() != null);
        assertTrue(uploads().has("handbank"));
        // The number read from the photo is shown grouped by spaces; it is stored below without
        // them as 6217000010001234567.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("6217 0000 1000 1234 567"));

        driver.tap("工商银行");
        Activity picker = driver.follow();
        assertTrue(picker instanceof BankQuickActivity_cloud);
        driver.tap("建设银行");
        // The chosen bank is read from the edit screen's own window rather than from
        // driver.screen().
        AppDriver.waitFor(() -> AppDriver.texts(edit.getWindow().getDecorView()).contains("建设银行"));

        driver.tap("提交");
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("结算卡提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = BackendServer.user(PHONE);
        assertEquals("6217000010001234567", user.get("bankno").getAsString());
        assertEquals("建设银行", user.get("bankcode").getAsString());
        // The province stays the one already stored on the card.
        assertEquals("北京市", user.get("province").getAsString());
    }
}
