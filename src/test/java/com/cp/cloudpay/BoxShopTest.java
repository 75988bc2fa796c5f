/*
 * Tests a merchant's shop list and a shop's management screens, signing in before each test. The
 * static manage helper, also used by the card and code tests, routes to the shop list and opens
 * the approved shop's management menu. From there each test taps one row and checks what the
 * opened screen loads. Resubmitting and changing a rate finish a child screen and resume the one
 * below it, which then shows the new state.
 */
package com.cp.cloudpay;

import static com.cp.cloudpay.BoxOnboardingTest.route;
import static com.cp.cloudpay.BoxOnboardingTest.waitOpened;
import static com.cp.cloudpay.BoxOnboardingTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.normeza.yzfbox.R;
import com.normeza.yzfbox.activity.ChildShopListAct;
import com.normeza.yzfbox.activity.ImgLookAct;
import com.normeza.yzfbox.activity.openstep.AddShopAct;
import com.normeza.yzfbox.activity.openstep.BankCarInfoAct;
import com.normeza.yzfbox.activity.openstep.BoxListAct;
import com.normeza.yzfbox.activity.openstep.ChangeFeilvAct;
import com.normeza.yzfbox.activity.openstep.FeilvAct;
import com.normeza.yzfbox.activity.openstep.IdCarInfoAct;
import com.normeza.yzfbox.activity.openstep.OpenBoxStatusct;
import com.normeza.yzfbox.activity.openstep.OpenBoxThreect;
import com.normeza.yzfbox.activity.openstep.ShopInfoAct;
import com.normeza.yzfbox.activity.openstep.ShopManageAct;

import com.telladex.tudou_shop.net.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A merchant's shops (B5) and a shop's management (B6) with its holder (B9), info (B10), rates (B11) and photos (B12). */
@RunWith(RobolectricTestRunner.class)
public class BoxShopTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    /** The shop list from the home link, then the approved shop's management. */
    static ShopManageAct manage(AppDriver driver) {
        // The qrcodelist router value must open the shop list, or the helper fails at once.
        assertTrue(route(driver, "qrcodelist") instanceof ChildShopListAct);
        waitShown(driver, "门店管理");
        // The management tap waits until the value under this key has been stored.
        AppDriver.waitFor(() -> !PrefUtils.getFromPrefs(AppDriver.app(), "address12242", "").isEmpty());
        driver.tap("门店管理");
        return waitOpened(driver, ShopManageAct.class);
    }

    @Test
    public void aMerchantsShopsAreFavouritedAndAFailedOneResubmitted() {
        route(driver, "qrcodeulist");
        waitShown(driver, "王五");
        driver.tap("门店列表");
        ChildShopListAct shops = waitOpened(driver, ChildShopListAct.class);
        waitShown(driver, "全部(2)");
        // Two shops, one approved and one refused with its reason, and none favourited yet.
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("王五便利店", "审核通过", "王五水果店", "审核失败", "审核失败原因: 门头照不清晰", "收藏(0)")));

        // Favouriting the first shop raises the tab count to one and marks it.
        driver.tap("收藏");
        waitShown(driver, "收藏(1)");
        assertTrue(AppDriver.texts(driver.screen()).contains("已收藏"));
        driver.tap("收藏(1)");
        // The favourite tab keeps only the favourited shop.
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("王五便利店") && !AppDriver.texts(driver.screen()).contains("王五水果店"));
        driver.tap("全部(2)");
        waitShown(driver, "王五水果店");

        // Edit opens the refused shop with its refusal reason, which is confirmed before
        // resubmitting.
        driver.tap("编辑");
        waitOpened(driver, AddShopAct.class);
        waitShown(driver, "审核失败原因: 门头照不清晰");
        driver.tap("确定");
        driver.tap("提交审核");
        waitOpened(driver, OpenBoxStatusct.class);
        waitShown(driver, "等待审核");
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("提交成功", "王五水果店")));

        // Closes the status screen so the list below can be resumed.
        driver.top().finish();
        BoxOnboardingTest.resume(driver, shops);
        waitShown(driver, "等待审核");
        // After resubmission the shop waits for review and no refusal text remains.
        assertFalse(AppDriver.texts(driver.screen()).contains("审核失败"));
    }

    @Test
    public void managementRowsOpenTheShopsScreens() {
        ShopManageAct menu = manage(driver);
        // Each pair is a row label and the screen it must open; both rate rows open the same rates
        // screen.
        Object[][] rows = {{"收款码", BoxListAct.class}, {"结算卡", BankCarInfoAct.class}, {"法人信息", IdCarInfoAct.class},
                {"门店信息", ShopInfoAct.class}, {"我的费率", FeilvAct.class}, {"费率修改", FeilvAct.class}};
        for (Object[] row : rows) {
            driver.tap((String) row[0]);
            Activity opened = driver.follow();
            assertEquals(row[1], opened.getClass());
            // Waits until no dialog is showing before finishing the screen.
            AppDriver.waitFor(() -> AppDriver.dialog() == null);
            opened.finish();
            // Finishing the child must bring the menu back to the top before the next row is
            // tapped.
            assertEquals(menu, driver.top());
        }
    }

    @Test
    public void theHolderShowsTheOwnersNameAndIdNumber() {
        manage(driver);
        driver.tap("法人信息");
        waitOpened(driver, IdCarInfoAct.class);
        waitShown(driver, "110101198505051234");
        assertTrue(AppDriver.texts(driver.screen()).contains("王五"));
    }

    @Test
    public void shopInfoNamesItsRegionFromTheAreaTree() {
        manage(driver);
        driver.tap("门店信息");
        waitOpened(driver, ShopInfoAct.class);
        waitShown(driver, "王五便利店");
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("北京市北京市海淀区", "中关村大街1号", "便利店")));
    }

    @Test
    public void aChangedRateShowsBesideTheOpeningRate() {
        manage(driver);
        driver.tap("我的费率");
        FeilvAct rates = waitOpened(driver, FeilvAct.class);
        waitShown(driver, "微信支付");
        // Each payment type shows its current rate beside the opening rate.
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("0.38%", "原费率：0.38", "支付宝", "微信支付：0.38%")));
        driver.tap("支付宝");
        waitShown(driver, "支付宝：0.38%");

        driver.tap("修改费率");
        ChangeFeilvAct change = waitOpened(driver, ChangeFeilvAct.class);
        waitShown(driver, "0.38");
        // getPv is null until set, so the rate picker is opened only after.
        AppDriver.waitFor(() -> change.getPv() != null);
        driver.tap("0.38");
        // Value 1 on the rate wheel, shown below as 0.45.
        BoxOnboardingTest.pick(driver, 1);
        driver.tap("提交");
        waitShown(driver, "费率修改成功");
        driver.tap("确定");
        assertTrue(change.isFinishing());

        BoxOnboardingTest.resume(driver, rates);
        waitShown(driver, "0.45%");
        // The opening rate stays 0.38 while the changed type now shows 0.45.
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("原费率：0.38", "支付宝：0.45%")));
    }

    @Test
    public void aStoredShopPhotoOpensInTheViewer() {
        route(driver, "qrcodelist");
        driver.tap("编辑");
        waitOpened(driver, AddShopAct.class);
        // Confirms the dialog the edit screen opens with, as in the resubmission test.
        driver.tap("确定");
        driver.tap("门店照片");
        OpenBoxThreect photos = waitOpened(driver, OpenBoxThreect.class);
        // Waits for the storefront photo's stored id, so the viewer has an image to open.
        AppDriver.waitFor(() -> !photos.getMentou_id().isEmpty());
        photos.findViewById(R.id.img_goto0).performClick();
        ImgLookAct look = waitOpened(driver, ImgLookAct.class);
        // The viewer's drawable is set only once its picture has loaded.
        AppDriver.waitFor(() -> ((ImageView) look.findViewById(R.id.imgss)).getDrawable() != null);
        assertTrue(AppDriver.texts(driver.screen()).contains("图片查看"));
    }
}
