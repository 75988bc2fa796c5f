/*
 * Builds the user's "me" page. initView reads the cached UserInfoBean from UserManager once and
 * fills in the phone, user id, name, inviter, version, header tip and avatar, then sets the
 * settlement row. Clicks registered in initListener go to onViewClick, which opens other screens
 * by JumpConstant route. This includes four order-status shortcuts. The settlement and real-name
 * items first query the server and choose the target from the reply. Event bus messages refresh
 * the settlement row and avatar after the view is built.
 */
package com.telladex.module_me;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.UIFragment;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.AppUtil;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.FaceSignBean;
import com.telladex.lib_datas.bean.HomeTopAndMenuBean;
import com.telladex.lib_datas.bean.RealAuthInfoBean;
import com.telladex.lib_datas.bean.RealLivingInfoBean;
import com.telladex.lib_datas.bean.UserInfoBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_layout.CommonListItemView;
import com.telladex.lib_net.Api;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_me.net.UserApi;
import com.telladex.module_me.ui.AccountSettingActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MezfyFragment extends UIFragment {


    private TextView recommendCode;
    private TextView name;
    private TextView accountId;
    private CircleImageView faceIv;
    /**
     * Settlement entry, visible only while UserManager reports real-name verification.
     */
    protected CommonListItemView jiesuan;

    protected CommonListItemView currentVersion;
    /**
     * Inviter row, shown only when the user has an inviter name; it opens MY_MANAGER.
     */
    private CommonListItemView recommendCiv;
    private boolean isUpdate;
    protected HomeTopAndMenuBean.VersionBean versionBean;
    /**
     * Header caption filled from the user's head_tip value.
     */
    private TextView headTip;

    /**
     * Inverts the base class default rather than returning a fixed value.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        switch (event.getCode()) {
            case EventCode.SHOW_SETTLE:
                showSettleItem();
                break;
            case EventCode.HEAD_IMG:
                // The sender must post a String local file path, since the data is cast and loaded
                // as a local image without checks.
                String path = (String) event.getData();
                ImageLoader.loadLocalImage(faceIv, path);
                break;
        }
    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }

    /**
     * Only the settlement row's visibility depends on the verification state; it is re-evaluated
     * on each SHOW_SETTLE event.
     */
    private void showSettleItem() {
        if (UserManager.getInstance().isRealAuth()) {
            jiesuan.setVisibility(View.VISIBLE);
        } else {
            jiesuan.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_main_fragment;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_fragment_me_title;
    }

    @Override
    protected void initView() {

        // Every view is bound before the filling code below and before showSettleItem, which needs
        // jiesuan.
        currentVersion = findViewById(R.id.current_version);
        accountId = findViewById(R.id.account_id);
        recommendCode = findViewById(R.id.recommend_code);
        name = findViewById(R.id.name);
        faceIv = findViewById(R.id.face_iv);
        jiesuan = findViewById(R.id.jisuan);
        headTip = findViewById(R.id.mine_main_header_account_text);
        recommendCiv = findViewById(R.id.my_recommend_civ);

        // One cached snapshot feeds every field below; later changes arrive only through
        // receiveEvent.
        UserInfoBean bean = UserManager.getInstance().readUserInfo();

        accountId.setText(UserManager.getInstance().getUserPhone());
        recommendCode.setText(bean.getUserid());
        name.setText(bean.getUsername());
        // An empty inviter name leaves the row at its layout visibility.
        if (!TextUtils.isEmpty(bean.getInviter_name())) {
            recommendCiv.setVisibility(View.VISIBLE);
            recommendCiv.setRightText(bean.getInviter_name());
        }
        currentVersion.setRightText("当前版本 " + AppUtil.getVersionName(getContext()));
        headTip.setText(bean.getHead_tip());
        // A head_img without "http" is treated as relative and prefixed with the image host; for
        // example, "/a.png" becomes Api.getImageHost() + "/a.png". A null value skips loading
        // entirely.
        String img = bean.getHead_img();
        if (img != null) {
            if (!img.contains("http")) {
                img = Api.getImageHost() + img;
            }
            ImageLoader.loadImage(faceIv, img);
        }
        showSettleItem();

    }

    @Override
    protected void initListener() {

        // Each id registered here has a matching branch in onViewClick.
        findViewById(R.id.dingdan).setOnClickListener(this);
        findViewById(R.id.code).setOnClickListener(this);
        findViewById(R.id.out).setOnClickListener(this);
        findViewById(R.id.addr_manager).setOnClickListener(this);
        findViewById(R.id.real_name).setOnClickListener(this);
        jiesuan.setOnClickListener(this);
        findViewById(R.id.passward_setting).setOnClickListener(this);
        findViewById(R.id.current_version).setOnClickListener(this);
        findViewById(R.id.mine_main_order_status_unpaid).setOnClickListener(this);
        findViewById(R.id.mine_main_order_status_wait_for_delivery).setOnClickListener(this);
        findViewById(R.id.mine_main_order_status_delivering).setOnClickListener(this);
        findViewById(R.id.mine_main_order_status_wait_for_evaluation).setOnClickListener(this);
        findViewById(R.id.account_setting).setOnClickListener(this);
        recommendCiv.setOnClickListener(this);


    }

    @Override
    protected void onViewClick(View v) {

        if (v.getId() == R.id.account_group) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PERSONAL_INFO());
        } else if (v.getId() == R.id.dingdan) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
        } else if (v.getId() == R.id.mine_main_order_status_unpaid) {//未付款
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
        } else if (v.getId() == R.id.mine_main_order_status_wait_for_delivery) {//待发货
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
        } else if (v.getId() == R.id.mine_main_order_status_delivering) {//物流运输中
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
        } else if (v.getId() == R.id.mine_main_order_status_wait_for_evaluation) {//待评价
            // The awaiting-review shortcut opens the Score_my screen instead of order history.
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_Score_my());
        } else if (v.getId() == R.id.code) {
            // The share item opens the POSTER_SHARED2 route.
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED2());
        } else if (v.getId() == R.id.out) {
            showTipLoginoutDialog();
        } else if (v.getId() == R.id.my_recommend_civ) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_MANAGER());
        } else if (v.getId() == R.id.addr_manager) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ADDRESS_MANAGE());
        } else if (v.getId() == R.id.jisuan) {

            // An unverified user gets a toast and no request is sent.
            if (!UserManager.getInstance().isRealAuth()) {
                ToastUtil.showToast("您还未完成实名认证,请先进行实名认证");
                return;
            }
            UserApi.getRealnameInfo(new CloudCallBack<RealAuthInfoBean>() {
                @Override
                public void onSuccess(RealAuthInfoBean myBankBean) {
                    // An empty bank number opens the add-settlement screen with is_edit false; for
                    // example, bankno "" goes there, and "6222..." opens the settlement info
                    // screen.
                    if (TextUtils.isEmpty(myBankBean.getBankno())) {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ADD_SETTLEMENT(), "is_edit", false);
                    } else {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_SHOW_SETTLE_INFO());
                    }
                }
            });
        } else if (v.getId() == R.id.real_name) {
            //活体人脸认证
            com.telladex.lib_net.public_api.UserApi.getRealLivingInfo(new CloudCallBack<RealLivingInfoBean>() {
                @Override
                public void onSuccess(RealLivingInfoBean data) {
                    // Only isslt == 1 means live-face verification already passed. A null reply or
                    // any other value, for example 0, runs preRealnameCheck.
                    if (data != null && data.isslt == 1) {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_INFO());
                    } else {
                        preRealnameCheck();
                    }
                }
            });

        } else if (v.getId() == R.id.passward_setting) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PSW_MANAGE());
        } else if (v.getId() == R.id.current_version) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_update());
        } else if (v.getId() == R.id.account_setting) {
            ActivityUtil.startActivity(AccountSettingActivity.class);
        }
    }


    /**
     * 实名认证前的检测
     */
    private void preRealnameCheck() {
        // Code "02" shows the server message, and code "01" starts ID-card and face verification.
        // Any other code, or a reply with no code, leads to no action.
        com.telladex.lib_net.public_api.UserApi.getBizToken(new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean data) {
                if (data.getCode().equals("02")) {
                    showTipDialog(data.getMsg());
                } else if (data.getCode().equals("01")) {
                    // The sticky post comes before the screen start, so the IDCARD_AND_FACE screen
                    // can read the token once it registers.
                    BusEvent.sendSticky(EventCode.FACESIGN, data);
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_IDCARD_AND_FACE());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    private void showTipLoginoutDialog() {
        new MessageDialog.Builder(getFragmentActivity())
                .setTitle("")
                .setMessage("是否退出当前账号")
                .setConfirm("确定")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Confirm delegates to UserManager.logout; only cancel dismisses the
                        // dialog here.
                        UserManager.getInstance().logout();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showTipDialog(String msg) {
        // Shows a single server message with a null cancel label; both callbacks dismiss the
        // dialog.
        new MessageDialog.Builder(getFragmentActivity())
                .setTitle("")
                .setMessage(msg)
                .setConfirm("确定")
                .setCancel(null)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
