/*
 * Drives the app's first and later starts under Robolectric, with the backend started before each
 * test. The tests cover the consent dialog on the splash screen, the splash countdown and its skip
 * button, the guide screen, and where the splash hands off next. Outcomes are read from the
 * "userlogin" preference, the guide code held by UserManager, and the action of the next activity
 * the application was asked to start. Tests that begin past the first start seed the consent flag
 * and this version's guide code themselves before launching.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.solrevex.lib_cloudbase.utils.AppUtil;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.module_home.HomeApplication;
import com.telladex.module_splash.R;
import com.telladex.module_splash.activitys.GuideActivity;
import com.telladex.module_splash.activitys.SplashActivity;
import com.telladex.module_splash.activitys.UserDialogss;
import com.telladex.tudou_shop.net.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit builds a new instance for every test method, so each test drives the app through its
     * own driver.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any screen the test opens.
        Backend.start();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingStoresIt() {
        assertTrue(AppDriver.app() instanceof HomeApplication);
        Activity splash = driver.launch();
        assertTrue(splash instanceof SplashActivity);
        // On a first start nothing is stored yet, so the splash opens the consent dialog straight
        // away.
        assertTrue(AppDriver.dialog() instanceof UserDialogss);

        // Agreeing must both save "agree" under "userlogin" and dismiss the dialog; the last line
        // checks the dismissal as a null current dialog.
        driver.tap("同意");

        assertEquals("agree", PrefUtils.getFromPrefs(splash, "userlogin", ""));
        assertNull(AppDriver.dialog());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        Activity splash = driver.launch();
        driver.tap("不同意");

        assertTrue(splash.isFinishing());
        // Getting the default "" back means declining wrote nothing under "userlogin", so the next
        // start asks again.
        assertEquals("", PrefUtils.getFromPrefs(splash, "userlogin", ""));
    }

    @Test
    public void splashAdCountsDownThenTheGuideLeadsToLogin() {
        Activity splash = driver.launch();
        driver.tap("同意");
        Button skip = splash.findViewById(R.id.btn_jump);
        // The countdown is running once the skip button is visible and its label begins with "跳过"
        // and a space. The next line waits for the splash to finish by itself, without any tap.
        AppDriver.waitFor(() -> skip.getVisibility() == View.VISIBLE && skip.getText().toString().startsWith("跳过 "));
        AppDriver.waitFor(splash::isFinishing);

        Activity guide = driver.follow();
        assertTrue(guide instanceof GuideActivity);
        // The guide's own skip ends the guide early, so the test needs no page-by-page swiping.
        driver.tap("跳过");

        // Skipping the guide starts the login action and stores the app's version code as the
        // guide code. That is the same pair of values that laterStartSkipsConsentAndGuide seeds to
        // start past the guide.
        assertEquals(JumpConstant.GET_ACTIVITY_LOGIN(), shadowOf(AppDriver.app()).getNextStartedActivity().getAction());
        assertEquals(AppUtil.getVersionCode(guide), UserManager.getInstance().getGuideCode());
    }

    @Test
    public void laterStartSkipsConsentAndGuide() {
        // These two lines seed what a completed first start leaves behind: consent stored, and a
        // guide code equal to this build's version code.
        PrefUtils.saveToPrefs(AppDriver.app(), "userlogin", "agree");
        UserManager.getInstance().setGuideCode(AppUtil.getVersionCode(AppDriver.app()));
        Activity splash = driver.launch();
        assertNull(AppDriver.dialog());

        Button skip = splash.findViewById(R.id.btn_jump);
        AppDriver.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // Tapping skip here, instead of waiting, goes straight to the login action, with no guide
        // screen in between.
        skip.performClick();

        assertTrue(splash.isFinishing());
        assertEquals(JumpConstant.GET_ACTIVITY_LOGIN(), shadowOf(AppDriver.app()).getNextStartedActivity().getAction());
    }

    @Test
    public void signedInUserGoesFromSplashToMain() {
        PrefUtils.saveToPrefs(AppDriver.app(), "userlogin", "agree");
        UserManager.getInstance().setGuideCode(AppUtil.getVersionCode(AppDriver.app()));
        driver.open(new android.content.Intent(JumpConstant.GET_ACTIVITY_LOGIN()));
        // Signs in through the login screen first, so the splash launched next finds a signed-in
        // user.
        LoginTest.login(driver, "13800000001", "123456");
        LoginTest.started();

        Activity splash = driver.launch();
        Button skip = splash.findViewById(R.id.btn_jump);
        AppDriver.waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();

        // With a user signed in, the same skip tap leads to the main action instead of login.
        assertEquals(JumpConstant.GET_ACTIVITY_MIAN(), shadowOf(AppDriver.app()).getNextStartedActivity().getAction());
    }
}
