/*
 * Lets a user attach merchant images and a handwritten signature, then uploads them to the
 * merchant image service. Picked images go into arrayList, which the grid adapter shows.
 * compressWithRx turns their paths into Base64 JPEG strings in photoString and appends the
 * signature string last. onClick checks the inputs, then requestUpdate sends
 * photoString[currentIndex] with a lastImage marker; replies go to the subscriber classes named at
 * each call. In modify mode the existing images are loaded first through requestDetail and
 * setDataToView, and removing a loaded row deletes it on the server by fileId.
 */
package com.melneria.agentlibrary.activity.simple

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.LoadHtmlCerActivity
import com.melneria.agentlibrary.activity.SignNameActivity
import com.melneria.agentlibrary.adapter.ImageAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerTotalImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.DialogUtils
import com.melneria.agentlibrary.utils.FullyGridLayoutManager
import com.melneria.agentlibrary.utils.PhotoHelper
import com.melneria.agentlibrary.utils.RxBus
import com.melneria.agentlibrary.utils.ToastUtils
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_data_update.*

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.TreeMap

/**
 * Implements Function0 and DeleteImgListener so that initData can pass this activity twice to the
 * ImageAdapter constructor, once for each callback role.
 */
class ImageUploadActivity : ToolBarActivity(), View.OnClickListener, Function0<Unit>,
    ImageAdapter.DeleteImgListener {

    /**
     * The Function0 callback opens the camera/album popup built by clickAdd.
     */
    override fun invoke() {
        clickAdd()
    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Created in initData; setDataToView does nothing while it is still null.
     */
    private var adapter: ImageAdapter? = null

    override fun onAddPicClick(p: Int) {
        // The adapter removes the row after this call, so the photos to upload leave it out here.
        photos = ArrayList()
        // Example: with rows [A, B, C] and p = 1, photos becomes [A, C] compressPaths; for rows
        // built by setDataToView that path is the server URL.
        for ((i, item) in arrayList.withIndex()) {
            if (i != p) photos.add(item.compressPath)
        }
        currentIndex = 0
        errorSign = 0
        // Compression is asynchronous, so photoString keeps its previous contents until
        // compressWithRx's subscriber replaces it.
        compressWithRx(photos)
        // arrayList is still read at position p here, so this must run before the row is removed;
        // a row with an empty fileId causes no server call.
        if (arrayList.size > 0) {
            val deleteItem = arrayList[p]
            if (!TextUtils.isEmpty(deleteItem.fileId)) {
                val fileId = deleteItem.fileId
                deleteImage(fileId)
            }
        }
    }

    // 拍照 / 相册选择弹窗
    private fun clickAdd() {
        // Builds a bottom popup with camera, album and cancel choices; any exception while
        // building or showing it is logged and the tap has no effect.
        try {
            val view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null)
            val btnCamera = view.findViewById<TextView>(R.id.btn_camera)
            val btnPhoto = view.findViewById<TextView>(R.id.btn_photo)
            val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)
            val popupWindow = PopupWindow(
                view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            popupWindow.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            popupWindow.showAtLocation(
                LayoutInflater.from(this).inflate(R.layout.activity_order_manage_pay_detail, null),
                Gravity.BOTTOM,
                0,
                0
            )
            // Dims the activity to half opacity while the popup is open; the dismiss listener
            // restores full opacity, so each button ends by calling dismiss().
            val params = window.attributes
            params.alpha = 0.5f
            window.attributes = params
            popupWindow.setOnDismissListener {
                params.alpha = 1.0f
                window.attributes = params
            }
            // The camera path needs both storage permissions granted before PhotoHelper opens the
            // camera with the shared chooseMode, themeId and selectList.
            btnCamera.setOnClickListener {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    PhotoHelper().startOpenCamera(this, chooseMode, themeId, selectList)
                } else {
                    // Without both grants, the two permissions are requested separately and
                    // nothing is opened in this tap; the popup closes either way.
                    ActivityCompat.requestPermissions(
                        mContext as Activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        WRITE_EXTERNAL_STORAGE_REQUEST_CODE
                    )
                    ActivityCompat.requestPermissions(
                        mContext as Activity,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        READ_EXTERNAL_STORAGE_REQUEST_CODE
                    )
                }
                popupWindow.dismiss()
            }
            // The album path needs only the read permission; without it the permission is
            // requested and the album is not opened in this tap.
            btnPhoto.setOnClickListener {
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        mContext as Activity,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        READ_EXTERNAL_STORAGE_REQUEST_CODE
                    )
                } else {
                    PhotoHelper().gotoPhoto(this, chooseMode, themeId, selectList)
                }
                popupWindow.dismiss()
            }
            btnCancel.setOnClickListener {
                popupWindow.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e.message)
        }
    }

    private var errorSign = 0
    /**
     * Index into photoString of the image the next requestUpdate sends; reset to 0 whenever the
     * list is recompressed.
     */
    internal var currentIndex = 0
    /**
     * Read from the is_modify extra; true means editing an existing merchant's images, which loads
     * them first and relaxes the signature check in onClick.
     */
    var isModify = false
    /**
     * Filled from the JSON that SignNameActivity leaves in preferences; its signString and
     * signByte feed the upload and the preview.
     */
    protected var signInfoModel: SignInfoModel? = null
    private var themeId: Int = 0
    /**
     * Request code for SignNameActivity, matched in onActivityResult.
     */
    private val REQUEST_BRANCH = 100

    private var account = ""
    private var merchantName = ""
    /**
     * "1" when the image being sent is the last one in photoString, otherwise "0".
     */
    private var lastImage = ""
    private val chooseMode = PictureMimeType.ofImage()// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()

    /**
     * Result of the most recent picker call; in new-merchant mode arrayList becomes this same list
     * object.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()
    /**
     * Rebuilt from arrayList's compressPath values before each compressWithRx call.
     */
    private var photos = ArrayList<String>()// 图片地址数组
    /**
     * Order after compression is picked images in arrayList order, then the signature entry, so
     * the last index is the signature when one exists.
     */
    internal var photoString = ArrayList<String>()// 图片字符串数组
    /**
     * Holds at most one string here, because each new signature replaces the list.
     */
    private var signString = ArrayList<String>()//签名图片字符串数组
    /**
     * JSON array form of photoString, used here only for logging.
     */
    private var result = ""// 加密后的图片字符串

    /**
     * Request codes passed to requestPermissions for the two storage permissions.
     */
    private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 103
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104

    private var merchantId = ""
    protected var config: PictureSelectionConfig? = null//相册配置

    /**
     * Rows shown by the grid and the source for preview positions, delete positions and the photos
     * list.
     */
    private var arrayList: MutableList<LocalMedia> = ArrayList()

    private var merchantBaseGrade = ""
    private var settleAccountType = "" //结算账户类型

    /**
     * The extras bundle must be non-null or the !! throws; missing keys fall back to empty
     * strings, and account is trimmed once here.
     */
    override fun getBundleExtras(extras: Bundle?) {
        merchantName = extras!!.getString("agent_merchantName", "")
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")
        account = extras.getString("account", "").trim()
        merchantBaseGrade = extras.getString("agent_merchant_base_grade", "")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_data_update))
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_data_update
    }

    /**
     * initData must run first so that the adapter exists before any detail response reaches
     * setDataToView.
     */
    override fun initViewsAndEvents() {
        initData()
        findViewById<Button>(R.id.btn_next).setOnClickListener(this)
        if (!TextUtils.isEmpty(merchantBaseGrade)) {
            // Merchant grades "1" and "2" get a notice dialog about image uploads on entry.
            if (merchantBaseGrade == "1" || merchantBaseGrade == "2") {
                DialogShowHelper.showImgUploadNoticeDialogs(mContext)
            }
        }
        // Checking the box enables btn_next with the normal background; unchecking disables it and
        // swaps in the dimmed background.
        findViewById<CheckBox>(R.id.check_box).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.isChecked = true
                btn_next.isEnabled = true
                btn_next.background =
                    mContext.resources.getDrawable(R.drawable.button_background)
            } else {
                buttonView.isChecked = false
                btn_next.isEnabled = false
                btn_next.background =
                    mContext.resources.getDrawable(R.drawable.button_80percent_background)
            }
        }
        findViewById<ImageView>(R.id.img_print).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_html).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_net).setOnClickListener(this)

        // Modify mode relabels the button and fetches the already stored images; new mode starts
        // with an empty grid.
        if (isModify) {
            btn_next.text = "修改"
            requestDetail()
        } else {
            btn_next.text = "下一步"
        }
    }

    /**
     * Asks the server for this merchant's stored images of types 30 and 53, which requestUpdate
     * uses for normal images and the signature.
     */
    private fun requestDetail() {
        val queryParams = TreeMap<String, String>()
        queryParams["account"] = account.trim()
        queryParams["merchantName"] = merchantName.trim()
        queryParams["imageTypes"] = "[30,53]"
        // The sign is computed over the TreeMap's entries at this point (account, imageTypes,
        // merchantName in key order); merchantId is added afterwards and is not part of that
        // input.
        val sign = AppUtils.getAppMd5String(queryParams, AppUtils.SIGN_KEY)
        queryParams["sign"] = sign
        queryParams["merchantId"] = merchantId.trim()
        val requestURL = DynamicUrlManager.getInstance().msgURL + "realMerchant/imageInfo"
        // Converts the map to a DeleteImageVideoReqModel, the same model type that deleteImage
        // sends.
        val msgModel = TransMapToBeanUtils.mapToObject(
            queryParams,
            DeleteImageVideoReqModel::class.java
        ) as DeleteImageVideoReqModel
        MerTotalImpl.requestDetailThree(requestURL, msgModel)
            .subscribe(
                RequestDetailSubscriber(
                    this
                )
            )
    }

    /**
     * Replaces arrayList with the server images, putting each URL into compressPath, cutPath and
     * path, and keeping fileId so later deletions can reach the server; photoString is left
     * unchanged.
     */
    internal fun setDataToView(detailModel: ImageInfoModel) {
        if (adapter != null) {
            arrayList.clear()
            val size = detailModel.data.size
            if (size > 0) {
                for (n in 0 until size) {
                    val localMedia = LocalMedia()
                    localMedia.compressPath = detailModel.data[n].url
                    localMedia.cutPath = detailModel.data[n].url
                    localMedia.path = detailModel.data[n].url
                    localMedia.fileId = detailModel.data[n].fileId
                    arrayList.add(localMedia)
                }
            }
            PictureSelector.putIntentResult(arrayList)
            adapter!!.setList(arrayList)
            // Setting the adapter again makes the RecyclerView rebind every row from the new list.
            updateRecyclerView.adapter = adapter

        }
    }

    private fun initData() {
        tv_net.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        themeId = R.style.picture_QQ_style

        // Three-column grid; the adapter starts on the empty selectList and accepts at most nine
        // images.
        val manager: RecyclerView.LayoutManager = FullyGridLayoutManager(mContext, 3, 1, false)
        updateRecyclerView.layoutManager = manager
        adapter = ImageAdapter(mContext, this, this)
        adapter!!.setList(selectList)
        adapter!!.setSelectMax(9)
        updateRecyclerView.adapter = adapter
        adapter!!.setOnItemClickListener(object : ImageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                // Preview opens only when the row's type maps to 1 from pictureToVideo; other
                // types do nothing on click.
                if (!arrayList.isEmpty()) {
                    val pictureType = arrayList[position].pictureType
                    val pictureToVideo = PictureMimeType.pictureToVideo(pictureType)
                    when (pictureToVideo) {
                        1 ->
                            // 预览图片
                            PictureSelector.create(this@ImageUploadActivity)
                                .themeStyle(themeId)
                                .openExternalPreview(position, arrayList)
                    }

                }
            }
        })
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            // Each branch below runs only when BtnPreClickHelper.isFastClick() returns true.
            R.id.btn_next -> if (BtnPreClickHelper.isFastClick()) {
                if (isModify) {
                    // Modify mode requires only a non-empty photoString before uploading.
                    if (photoString.size > 0) {
                        requestUpdate()
                    } else {
                        ToastUtils.showLong(mContext, getString(R.string.text_add_img))
                    }
                } else {//新建商户
                    // New merchants need a signature first, then a non-empty photoString; because
                    // the signature entry also sits in photoString, that size is at least 1 once
                    // signed.
                    if (signString.size > 0) {
                        if (photoString.size > 0) {
                            requestUpdate()
                        } else {
                            ToastUtils.showLong(mContext, getString(R.string.text_add_img))
                        }
                    } else {
                        ToastUtils.showLong(mContext, getString(R.string.sign_name))
                    }
                }

            }
            // Opens the signature pad; its result is read from preferences in onActivityResult
            // under REQUEST_BRANCH.
            R.id.img_print -> {// 签名手写板
                if (BtnPreClickHelper.isFastClick()) {
                    val signIntent = Intent(
                        this,
                        SignNameActivity::class.java
                    )
                    startActivityForResult(
                        signIntent,
                        REQUEST_BRANCH
                    )
                }
            }
            R.id.tv_html -> {
                if (BtnPreClickHelper.isFastClick()) {
                    openActivity(LoadHtmlCerActivity::class.java)
                }
            }
            R.id.tv_net -> {
                if (BtnPreClickHelper.isFastClick()) {
                    showTipsDialog()
                }
            }
        }
    }

    //修改商户删除单张图片
    private fun deleteImage(fileId: String) {
        //请求参数
        val queryParams = TreeMap<String, String>()
        // The sign input is account, fileId and merchantName in TreeMap key order; merchantId is
        // added after signing.
        queryParams["account"] = account.trim()
        queryParams["merchantName"] = merchantName.trim()
        queryParams["fileId"] = fileId.trim()

        val sign = AppUtils.getAppMd5String(queryParams, AppUtils.SIGN_KEY)
        queryParams["sign"] = sign
        queryParams["merchantId"] = merchantId.trim()
        //请求接口
        val requestURL = DynamicUrlManager.getInstance().msgURL + "realMerchant/deleteImageInfo"
        // Converted with mapToBean here, whereas requestDetail uses mapToObject for the same model
        // type.
        val msgModel = TransMapToBeanUtils.mapToBean(
            queryParams,
            DeleteImageVideoReqModel::class.java
        ) as DeleteImageVideoReqModel
        AddMerImpl.deleteSinggleImage(requestURL, msgModel)
            .subscribe(
                DeleteImageSubscriber(
                    this
                )
            )
    }

    /** 温馨提示 */
    private fun showTipsDialog() {
        // The dialog's listener dismisses only when the reported which value is 2; any other value
        // leaves this listener with nothing to do.
        DialogUtils.getDialogInstance().netImgTipsShow(mContext,
            getString(R.string.add_img_update),
            "",
            "",
            getString(R.string.text_know),
            false,
            DialogInterface.OnClickListener { dialog, which ->
                if (which == 2) {
                    dialog.dismiss()
                }
            })
    }

    internal fun requestUpdate() {
        // Example: with photoString of size 3, currentIndex 0 or 1 gives "0" and currentIndex 2
        // gives "1"; currentIndex must be below photoString.size or the lookups below throw.
        lastImage = if (currentIndex == photoString.size - 1) "1" else "0"
        //请求参数
        val queryParams = TreeMap<String, String>()
        queryParams["account"] = account.trim()
        queryParams["merchantName"] = merchantName.trim()
        queryParams["lastImage"] = lastImage.trim()
        // An entry whose content equals the current signature string is sent as type 53; every
        // other entry, and every entry when there is no signature, is type 30.
        if (signString.isNotEmpty()) {
            if (photoString[currentIndex].contentEquals(signString[0])) {
                queryParams["imageType"] = "53"
            } else {
                queryParams["imageType"] = "30"
            }
        } else {
            queryParams["imageType"] = "30"
        }
        // Signed over account, imageType, lastImage and merchantName; image and merchantId are
        // added after the sign is computed.
        val sign = AppUtils.getAppMd5String(queryParams, AppUtils.SIGN_KEY)
        queryParams["sign"] = sign
        // trim removes only leading and trailing whitespace, so line breaks inside the Base64 text
        // stay.
        queryParams["image"] = photoString[currentIndex].trim()
        queryParams["merchantId"] = merchantId.trim()
        // Logs the whole request map, including the full Base64 image.
        Logger.e("result${Gson().toJson(queryParams)}")
        //请求接口
        val requestURL = DynamicUrlManager.getInstance().msgURL + "realMerchant/saveImageInfo"
        val msgModel = TransMapToBeanUtils.mapToBean(
            queryParams,
            AddMerCommitReqModel::class.java
        ) as AddMerCommitReqModel
        AddMerImpl.addMerCommitModify(requestURL, msgModel)
            .subscribe(
                RequestUpdateSubscriber(
                    this
                )
            )
    }


    /**
     * Posts to merchant/register/submitForApproval with a sign computed over merchantId alone;
     * version and notcheck3Flag are added after signing.
     */
    internal fun uploadMerchantInfo() {
        //请求参数
        val queryParams = TreeMap<String, String>()
        queryParams["merchantId"] = merchantId.trim()
        val sign = AppUtils.getAppMd5String(queryParams, AppUtils.SIGN_KEY)
        queryParams["sign"] = sign
        queryParams["version"] = "2.0.0"
        queryParams["notcheck3Flag"] = "TRUE"
        var manager = MerchantManagerImpl()
        //请求接口
        val requestURL =
            DynamicUrlManager.getInstance().msgURL + "merchant/register/submitForApproval"
        val msgModel = TransMapToBeanUtils.mapToBean(
            queryParams,
            QueryMerStatusReqModel::class.java
        ) as QueryMerStatusReqModel
        manager.commitMerchantInfo(requestURL, msgModel)
            .subscribe(
                UploadMerchantInfoSubscriber(
                    this
                )
            )
    }

    /**
     * Sets the shared merchant step to 1 and broadcasts "add_merchant_success" on RxBus; any
     * exception is only logged.
     */
    internal fun uploadMerchantInfoSuccess() {
        try {
            SharedInfo.merchanStep = 1
            RxBus.getInstance().post("add_merchant_success")
        } catch (e: Exception) {
            Logger.e(e.message)
        }

    }

    /**
     * onActivityResult 获得选择完的图片
     */
    @SuppressLint("WrongConstant")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled picks or signatures change nothing.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectResult = PictureSelector.obtainMultipleResult(data)
                    selectList = selectResult

                    // Modify mode appends the new picks after the server rows; new mode makes
                    // arrayList the picker's list itself, dropping earlier picks.
                    if (isModify) {
                        arrayList.addAll(selectList)
                    } else {
                        arrayList = selectList
                    }

                    // Every row is recompressed, not only the new picks; for example, two server
                    // rows plus one pick give three paths and currentIndex restarts at 0.
                    photos = ArrayList()
                    for (item in arrayList) {
                        photos.add(item.compressPath)
                    }
                    currentIndex = 0
                    errorSign = 0
                    compressWithRx(photos)

                    // The adapter is pointed at the same arrayList so grid positions match preview
                    // and delete positions.
                    adapter!!.setList(arrayList)
                    adapter!!.notifyDataSetChanged()
                }
                REQUEST_BRANCH -> {
                    val gson = Gson()
                    // The signature arrives through the preference key agent_img_sign_str, not the
                    // result Intent; if that JSON gives null, nothing changes.
                    signInfoModel = gson.fromJson(
                        SharePerfenceProvider.getInstance()!!
                            .readPrefs("agent_img_sign_str"),
                        SignInfoModel::class.java
                    )
                    if (signInfoModel != null) {
                        // Removes the old signature string from photoString before appending the
                        // new one, so photoString keeps a single signature entry.
                        photoString.removeAll(signString)
                        signString = ArrayList()
                        signString.add(signInfoModel!!.signString)
                        photoString.addAll(signString)
                        // Shows the new signature by decoding its signByte array into the
                        // img_print view.
                        findViewById<ImageView>(R.id.img_print).setImageBitmap(
                            BitmapFactory.decodeByteArray(
                                signInfoModel!!.signByte,
                                0,
                                signInfoModel!!.signByte.size
                            )
                        )
                    }


                }
            }
        }
    }

    /** RxJava压缩图片  */
    private fun compressWithRx(photos: MutableList<String>) {
        // just emits the list right away, observeOn moves the blocking Luban compression onto the
        // io scheduler, and the second observeOn brings the results back to the main thread before
        // photoString is touched.
        Flowable
            .just(photos)
            .observeOn(Schedulers.io())
            .map { list ->
                Luban.with(mContext)
                    .load(list)
                    .get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                photoString = ArrayList()
                // Each compressed file is decoded and re-encoded as a Base64 JPEG; a file that
                // fails to decode adds an empty string, so indices stay aligned with the
                // compressed list.
                for (file in list) {
                    val myBitmap = BitmapFactory.decodeFile(file.absolutePath)
                    photoString.add(getImageStr(myBitmap))
                }
                // The signature goes last, after all image strings.
                photoString.addAll(signString)
                // On failure the error handler only logs, so photoString keeps whatever it held
                // before.
                result = JSON.toJSONString(photoString)
                Logger.e("加密后的photoString   " + photoString.size + "===" + result)

            }, { e -> Logger.e(e.message) })

    }

    /** 图片字符串  */
    private fun getImageStr(srcPicBitMap: Bitmap?): String {
        // Returns an empty string for a null bitmap.
        val baos: ByteArrayOutputStream
        var appicon = ""
        if (srcPicBitMap != null) {
            baos = ByteArrayOutputStream()
            // Quality 100 re-encodes the bitmap as JPEG at maximum quality, so the string can be
            // larger than the compressed file it came from.
            srcPicBitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val appicByte = baos.toByteArray()
            // Base64.DEFAULT inserts line breaks into the output, and those stay inside the string
            // that requestUpdate sends.
            appicon = Base64.encodeToString(appicByte, Base64.DEFAULT)
        }
        return appicon
    }
}
