/*
 * Collects two photos for a merchant, the commitment letter and the applicant holding the letter
 * with an ID card, and submits them. Tapping either placeholder records the image kind in
 * imageType and opens a camera-or-gallery popup. The picker result is compressed with Luban off
 * the main thread, and the file path is stored in letterImagePath or handleLetterPath according to
 * imageType at that moment. The next button requires both paths before uploadLetterImage builds a
 * signed, Base64-carrying request. requestBindDevice sends the terminal and fee data from the
 * intent extras as a separately signed request.
 */
package com.melneria.agentlibrary.activity.simple

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.entity.request.BindTerminalReqModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.PhotoHelper
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.TreeMap

class CommitmentLetterUploadActivity : ToolBarActivity() {
    var isModify: Boolean = false
    /**
     * Time of the last accepted next-button click, in milliseconds; rejected clicks do not update
     * it, so the one-second window counts from the last accepted click.
     */
    private var lastClickTime: Long = 0
    var account: String = ""//需要删除空格
    var merchantId: String = ""
    private var merchantCode = ""
    var merchantName: String = ""
    var merchantBaseGrade = ""
    var settleAccountType = ""
    private var creditCardFeeRate = ""
    private var debitCardFeeRate = ""
    private var debitCardTopFee = ""
    private var wechatFeeRate = ""
    private var alipayFeeRate = ""
    private var creditCardAboveThousandFee = ""
    private var creditCardBelowThousandFee = ""
    /**
     * The "1" default is replaced with "" in getBundleExtras when the extra is missing, so
     * requestBindDevice then takes its last fee branch.
     */
    private var upIntoType = "1"
    private var deviceInfo = ""//终端信息
    /**
     * Shared between the two placeholder click handlers and compressWithRx: it is set before the
     * picker opens and read only when compression finishes, so a tap on the other placeholder
     * before then changes where the result is stored.
     */
    private var imageType = "112"
    /*照片集合*/
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /*图片模式*/
    private val chooseMode = PictureMimeType.ofImage()

    private var themeId = R.style.picture_QQ_style

    private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 103
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104
    /**
     * Empty until a compressed "112" image is ready; the next button treats empty as not yet
     * taken, and handleLetterPath plays the same role for "113".
     */
    private var letterImagePath = ""
    private var handleLetterPath = ""
    override fun initToolBar() {
        mToolbar.setCenterTitle("承诺函")
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Copies the extras into fields, defaulting each missing string to "", except the base grade,
     * which defaults to "2".
     */
    override fun getBundleExtras(extras: Bundle) {
        merchantName = extras.getString("agent_merchantName", "")
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")

        merchantCode = extras.getString("merchantCode", "")
        account = extras.getString("account", "").trim()
        merchantBaseGrade = extras.getString("agent_merchant_base_grade", "2")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
        creditCardFeeRate = extras.getString("agent_creditCard_FeeRate", "")
        debitCardFeeRate = extras.getString("agent_debitCard_FeeRate", "")
        debitCardTopFee = extras.getString("agent_debitCard_TopFee", "")
        wechatFeeRate = extras.getString("agent_wechat_Fee", "")
        alipayFeeRate = extras.getString("agent_aliapy_Fee", "")
        creditCardAboveThousandFee = extras.getString("agent_unionpay_above_thousand", "")
        creditCardBelowThousandFee = extras.getString("agent_unionpay_below_thousand", "")
        upIntoType = extras.getString("agent_merchant_upintotype", "")
        deviceInfo = extras.getString("agent_bind_terminal_info", "")
    }

    override fun getContentViewLayoutID(): Int = R.layout.activity_upload_commitment_letter
    override fun initViewsAndEvents() {
        // Both placeholders share one popup and picker flow and differ only in the imageType they
        // set first.
        findViewById<ImageView>(R.id.iv_commitment_bg).setOnClickListener {
            imageType = "112"
            clickAdd()
        }
        findViewById<ImageView>(R.id.iv_idcard_bg).setOnClickListener {
            imageType = "113"
            clickAdd()
        }
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()

            // Debounce example: accepted clicks at 5000 ms and then 5600 ms give a gap of 600,
            // which is under 1000, so the second click only shows the too-frequent toast.
            if (currentTimeMillis - lastClickTime >= 1000) {
                lastClickTime = currentTimeMillis
                // The letter photo is checked before the handheld photo, and only when both paths
                // are set does the upload start, beginning with type "112".
                if (letterImagePath.isEmpty()) {
                    showToast("请拍摄承诺函照片")
                    return@setOnClickListener
                }

                if (handleLetterPath.isEmpty()) {
                    showToast("请拍摄本人手持承诺函和身份证照片")
                    return@setOnClickListener
                }

                //请求服务器提交数据
                uploadLetterImage("112")
            } else {
                ToastUtils.showShort(this, "点击太频繁,请稍后重试!")
            }
        }
    }

    /**
     * Builds a bottom popup with camera, gallery and cancel buttons; any exception while building
     * it is only logged, so the popup simply does not appear.
     */
    private fun clickAdd() {
        try {
            val contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null)
            //控制相机点击事件
            val camera_btn: TextView = contentView.findViewById(R.id.btn_camera)
            val photo_btn: TextView = contentView.findViewById(R.id.btn_photo)
            val close_btn: TextView = contentView.findViewById(R.id.btn_cancel)

            val mPopWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mPopWindow.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it, which also
            // triggers the dismiss listener below.
            mPopWindow.isFocusable = true
            mPopWindow.isOutsideTouchable = true
            val parentView = LayoutInflater.from(this).inflate(R.layout.activity_order_manage_pay_detail, null)
            mPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0)

            //popWindow消失屏幕变为不透明
            val lp = window.attributes
            // Dims the activity window to half opacity while the popup shows; the same attributes
            // object is restored to 1 in the dismiss listener.
            lp.alpha = 0.5f
            window.attributes = lp
            mPopWindow.setOnDismissListener {
                lp.alpha = 1f
                window.attributes = lp
            }
            //点击相机按钮的监听
            camera_btn.setOnClickListener {
                // The camera opens only if both storage permissions are already granted; otherwise
                // the two permissions are requested with separate request codes and the popup
                // still closes.
                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                ) {
                    PhotoHelper().startOpenCameraSingle(this@CommitmentLetterUploadActivity, chooseMode, themeId, selectList)
                } else {
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), WRITE_EXTERNAL_STORAGE_REQUEST_CODE)
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), READ_EXTERNAL_STORAGE_REQUEST_CODE)
                }

                mPopWindow.dismiss()
            }
            //点击相册按钮的监听
            photo_btn.setOnClickListener {
                // The gallery needs only read permission; without it a request is made instead of
                // opening the picker.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mContext as Activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), READ_EXTERNAL_STORAGE_REQUEST_CODE)
                } else {
                    PhotoHelper().gotoPhotoSingle(this@CommitmentLetterUploadActivity, chooseMode, themeId, selectList)
                }
                mPopWindow.dismiss()
            }
            //关闭按钮的监听
            close_btn.setOnClickListener { mPopWindow.dismiss() }

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e.message)
        }
    }

    /**
     * Only successful results from the picture selector are handled; each chosen item's
     * compressPath is collected and handed to the Luban step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {

            /*图片、视频、音频选择结果回调*/
            if (requestCode == com.luck.picture.lib.config.PictureConfig.CHOOSE_REQUEST) {
                val imgs = PictureSelector.obtainMultipleResult(intent)

                val paths = ArrayList<String>()
                imgs.forEach {
                    paths.add(it.compressPath)
                }
                compressWithRx(paths)
            }
        }
    }

    /**
     * 提交承诺函图片，处理逻辑
     * @param imageType String 112承诺函 113手持承诺函和身份证
     */
    fun uploadLetterImage(imageType: String) {
        // Uploads one image kind: "112" sends letterImagePath and any other value sends
        // handleLetterPath. Exceptions during request building are logged and nothing is sent.
        try {
            val imgPath = if (imageType == "112") letterImagePath else handleLetterPath
            // A TreeMap keeps keys sorted, so the parameters reach AppUtils.getAppMd5String in the
            // same key order on every call.
            val params = TreeMap<String?, String?>()
            params["account"] = account.trim()
            params["merchantName"] = merchantName.trim()
            params["lastImage"] = "0"
            params["imageType"] = imageType
            //生成签名
            val sign = AppUtils.getAppMd5String(params, AppUtils.SIGN_KEY)
            // The signature covers only account, merchantName, lastImage and imageType, because
            // those are the only keys present when it is computed; image, merchantId and
            // isReplacePic are added afterwards.
            params["sign"] = sign
            // If the file cannot be decoded, the bitmap is null and getImageStr returns "", so the
            // request is still sent with an empty image.
            val bitmap = BitmapFactory.decodeFile(imgPath)
            val base64 = getImageStr(bitmap)
            params["image"] = base64

            params["merchantId"] = merchantId.trim()
            params["isReplacePic"] = "TRUE"

            val url = DynamicUrlManager.getInstance().getMsgURL() + "realMerchant/saveImageInfo"

            // The map is converted into the request bean; the keys must match the bean's property
            // names for the values to carry over.
            var reqModel = TransMapToBeanUtils.mapToBean(params, AddMerCommitReqModel::class.java) as AddMerCommitReqModel
            var addMerImpl = AddMerImpl.addMerCommitModify(url, reqModel)

            // UploadLetterImageSubscriber receives the image type it uploaded, so it can tell
            // which of the two images the response belongs to.
            addMerImpl.subscribe(UploadLetterImageSubscriber(imageType, this))
        } catch (e: Exception) {
            val trace = Log.getStackTraceString(e)
            Logger.e(trace)
        }

    }

    // luban rx处理图片数据
    private fun compressWithRx(photos: List<String?>) {
        val paths = photos
        // Luban compression runs on the io scheduler and the result is handled on the main thread.
        // Only the first compressed file is used, and the when below ignores any imageType other
        // than "112" or "113".
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map { list ->
                    Luban.with(this)
                            .load(list)
                            .get()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    val mBitmap = BitmapFactory.decodeFile(list[0].absolutePath)
                    when (imageType) {
                        // 承诺函
                        "112" -> {
                            letterImagePath = list[0].absolutePath
                            // The bitmap is decoded at full size from the compressed file just to
                            // preview it; the stored path, not this bitmap, is what is later
                            // uploaded.
                            findViewById<ImageView>(R.id.iv_commitment_letter).setImageBitmap(mBitmap)
                        }
                        // 手持承诺函和身份证
                        "113" -> {
                            handleLetterPath = list[0].absolutePath
                            findViewById<ImageView>(R.id.iv_commitment_idcard).setImageBitmap(mBitmap)
                        }
                    }

                }, { e ->
                    Logger.e(Log.getStackTraceString(e))
                })
    }

    /**
     * 获取base64图片
     */

    private fun getImageStr(srcPicBitMap: Bitmap?): String {
        // Re-encodes the bitmap as JPEG at quality 100 and returns it as Base64; a null bitmap
        // yields "".
        return if (srcPicBitMap != null) {
            val baos = ByteArrayOutputStream()
            srcPicBitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val bytes = baos.toByteArray()
            // Base64.DEFAULT inserts line breaks into long output, so the server receives a
            // wrapped Base64 string.
            Base64.encodeToString(bytes, Base64.DEFAULT)
        } else ""
    }

    /**
     * 请求绑定设备
     */
    fun requestBindDevice() {
        // Sends the terminal binding. operate is "1" when the screen was opened for modification
        // and "0" otherwise, and machines carries the trimmed terminal info from the extras.
        val params = TreeMap<String?, String?>()
        params["merchantCode"] = merchantCode.trim()
        if (isModify) {
            params["operate"] = "1"
        } else {
            params["operate"] = "0"
        }
        params["machines"] = deviceInfo.trim()
        //生成签名
        val sign = AppUtils.getAppMd5String(params, AppUtils.SIGN_KEY)
        // As with the image upload, the signature covers only merchantCode, operate and machines;
        // upIntoType and every fee field are added after it.
        params["sign"] = sign
        params["upIntoType"] = upIntoType
        when {
            "YYL".contentEquals("JSH") -> {
                params["creditCardFeeRate"] = ""
                params["debitCardFeeRate"] = ""
                params["debitCardTopFee"] = ""
                params["wechatT1FeeRate"] = ""
                params["alipayT1FeeRate"] = ""
                params["unionpayCreditCardAbove1000FeeRate"] = ""
                params["unionpayDebitCardAbove1000FeeRate"] = ""
                params["unionpayCreditCardBelow1000FeeRate"] = ""
                params["unionpayDebitCardBelow1000FeeRate"] = ""
            }
            // For upIntoType "2", the three card fee fields are sent empty while the wallet and
            // 1000-threshold fields are filled. Example: "2" gives creditCardFeeRate "" but
            // wechatT1FeeRate equal to wechatFeeRate.
            upIntoType == "2" -> {
                params["creditCardFeeRate"] = ""
                params["debitCardFeeRate"] = ""
                params["debitCardTopFee"] = ""
                params["wechatT1FeeRate"] = wechatFeeRate
                params["alipayT1FeeRate"] = alipayFeeRate
                params["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
                // The debit above-1000 and below-1000 fields reuse the credit values, so credit
                // and debit are always sent equal.
                params["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
                params["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
                params["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
            }
            else -> {
                // Any other upIntoType, including "" from a missing extra, sends every fee field
                // from the extras.
                params["creditCardFeeRate"] = creditCardFeeRate
                params["debitCardFeeRate"] = debitCardFeeRate
                params["debitCardTopFee"] = debitCardTopFee
                params["wechatT1FeeRate"] = wechatFeeRate
                params["alipayT1FeeRate"] = alipayFeeRate
                params["unionpayCreditCardAbove1000FeeRate"] = creditCardAboveThousandFee
                params["unionpayDebitCardAbove1000FeeRate"] = creditCardAboveThousandFee
                params["unionpayCreditCardBelow1000FeeRate"] = creditCardBelowThousandFee
                params["unionpayDebitCardBelow1000FeeRate"] = creditCardBelowThousandFee
            }
        }

        val agentBindTerminalImpl = MerchantManagerImpl()
        val url = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/bindMachines"
        var reqModel = TransMapToBeanUtils.mapToBean(params, BindTerminalReqModel::class.java) as BindTerminalReqModel
        val flowable = agentBindTerminalImpl.bindTerminalInfo(url, reqModel)
        // bindToLifecycle ties the request to the activity lifecycle, and
        // RequestBindDeviceSubscriber receives the activity to act on the response.
        flowable
                .compose(this.bindToLifecycle())
                .subscribe(RequestBindDeviceSubscriber(this));
    }
}
