/*
 * Splash screen that decides where the app goes first. initData starts first() only after the
 * stored consent value is agree; otherwise it shows a UserDialogss and nothing in this class calls
 * first. first asks the server for an ad and posts device details. With no ad, next runs after 1.5
 * s. With an ad, the image and skip button appear and a 4 s countdown ends in next. next opens the
 * guide, the main screen or login, using the stored guide code and the login flag from the ad
 * reply, then finishes. onDestroy stops the timer and clears pending handler work.
 */
package com.telladex.module_splash.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.solrevex.lib_cloudbase.event.EventCode;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.AppUtil;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_base.utils.ActivityUtil;
import com.telladex.lib_datas.shared.JumpConstant;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.sqlite.mytestdmo.DeviceUtil;
import com.telladex.lib_datas.sqlite.mytestdmo.UserBean;
import com.telladex.lib_datas.utils.JsonUtil;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.SplashData;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.utils.MD5;
import com.telladex.lib_net.net.utils.UdidUtil;
import com.telladex.lib_net.public_api.UserApi;
import com.telladex.module_splash.R;
import com.telladex.tudou_shop.net.PrefUtils;

public class SplashActivity extends UIActivity {
    private ImageView ivWelcome;
    private ImageView imgADVTop;
    private Button btnJump;
    protected CountDownTimer mCoutdown;
    private final Handler mHandler = new Handler();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // When this activity is not the root of its task, it closes before any view is bound, so
        // the view fields stay null.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ivWelcome = findViewById(R.id.iv_welcome);
        imgADVTop = findViewById(R.id.imgADVTop);
        btnJump = findViewById(R.id.btn_jump);
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCoutdown != null) {
                    // Calling onFinish directly runs next at once, and cancel then stops the timer
                    // so it can't fire onFinish a second time.
                    mCoutdown.onFinish();
                    mCoutdown.cancel();
                }
            }
        });


        ivWelcome.setImageResource(MetaDataUtil.readSplashPic(this));
    }

    /**
     * Set from the ad reply; while it is still empty, next treats the user as logged out and opens
     * login.
     */
    String islog ="";

    @Override
    protected void initData(Intent intent, Bundle bundle) {

        String  userlogin = PrefUtils.getFromPrefs(this, "userlogin", "");   //查询有数据
        if (userlogin.equals("agree")) {      //如果已经同意过了，就不再弹出该弹框
            first();
        } else {

            UserDialogss userDialogs = new UserDialogss(this);
            userDialogs.show();
        }



    }

    public void first() {
        getAdDatasFromServer();
        initDeviceDatas();
    }

    /**
     * 获取设备信息数据
     */
    private void initDeviceDatas() {
        UserBean userBean = new UserBean();
        userBean.setDeviceId(UdidUtil.getUdid());  //手机id
        userBean.setApptype("AZ");//所属项目
        // This replaces the id set just above with the upper-case MD5 hex of the udid plus a fixed
        // suffix, so only this value is sent.
        userBean.setDeviceId(MD5.computeMd5HexString(UdidUtil.getUdid() + "AZzflm").toUpperCase());//md5的id
        userBean.setPhoneBrand(DeviceUtil.getPhoneBrand());//手机品牌
        userBean.setPhoneModel(DeviceUtil.getPhoneModel());//手机型号
        userBean.setBuildVersion("Android:" + DeviceUtil.getBuildVersion());//当前系统
        userBean.setBuildLevel("API:" + DeviceUtil.getBuildLevel());//api 版本
        userBean.setDeviceInfo(DeviceUtil.getDeviceInfo());
        userBean.setOperatorType(DeviceUtil.getOperatorType(this));
        userBean.setDeviceInfo(DeviceUtil.getDeviceInfo());
        LogUtil.json("设备信息预览 : ", JsonUtil.beanToJson(userBean));
        // 设备信息事件码
        BusEvent.sendSticky(EventCode.SQLITE_DATA, userBean);
    }

    /**
     * 获取广告图片s 有广告就显示，没有就跳过
     */
    private void getAdDatasFromServer() {
        UserApi.getSplashAd(new CloudCallBack<SplashData>() {
            @Override
            public void onSuccess(final SplashData cloudAdBean) {
                // Saved before the branch, so the login flag is known whichever path later reaches
                // next.
                islog = cloudAdBean.IsLogin;
                if (cloudAdBean.adv == null) {  //广告图为空，就延迟加载下一页
                    // Posted on mHandler so onDestroy can drop it if the screen closes during the
                    // 1500 ms wait.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            next();
                        }
                    }, 1500);
                } else {
                    ImageLoader.loadImage(imgADVTop, cloudAdBean.adv.getImgsrc());
                    imgADVTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The skip click ends the countdown, so next starts the following
                            // screen and finishes before the ad page is opened over it.
                            btnJump.performClick();
                            WebViewUtil.startActivity(cloudAdBean.adv.getVal());
                        }
                    });
                    // After 500 ms the ad image and skip button become visible and the countdown
                    // starts.
                    imgADVTop.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imgADVTop.setVisibility(View.VISIBLE);
                            btnJump.setVisibility(View.VISIBLE);
                            showAdPic();
                        }
                    }, 500);
                }
            }
        });
    }

    private void showAdPic() {
        // 4000 ms in 1000 ms ticks; the label shows whole seconds by integer division, so 2999 ms
        // left shows 跳过 2.
        mCoutdown = new CountDownTimer(4000, 1000) {
            @Override
            public void onFinish() {
                next();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // A tick can arrive after the activity is destroyed, so the label is only updated
                // while it is alive.
                if (!isDestroyed()) {
                    btnJump.setText("跳过 " + (millisUntilFinished / 1000));
                }
            }
        }.start();
    }

    private void next() {
        // 如果引导页展示过，就跳过引导页
        int guideCode = UserManager.getInstance().getGuideCode();
        // A code of -1 or one that differs from the running version shows the guide; with a
        // matching code the login flag picks main (Y) or login.
        if (guideCode == -1 || AppUtil.getVersionCode(SplashActivity.this) != guideCode) {
            ActivityUtil.startActivity(GuideActivity.class);
        } else {
            if ( islog.equals("Y")){
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MIAN());

            }else{
                ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_LOGIN());
            }
        }
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCoutdown != null) {
            mCoutdown.cancel();
        }
        // A null token removes every callback and message still queued on mHandler, including the
        // delayed next.
        mHandler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onViewClick(View view) {

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {

    }

}
