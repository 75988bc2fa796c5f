/*
 * Feeds hand-built links to DeepLinkKt.gotoChoosePage2 from the guide screen and checks what each
 * link type does. H5 starts the web screen with the URL, or, when openby is "browser", a VIEW
 * intent after a confirm dialog. Alert shows its value as a toast, an unknown type asks for an
 * upgrade, Page picks a screen by its value, and the Action ToShareLink fetches share content into
 * a panel. Only the share test starts the backend.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_net.DoData;
import com.telladex.module_splash.activitys.GuideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server link router (M4): each link type from the program's own screens. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    private Activity screen;

    @Before
    public void setUp() {
        // The guide screen is opened directly by class, without signing in, to serve as the
        // router's context.
        screen = new AppDriver().open(new Intent(AppDriver.app(), GuideActivity.class));
    }

    private static DoData link(String type, String val) {
        DoData d = new DoData();
        d.type = type;
        d.val = val;
        return d;
    }

    private Intent started() {
        // Each call takes the oldest start not yet taken, so calls must follow the order in which
        // the router started activities.
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    @Test
    public void h5OpensTheWebScreenOrAfterConfirmTheBrowser() {
        DeepLinkKt.gotoChoosePage2(screen, link("H5", "http://127.0.0.1/page"));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", web.getStringExtra("webview_url"));

        DoData browser = link("H5", "http://127.0.0.1/out");
        browser.openby = "browser";
        DeepLinkKt.gotoChoosePage2(screen, browser);
        ((AlertDialog) AppDriver.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void alertToastsAndUnknownTypesAskForAnUpgrade() {
        DeepLinkKt.gotoChoosePage2(screen, link("Alert", "活动已结束"));
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        DeepLinkKt.gotoChoosePage2(screen, link("Video", "x"));
        // "Video" is not a type the router handles, so it must fall through to the upgrade toast.
        assertEquals("请升级最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageRoutesByItsValue() {
        DeepLinkKt.gotoChoosePage2(screen, link("Page", "pwdrset"));
        assertEquals(JumpConstant.GET_ACTIVITY_PSW_MANAGE(), started().getAction());
    }

    @Test
    public void shareLinkFetchesItsContentIntoTheSharePanel() throws Exception {
        Backend.start();
        DoData share = link("Action", "ToShareLink");
        share.shareid = "1";
        DeepLinkKt.gotoChoosePage2(screen, share);
        AppDriver.waitFor(() -> AppDriver.dialog() != null);
        // The panel's texts must equal exactly these three in this order, so any extra text fails
        // the test.
        assertEquals(java.util.Arrays.asList("邀请好友开店", "分享给好友", "复制链接"), AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()));
    }
}
