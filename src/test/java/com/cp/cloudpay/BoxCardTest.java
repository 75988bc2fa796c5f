/*
 * Drives a shop's settlement card through the app against the backend started in setUp. It checks
 * the card screen's details, then changes the card with a number read from a photo and a branch
 * picked from the list. Finally it finds the submitted change in the change records. Each step
 * waits on what the one before produced, such as the screen's token or the bank id from the photo,
 * and the change screen must finish before the management menu is resumed and the card screen
 * reopened.
 */
package com.cp.cloudpay;

import static com.cp.cloudpay.BoxOnboardingTest.pick;
import static com.cp.cloudpay.BoxOnboardingTest.waitOpened;
import static com.cp.cloudpay.BoxOnboardingTest.waitShown;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.normeza.yzfbox.R;
import com.normeza.yzfbox.activity.openstep.BankCarInfoAct;
import com.normeza.yzfbox.activity.openstep.BankChangeListAct;
import com.normeza.yzfbox.activity.openstep.ChangeBankCartAct;
import com.normeza.yzfbox.activity.openstep.ShopManageAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A shop's settlement card (B8): shown, changed with a photo read by the OCR stand-in, the change waiting in its records. */
@RunWith(RobolectricTestRunner.class)
public class BoxCardTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        // Camera and storage are granted up front so the photo step is not held up by a permission
        // request.
        shadowOf(AppDriver.app()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void tearDown() {
        driver.closeAll();
    }

    @Test
    public void aCardChangeWaitsForReviewInTheRecords() throws Exception {
        ShopManageAct menu = BoxShopTest.manage(driver);
        driver.tap("结算卡");
        BankCarInfoAct card = waitOpened(driver, BankCarInfoAct.class);
        waitShown(driver, "6217000010009876543");
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("法人结算", "对私账户", "王五", "建设银行", "中国建设银行北京海淀支行")));
        // Waits until the card screen's getJs value is non-empty, so the change tap comes after
        // that load.
        AppDriver.waitFor(() -> !card.getJs().isEmpty());

        driver.tap("变更结算卡");
        ChangeBankCartAct change = waitOpened(driver, ChangeBankCartAct.class);
        // The photo is taken only once the change screen holds a token.
        AppDriver.waitFor(() -> !change.getToken().isEmpty());
        change.findViewById(R.id.lin_addbank).performClick();
        driver.tap("拍照");
        driver.follow();
        // A non-empty bank id means the photo was uploaded and read; its number and bank are then
        // on screen.
        AppDriver.waitFor(() -> !change.getBankid().isEmpty());
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("6217000010001234567", "建设银行")));
        driver.tap("请选择开户地区");
        // Sets both region wheels to value 0.
        pick(driver, 0, 0);
        driver.tap("请选择开户支行");
        driver.tap("中国建设银行北京朝阳支行");
        driver.tap("确定");
        driver.tap("提交");
        waitShown(driver, "结算卡变更已提交，请等待审核");
        driver.tap("确定");
        assertTrue(change.isFinishing());

        // The change screen has finished, so the menu is run back through its lifecycle before it
        // takes the next tap.
        BoxOnboardingTest.resume(driver, menu);
        driver.tap("结算卡");
        waitOpened(driver, BankCarInfoAct.class);
        driver.tap("变更记录");
        waitOpened(driver, BankChangeListAct.class);
        // The records show the newly submitted number, not the card number shown at the start.
        waitShown(driver, "6217000010001234567");
        assertTrue(AppDriver.texts(driver.screen()).containsAll(Arrays.asList("王五", "法人结算", "对私账户", "建设银行")));
    }
}
