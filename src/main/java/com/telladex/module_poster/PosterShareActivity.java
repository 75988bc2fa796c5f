/*
 * Builds a shareable poster: a base image, either a server poster or an album photo, gets a QR
 * code for the share URL placed on it in one of four corners. Startup asks for storage permission,
 * fetches share info, then fetches the poster list. The first poster loads at once, and the grid
 * lets the user switch to another. Each load runs the same chain: store the base bitmap in
 * beforeWaterPosterBitmap, render the QR into codeIv2, then 500 ms later snapshot rel_circle and
 * combine it with the base through WaterMarkUtils into completePosterBitmap. That final bitmap is
 * what is shown, shared, saved to the gallery or set as wallpaper.
 */
package com.telladex.module_poster;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solrevex.lib_cloudbase.base.TelladexBaseRecycleAdapter;
import com.solrevex.lib_cloudbase.base.UIActivity;
import com.solrevex.lib_cloudbase.event.Event;
import com.solrevex.lib_cloudbase.image.ImageLoader;
import com.solrevex.lib_cloudbase.utils.RecycleViewUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.PosterSharedBean;
import com.telladex.lib_datas.bean.ShareNewBean;
import com.telladex.lib_datas.utils.MetaDataUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_photo.EasyPhoto;
import com.telladex.lib_scanner.EasyScanner;
import com.telladex.lib_ushare.XShare;
import com.telladex.module_poster.adapter.PosterShareAdapter;
import com.telladex.module_poster.adapter.SpacesItemDecoration;
import com.telladex.module_poster.net.UserApi;
import com.telladex.module_poster.utils.WaterMarkUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.OnImagePickerResultListener;

import java.util.ArrayList;
import java.util.List;

public class PosterShareActivity extends UIActivity implements TelladexBaseRecycleAdapter.ItemClickListener {

    /**
     * Snapshot of rel_circle drawn by showPicWithWaterMark, passed to WaterMarkUtils as the second
     * argument alongside the base image.
     */
    Bitmap sbitmap;
    ImageView codeIv;
    ImageView codeIv2;
    RelativeLayout rel_circle;
    LinearLayout llOperate;
    RecyclerView gdSelectImage;
    private TextView tvPosition;

    /**
     * Backing list for the poster grid, handed to PosterShareAdapter in initRecyleView;
     * getDataFormNet appends to it and then calls refresh.
     */
    private ArrayList<PosterSharedBean.ListBean> datas = new ArrayList<>();


    /**
     * Corner for the mark. It starts at bottom right and is changed only by the position dialog,
     * which re-renders right away.
     */
    private WaterMarkUtils.PositionEnum waterMarkPos = WaterMarkUtils.PositionEnum.RightBottom;
    /**
     * Set only by the share-info callback when the result is non-null. While it is null, the share
     * button does nothing and initQrCode returns early.
     */
    ShareNewBean shareInfo;

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_activity_poster_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_poster_share;
    }

    @Override
    protected boolean isTitleBarBgWhite() {
        return false;
    }

    @Override
    protected void receiveEvent(Event event) {

    }

    @Override
    protected void receiveStickyEvent(Event event) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvPosition = (TextView) findViewById(R.id.tv_postion);
        codeIv = (ImageView) findViewById(R.id.code_iv);
        rel_circle = (RelativeLayout) findViewById(R.id.rel_circle);
        codeIv2 = (ImageView) findViewById(R.id.code_iv2);
        llOperate = (LinearLayout) findViewById(R.id.ll_operate);
        gdSelectImage = (RecyclerView) findViewById(R.id.gd_select_image);

        // Share sends the finished poster, completePosterBitmap, with title and description from
        // shareInfo; taps are ignored until shareInfo arrives.
        getTitleBar().setRightBar("分享", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareInfo != null) {
                    XShare.init(PosterShareActivity.this, view)
                            .setImage(shareInfo.getList().getTitle(), shareInfo.getList().getDesc(), null, completePosterBitmap)
                            .show();
                }
            }
        });
        // These must run here because setListener uses recycleViewUtil and onViewClick shows
        // dialog.
        initBottomDialog();
        initRecyleView();
    }

    private void initRecyleView() {
        gdSelectImage.addItemDecoration(new SpacesItemDecoration(8));
        recycleViewUtil = new RecycleViewUtil(this, gdSelectImage, 2, new PosterShareAdapter(this.datas));
    }

    /**
     * Asks for the storage group. The outcome only drives toasts and, on permanent denial, a jump
     * to the settings page; initData starts the poster flow whatever the answer.
     */
    public void requestPermission() {
        XXPermissions.with(this)
                // 申请单个危险权限组（传入这个权限组有什么用？会自动算出该组哪些未授予的权限并申请）
                .permission(Permission.Group.STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // A partial grant only shows a toast; a full grant needs no action.
                        if (!all) {
                            ToastUtil.showToast("获取权限成功，部分权限未正常授予");
                            return;
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // quick true means the denial is permanent, so the system prompt will not
                        // show again and the user is sent to the app's settings.
                        if (quick) {
                            ToastUtil.showToast("被永久拒绝授权，请手动授予权限");
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(PosterShareActivity.this);
                        } else {
                            ToastUtil.showToast("获取权限失败");
                        }
                    }
                });
    }


    @Override
    protected void initData(Intent intent, Bundle savedInstanceState) {
        requestPermission();
        // The poster list is requested only inside this callback, so shareInfo is already set, if
        // the server sent it, when the first poster reaches initQrCode. A null result still goes
        // on to the poster request.
        UserApi.shareinfo(new CloudCallBack<ShareNewBean>() {
            @Override
            public void onSuccess(ShareNewBean share) {
                if (share != null) {
                    shareInfo = share;
                }
                getDataFormNet();
            }
        });
    }


    private void getDataFormNet() {
        UserApi.getPoster(new CloudCallBack<PosterSharedBean>() {
            @Override
            public void onSuccess(PosterSharedBean posterShareData) {
                // Needs at least one item: the first poster is loaded as the default, then the
                // whole list is appended and the grid refreshed. A null or empty list ends with a
                // toast.
                if (posterShareData.getList() != null && posterShareData.getList().size() >= 1) {
                    loadPic(posterShareData.getList().get(0));
                    datas.addAll(posterShareData.getList());
                    recycleViewUtil.refresh();
                } else {
                    ToastUtil.showToast("未获取到数据,请稍后再试");
                }
            }
        });
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_postion).setOnClickListener(this);
        findViewById(R.id.tv_save_local_pic).setOnClickListener(this);
        findViewById(R.id.tv_pick_album_pic).setOnClickListener(this);
        // recycleViewUtil is created in initRecyleView during initView, so this must run after
        // initView.
        recycleViewUtil.setOnItemClickListenner(this);
        // Long-press on the finished poster offers to set completePosterBitmap as wallpaper.
        // Returning true consumes the press so no click follows.
        codeIv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new BottomMenuDialog.Builder()
                        .addItem("保存到为壁纸", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ImgUtils.saveImageToWallpaper(PosterShareActivity.this, completePosterBitmap)) {
                                    ToastUtil.showToast("图片保存成功");
                                } else {
                                    ToastUtil.showToast("图片保存失败");
                                }
                            }
                        })
                        .addItem("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtil.showToast("取消");
                            }
                        })
                        .build().show(getSupportFragmentManager());

                return true;
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        // The three views bound in setListener route here.
        if (viewId == R.id.tv_postion) {
            dialog.show(getSupportFragmentManager());
        } else if (viewId == R.id.tv_save_local_pic) {
            // Saves completePosterBitmap, the poster on screen with its QR, not the bare base
            // image.
            if (ImgUtils.saveImageToGallery(this, completePosterBitmap)) {
                ToastUtil.showToast("图片保存成功");
            } else {
                ToastUtil.showToast("图片保存失败");
            }
        } else if (viewId == R.id.tv_pick_album_pic) {
            EasyPhoto.init(this)
                    .imagePicker()
                    .setOnResultListener(new OnImagePickerResultListener() {
                        @Override
                        public void onResult(ArrayList<ImageItem> images, ImagePicker imagePicker) {

                            if (images != null && images.size() > 0) {
                                // Only the first selected image is used. A path that BitmapFactory
                                // cannot decode gives null and stops here.
                                Bitmap picked = BitmapFactory.decodeFile(images.get(0).path);
                                if (picked == null) {
                                    ToastUtil.showToast("图片加载失败");
                                    return;
                                }
                                // Bounds come from dp2px; at density 3.0 they are 420 by 750 px.
                                // The result replaces the base bitmap and goes through the same QR
                                // and delayed render chain as loadPic.
                                beforeWaterPosterBitmap = ImgUtils.scaleCompress(dp2px(140), dp2px(250), picked);
                                initQrCode();
                                rel_circle.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showPicWithWaterMark();
                                    }
                                }, 500);
                            }
                        }
                    }).start();
        }
    }

    protected BottomMenuDialog dialog;

    /**
     * Each corner item sets waterMarkPos, re-renders with the current base bitmap, updates the
     * label and closes. The dialog is built once and reused by onViewClick.
     */
    private void initBottomDialog() {
        dialog = new BottomMenuDialog.Builder().addItem("左下角", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterMarkPos = WaterMarkUtils.PositionEnum.LeftBottom;
                showPicWithWaterMark();
                tvPosition.setText("左下角");
                dialog.dismiss();
            }
        }).addItem("右下角", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterMarkPos = WaterMarkUtils.PositionEnum.RightBottom;
                showPicWithWaterMark();
                tvPosition.setText("右下角");
                dialog.dismiss();
            }
        }).addItem("左上角", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterMarkPos = WaterMarkUtils.PositionEnum.LeftTop;
                showPicWithWaterMark();
                tvPosition.setText("左上角");
                dialog.dismiss();
            }
        }).addItem("右上角", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waterMarkPos = WaterMarkUtils.PositionEnum.RightTop;
                showPicWithWaterMark();
                tvPosition.setText("右上角");
                dialog.dismiss();
            }
        }).addItem("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).build();
    }

    private Bitmap beforeWaterPosterBitmap;//生成二维码前的海报图
    protected Bitmap completePosterBitmap;//生成最终版带二维码的图

    private void initQrCode() {
        EasyScanner scanner = EasyScanner.init(this);
        // Skipped while shareInfo is not set. The first call comes from the poster load, which
        // getDataFormNet starts only after the share-info request has returned.
        if (shareInfo == null) {
            return;
        }
        String content = shareInfo.getList().getUrl();
        // The QR side is 14% of the base image's longer edge: 1080 by 1920 gives 1920 * 0.14 =
        // 268.8, cast down to 268 px. The app logo read from metadata is passed as the fourth
        // argument.
        qrBitmap = scanner.createQrImage(
                content,
                (int) (Math.max(beforeWaterPosterBitmap.getWidth(), beforeWaterPosterBitmap.getHeight()) * 0.14),
                (int) (Math.max(beforeWaterPosterBitmap.getWidth(), beforeWaterPosterBitmap.getHeight()) * 0.14),
                MetaDataUtil.readAppLogo(this)
        );
        // Glide loads asynchronously into codeIv2 with 10 px rounded corners; qrBitmap also keeps
        // the raw code in a field.
        Glide.with(this)
                .load(qrBitmap)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(codeIv2);
    }

    protected RecycleViewUtil recycleViewUtil;
    protected PosterShareAdapter posterShareAdapter;

    protected Bitmap qrBitmap;

    /**
     * Precondition: rel_circle must already be laid out with a nonzero size, since
     * Bitmap.createBitmap rejects a zero width or height, and beforeWaterPosterBitmap must be set.
     */
    private void showPicWithWaterMark() {
        sbitmap = Bitmap.createBitmap(rel_circle.getWidth(), rel_circle.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sbitmap);
        // Laying it out at its own size with origin 0,0 makes draw paint it into the snapshot from
        // the top-left corner.
        rel_circle.layout(0, 0, rel_circle.getWidth(), rel_circle.getHeight());
        rel_circle.draw(canvas);
        // The result replaces completePosterBitmap, which share, gallery save and wallpaper all
        // read.
        completePosterBitmap = WaterMarkUtils.createWaterMaskBitmap(beforeWaterPosterBitmap, sbitmap, waterMarkPos);
        codeIv.setImageBitmap(completePosterBitmap);
    }


    /**
     * Rounds to the nearest pixel: 140 dp at density 2.75 is 385.0 + 0.5 = 385.5, truncated to
     * 385.
     */
    public int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public void onItemClick(ArrayList list, Object o, View view, int position) {
        loadPic((PosterSharedBean.ListBean) o);
    }

    private void loadPic(PosterSharedBean.ListBean bean) {
        // ImageLoader fetches the poster's slide URL as a bitmap; nothing changes on screen until
        // it is ready.
        ImageLoader.getBitmap(this, bean.getSlide_url(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                beforeWaterPosterBitmap = resource;
                initQrCode();
                // Deferred 500 ms through rel_circle, so the snapshot is drawn after this callback
                // returns and the Glide request from initQrCode has time to finish. The album pick
                // uses the same delay.
                rel_circle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPicWithWaterMark();
                    }
                }, 500);
            }
        });
    }
}
