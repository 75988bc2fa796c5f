/*
 * Shows a goods poster passed in through the SHARE_DATA intent extra and lets the user save or
 * share it. initView decodes the bean's bitMap bytes into the bitmap field, and both button
 * handlers then use that field, so it must run before either button is tapped. Each button first
 * asks AndPermission for external storage read and write. On grant, the save button writes the
 * bitmap through ImgUtils and toasts the result, and the share button passes it to XShare; on
 * denial, both show the same permission toast.
 */
package com.telladex.tudou_shop.act

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.module_my_profit.R
import com.telladex.module_my_profit.toa
import com.telladex.module_my_profit.utils.ImgUtils
import com.telladex.lib_ushare.XShare
import com.telladex.tudou_shop.bean.GoodsDetailsBean
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.Permission

/**
 *    desc   : 分享页面
 */
class DetailsShareActivity : UIActivity() {
    /**
     * Default bean, replaced in initView by the one read from the intent.
     */
    private var shareData: GoodsDetailsBean.DataBean = GoodsDetailsBean.DataBean()
    /**
     * Stays null if the bean has no bytes or decoding returns null, and both buttons still pass it
     * on as is.
     */
    var bitmap: Bitmap? = null

    override fun isTitleBarBgWhite(): Boolean = true
    override fun getTitleBarId(): Int = R.id.tb_detail_share_title
    override fun isRegisterEventBus(): Boolean = false
    override fun getLayoutResId(): Int = R.layout.activity_hs_detail_share
    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            // The cast expects the caller to have put a GoodsDetailsBean.DataBean under
            // SHARE_DATA.
            shareData = it.getSerializableExtra(SHARE_DATA) as GoodsDetailsBean.DataBean
            shareData.bitMap?.let {
                // BitmapFactory returns null for bytes it cannot decode, in which case the
                // ImageView is left unchanged.
                val decodeByteArray = BitmapFactory.decodeByteArray(it, 0, it.size)
                decodeByteArray?.let {
                    bitmap = decodeByteArray
                    findViewById<ImageView>(R.id.fragment_share_posterIv).setImageBitmap(bitmap)
                }
            }

        }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun setListener() {
        findViewById<TextView>(R.id.fragment_share_copyTv).setOnClickListener {
            //先判断是否有权限。
            AndPermission.with(this@DetailsShareActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).onGranted(object : Action {
                    override fun onAction(permissions: MutableList<String>?) {
                        //权限申请成功.
                        val imgUtils = ImgUtils()
                        // The file name is the current time in milliseconds plus .jpg; where the
                        // file goes is left to ImgUtils.saveBitmap.
                        val pic_Path = System.currentTimeMillis().toString() + ".jpg"
                        if (imgUtils.saveBitmap(
                                bitmap,
                                pic_Path,
                                this@DetailsShareActivity
                            )
                        ) {
                            ToastUtil.showToast("图片保存成功")
                        } else {
                            ToastUtil.showToast("图片保存失败")
                        }

                    }
                }).onDenied(object : Action {
                    override fun onAction(permissions: MutableList<String>?) {
                        toa(this@DetailsShareActivity,"需要储存文件的权限")
                    }
                }).start()
        }

        findViewById<TextView>(R.id.fragment_share_sharePicTv).setOnClickListener {
            AndPermission.with(this@DetailsShareActivity)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE).onGranted(object : Action {
                    override fun onAction(permissions: MutableList<String>?) {
                        // Title and text are fixed strings, and the bitmap decoded in initView is
                        // the image handed to the share panel.
                        XShare.init(
                            this@DetailsShareActivity, null
                        ).setImage(
                            "小橙子",
                            "欢迎注册小橙子app",
                            null,
                            bitmap
                        ).show()
                    }
                }).onDenied(object : Action {
                    override fun onAction(permissions: MutableList<String>?) {
                        toa(this@DetailsShareActivity,"需要储存文件的权限")
                    }
                }).start()

        }
    }


    override fun onViewClick(v: View?) {

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }
}
