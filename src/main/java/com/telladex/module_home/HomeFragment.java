/*
 * Builds a home screen with three parts filled from requests: a top image carousel and a
 * five-column menu grid from one request, a middle image carousel from a second, and a flipping
 * strip of short messages from a third. It also routes clicks on its tiles to other screens.
 * initView looks up the views and sets up the grid, image loaders and section visibility, and
 * initData sends the requests. The request callbacks fill the lists that the banner click
 * listeners later index by position. Each head message is rendered twice: once as a flipper child,
 * and once as a line in a separate panel that opens in a dialog when the flipper is tapped.
 */
package com.telladex.module_home;

import android.app.Dialog;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solrevex.lib_cloudbase.base.UIFragment;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.solrevex.lib_cloudbase.webview.WebActivity;
import com.solrevex.lib_cloudbase.widget.DrawableTextView;
import com.telladex.dialog.MessageDialog;
import com.telladex.lib_base.base.BaseDialog;
import com.telladex.lib_base.base.BaseDialogFragment;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.bean.FaceSignBean;
import com.telladex.lib_datas.bean.HeadMsgBean;
import com.telladex.lib_datas.bean.HomeTopAndMenuBean;
import com.telladex.lib_datas.bean.MidBannerBean;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.ActivityManager;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_net.Api;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.utils.DensityUtils;
import com.telladex.lib_net.public_api.AddrHelper;
import com.telladex.lib_net.public_api.BanksHelper;
import com.telladex.lib_update.EasyUpdate;
import com.telladex.lib_ushare.XShare;
import com.telladex.module_home.adpter.CloudMenuAdapter;
import com.telladex.module_home.bean.BigPosPolicyBean;
import com.telladex.module_home.net.UserApi;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends UIFragment {

    protected CloudMenuAdapter cloudMenuAdapter;
    protected View mMsgView;


    /*首页顶部广告*/
    protected Banner ccbTopAdViewpager;

    protected List<HomeTopAndMenuBean.ListBean> mList;


    /*首页中间广告*/
    private Banner ccbMidAdViewpager;
    protected List<String> midAdUrl;
    protected List<MidBannerBean.ListBean> midBannerBeanList;

    protected List<BigPosPolicyBean.DataBean> bigPosPolicyDatas;
    protected BigPosPolicyBean.DataBean bigPosDataBean;
    protected LinearLayout mMsgContainer;
    RecyclerView rcMenu;
    ViewFlipper viewFlipperADMiddle;
    private LinearLayout llHeadScrollAd;
    TableLayout tableLayoutBigPos;
    TableLayout tableLayoutBigPos2;
    private List<String> bigPosStrList = new ArrayList<>();


    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    protected int getLayoutId() {
        // Picks the layout from a metadata prefix. Only the exact literal compared here selects
        // the alternative layout; every other prefix gets the default one.
        String prefix = MetaDataUtil.readPerfix(getContext());
        if (prefix.equals("xinzhongfu_")) {
            return R.layout.fragment_home_copy;
        }
        return R.layout.fragment_home_tudou;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning false keeps this fragment off the event bus, and both event handlers below are
        // left empty.
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    @Override
    protected void initView() {
        ccbTopAdViewpager = findViewById(R.id.ccb_home_top_adpager);
        ccbMidAdViewpager = findViewById(R.id.ccb_home_middle_adpager);
        rcMenu = findViewById(R.id.rcMenu);
        tableLayoutBigPos = findViewById(R.id.tt_big_pos);
        tableLayoutBigPos2 = findViewById(R.id.tt_big_pos2);
        viewFlipperADMiddle = findViewById(R.id.viewFlipper_ad_middle);
        llHeadScrollAd = findViewById(R.id.ll_head_scroll_ad);
        // The message panel is inflated without a parent, so it is not part of the fragment's
        // layout. getChildView adds lines to mMsgContainer, and showScrollDetails shows the whole
        // panel inside a dialog.
        mMsgView = View.inflate(getContext(), R.layout.module_home_msg_container, null);
        mMsgContainer = mMsgView.findViewById(R.id.msg_container_content);
        initMenuRecycleview();
        initMidAd();
        // Both section toggles read the stored user info only here, when views are set up.
        isShowBigPosModule();
        isShowMyBigPosModule();

    }

    private void initMidAd() {
        midAdUrl = new ArrayList<>();
        // Both banners get a loader that treats each image item as a String URL. The lists passed
        // to setImages hold Strings, so the cast matches.
        ccbMidAdViewpager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.solrevex.lib_cloudbase.image.ImageLoader.loadImage(imageView, (String) path);
            }
        });
        ccbTopAdViewpager.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.solrevex.lib_cloudbase.image.ImageLoader.loadImage(imageView, (String) path);
            }
        });
        ccbTopAdViewpager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes mList. showTopAdDatas sets mList to the same list it builds
                // the image URLs from, so banner positions match its entries one to one.
                WebViewUtil.startActivity(mList.get(position).getSlide_url());
            }
        });
    }

    private void isShowBigPosModule() {
        // Only the exact string "1" shows the section; null, "0" and any other value hide it.
        // isShowMyBigPosModule follows the same rule for its own flag.
        if ("1".equals(UserManager.getInstance().readUserInfo().getShow_bigpos_module())) {
            tableLayoutBigPos.setVisibility(View.VISIBLE);
        } else {
            tableLayoutBigPos.setVisibility(View.GONE);
        }
    }

    private void isShowMyBigPosModule() {
        if ("1".equals(UserManager.getInstance().readUserInfo().getShow_pos_collect())) {
            tableLayoutBigPos2.setVisibility(View.VISIBLE);
        } else {
            tableLayoutBigPos2.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        // Every tile and icon uses the fragment as its click listener. onViewClick tells them
        // apart by id, and several icon and text pairs lead to the same screen.
        findViewById(R.id.machine_apply_iv).setOnClickListener(this);
        findViewById(R.id.my_machine).setOnClickListener(this);
        findViewById(R.id.my_profit_iv).setOnClickListener(this);
        findViewById(R.id.message_center).setOnClickListener(this);
        findViewById(R.id.train_guidance_iv).setOnClickListener(this);
        findViewById(R.id.product_introduce_iv).setOnClickListener(this);
        findViewById(R.id.client_manager_iv).setOnClickListener(this);
        findViewById(R.id.ad_bottom_iv1).setOnClickListener(this);
        findViewById(R.id.ad_bottom_iv2).setOnClickListener(this);

        findViewById(R.id.pos_jnjian_query).setOnClickListener(this);
        findViewById(R.id.pos_jnjian_query2).setOnClickListener(this);
        findViewById(R.id.home_pos_jinjian).setOnClickListener(this);
        findViewById(R.id.home_pos_jinjian2).setOnClickListener(this);

        findViewById(R.id.train_guidance).setOnClickListener(this);
        findViewById(R.id.client_manager).setOnClickListener(this);
        findViewById(R.id.my_profit).setOnClickListener(this);
        findViewById(R.id.machine_apply).setOnClickListener(this);
        findViewById(R.id.product_introduce).setOnClickListener(this);
        viewFlipperADMiddle.setOnClickListener(this);
        ccbMidAdViewpager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // midBannerBeanList and midAdUrl are filled from the same list in showMidAdDatas,
                // so a click position maps to the entry whose image was shown.
                final MidBannerBean.ListBean listBean = midBannerBeanList.get(position);

                String url = listBean.getUrl();
                final MidBannerBean.ListBean.ShareBean share = listBean.getShare();
                if (share != null) {

                    // With share data, the page opens with a share action. Tapping it shares
                    // through the activity currently on top and the static WebActivity.mWebView,
                    // using the entry's title, message, icon and URL. Without share data the page
                    // opens without that action.
                    WebViewUtil.startActivity(url, "分享", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XShare.init(ActivityManager.getInstance().getCurrentActivity(), WebActivity.mWebView)
                                    .setContent(share.getTitle(), share.getMessage(), share.getIcon(), share.getUrl())
                                    .show();
                        }
                    });
                } else {
                    WebViewUtil.startActivity(url);
                }
            }
        });
    }

    private void initMenuRecycleview() {
        // Menu items are laid out five per row. The adapter is built with null as its initial data
        // and is filled later by showMenuDatas.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);

        rcMenu.setLayoutManager(gridLayoutManager);
        cloudMenuAdapter = new CloudMenuAdapter(getFragmentActivity(), null);
        rcMenu.setAdapter(cloudMenuAdapter);
    }

    @Override
    protected void initData() {
        initTopAdAndMenuDatas();
        initHeadMsg();
        initMidAdDatas();
        // City and bank lists are also requested here; they do not feed any view of this fragment.
        AddrHelper.loadCitys();
        BanksHelper.loadBanks();
    }

    private void initHeadMsg() {
        UserApi.getHeadMsg(new CloudCallBack<HeadMsgBean>() {
            @Override
            public void onSuccess(HeadMsgBean headMsgBean) {
                showHeadMsg(headMsgBean);
            }
        });
    }

    private void showHeadMsg(HeadMsgBean headMsgBean) {
        // Each page entry becomes one flipper child. When data is missing or the list is empty,
        // the whole scrolling strip is hidden instead.
        if (headMsgBean.getData() != null && headMsgBean.getData().getPagelist().size() > 0) {
            List<HeadMsgBean.DataBean.PagelistBean> pagelist = headMsgBean.getData().getPagelist();
            for (HeadMsgBean.DataBean.PagelistBean bean : pagelist) {
                viewFlipperADMiddle.addView(getChildView(bean));
            }
        } else {
            llHeadScrollAd.setVisibility(View.GONE);
        }
    }


    private View getChildView(HeadMsgBean.DataBean.PagelistBean bean) {
        // Builds the flipper row from the entry's mini text and title. As a side effect it also
        // adds a matching title line with a message icon to mMsgContainer, so the panel shown by
        // showScrollDetails lists the same messages.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_ad_scroll, null);
        TextView view = inflate.findViewById(R.id.tv_ad_tip);
        TextView view1 = inflate.findViewById(R.id.tv_ad_content);
        view.setText(bean.getMini());
        view1.setText(bean.getTitle());

        DrawableTextView tvTitle = new DrawableTextView(getContext());
        // -2 is WRAP_CONTENT for both width and height. The top margin of 20 is in pixels, while
        // the text size of 12 and the icon padding of 8 are in dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 20, 0, 0);
        tvTitle.setLayoutParams(layoutParams);
        tvTitle.setDrawableLeft(R.mipmap.icon_msg);
        tvTitle.setText(bean.getTitle());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 8));

        mMsgContainer.addView(tvTitle);
        return inflate;
    }


    private void initMidAdDatas() {

        UserApi.getMidAd(new CloudCallBack<MidBannerBean>() {
            @Override
            public void onSuccess(MidBannerBean midBannerBean) {
                showMidAdDatas(midBannerBean);
            }
        });
    }

    private void showMidAdDatas(MidBannerBean midBannerBean) {
        // Image URLs are appended to midAdUrl, which initMidAd creates empty. An empty response
        // list hides the middle banner instead.
        if (midBannerBean.getList().size() > 0) {
            midBannerBeanList = midBannerBean.getList();
            for (MidBannerBean.ListBean bean : midBannerBean.getList()) {
                midAdUrl.add(bean.getImg());
            }
            ccbMidAdViewpager.setImages(midAdUrl).start();
        } else {
            ccbMidAdViewpager.setVisibility(View.GONE);
        }

    }


    private void initTopAdAndMenuDatas() {
        UserApi.getTopAd(new CloudCallBack<HomeTopAndMenuBean>() {
            @Override
            public void onSuccess(HomeTopAndMenuBean ccbHomeTopAndMenu) {
                showTopAdDatas(ccbHomeTopAndMenu);
                showMenuDatas(ccbHomeTopAndMenu);
                // The same response also carries version data. When that data says an update is
                // needed, an update prompt starts with its imgurl and upurl values. The version
                // info is stored in UserManager whether or not an update is needed.
                if (ccbHomeTopAndMenu.getVersion() != null) {
                    if (ccbHomeTopAndMenu.getVersion().isIsupdate()) {
                        EasyUpdate.init(getFragmentActivity()).update(ccbHomeTopAndMenu.getVersion().getImgurl(),
                                ccbHomeTopAndMenu.getVersion().getUpurl());
                    }
                    UserManager.getInstance().updateUpdateInfo(ccbHomeTopAndMenu.getVersion());
                }
            }
        });
    }

    private void showTopAdDatas(HomeTopAndMenuBean ccbHomeTopAndMenu) {
        mList = ccbHomeTopAndMenu.getList();
        List<String> url = new ArrayList<>();
        for (HomeTopAndMenuBean.ListBean bean : mList) {
            String slide_pic = bean.getSlide_pic();
            // Relative image paths get the image host added in front, and any path containing
            // "http" is used unchanged. For example, "/img/a.png" becomes the image host followed
            // by "/img/a.png".
            if (!slide_pic.contains("http")) {
                slide_pic = Api.getImageHost() + slide_pic;
            }
            url.add(slide_pic);
        }
        ccbTopAdViewpager.setImages(url).start();
    }

    private void showMenuDatas(HomeTopAndMenuBean ccbHomeTopAndMenu) {
        List<HomeTopAndMenuBean.MinimenuBean> list = ccbHomeTopAndMenu.getMinimenu();
        // The adapter's own list is cleared and refilled rather than replaced, and then the grid
        // is redrawn.
        cloudMenuAdapter.getDatas().clear();
        cloudMenuAdapter.getDatas().addAll(list);
        cloudMenuAdapter.notifyDataSetChanged();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Autoplay of the middle banner follows the fragment's started state: it stops in onStop
        // and restarts in onStart. The top banner is not toggled here.
        ccbMidAdViewpager.stopAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
        ccbMidAdViewpager.startAutoPlay();
    }


    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.my_machine) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PRODUCT_QUERY());
        } else if (v.getId() == R.id.viewFlipper_ad_middle) {
            showScrollDetails();
        } else if (v.getId() == R.id.machine_apply || v.getId() == R.id.machine_apply_iv) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PURCHASE_MACHINE());
        } else if (v.getId() == R.id.my_profit || v.getId() == R.id.my_profit_iv) {
            // The profit screens open only after real-name authentication, and the prefix check
            // chooses between two of them. Without authentication, a prompt offers to start the
            // check.
            boolean realAuth = UserManager.getInstance().isRealAuth();
            if (realAuth) {
                if (MetaDataUtil.readPerfix(getContext()).equals("xinzhongfu_")) {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_PROFIT_Old());
                } else {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_PROFIT());
                }
            }

            else {
                showRealnameTipDialog();
            }
        } else if (v.getId() == R.id.message_center) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MSG());
        } else if (v.getId() == R.id.train_guidance || v.getId() == R.id.train_guidance_iv) {
            WebViewUtil.startActivity(Api.getWebHost() + "app.php/help/showlist", "培训指导");
        } else if (v.getId() == R.id.product_introduce || v.getId() == R.id.product_introduce_iv) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PRODUCT_INTRO());
        } else if (v.getId() == R.id.client_manager || v.getId() == R.id.client_manager_iv) {
            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_MANAGER());
        } else if (v.getId() == R.id.ad_bottom_iv1 ||
                v.getId() == R.id.ad_bottom_iv2) {
        } else if (v.getId() == R.id.pos_jnjian_query) {
            // Some targets are started by class from this module, while others go through
            // JumpConstant routes.
            ActivityUtil.startActivity(BigPosQueryActivity.class);
        } else if (v.getId() == R.id.pos_jnjian_query2) {

            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_BIG_POS_QUERY_MY());
        } else if (v.getId() == R.id.home_pos_jinjian) {
            ActivityUtil.startActivity(AIPolicyChooseActivity.class);
        } else if (v.getId() == R.id.home_pos_jinjian2) {
            ActivityUtil.startActivity(PolicyChooseActivity2.class);
        }
    }

    private void showRealnameTipDialog() {
        new MessageDialog.Builder(getFragmentActivity())
                .setTitle("")
                .setMessage("请先实名认证")
                // 确定按钮文本
                .setConfirm("去实名认证")
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        // The check is started before the dialog closes, and its result arrives
                        // later through its callback.
                        preRealnameCheck();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void showScrollDetails() {
        // A view can have only one parent, and mMsgView may still be attached to the window of an
        // earlier dialog. It is detached first, so it can become this dialog's content again.
        removeView(mMsgView);

        // Back and outside touches do not close this dialog. Only the close button closes it, or
        // the more button, which also opens the message list with its title extra.
        new BaseDialogFragment.Builder<>(getFragmentActivity())
                .setContentView(mMsgView)
                .setCancelable(false)
                .setAnimStyle(BaseDialog.AnimStyle.SCALE)
                .setOnClickListener(R.id.msg_container_close, (dialog, v1) -> dialog.dismiss())
                .setOnClickListener(R.id.msg_container_more, (dialog, v1) -> {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MSG_LIST(),
                            "title", "即时消息");
                    dialog.dismiss();
                })
                .show();
    }

    public void removeView(View mView) {
        // Detaches mView only when its parent is a ViewGroup; a view without a parent is left as
        // it is.
        ViewParent parent = mView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup parent1 = (ViewGroup) parent;
            parent1.removeView(mView);
        }
    }

    //预实名检测 服务端获取实名信息
    private void preRealnameCheck() {
        // Asks the server for the real-name state. Code "02" shows the server's message in a tip
        // dialog, while code "01" sends the response as a sticky FACESIGN event and then opens the
        // screen routed by GET_ACTIVITY_IDCARD_AND_FACE. Any other code does nothing.
        com.telladex.lib_net.public_api.UserApi.getBizToken(new CloudCallBack<FaceSignBean>() {
            @Override
            public void onSuccess(FaceSignBean realNameBean) {
                if (realNameBean.getCode().equals("02")) {
                    showTipDialog(realNameBean.getMsg());
                } else if (realNameBean.getCode().equals("01")) {
                    BusEvent.sendSticky(EventCode.FACESIGN, realNameBean);
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_IDCARD_AND_FACE());
                }
            }
        });
    }

    private void showTipDialog(String msg) {
        // Shows the message with only a confirm button, and either action just closes the dialog.
        new MessageDialog.Builder(getFragmentActivity())
                .setTitle("")
                .setMessage(msg)
                // 确定按钮文本
                .setConfirm("确定")
                // 设置 null 表示不显示取消按钮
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
                })
                .show();
    }
}
