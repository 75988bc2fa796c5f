/*
 * Shows the user's earnings screen: personal, ally and agent totals, trade volumes and, for
 * non-agents, a VIP level bar. initView binds the widgets, and initListener relies on those
 * bindings (refreshview in particular) to wire taps and pull-to-refresh. initData starts two
 * independent requests. The earnings response is stored in data, which showDatas renders and which
 * the tip and jump handlers read at tap time, so those taps do nothing while data is null. The
 * share response fills shareInfo and builds mQrBitmap, which feed the share action and the
 * face-to-face QR dialog.
 */
package com.telladex.module_profit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.DeepLinkKt;
import com.solrevex.lib_cloudbase.base.UIFragment;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.widget.RoundImageView;
import com.telladex.lib_base.base.BaseDialog;
import com.telladex.lib_base.base.BaseDialogFragment;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.ShareNewBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_ushare.XShare;
import com.telladex.module_profit.net.SHouyiData;
import com.telladex.module_profit.net.UserApi;
import com.telladex.module_profit.widget.ProgressTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ProfitFragment extends UIFragment {

    ImageView ivVipLevel;
    SeekBar seekBarVip;
    ProgressTextView progressVipTV;
    TextView tvEarnTip;
    TextView tvInitLevel;
    TextView tvNextLevel;
    TextView tvSelfEarnings;
    TextView tvAllyEarnings;
    LinearLayout linearlayoutVipLayout;
    private TwinklingRefreshLayout refreshview;
    TextView tvMonthNewAdd;
    TextView tvYouMengShu;
    /**
     * Latest earnings response. It is null before the first success and again after any null
     * response, which is why every click handler checks it before use.
     */
    protected SHouyiData data;
    /**
     * QR image of the share URL, built when share info arrives; until then it is null and the QR
     * dialog gets no image.
     */
    protected Bitmap mQrBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profit;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_fragment_profit_title;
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
        tvSelfEarnings = (TextView) findViewById(R.id.tv_self_earnings);
        tvAllyEarnings = (TextView) findViewById(R.id.tv_ally_earnings);
        linearlayoutVipLayout = (LinearLayout) findViewById(R.id.linearlayout_vip_layout);
        refreshview = (TwinklingRefreshLayout) findViewById(R.id.refreshview);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_ally_sy).setOnClickListener(this);
        findViewById(R.id.ll_self_sy).setOnClickListener(this);
        findViewById(R.id.lin_daili).setOnClickListener(this);
        findViewById(R.id.linearlayout_month_new_add).setOnClickListener(this);
        findViewById(R.id.linearlayout_meng_you_shu).setOnClickListener(this);
        findViewById(R.id.lin_share).setOnClickListener(this);
        findViewById(R.id.lin_code).setOnClickListener(this);
        findViewById(R.id.lin_face).setOnClickListener(this);
        refreshview.setEnableLoadmore(false);//取消上拉加载
        // Pull-down reloads only the earnings, not the share info; both callbacks in
        // getDataFromNet stop the spinner.
        refreshview.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getDataFromNet();
            }
        });

        // The three info icons show the server-supplied explanation text for self, ally and agent
        // earnings; a tap before data arrives is ignored.
        findViewById(R.id.img_self).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    daialert(data.self_tip);
                }
            }
        });
        findViewById(R.id.img_tuijian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    daialert(data.ally_tip);
                }
            }
        });
        findViewById(R.id.img_daili).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    daialert(data.agent_tip);
                }
            }
        });
        // Opens the today-earnings screen from JumpConstant without checking whether data has
        // loaded.
        findViewById(R.id.txt_earn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_today_earn());
            }
        });
    }


    @Override
    protected void initData() {
        // Earnings and share info are requested separately, so either may arrive first and neither
        // waits on the other.
        getDataFromNet();

        UserApi.shareinfo(new CloudCallBack<ShareNewBean>() {
            @Override
            public void onSuccess(ShareNewBean shareNewBeans) {
                // A null body is ignored, leaving shareInfo and mQrBitmap as they were.
                if (shareNewBeans != null) {
                    shareInfo = shareNewBeans;
                    // Encodes the share URL into a QR image using the size arguments 450 and 570
                    // and the app logo read from manifest metadata; getList() must be non-null
                    // here.
                    mQrBitmap = EasyScanner.init(getFragmentActivity()).createQrImage(shareInfo.getList().getUrl(), 450, 570, MetaDataUtil.readAppLogo(getFragmentActivity()));
                }
            }
        });
    }

    /**
     * Fetches the earnings summary. On success it stops the refresh spinner, replaces data and
     * renders it; on completion with a message it also stops the spinner.
     */
    private void getDataFromNet() {
        UserApi.getProfitInfo2(new CloudCallBack<SHouyiData>() {
            @Override
            public void onSuccess(SHouyiData sHouyiData) {

                // Stopped before the null check so the spinner ends even when the body is empty.
                refreshview.finishRefreshing();
                // Assigned even when null. A null response clears the previous data and makes the
                // tap handlers inert, while the widgets keep showing the old values.
                data = sHouyiData;
                if (data == null) {
                    return;
                }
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

    /**
     * Fills the common counters, then branches on isagent. A value of 0 shows the VIP block and
     * hides the agent views; 1 hides the VIP block and shows agent earnings with a jump image; any
     * other value changes neither. Requires data non-null, plus data.level for non-agents and
     * data.img_do for agents.
     */
    private void showDatas() {

        tvYouMengShu.setText(data.allysum);
        tvMonthNewAdd.setText(data.newallysum);
        tvAllyEarnings.setText(data.ally_sy);
        ((TextView) findViewById(R.id.txt_share_jiaoyi)).setText("交易量(元): " + data.ally_trans);
        tvSelfEarnings.setText(data.self_sy);
        ((TextView) findViewById(R.id.txt_self_jiaoyi)).setText("交易量(元): " + data.self_trans);

        // Example: isagent 0 with levelname "V3" sets the vip_3 badge, and now_baifenbi 42.7 puts
        // the seek bar at 42 because intValue truncates.
        if (data.isagent == 0) {
            linearlayoutVipLayout.setVisibility(View.VISIBLE);
            tvEarnTip.setText(data.level.tip);
            showCurrentLevel(data.level.levelname);
            tvInitLevel.setText(data.level.level);
            tvNextLevel.setText(data.level.endlevel);
            seekBarVip.setProgress(data.level.now_baifenbi.intValue());
            // The seek bar is display-only: unselected, disabled and unfocusable, so the user
            // cannot drag it.
            seekBarVip.setSelected(false);
            seekBarVip.setEnabled(false);
            seekBarVip.setFocusable(false);
            // The custom text bar gets must_baifenbi, a separate field from the bar's
            // now_baifenbi, together with the level name.
            progressVipTV.setProgress(data.level.must_baifenbi, data.level.levelname);
            findViewById(R.id.lin_daili).setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
            findViewById(R.id.img_goto).setVisibility(View.GONE);
        } else if (data.isagent == 1) {
            linearlayoutVipLayout.setVisibility(View.GONE);
            findViewById(R.id.lin_daili).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            findViewById(R.id.img_goto).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_daili_money)).setText(data.agent_sy);
            ((TextView) findViewById(R.id.txt_daili_jiaoyi)).setText("交易量(元): " + data.agent_trans);
            // Loads the jump image from img_do, which must be non-null on the agent path.
            ImageLoader.loadImage((ImageView) findViewById(R.id.img_goto), data.img_do.getImgsrc());
            // Each render sets a new listener that replaces the old one; it reads data at tap time
            // rather than keeping this render's values.
            findViewById(R.id.img_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (data != null) {
                        DeepLinkKt.gotoChoosePage2(getActivity(), data.img_do);
                    }

                }
            });
        }
        ((TextView) findViewById(R.id.txt_updatetime)).setText("以上数据更新时间：" + data.uptime);
    }

    /**
     * Maps level names V1 through V14 to their badge images; any other name, including null,
     * leaves the current image unchanged because equals on a literal returns false.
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

    /**
     * Shows a modal alert with a fixed title, the given text and a single button that only
     * dismisses it; requireActivity throws if the fragment is detached.
     */
    public void daialert(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        alertDialogBuilder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Dispatches taps registered with this in initListener by view id; the deep-link cases need
     * data and do nothing until it loads.
     */
    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.lin_share) {
            share(view);
        } else if (id == R.id.lin_code) {
            // The app prefix from metadata picks which poster screen opens; only one exact prefix
            // value selects the alternate screen.
            if (MetaDataUtil.readPerfix(getContext()).equals("xinzhongfu_")) {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED2());
            } else {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED());
            }
        } else if (id == R.id.lin_face) {
            showQrcodeDialog();
        } else if (id == R.id.linearlayout_meng_you_shu) {
            //我的盟友
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_myfans());
        } else if (id == R.id.linearlayout_month_new_add) {
            //本月新增
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_myfans());
        } else if (id == R.id.ll_self_sy) {
            if (data != null) {
                // Each earnings row passes its own jump descriptor (self_do, ally_do, agent_do) to
                // the same DeepLinkKt routine; the ally count and monthly new count rows above
                // both open the same fans screen.
                DeepLinkKt.gotoChoosePage2(getActivity(), data.self_do);
            }
        }
        else if (id == R.id.ll_ally_sy) {
            if (data != null) {
                DeepLinkKt.gotoChoosePage2(getActivity(), data.ally_do);
            }
        } else if (id == R.id.lin_daili) {
            if (data != null) {
                DeepLinkKt.gotoChoosePage2(getActivity(), data.agent_do);
            }
        }
    }


    /**
     * Shows the prebuilt mQrBitmap in a scale-animated dialog and does not build the code itself,
     * so before share info loads the image view gets null.
     */
    private void showQrcodeDialog() {

        BaseDialog.Builder builder = new BaseDialogFragment.Builder<>(getFragmentActivity())
                .setContentView(R.layout.module_profit_view_face_to_face_qrcode)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE);
        // The view is looked up through the builder, so setContentView must come first.
        RoundImageView roundImageView = (RoundImageView) builder.findViewById(R.id.face_to_face_qrcode_img);
        roundImageView.setImageBitmap(mQrBitmap);
        builder.show();
    }

    ShareNewBean shareInfo;

    /**
     * Opens the share panel with the tapped view and the title, description, image and URL from
     * the share info; it does nothing until shareInfo loads.
     */
    private void share(View view) {
        if (shareInfo != null) {
            XShare.init(getActivity(), view).setContent(shareInfo.getList().getTitle(), shareInfo.getList().getDesc(), shareInfo.getList().getImg(), shareInfo.getList().getUrl()).show();
        }

    }

    /**
     * The event bus is off, so the two receive methods below stay empty.
     */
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
    public boolean isStatusBarEnabled() {
        // Returns the opposite of the base class's setting rather than a fixed value.
        return !super.isStatusBarEnabled();
    }
}
