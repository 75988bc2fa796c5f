/*
 * Checks the message centre against the backend. The notice list loads twenty rows, and an upward
 * drag at its end appends the next page. The user's message list shows its single row and, on a
 * click, starts a web page for that message. swipeUp builds the drag by hand from raw touch
 * events, because the refresh view is driven by a gesture rather than a plain call.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.telladex.lib_datas.bean.MsgListBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_msg.MsgCenterActivity;
import com.telladex.module_msg.MsgListActivity;
import com.telladex.module_msg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message centre (ME8): paged notices, the user's own messages, a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
    }

    /**
     * Sends down, move and up in that order, with times rising by 50 ms and y falling from 400 to
     * 200 to 100 at x 10. The refresh view reads this as an upward drag.
     */
    private static void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
    }

    @Test
    public void noticesComeInPagesOfTwenty() {
        assertTrue(driver.open(new Intent(JumpConstant.GET_ACTIVITY_MSG())) instanceof MsgCenterActivity);
        driver.tap("系统公告");
        Activity list = driver.follow();
        ListView rows = list.findViewById(R.id.lv_msg_list);
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 20);

        // Jumps to the twentieth row and waits until the list can't scroll further down, so the
        // swipe lands at the list's end.
        rows.setSelection(19);
        AppDriver.waitFor(() -> !rows.canScrollVertically(1));
        swipeUp(list.findViewById(R.id.refreshview));
        // A count of 21 means the second page was appended to the first, not put in its place. Its
        // first item sits at index 20 and is titled 系统公告21.
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 21);
        assertEquals("系统公告21", ((MsgListBean.DataBean.PagelistBean) rows.getAdapter().getItem(20)).getPost_title());
    }

    @Test
    public void messagesAreTheUsersOwnAndARowOpensItsPage() {
        // The title extra names which list the screen shows. This test asks for 即时消息.
        Activity list = driver.open(new Intent(JumpConstant.GET_ACTIVITY_MSG_LIST()).putExtra("title", "即时消息"));
        assertTrue(list instanceof MsgListActivity);
        ListView rows = list.findViewById(R.id.lv_msg_list);
        AppDriver.waitFor(() -> rows.getAdapter().getCount() == 1);
        assertTrue(AppDriver.texts(rows).containsAll(java.util.Arrays.asList("2026-12-01", "分润到账", "您的11月分润已到账")));

        // Position 0 and id 0 fire the list's item-click listener the way a tap on the first row
        // would.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent page = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // The URL ends with the id 1 of the message in that row.
        assertTrue(page.getStringExtra("webview_url").endsWith("/app.php/msg/show/id/1"));
    }
}
