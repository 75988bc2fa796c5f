/*
 * Shows the outcome of a withdrawal. setListener reads the Serializable "resu" extra as
 * TixianBean.Bd, fills the arrival-time, bank-card, amount and fee views, and makes the finish
 * button close the screen. A sticky WITHDRAW_RESULT2 event may carry a DoData whose image is
 * loaded into img_baidu, and tapping that image passes the DoData to DeepLinkKt.gotoChoosePage2.
 */
package com.telladex.module_my_profit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.telladex.lib_net.DoData;
import com.telladex.module_my_profit.R;
import com.telladex.module_my_profit.bean.TixianBean;
import com.solrevex.lib_cloudbase.event.EventCode;

public class WithdrawlsResultActivity extends UIActivity {

	TextView arriveTime,bankCard,cash,costMoney;

	@Override
	protected int getTitleBarId() {
		return R.id.tb_activity_withdraw_detail_title;
	}

	@Override
	protected boolean isTitleBarBgWhite() {
		return false;
	}

	@Override
	protected void onViewClick(View v) {

	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void receiveEvent(Event event) {

	}

	@Override
	protected void receiveStickyEvent(Event event) {
		// Only WITHDRAW_RESULT2 is handled; a null payload leaves the image with no picture and no
		// click handler.
		switch (event.getCode()){

			case EventCode.WITHDRAW_RESULT2:
				final DoData d = (DoData) event.getData();
				if (d!=null)
				{
					ImageLoader.loadImage(((ImageView)findViewById(R.id.img_baidu)),d.getImgsrc());
					findViewById(R.id.img_baidu).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							DeepLinkKt.gotoChoosePage2(mContext, d);
						}
					});
				}
				break;
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_withdraw_cash_detail;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		arriveTime = (TextView) findViewById(R.id.arrive_time);
		bankCard = (TextView) findViewById(R.id.bank_card);
		cash = (TextView) findViewById(R.id.cash);
		costMoney = (TextView) findViewById(R.id.cost_money);
	}

	@Override
	protected void initData(Intent savedInstanceState, Bundle bundle) {

	}
	/**
	 * Uses the views bound in initView; amount and fee get a unit suffix.
	 */
	private void showData(TixianBean.Bd data){
		arriveTime.setText(data.lasttime);
		bankCard.setText(data.txbank);
		cash.setText(data.amount+" 元");
		costMoney.setText(data.sxfee+" 元");
	}
	@Override
	protected void setListener() {
		// Without the extra, or when it holds null, the text views keep their layout defaults.
		if (getIntent().hasExtra("resu"))
		{
			TixianBean.Bd bean = (TixianBean.Bd) getIntent().getExtras().getSerializable("resu");
			if (bean!=null)
			showData(bean);
		}
		findViewById((R.id.finish)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WithdrawlsResultActivity.this.finish();
			}
		});
	}
}
