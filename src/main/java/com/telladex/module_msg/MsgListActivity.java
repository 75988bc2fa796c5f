/*
 * Paged list of messages or notices. It reads its title from the launching intent. From that title
 * initData picks the list type, which getDataFromNet passes to UserApi.getMsgList. Each page is
 * handed to the base class's loadSuccess together with the list that backs the adapter. Tapping an
 * entry opens its post URL in a web view.
 */
package com.telladex.module_msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_datas.bean.MsgListBean;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_msg.adapter.MsgListAdapter;
import com.telladex.module_msg.net.UserApi;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;

public class MsgListActivity extends UIActivity implements AdapterView.OnItemClickListener {

    public View rel_all_emp;

    protected ListView listview;

    private MsgListAdapter msgListAdapter;

    private TwinklingRefreshLayout refreshview;

    private int index;

    /**
     * A value of 2 makes UserApi.getMsgList use the notice endpoint; a value of 1 uses the message
     * endpoint.
     */
    private int netType;


    /**
     * The same list instance is given to the adapter and to loadSuccess, so replacing it with a
     * new list would disconnect the two.
     */
    private ArrayList<MsgListBean.DataBean.PagelistBean> datas = new ArrayList<>();

    protected String title;

    @Override
    protected int getTitleBarId() {
        return R.id.msglist_titlebar;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_list;
    }

    /**
     * title is assigned in initView, so this method depends on initView having run first; before
     * that, title is null.
     */
    @Override
    protected void initData(Intent arg0, Bundle arg1) {

        // Any title other than "系统公告", including "即时消息", falls to type 1.
        if (title.equals("系统公告")) {

            netType = 2;

        } else {
            netType = 1;
        }


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = (ListView) findViewById(R.id.lv_msg_list);
        refreshview = (TwinklingRefreshLayout) findViewById(R.id.refreshview);
        rel_all_emp = findViewById(R.id.rel_all_emp);
        // The title comes from the "title" extra that MsgCenterActivity sets.
        title = getIntent().getStringExtra("title");
        setTitle(title);
        initListView();
    }

    private void initListView() {

        msgListAdapter = new MsgListAdapter(datas);
        listview.setAdapter(msgListAdapter);
    }


    @Override
    protected void getDataFromNet(final int page) {

        UserApi.getMsgList(netType, page, new CloudCallBack<MsgListBean>() {
            @Override
            public void onSuccess(MsgListBean infoBean) {
                // The empty view replaces the list only when the first page is empty. An empty
                // later page is passed to loadSuccess without changing visibility.
                if (infoBean.getData().getPagelist().size() < 1 && page == 1) {
                    rel_all_emp.setVisibility(View.VISIBLE);
                    refreshview.setVisibility(View.GONE);
                }
                loadSuccess(datas, infoBean.getData().getPagelist(), msgListAdapter);

            }
        });
    }


    @Override
    protected void setListener() {
        listview.setOnItemClickListener(this);
        // Connects the refresh layout to the base class's refresh and load handling.
        setTwinkRefreshListener(refreshview);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is read back from the adapter at the tapped position, and its post_url opens in
        // the web view.
        MsgListBean.DataBean.PagelistBean pagelist = (MsgListBean.DataBean.PagelistBean) parent.getItemAtPosition(position);
        WebViewUtil.startActivity(pagelist.getPost_url());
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
    protected void onViewClick(View v) {

    }

}
