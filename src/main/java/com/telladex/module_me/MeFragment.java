/*
 * Builds the signed-in user's profile page. initView reads the cached UserInfoBean from
 * UserManager once and fills in the name, phone, user id, inviter, version, avatar, medal badges
 * and status labels. Clicks go through onViewClick, which opens other screens by JumpConstant
 * route. The settlement and real-name items first query the server and pick the target screen from
 * the reply. Event bus messages keep the page current after it is built: SHOW_SETTLE re-runs
 * showSettleItem and HEAD_IMG swaps the avatar to a local file. The real-name flow chains
 * getRealLivingInfo and then getBizToken, and hands the token reply to the next screen as a sticky
 * event.
 */
package com.telladex.module_me;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class MeFragment extends UIFragment {


    /**
     * Holds the user id from getUserid; the copy button reads its current text, so whatever is
     * shown here is what lands on the clipboard.
     */
    private TextView recommendCode;
    private TextView name;
    private TextView accountId;
    private CircleImageView faceIv;
    /**
     * Settlement entry; showSettleItem shows it only while UserManager reports real-name
     * verification, and hides it otherwise.
     */
    protected CommonListItemView jiesuan;

    protected CommonListItemView currentVersion;

    /**
     * txt_ren shows the verification state, wx shows the WeChat binding state, and copy copies
     * recommendCode's text.
     */
    private TextView txt_ren, wx, copy;
    /**
     * Inviter row; it is made visible only when the user has an inviter name, and it opens the
     * MY_MANAGER screen.
     */
    private CommonListItemView recommendCiv;

    /**
     * Returns the opposite of the base class default instead of a fixed value, so this result
     * flips whenever that default changes.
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
                // The HEAD_IMG sender must post a String local file path, because the data is cast
                // without a check and loaded as a local image.
                String path = (String) event.getData();
                ImageLoader.loadLocalImage(faceIv, path);
                break;
        }
    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }

    /**
     * Reads the user state fresh on every call, so re-running it after a SHOW_SETTLE event picks
     * up a changed verification or WeChat binding.
     */
    private void showSettleItem() {
        if (UserManager.getInstance().isRealAuth()) {
            jiesuan.setVisibility(View.VISIBLE);
            txt_ren.setText("已认证");
        } else {
            jiesuan.setVisibility(View.GONE);
            txt_ren.setText("未认证");
        }
        // wxbind is compared as the string "1"; null or any other value shows the unbound label.
        if (UserManager.getInstance().readUserInfo().wxbind != null && UserManager.getInstance().readUserInfo().wxbind.equals("1")) {
            wx.setText("已绑定");

        } else {
            wx.setText("未绑定");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_fragment_me_title;
    }

    @Override
    protected void initView() {

        // All views are bound before any of them are filled; showSettleItem further down needs
        // jiesuan, txt_ren and wx to be set.
        currentVersion = findViewById(R.id.current_version);
        accountId = findViewById(R.id.account_id);
        recommendCode = findViewById(R.id.recommend_code);
        name = findViewById(R.id.name);
        faceIv = findViewById(R.id.face_iv);
        jiesuan = findViewById(R.id.jisuan);
        txt_ren = findViewById(R.id.txt_ren);
        wx = findViewById(R.id.txt_wxbinds);
        copy = findViewById(R.id.txt_copy);
        recommendCiv = findViewById(R.id.my_recommend_civ);

        // The single cached snapshot used for every field below; later profile changes reach this
        // page only through the event handlers.
        UserInfoBean bean = UserManager.getInstance().readUserInfo();

        accountId.setText(UserManager.getInstance().getUserPhone());
        recommendCode.setText(bean.getUserid());
        name.setText(bean.getUsername());
        // When the inviter name is empty, the row keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(bean.getInviter_name())) {
            recommendCiv.setVisibility(View.VISIBLE);
            recommendCiv.setRightText(bean.getInviter_name());
        }
        currentVersion.setRightText("当前版本 " + AppUtil.getVersionName(getContext()));
        String img = bean.getHead_img();
        // A relative avatar path gets the image host prepended. For example, "/a.png" becomes
        // Api.getImageHost() + "/a.png", while a value already containing "http" is loaded as is.
        // A null head_img leaves the default avatar.
        if (img != null) {
            if (!img.contains("http")) {
                img = Api.getImageHost() + img;
            }
            ImageLoader.loadImage(faceIv, img);
        }
        // Sets the settlement row and status labels from the same user state that receiveEvent
        // later refreshes.
        showSettleItem();

        // The test entry is shown only when the user's cid matches one of five fixed values; for
        // any other cid it stays as the layout sets it.
        if (bean.getCid().equals("M1810921323088") || bean.getCid().equals("M1715915204695") || bean.getCid().equals("M1714315540185") || bean.getCid().equals("M2027118150282") || bean.getCid().equals("M1909014441739")) {
            findViewById(R.id.txt_test).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_test).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_machinefeilv());

                }
            });
        }
        ImageView img_yearss = findViewById(R.id.img_yearss);
        if (bean.medals != null) {
            // Walks every medal. "agent" reveals the agent badge, and a medal containing "year"
            // picks the year icon. When several year medals are present, the last matching one in
            // the array sets the image.
            for (int i = 0; i < bean.medals.length; i++) {
                if (bean.medals[i].equals("agent")) {
                    findViewById(R.id.img_dai).setVisibility(View.VISIBLE);
                } else if (bean.medals[i].contains("year")) {
                    // Only "year1" through "year10" change the icon; any other "year" string falls
                    // through and leaves the current image.
                    switch (bean.medals[i]) {
                        case "year1":
                            img_yearss.setImageResource(R.mipmap.ic_year1);
                            break;
                        case "year2":
                            img_yearss.setImageResource(R.mipmap.ic_year2);
                            break;
                        case "year3":
                            img_yearss.setImageResource(R.mipmap.ic_year3);
                            break;
                        case "year4":
                            img_yearss.setImageResource(R.mipmap.ic_year4);
                            break;
                        case "year5":
                            img_yearss.setImageResource(R.mipmap.ic_year5);
                            break;
                        case "year6":
                            img_yearss.setImageResource(R.mipmap.ic_year6);
                            break;
                        case "year7":
                            img_yearss.setImageResource(R.mipmap.ic_year7);
                            break;
                        case "year8":
                            img_yearss.setImageResource(R.mipmap.ic_year8);
                            break;
                        case "year9":
                            img_yearss.setImageResource(R.mipmap.ic_year9);
                            break;
                        case "year10":
                            img_yearss.setImageResource(R.mipmap.ic_year10);
                            break;
                    }
                }

            }
        }
    }

    @Override
    protected void initListener() {

        // Each id registered with this has a matching branch in onViewClick.
        findViewById(R.id.account_group).setOnClickListener(this);
        findViewById(R.id.dingdan).setOnClickListener(this);
        findViewById(R.id.code).setOnClickListener(this);
        findViewById(R.id.out).setOnClickListener(this);
        findViewById(R.id.addr_manager).setOnClickListener(this);
        findViewById(R.id.real_name).setOnClickListener(this);
        jiesuan.setOnClickListener(this);
        findViewById(R.id.passward_setting).setOnClickListener(this);
        findViewById(R.id.current_version).setOnClickListener(this);
        findViewById(R.id.account_setting).setOnClickListener(this);
        recommendCiv.setOnClickListener(this);


        // Opens the same personal info screen as the account_group row, through its own listener
        // rather than onViewClick.
        findViewById(R.id.img_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PERSONAL_INFO());

            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text currently shown in recommendCode, which is the user id set in
                // initView, and then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(recommendCode.getText().toString());
                ToastUtil.showToast("复制成功");
            }
        });

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.account_group) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PERSONAL_INFO());
        } else if (v.getId() == R.id.dingdan) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ORDER_HISTORYNew());
        } else if (v.getId() == R.id.code) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED());
        } else if (v.getId() == R.id.out) {
            showTipLoginoutDialog();
        } else if (v.getId() == R.id.my_recommend_civ) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_MANAGER());
        } else if (v.getId() == R.id.addr_manager) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_ADDRESS_MANAGE());
        } else if (v.getId() == R.id.jisuan) {

            // Verification is checked locally first, so an unverified user gets a toast and no
            // network request is made.
            if (!UserManager.getInstance().isRealAuth()) {
                ToastUtil.showToast("您还未完成实名认证,请先进行实名认证");
                return;
            }
            UserApi.getRealnameInfo(new CloudCallBack<RealAuthInfoBean>() {
                @Override
                public void onSuccess(RealAuthInfoBean myBankBean) {
                    // An empty bank number means no settlement account exists yet. For example,
                    // bankno "" opens the add screen with is_edit false, and any non-empty value
                    // opens the read-only settlement info screen.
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
                    // Only isslt == 1 counts as passed live-face verification and opens MY_INFO. A
                    // null reply or any other value starts the pre-check for a new verification.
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
        // Asks the server for a face-sign token and acts on its code. "02" shows the server
        // message in a dialog, "01" starts verification, and any other code does nothing.
        com.telladex.lib_net.public_api.UserApi.getBizToken(new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean data) {
                if (data.getCode().equals("02")) {
                    showTipDialog(data.getMsg());
                } else if (data.getCode().equals("01")) {
                    // The token is posted as a sticky event before the screen starts, so the
                    // IDCARD_AND_FACE screen can still receive it after it registers.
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
                        // Confirm only calls logout; only the cancel branch dismisses the dialog
                        // here.
                        UserManager.getInstance().logout();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showTipDialog(String msg) {
        // Shows a server message with a confirm label and a null cancel label; both callbacks just
        // dismiss the dialog.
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
