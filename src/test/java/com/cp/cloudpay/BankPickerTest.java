/*
 * Opens the bank picker directly by intent after signing in, and checks every shown text in screen
 * order. It then listens on the default EventBus for what a tap on a bank posts back.
 */
package com.cp.cloudpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.solrevex.indexbar.bank.BankQuickActivity_cloud;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.telladex.lib_datas.bean.CloudBankListBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The bank picker the settlement-card screens open: banks grouped by initial, the tapped one sent back. */
@RunWith(RobolectricTestRunner.class)
public class BankPickerTest {
    /**
     * Holds the last event delivered to this test while it is registered, and stays null until a
     * tap posts one.
     */
    private Event<?> picked;

    @Subscribe
    public void onEvent(Event<?> event) {
        picked = event;
    }

    @Test
    public void listsBanksByInitialAndSendsBackTheTappedOne() throws Exception {
        Backend.start();
        SignIn.as("13800000001", "123456");
        AppDriver driver = new AppDriver();
        Activity picker = driver.open(new Intent(AppDriver.app(), BankQuickActivity_cloud.class));
        AppDriver.waitFor(() -> AppDriver.texts(driver.screen()).contains("中国银行"));
        // The list is exact and ordered: the title first, then each initial letter as a header
        // above its banks.
        assertEquals(Arrays.asList("选择银行", "G", "工商银行", "J", "建设银行", "交通银行", "Z", "招商银行", "中国银行"),
                AppDriver.texts(driver.screen()));

        // Registration comes after the list check and just before the tap, so the field holds what
        // the tap posts.
        EventBus.getDefault().register(this);
        driver.tap("建设银行");

        assertEquals(EventCode.DEFAULT, picked.getCode());
        // The tapped row's bean arrives as the event's data, carrying the bank code the backend
        // gives 建设银行.
        assertEquals("CCB", ((CloudBankListBean.ListBean) picked.getData()).getBankcode());
        assertTrue(picker.isFinishing());
    }
}
