/*
 * Fetches profit info and share info and shows member counts, earnings, trading volumes and level
 * progress. initData starts both requests. getDataFromNet stores the profit payload in the shared
 * data field, and showDatas copies it into the views bound in initView. Pull-to-refresh re-runs
 * only the profit request, and its callbacks end the refresh animation. The share-info callback
 * keeps the share payload and renders a QR bitmap from its URL, which the face-to-face dialog
 * later reads; onViewClick opens list screens, poster screens or web pages, the web pages only
 * once data is set.
 */
package com.telladex.module_profit;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIFragment;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.solrevex.lib_cloudbase.widget.RoundImageView;
import com.telladex.lib_base.base.BaseDialog;
import com.telladex.lib_base.base.BaseDialogFragment;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.ProfitInfoBean;
import com.telladex.lib_datas.bean.ShareNewBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_ushare.XShare;
import com.telladex.module_profit.net.UserApi;
import com.telladex.module_profit.widget.ProgressTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ProfitFragmentzfy extends UIFragment {

    TextView tvYouMengShu;
    TextView tvMonthNewAdd;
    ImageView ivVipLevel;
    SeekBar seekBarVip;
    ProgressTextView progressVipTV;
    TextView tvEarnTip;
    TextView tvInitLevel;
    TextView tvNextLevel;
    TextView tvAccumulatedEarnings;
    TextView tvSelfEarnings;
    TextView tvAllyEarnings;
    TextView tvSelfTradingVolume;
    TextView tvAllyTradingVolume;
    LinearLayout linearlayoutVipLayout;
    /**
     * Latest profit payload; null until a response carrying data arrives, which is why the
     * earnings-row clicks check it before opening a page.
     */
    protected ProfitInfoBean.DataBean data;

    private TwinklingRefreshLayout refreshview;

    /**
     * QR image built from the share URL in initData; null until the share request succeeds, and
     * the face-to-face dialog reads it as it is.
     */
    protected Bitmap mQrBitmap;
    /**
     * Share payload whose nested list supplies the title, description, image and URL; share() does
     * nothing while this is null.
     */
    ShareNewBean shareInfo;

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the parent class's setting, so this screen flips the inherited
        // status bar behaviour.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_fragment_profit_title;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // No event subscription, so the two receive methods below are left empty.
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.zfyfragment_profit;
    }

    @Override
    protected void initView() {

        tvYouMengShu = (TextView) findViewById(R.id.tv_you_meng_shu);
        tvMonthNewAdd = (TextView) findViewById(R.id.tv_month_new_add);
        ivVipLevel = (ImageView) findViewById(R.id.iv_vip_level);
        seekBarVip = (SeekBar) findViewById(R.id.sb_vip);
        progressVipTV = (ProgressTextView) findViewById(R.id.progressVipTV);
        tvEarnTip = (TextView) findViewById(R.id.tv_earn_tip);
        tvInitLevel = (TextView) findViewById(R.id.tv_init_level);
        tvNextLevel = (TextView) findViewById(R.id.tv_next_level);
        tvAccumulatedEarnings = (TextView) findViewById(R.id.tv_accumulated_earnings);
        tvSelfEarnings = (TextView) findViewById(R.id.tv_self_earnings);
        tvAllyEarnings = (TextView) findViewById(R.id.tv_ally_earnings);
        tvSelfTradingVolume = (TextView) findViewById(R.id.tv_self_trading_volume);
        tvAllyTradingVolume = (TextView) findViewById(R.id.tv_ally_trading_volume);
        linearlayoutVipLayout = (LinearLayout) findViewById(R.id.linearlayout_vip_layout);
        // initListener and showDatas dereference these fields, so they rely on this binding having
        // run first.
        refreshview = (TwinklingRefreshLayout) findViewById(R.id.refreshview);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_ally_trans).setOnClickListener(this);
        findViewById(R.id.ll_self_trans).setOnClickListener(this);
        findViewById(R.id.ll_ally_sy).setOnClickListener(this);
        findViewById(R.id.ll_self_sy).setOnClickListener(this);
        findViewById(R.id.linearlayout_month_new_add).setOnClickListener(this);
        findViewById(R.id.linearlayout_meng_you_shu).setOnClickListener(this);

        //分享
        findViewById(R.id.lin_share).setOnClickListener(this);
        findViewById(R.id.lin_code).setOnClickListener(this);
        findViewById(R.id.lin_face).setOnClickListener(this);


        // Only pull-down is active; each pull reloads the profit summary but never the share info.
        refreshview.setEnableLoadmore(false);
        refreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getDataFromNet();
            }

        });
    }

    @Override
    protected void initData() {
        getDataFromNet();

        // Share info is fetched once here, so the QR bitmap and share content keep their first
        // values across refreshes.
        UserApi.shareinfo(new CloudCallBack<ShareNewBean>() {
            @Override
            public void onSuccess(ShareNewBean shareInfo) {
                if (shareInfo != null) {
                    ProfitFragmentzfy.this.shareInfo = shareInfo;

                    // The QR image is requested at 450 by 570, passing the app logo read from
                    // metadata.
                    mQrBitmap = EasyScanner.init(getFragmentActivity()).createQrImage(ProfitFragmentzfy.this.shareInfo.getList().getUrl(),
                            450, 570, MetaDataUtil.readAppLogo(ProfitFragmentzfy.this.getFragmentActivity()));
                }
            }
        });
    }

    private void getDataFromNet() {
        UserApi.getProfitInfo(new CloudCallBack<ProfitInfoBean>() {
            @Override
            public void onSuccess(final ProfitInfoBean bean) {
                // The refresh is ended before the null check so the animation stops even when the
                // response has no data.
                refreshview.finishRefreshing();
                // data is overwritten even with null; the views then keep their old values, but
                // the earnings-row clicks stop opening pages.
                data = bean.getData();
                if (data == null)
                    return;
                showDatas();
            }

            @Override
            public void onCompleted(String msg) {
                // A failed refresh shows its message and ends the pull-to-refresh too.
                super.onCompleted(msg);
                refreshview.finishRefreshing();
            }
        });
    }

    private void showDatas() {

        tvYouMengShu.setText(data.getAllysum());
        tvMonthNewAdd.setText(data.getNewallysum());

        // Total income is turned into text by string concatenation.
        tvAccumulatedEarnings.setText(data.getTotalincome() + "");
        tvAllyEarnings.setText(data.getAlly_sy());
        tvAllyTradingVolume.setText(data.getAlly_trans());
        tvSelfEarnings.setText(data.getSelf_sy());
        tvSelfTradingVolume.setText(data.getSelf_trans());

        // A value other than 0 or 1 leaves the level block's visibility as it was.
        int isagent = data.getIsagent();

        // 0 shows the level block, 1 hides it
        if (isagent == 0) {
            linearlayoutVipLayout.setVisibility(View.VISIBLE);

            tvEarnTip.setText(data.getTip());
            showCurrentLevel(data.getNowlevelname());


            tvInitLevel.setText(data.getLevel());
            tvNextLevel.setText(data.getEndlevel());

            //显示进度
            seekBarVip.setProgress((int) data.getNow_baifenbi());
            seekBarVip.setSelected(false);
            seekBarVip.setEnabled(false);
            seekBarVip.setFocusable(false);

            // The same truncated percentage and the level name drive the text indicator shown with
            // the bar.
            progressVipTV.setProgress((int) data.getNow_baifenbi(), data.getNowlevelname());


        } else if (isagent == 1) {
            linearlayoutVipLayout.setVisibility(View.GONE);

        }

    }


    /**
     * Maps the names V1 through V14 to their badge images; any other name, including null, leaves
     * the previous image in place.
     */
    private void showCurrentLevel(String levelName) {

        if ("V1".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_1);
        } else if ("V2".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_2);
        } else if ("V3".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_3);
        } else if ("V4".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_4);
        } else if ("V5".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_5);
        } else if ("V6".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_6);
        } else if ("V7".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_7);
        } else if ("V8".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_8);
        } else if ("V9".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_9);
        } else if ("V10".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_10);
        } else if ("V11".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_11);
        } else if ("V12".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_12);
        } else if ("V13".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_13);
        } else if ("V14".equals(levelName)) {
            ivVipLevel.setImageResource(R.mipmap.vip_14);
        }


    }

    @Override
    protected void onViewClick(View v) {

        int id = v.getId();
        if (id == R.id.lin_share) {
            share(v);
        } else if (id == R.id.lin_code) {
            // The metadata prefix chooses between two poster screens; equals is called on the
            // prefix, so it must not be null here.
            if (MetaDataUtil.readPerfix(getContext()).equals("xinzhongfu_")) {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED2());
            } else {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED());
            }
        } else if (id == R.id.lin_face) {
            showQrcodeDialog();
        } else if (id == R.id.linearlayout_meng_you_shu) {
            // The member-count row and the monthly-new row open the same list screen.
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_myfans());
        } else if (id == R.id.linearlayout_month_new_add) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_myfans());
        } else if (id == R.id.ll_self_sy) {
            if (data != null) {
                WebViewUtil.startActivity(data.getSelf_sy_url());
            }
        } else if (id == R.id.ll_ally_sy) {
            if (data != null) {
                WebViewUtil.startActivity(data.getAlly_sy_url());
            }
        } else if (id == R.id.ll_self_trans) {
            if (data != null) {
                WebViewUtil.startActivity(data.getSelf_trans_url());
            }
        } else if (id == R.id.ll_ally_trans) {
            if (data != null) {
                WebViewUtil.startActivity(data.getAlly_trans_url());
            }
        }
    }

    private void showQrcodeDialog() {

        // Builds a dialog from the face-to-face QR layout with a scale animation and puts the
        // cached bitmap into its image view.
        BaseDialog.Builder builder = new BaseDialogFragment.Builder<>(getFragmentActivity())
                .setContentView(R.layout.module_profit_view_face_to_face_qrcode)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE);
        RoundImageView roundImageView = (RoundImageView) builder.findViewById(R.id.face_to_face_qrcode_img);
        roundImageView.setImageBitmap(mQrBitmap);
        builder.show();

    }

    /**
     * 分享
     */
    private void share(View view) {
        // Without share info from initData, a tap does nothing.
        if (shareInfo != null) {
            XShare.init(getActivity(), view)
                    .setContent(shareInfo.getList().getTitle(), shareInfo.getList().getDesc(), shareInfo.getList().getImg(),
                            shareInfo.getList().getUrl()).show();
        }
    }

}
