package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telladex.module_home.HomeApplication;
import com.telladex.module_splash.activitys.SplashActivity;
import com.telladex.module_splash.activitys.UserDialogss;
import com.telladex.tudou_shop.net.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void firstStartAsksConsentAndAgreeingStoresIt() {
        assertTrue(AppDriver.app() instanceof HomeApplication);
        Activity splash = driver.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(AppDriver.dialog() instanceof UserDialogss);

        driver.tap("同意");

        assertEquals("agree", PrefUtils.getFromPrefs(splash, "userlogin", ""));
        assertNull(AppDriver.dialog());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        Activity splash = driver.launch();
        driver.tap("不同意");

        assertTrue(splash.isFinishing());
        assertEquals("", PrefUtils.getFromPrefs(splash, "userlogin", ""));
    }
}
