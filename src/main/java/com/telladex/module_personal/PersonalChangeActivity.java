/*
 * Edits one contact field chosen by the caller's "type" extra: call, wx or qq. setListener reads
 * the extras, pre-fills the text, picks the title and hint, and adds a title-bar save button that
 * posts the text and closes the screen once the server reports success.
 */
package com.telladex.module_personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_personal.net.UserApi;

public class PersonalChangeActivity extends UIActivity {

    EditText edt_change;
    String type = "";

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_personal_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_change;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edt_change = (EditText) findViewById(R.id.edt_change);
    }

    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // Extras are read here rather than in initData; any type other than the three below keeps
        // the default title and hint.
        type = getIntent().getStringExtra("type");
        edt_change.setText(getIntent().getStringExtra("key"));
        if (type.equals("call")) {
            setTitle("修改电话号码");
            edt_change.setHint("请输入关联电话号码");
        } else if (type.equals("wx")) {
            setTitle("修改微信号");
            edt_change.setHint("请输入微信号");
        } else if (type.equals("qq")) {
            setTitle("修改qq号");
            edt_change.setHint("请输入qq号码");
        }
        getTitleBar().setRightBar("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is passed twice: once as the changtype value and once as the name of
                // the parameter holding the text. For example, wx posts changtype=wx and
                // wx=<entered text>.
                UserApi.savemyphoneinfo(type, edt_change.getText().toString(), type, new CloudCallBack<Resps>() {
                    @Override
                    public void onSuccess(Resps resp) {
                        // The server message is shown either way; on failure the screen stays open
                        // so the user can edit and retry.
                        ToastUtil.showToast(resp.msg);
                        if (resp.status) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onViewClick(View view) {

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

}
