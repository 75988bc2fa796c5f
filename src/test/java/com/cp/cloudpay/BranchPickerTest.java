/*
 * Drives the branch picker end to end under Robolectric. A signed-in user opens it by its router
 * intent and sees only the branches that match the intent's city data. The test then narrows the
 * list through the search view and taps one entry. It subscribes to EventBus only around that tap,
 * so it captures the event the picker posts. Finally it checks the event's code and payload and
 * that the picker is finishing.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_datas.bean.BankChildListBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.module_subbank.BankTypeListActivity;
import com.telladex.module_subbank.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The branch picker (SUB_BANK_LIST, part of A5): branches of the bank in the city, searched, the tapped one sent back. */
@RunWith(RobolectricTestRunner.class)
public class BranchPickerTest {
    /**
     * Set by onEvent and read by the assertions. It stays null unless an event reaches this object
     * while it is registered.
     */
    private Event<?> picked;

    @Subscribe
    public void onEvent(Event<?> event) {
        picked = event;
    }

    @Test
    public void listsTheCitysBranchesSearchesThemAndSendsBackTheTappedOne() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        AppDriver driver = new AppDriver();
        // The citydata extra joins three fields with '&'. The list must then show the two branches
        // named below and leave out the third.
        Activity picker = driver.open(new Intent(JumpConstant.GET_ACTIVITY_SUB_BANK_LIST()).putExtra("citydata", "建设银行&北京市&北京市"));
        assertTrue(picker instanceof BankTypeListActivity);
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("中国建设银行北京朝阳支行"));
        assertTrue(AppDriver.texts(driver.screen()).contains("中国建设银行北京西城支行"));
        assertFalse(AppDriver.texts(driver.screen()).contains("中国建设银行成都锦江支行"));

        MaterialSearchView search = picker.findViewById(R.id.search_view);
        search.showSearch();
        // The first child of the search view is taken as its query field and cast to EditText.
        EditText input = (EditText) search.getChildAt(0);
        input.setText("西城");
        // IME_ACTION_SEARCH submits the query as a keyboard search key would. The wait passes once
        // the 朝阳 branch, which does not match 西城, leaves the screen.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.waitFor(() -> !AppDriver.texts(driver.screen()).contains("中国建设银行北京朝阳支行"));

        // Registering just around the tap keeps events from earlier steps out of picked. With
        // EventBus's default posting mode the event is delivered on the tapping thread, so picked
        // is set before the asserts below.
        EventBus.getDefault().register(this);
        driver.tap("中国建设银行北京西城支行");
        EventBus.getDefault().unregister(this);

        assertEquals(48574, picked.getCode());
        assertEquals("中国建设银行北京西城支行", ((BankChildListBean.DataBean) picked.getData()).getLName());
        assertTrue(picker.isFinishing());
    }
}
