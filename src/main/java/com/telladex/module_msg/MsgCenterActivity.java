/*
 * Message centre screen with two entries. Each entry opens MsgListActivity and passes a "title"
 * extra. MsgListActivity compares that extra to a string to decide which list it loads. For the
 * "xinzhongfu_" prefix, one image is swapped.
 */
package com.telladex.module_msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.utils.MetaDataUtil;

public class MsgCenterActivity extends UIActivity {

	@Override
	protected int getTitleBarId() {
		return R.id.msgcenter_titlebar;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.module_message_activity_msg_center;
	}

	@Override
	protected void initData(Intent arg0, Bundle arg1) {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {


	}

	@Override
	protected void setListener() {

		// The activity itself is the listener; onViewClick below tells the two rows apart by view
		// id.
		findViewById(R.id.message_push).setOnClickListener(this);
		findViewById(R.id.message_im).setOnClickListener(this);

		// The prefix comes from app metadata; only the "xinzhongfu_" prefix replaces this image.
		if (MetaDataUtil.readPerfix(this).equals("xinzhongfu_")) {

			ImageView imgAaa = (ImageView) findViewById(R.id.img_aaa);
			imgAaa.setImageResource(R.mipmap.msg_message);

		}

	}


	@Override
	protected boolean isTitleBarBgWhite() {
		return true;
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
		int id = v.getId();
		if (id == R.id.message_push) {
			// These exact strings matter: MsgListActivity.initData maps "系统公告" to list type 2 and
			// any other title to type 1.
			ActivityUtil.startActivity(MsgListActivity.class, "title", "系统公告");
		} else if (id == R.id.message_im) {
			ActivityUtil.startActivity(MsgListActivity.class, "title", "即时消息");
		}
	}
}
