/*
 * Screen that shows the app's logo and name, asks the backend for version information, and opens
 * the returned download link when the update row is tapped. initView fills the static header from
 * app metadata. getDataFromNet fills the version text, the tip and downloadUrl. The click listener
 * reads that same field. Until a successful response arrives, the row does nothing.
 */
package com.telladex.module_me.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneria.agentlibrary.utils.VersionHelper;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_me.R;
import com.telladex.module_me.net.UserApi;
import com.telladex.module_my_profit.bean.VersionUpdateBean2;

public class VersionUpdateActivity extends UIActivity {


    protected ImageView updateLogo;

    private TextView updateAppname;

    private TextView updateTip;
    protected CommonListItemView updateItem;
    /**
     * Stays null until a response with code "01" arrives; the click handler checks for null so
     * that it ignores taps before then.
     */
    protected String downloadUrl;

    @Override
    protected int getTitleBarId() {
        return R.id.version_update_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.module_me_activity_version_update;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        updateLogo = (ImageView) findViewById(R.id.update_logo);
        updateAppname = (TextView) findViewById(R.id.update_appname);
        updateTip = (TextView) findViewById(R.id.update_tip);
        updateItem = (CommonListItemView) findViewById(R.id.update_item);
        // The logo and app name come from local metadata, so they show right away, before any
        // network reply.
        updateLogo.setImageResource(MetaDataUtil.readAppLogo(this));
        updateAppname.setText(VersionHelper.getAppName(this));


    }

    @Override
    protected void initData(Intent intent, Bundle arg1) {

    }

    /**
     * The page argument is not used; each call makes the same single version request.
     */
    @Override
    protected void getDataFromNet(int page) {

        UserApi.updateInfo(new CloudCallBack<VersionUpdateBean2>() {
            @Override
            public void onSuccess(VersionUpdateBean2 versionUpdateBean) {
                // Only code "01" updates the screen; for any other code, the tip, the right-hand
                // text and downloadUrl keep their earlier values.
                if (versionUpdateBean.getCode().equals("01")) {

                    updateTip.setText("Version " + versionUpdateBean.getData().getNowver());
                    downloadUrl = versionUpdateBean.getData().getDownload();
                    updateItem.setRightText(versionUpdateBean.getData().getTip());

                }
            }
        });


    }

    @Override
    protected void setListener() {

        updateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (downloadUrl != null) {

                    Intent intent = new Intent();
                    // VIEW plus the BROWSABLE category sends the URL to whichever installed app
                    // handles links, usually a browser.
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(downloadUrl));
                    startActivity(intent);


                }

            }
        });

    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onViewClick(View view) {

    }

}
