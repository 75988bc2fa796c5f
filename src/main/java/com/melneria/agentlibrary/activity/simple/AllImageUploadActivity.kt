/*
 * Collects a merchant's onboarding photos, lets the user fill each slot from the camera or
 * gallery, and sends local pictures to the server one request at a time. initViewsAndEvents reads
 * settleAccountType to choose which fixed slots to show. It builds five lists of ImageBean, each
 * bound to its own grid adapter, and in modify mode requestDetail fetches saved images that
 * setDataToView copies into those lists. Picked photos return through onActivityResult, are
 * compressed and Base64-encoded in compressWithRx, and are routed to a list by clickType, which
 * must be set before the picker opens. On btn_next, onClick checks every slot, keeps the beans
 * whose url is not an http address, and starts requestUpdate at index i.
 */
package com.melneria.agentlibrary.activity.simple

import android.Manifest
import android.app.Activity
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
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.compress.Luban
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.activity.LoadHtmlCerActivity
import com.melneria.agentlibrary.activity.SignNameActivity
import com.melneria.agentlibrary.adapter.AllImageAdapter
import com.melneria.agentlibrary.adapter.ShopImageAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.ImageBean
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.response.ImageInfoModel
import com.melneria.agentlibrary.entity.response.SignInfoModel
import com.melneria.agentlibrary.present.impl.AddMerImpl
import com.melneria.agentlibrary.present.impl.MerTotalImpl
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.present.request.AddMerCommitReqModel
import com.melneria.agentlibrary.present.request.DeleteImageVideoReqModel
import com.melneria.agentlibrary.utils.AppUtils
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

import java.io.ByteArrayOutputStream
import java.util.TreeMap

/**
 * Acts as the click listener for btn_next, img_print, tv_html and tv_net, and as the delete
 * listener for the three fixed-slot adapters, so onClick and onDelPicClick receive their events.
 */
class AllImageUploadActivity : ToolBarActivity(), View.OnClickListener, AllImageAdapter.DeleteImgListener {

    /**
     * Three AllImageAdapter grids hold the fixed slots: legal person ID cards (imageList), payee
     * cards (imageReceiveList) and other documents (imageOtherList). They stay null until initData
     * runs, which is why setDataToView checks adapter first.
     */
    private var adapter: AllImageAdapter? = null
    private var receiveAdapter: AllImageAdapter? = null
    private var otherAdapter: AllImageAdapter? = null
    /**
     * Two ShopImageAdapter grids hold open-ended lists of shop front (type "12") and interior
     * (type "96") photos, each with selectMax set to 5.
     */
    private var shopAdapter: ShopImageAdapter? = null
    private var insideAdapter: ShopImageAdapter? = null
    /**
     * A bean's url is empty until a picture is chosen or loaded. A url starting with "http" marks
     * a picture already on the server; any other non-empty url is local Base64 text or a signature
     * string waiting to be sent.
     */
    private var imageList: ArrayList<ImageBean> = ArrayList()
    private var imageShopList: ArrayList<ImageBean> = ArrayList()
    private var imageInsideList: ArrayList<ImageBean> = ArrayList()
    private var imageReceiveList: ArrayList<ImageBean> = ArrayList()
    private var imageOtherList: ArrayList<ImageBean> = ArrayList()
    /**
     * Request code shared by both launches of SignNameActivity, from the "53" slot tap and from
     * img_print. onActivityResult reads the signature from preferences when this code returns.
     */
    private val REQUEST_BRANCH = 100
    /**
     * Set from the "is_modify" extra. When true, btn_next is labelled "修改" and saved images are
     * loaded through requestDetail.
     */
    private var isModify = false
    private var account = ""
    private var merchantName = ""
    /**
     * Holds "1" when the request being sent is for the last entry of filterImageList and "0"
     * otherwise. requestUpdate sets it before signing.
     */
    private var lastImage = ""
    /**
     * Number of fixed-slot beans counted at the last btn_next press.
     */
    private var shopBeforeSize = 0
    /**
     * Holds the beans chosen for upload on the last btn_next press: all slot, shop and interior
     * beans whose url does not start with "http". requestUpdate reads entry i of it, so it must be
     * non-null before requestUpdate runs.
     */
    var filterImageList: List<ImageBean>? = null
    /**
     * Index into filterImageList of the picture that requestUpdate sends. onActivityResult sets it
     * back to 0 after each picker result.
     */
    var i = 0
    /**
     * Reset to 0 together with i whenever a picker result arrives.
     */
    private var errorSign = 0
    private var themeId: Int = 0
    /**
     * Restricts the picker to images; it is passed with themeId to every PhotoHelper call.
     */
    private val chooseMode = PictureMimeType.ofImage()
    /**
     * Passed to each PhotoHelper call as the current selection. It is not reassigned in this
     * class, so it stays the initial empty list.
     */
    private var selectList: List<LocalMedia> = ArrayList()
    protected var config: PictureSelectionConfig? = null
    /**
     * Request codes for the storage permission prompts raised in clickAdd.
     */
    private val READ_EXTERNAL_STORAGE_REQUEST_CODE = 103

    //读写权限
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104
    /**
     * Trimmed and added to every request after the sign is computed, so it is not among the signed
     * fields.
     */
    private var merchantId = ""
    private var merchantBaseGrade = ""
    /**
     * Comes from the "agent_merchant_settle_accounttype" extra and chooses which fixed slots are
     * created (see the when in initViewsAndEvents).
     */
    private var settleAccountType = ""

    /**
     * Image type of the slot the user last tapped. compressWithRx and onDelPicClick use it to
     * decide which list and bean receive the change. In clickAdd, a value of "12" selects the shop
     * list size, and any other value selects the interior list size.
     */
    var clickType = ""
    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_all_data_update
    }

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.add_data_update))
    }

    /**
     * Reads merchantBaseGrade, settleAccountType and isModify, so getBundleExtras must have filled
     * them first. It then builds the slot beans, wires the grids through initData and, in modify
     * mode, requests the saved images.
     */
    override fun initViewsAndEvents() {
        findViewById<Button>(R.id.btn_next).setOnClickListener(this)
        if (!TextUtils.isEmpty(merchantBaseGrade)) {
            if (merchantBaseGrade.contentEquals("1")) {
            } else if (merchantBaseGrade.contentEquals("2")) {
            }
        }
        // The agreement check box gates submission. Checking it enables btn_next with the normal
        // background; unchecking disables it with the 80 percent background.
        findViewById<CheckBox>(R.id.check_box).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                buttonView.isChecked = true

                findViewById<Button>(R.id.btn_next).isEnabled = true
                findViewById<Button>(R.id.btn_next)
                    .background =
                    mContext.resources.getDrawable(R.drawable.button_background)
            } else {
                buttonView.isChecked = false
                findViewById<Button>(R.id.btn_next).isEnabled = false
                findViewById<Button>(R.id.btn_next)
                    .background =
                    mContext.resources.getDrawable(R.drawable.button_80percent_background)
            }
        }
        findViewById<ImageView>(R.id.img_print).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_html).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_net).setOnClickListener(this)
        // Fresh lists replace the field initializers, so each call starts with no beans; initData
        // then binds the adapters to these lists.
        imageList = ArrayList()
        imageReceiveList = ArrayList()
        imageOtherList = ArrayList()
        imageShopList = ArrayList()
        imageInsideList = ArrayList()
        // Template beans for each fixed slot. An empty url marks the slot as unfilled, and
        // imageText is the label shown in the "请上传" prompt when btn_next finds the slot empty.
        val bean1 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_frtxm,
            imageType = "101",
            imageText = "法人身份证\n头像面",
            url = ""
        )
        val bean2 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_frghm,
            imageType = "102",
            imageText = "法人身份证\n国徽面",
            url = ""
        )
        val bean3 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_frsctxm,
            imageType = "103",
            imageText = "法人手持身份证\n头像面",
            url = ""
        )
        //收款人身份证
        val bean4 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_skrtmx,
            imageType = "5",
            imageText = "收款人身份证\n头像面",
            url = ""
        )
        val bean5 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_skrghm,
            imageType = "51",
            imageText = "收款人身份证\n国徽面",
            url = ""
        )
        val bean6 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_skrsctxm,
            imageType = "52",
            imageText = "收款人手持\n身份证头像面",
            url = ""
        )
        val bean7 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_ylxy,
            imageType = "53",
            imageText = "电子签名",
            url = ""
        )
        val bean8 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_yyzz,
            imageType = "4",
            imageText = "营业执照",
            url = ""
        )
        val bean9 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_jszh,
            imageType = "54",
            imageText = "结算账户",
            url = ""
        )
        val bean12 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_yhzp,
            imageType = "105",
            imageText = "收款人在其店铺\n收银台内照片",
            url = ""
        )
        val bean13 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_zlht,
            imageType = "8",
            imageText = "租赁合同",
            url = ""
        )
        val bean14 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_jesqs,
            imageType = "95",
            imageText = "结算授权书",
            url = ""
        )
        val bean15 = ImageBean(
            fileId = "",
            imageImg = R.mipmap.icon_new_hz,
            imageType = "104",
            imageText = "法人与收款人\n一起手持授权书拍\n合照",
            url = ""
        )
        // Slot sets by settlement type: "0" gives the two ID sides plus signature, licence and
        // settlement account; "1" adds the handheld ID. "2" and any other value, including the ""
        // default, add the payee cards plus the authorization letter and the group photo. "3" uses
        // the payee cards with signature, settlement account, cashier photo and lease. Every
        // branch adds bean7, so a "53" bean always exists.
        when (settleAccountType) {
            "0" -> {
                imageList.add(bean1)
                imageList.add(bean2)
                imageOtherList.add(bean7)
                imageOtherList.add(bean8)
                imageOtherList.add(bean9)
            }
            "1" -> {
                imageList.add(bean1)
                imageList.add(bean2)
                imageList.add(bean3)
                imageOtherList.add(bean7)
                imageOtherList.add(bean8)
                imageOtherList.add(bean9)
            }
            "2" -> {
                imageList.add(bean1)
                imageList.add(bean2)
                imageList.add(bean3)
                findViewById<RelativeLayout>(R.id.receive_layout).visibility = View.VISIBLE
                imageReceiveList.add(bean4)
                imageReceiveList.add(bean5)
                imageReceiveList.add(bean6)
                imageOtherList.add(bean7)
                imageOtherList.add(bean8)
                imageOtherList.add(bean9)
                imageOtherList.add(bean14)
                imageOtherList.add(bean15)
            }
            "3" -> {
                // With update_layout hidden, imageList stays empty for "3". btn_next then adds
                // nothing from it to checkList, so no legal person slot is required.
                findViewById<RelativeLayout>(R.id.update_layout).visibility = View.GONE
                imageReceiveList.add(bean4)
                imageReceiveList.add(bean5)
                imageReceiveList.add(bean6)
                findViewById<RelativeLayout>(R.id.receive_layout).visibility = View.VISIBLE
                imageOtherList.add(bean7)
                imageOtherList.add(bean9)
                imageOtherList.add(bean12)
                imageOtherList.add(bean13)
            }
            else -> {
                imageList.add(bean1)
                imageList.add(bean2)
                imageList.add(bean3)
                findViewById<RelativeLayout>(R.id.receive_layout).visibility = View.VISIBLE
                imageReceiveList.add(bean4)
                imageReceiveList.add(bean5)
                imageReceiveList.add(bean6)
                imageOtherList.add(bean7)
                imageOtherList.add(bean8)
                imageOtherList.add(bean9)
                imageOtherList.add(bean14)
                imageOtherList.add(bean15)
            }
        }
        // initData must follow the bean setup, because it binds the adapters to the lists just
        // filled.
        initData()
        if (isModify) {
            findViewById<Button>(R.id.btn_next).text = "修改"
            //查询资料详情
            requestDetail()
        } else {
            findViewById<Button>(R.id.btn_next).text = "下一步"
        }
    }

    /**
     * Asks the server for every saved image of this merchant. The response is handed to
     * RequestDetailSubscriber, which is given this activity.
     */
    private fun requestDetail() {

        // TreeMap orders the keys alphabetically, giving getAppMd5String a stable key order.
        val stringTreeMap = TreeMap<String, String>()
        stringTreeMap["account"] = account.trim()
        stringTreeMap["merchantName"] = merchantName.trim()
        // Lists the fixed-slot types plus the open-ended "12" and "96", sent as one text value.
        stringTreeMap["imageTypes"] =
            "[ 101, 102, 103, 5, 51, 52, 53, 4, 54, 105, 8, 95, 104,12,96 ]"
        // This is the same map object under a second name, not a copy, so the sign and merchantId
        // added after signing are also in the map passed to mapToObject.
        val stringTreeMap1: MutableMap<String, String> = stringTreeMap
        val signString =
            AppUtils.getAppMd5String(
                stringTreeMap1,
                AppUtils.SIGN_KEY
            )
        // Only account, merchantName and imageTypes are covered by the sign; merchantId is added
        // afterwards.
        stringTreeMap["sign"] = signString
        stringTreeMap["merchantId"] = merchantId.trim()
        val requestUrl =
            DynamicUrlManager.getInstance().msgURL + "realMerchant/imageInfo"
        val deleteImageReq =
            TransMapToBeanUtils.mapToObject(
                stringTreeMap1,
                DeleteImageVideoReqModel::class.java
            ) as DeleteImageVideoReqModel
        MerTotalImpl.requestDetailThree(requestUrl, deleteImageReq)
            .subscribe(RequestDetailSubscriber(this))

    }

    /**
     * Merges a detail response into the slot lists: fixed types overwrite the url and fileId of
     * the matching bean, while "12" and "96" are appended as new beans. A type whose bean was not
     * created for this settlement type finds nothing, so firstOrNull yields null and the entry is
     * dropped; for example, "8" is kept only when settleAccountType is "3". It returns early if
     * initData has not created the adapters yet.
     */
    fun setDataToView(imageInfoModel: ImageInfoModel) {
        if (adapter == null) return
        val size = imageInfoModel.data.size
        if (size > 0) {
            for (index in 0 until size) {
                val fileId = imageInfoModel.data[index].fileId
                val url = imageInfoModel.data[index].url
                val imageType = imageInfoModel.data[index].imageType
                when (imageType) {
                    "101", "102", "103" -> {
                        // Both lookups reach the same bean, because each fixed type is added at
                        // most once per list.
                        imageList.firstOrNull { it.imageType.equals(imageType) }?.url = url
                        imageList.firstOrNull { it.imageType.equals(imageType) }?.fileId = fileId
                    }
                    "5", "51", "52" -> {
                        imageReceiveList.firstOrNull { it.imageType.equals(imageType) }?.url = url
                        imageReceiveList.firstOrNull { it.imageType.equals(imageType) }?.fileId =
                            fileId
                    }
                    "8", "95", "4", "53", "54", "104", "105" -> {
                        imageOtherList.firstOrNull { it.imageType.equals(imageType) }?.url = url
                        imageOtherList.firstOrNull { it.imageType.equals(imageType) }?.fileId =
                            fileId
                    }
                    "12" -> {
                        // Shop photos have no fixed slot, so each one from the server becomes a
                        // new bean with no icon and no label. The bean keeps its http url and
                        // fileId so that showDelDialog can later address it.
                        imageShopList.add(
                            ImageBean(
                                fileId = fileId,
                                imageImg = 0,
                                imageType = "12",
                                imageText = "",
                                url = url
                            )
                        )
                    }
                    "96" -> {
                        imageInsideList.add(
                            ImageBean(
                                fileId = fileId,
                                imageImg = 0,
                                imageType = "96",
                                imageText = "",
                                url = url
                            )
                        )
                    }
                }
            }
        }
        // All five adapters are refreshed even when the response was empty, so the grids redraw
        // with the current lists.
        adapter?.setList(imageList)
        adapter?.notifyDataSetChanged()
        receiveAdapter?.setList(imageReceiveList)
        receiveAdapter?.notifyDataSetChanged()
        otherAdapter?.setList(imageOtherList)
        otherAdapter?.notifyDataSetChanged()
        shopAdapter?.setList(imageShopList)
        shopAdapter?.notifyDataSetChanged()
        insideAdapter?.setList(imageInsideList)
        insideAdapter?.notifyDataSetChanged()

    }

    /**
     * Sets up the five three-column grids and their click routes. Each item click first records
     * clickType, because the picker result arrives later in onActivityResult and is routed by that
     * value.
     */
    private fun initData() {
        val textView: TextView = findViewById(R.id.tv_net)
        // Replaces the paint flags with underline only, so tv_net reads as a link.
        textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        themeId = R.style.picture_QQ_style
        var manager = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.updateRecyclerView).layoutManager = manager
        adapter = AllImageAdapter(mContext, this)
        adapter!!.setList(imageList)
        findViewById<RecyclerView>(R.id.updateRecyclerView).adapter = adapter
        // A fixed-slot tap allows a single picture, through clickAdd(1).
        adapter!!.setOnItemClickListener { position, v ->
            val bean = imageList[position]
            this.clickType = bean.imageType?:""
            clickAdd(1)
        }
        var manager1 = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_receive_card).layoutManager = manager1
        receiveAdapter = AllImageAdapter(mContext, this)
        receiveAdapter!!.setList(imageReceiveList)
        findViewById<RecyclerView>(R.id.rv_receive_card).adapter = receiveAdapter
        receiveAdapter!!.setOnItemClickListener { position, v ->
            val bean = imageReceiveList[position]
            this.clickType = bean.imageType ?: ""
            clickAdd(1)
        }

        var manager2 = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_other).layoutManager = manager2
        otherAdapter = AllImageAdapter(mContext, this)
        otherAdapter!!.setList(imageOtherList)
        findViewById<RecyclerView>(R.id.rv_other).adapter = otherAdapter
        otherAdapter!!.setOnItemClickListener { position, v ->
            val bean = imageOtherList[position]
            clickType = bean.imageType?:""
            // The signature slot opens SignNameActivity instead of the picker, and its result is
            // handled under REQUEST_BRANCH.
            if (clickType == "53") {
                //电子签名
                startActivityForResult(Intent(this, SignNameActivity::class.java), REQUEST_BRANCH)
            } else {
                clickAdd(1)
            }
        }

        var manager3 = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_shop).layoutManager = manager3
        //外测集合
        shopAdapter = ShopImageAdapter(mContext, {
            clickType = "12"
            clickAdd(5)
        }, { position, type ->
            showDelDialog(position, type)
        })
        // Upper bound on shop front photos. clickAdd also subtracts the current count from 5 when
        // it opens the gallery.
        shopAdapter!!.selectMax = 5
        shopAdapter!!.setList(imageShopList)
        findViewById<RecyclerView>(R.id.rv_shop).adapter = shopAdapter


        var manager4 = FullyGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_inside).layoutManager = manager4
        //内侧集合
        insideAdapter = ShopImageAdapter(mContext, {
            clickType = "96"
            clickAdd(5)
        }, { position, type ->
            showDelDialog(position, type)
        })
        insideAdapter!!.selectMax = 5
        insideAdapter!!.setList(imageInsideList)
        findViewById<RecyclerView>(R.id.rv_inside).adapter = insideAdapter
    }

    /**
     * Confirms and removes one shop or interior photo. Choice 1 only closes the dialog. Any other
     * choice removes the bean at position from the list named by type: "96" for interior, anything
     * else for shop front. A url beginning with "http" means the photo is stored on the server, so
     * deleteImage is sent with its fileId; a local Base64 photo is only dropped from the list. The
     * entry is removed at once, without waiting for the delete response.
     */
    private fun showDelDialog(position: Int, type: String) {
        DialogUtils.getDialogInstance()
            .noTitleDialogToShow(
                this,
                getString(R.string.del_pic_notice),
                getString(R.string.text_cancel),
                getString(R.string.text_true),
                true
            ) { di, i ->
                if (i == 1) {
                    di.dismiss()
                } else {
                    di.dismiss()
                    if ("96" == type) {
                        val url = imageInsideList[position].url
                        val fileId = imageInsideList[position].fileId
                        if (url.startsWith("http")) {
                            deleteImage(fileId)
                        }
                        //删除内侧图片
                        imageInsideList.removeAt(position)
                        insideAdapter?.notifyDataSetChanged()
                    } else {
                        val url = imageShopList[position].url
                        val fileId = imageShopList[position].fileId
                        if (url.startsWith("http")) {
                            deleteImage(fileId)
                        }
                        //删除外测图片
                        imageShopList.removeAt(position)
                        shopAdapter?.notifyDataSetChanged()
                    }
                }
            }
    }


    /**
     * Routes the four clickable views; each branch runs only when BtnPreClickHelper.isFastClick()
     * returns true.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_next -> {
                // Fixed slots are checked in grid order (legal person, payee, other), and the
                // first empty url stops with a prompt naming that slot; for example, an empty
                // licence slot gives "请上传营业执照". Then at least one shop front and one interior
                // photo are required. If every collected bean already has an http url, nothing
                // needs sending and the screen closes.
                val checkList = ArrayList<ImageBean>()
                if (BtnPreClickHelper.isFastClick()) {
                    checkList.clear()
                    shopBeforeSize = 0
                    if (imageList.isNotEmpty()) {
                        checkList.addAll(imageList)
                        shopBeforeSize += imageList.size
                    }
                    if (imageReceiveList.isNotEmpty()) {
                        checkList.addAll(imageReceiveList)
                        shopBeforeSize += imageReceiveList.size
                    }
                    if (imageOtherList.isNotEmpty()) {
                        checkList.addAll(imageOtherList)
                        shopBeforeSize += imageOtherList.size
                    }
                    var imageText: String? = ""
                    var hasEmptyImage = false
                    for (imageBean in checkList) {
                        if (imageBean.url.isEmpty()) {
                            imageText = imageBean.imageText
                            hasEmptyImage = true
                            break
                        }
                    }

                    if (hasEmptyImage) {
                        ToastUtils.showShort(this, "请上传$imageText")
                        return
                    } else {
                        if (imageShopList.isEmpty()) {
                            ToastUtils.showShort(this, "请上传店铺门面照片")
                            return
                        } else {
                            checkList.addAll(imageShopList)
                            if (imageInsideList.isEmpty()) {
                                ToastUtils.showShort(this, "请上传店铺内景照片")
                                return
                            } else {
                                checkList.addAll(imageInsideList)
                                // Beans loaded from the server keep their http url and are
                                // skipped. New pictures hold Base64 text and the signature slot
                                // holds its signString, so only those are sent.
                                filterImageList =
                                    checkList.filter { !it.url.startsWith("http") }
                                // Each requestUpdate call sends the single entry at index i.
                                if (filterImageList!!.isNotEmpty()) {
                                    //提交图片到服务器
                                    requestUpdate()
                                } else {
                                    //结束界面
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
            // img_print also opens SignNameActivity under REQUEST_BRANCH, so its result fills the
            // "53" slot the same way a slot tap does.
            R.id.img_print -> {
                if (BtnPreClickHelper.isFastClick()) {
                    val intent = Intent(this, SignNameActivity::class.java)
                    startActivityForResult(intent, REQUEST_BRANCH)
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

    /**
     * Asks the server to delete one stored image by fileId. The sign covers account, fileId and
     * merchantName, and merchantId is added after signing. The result goes to
     * DeleteImageSubscriber.
     */
    private fun deleteImage(fileId: String) {
        val stringTreeMap = TreeMap<String, String>()
        stringTreeMap["account"] = account.trim()
        stringTreeMap["merchantName"] = merchantName.trim()
        stringTreeMap["fileId"] = fileId.trim()
        val stringTreeMap1: MutableMap<String, String> = stringTreeMap
        val signString =
            AppUtils.getAppMd5String(
                stringTreeMap1,
                AppUtils.SIGN_KEY
            )
        stringTreeMap["sign"] = signString
        stringTreeMap["merchantId"] = merchantId.trim()
        val requestUrl =
            DynamicUrlManager.getInstance().msgURL + "realMerchant/deleteImageInfo"
        val deleteImageReq =
            TransMapToBeanUtils.mapToBean(
                stringTreeMap1,
                DeleteImageVideoReqModel::class.java
            ) as DeleteImageVideoReqModel
        AddMerImpl.deleteSinggleImage(requestUrl, deleteImageReq)
            .subscribe(DeleteImageSubscriber(this))
    }

    /**
     * Shows the photo guidance text from add_img_update; the dialog closes only on choice 2.
     */
    private fun showTipsDialog() {
        val content: String = getString(R.string.add_img_update)
        DialogUtils.getDialogInstance()
            .netImgTipsShow(
                mContext, content, "", "",
                getString(R.string.text_know), false
            ) { di, i ->
                if (i == 2) {
                    di.dismiss()
                }
            }

    }

    override fun getLoadingTargetView(): View? {
        return null
    }

    /**
     * Builds and sends one saveImageInfo request for filterImageList[i]. lastImage flags the final
     * picture: with 3 pictures, i = 0 and i = 1 send "0" and i = 2 sends "1". The sign covers
     * account, imageType, lastImage and merchantName. image (the Base64 text or signature string),
     * merchantId and isReplacePic are added after signing. The response goes to
     * RequestUpdateSubscriber along with this activity.
     */
    fun requestUpdate() {
        //上传图片
        lastImage = if (i == filterImageList!!.size - 1) {
            "1"
        } else {
            "0"
        }
        val stringTreeMap = TreeMap<String, String>()
        stringTreeMap["account"] = account.trim()
        stringTreeMap["merchantName"] = merchantName.trim()
        stringTreeMap["lastImage"] = lastImage.trim()
        stringTreeMap["imageType"] = filterImageList!![i].imageType
        val stringTreeMap1: MutableMap<String, String> = stringTreeMap
        val signString =
            AppUtils.getAppMd5String(
                stringTreeMap1,
                AppUtils.SIGN_KEY
            )
        stringTreeMap["sign"] = signString
        stringTreeMap["image"] = filterImageList!![i].url
        stringTreeMap["merchantId"] = merchantId.trim()
        // isReplacePic is "TRUE" for a fixed-slot picture, which replaces the one before it, and
        // "FALSE" for a shop front (12) or interior (96) photo, which is added to those before.
        stringTreeMap["isReplacePic"] =
            if (filterImageList!![i].imageType != "12" && filterImageList!![i].imageType != "96") "TRUE" else "FALSE"
        // Logs the full map, including the Base64 image text.
        Logger.d("result" + Gson().toJson(stringTreeMap))
        val requestUrl = "${DynamicUrlManager.getInstance().msgURL}realMerchant/saveImageInfo"
        val addMerReq =
            TransMapToBeanUtils.mapToBean(
                stringTreeMap1,
                AddMerCommitReqModel::class.java
            ) as AddMerCommitReqModel
        AddMerImpl.addMerCommitModify(requestUrl, addMerReq)
            .subscribe(RequestUpdateSubscriber(this))
    }

    /**
     * Submits the merchant for approval. Only merchantId is signed; sign, version "2.0.0" and
     * notcheck3Flag "TRUE" are added afterwards. The result goes to UploadMerchantInfoSubscriber.
     */
    fun uploadMerchantInfo() {
        val stringTreeMap1 = TreeMap<String, String>()
        stringTreeMap1["merchantId"] = merchantId.trim()
        val stringTreeMap: MutableMap<String, String> = stringTreeMap1
        val signString = AppUtils.getAppMd5String(stringTreeMap, AppUtils.SIGN_KEY)
        stringTreeMap1["sign"] = signString
        stringTreeMap1["version"] = "2.0.0"
        stringTreeMap1["notcheck3Flag"] = "TRUE"

        val merchantManagerImpl =
            MerchantManagerImpl()
        val url =
            DynamicUrlManager.getInstance().msgURL + "merchant/register/submitForApproval"
        val merReq =
            TransMapToBeanUtils.mapToBean(
                stringTreeMap,
                QueryMerStatusReqModel::class.java
            ) as QueryMerStatusReqModel
        merchantManagerImpl.commitMerchantInfo(url, merReq)
            .subscribe(UploadMerchantInfoSubscriber(this))

    }

    /**
     * Sets SharedInfo.merchanStep to 1 and posts "add_merchant_success" on RxBus so that other
     * screens can react; any exception is only logged.
     */
    fun uploadMerchantInfoSuccess() {
        try {
            SharedInfo.merchanStep = 1
            RxBus.getInstance().post("add_merchant_success")
        } catch (e: Exception) {
            Logger.e(e.message)
        }

    }

    /**
     * extras!! throws if the activity was started without extras. account is trimmed here, while
     * the other strings are trimmed when requests are built. merchantBaseGrade defaults to "2" and
     * settleAccountType to "", which selects the else slot set.
     */
    override fun getBundleExtras(extras: Bundle?) {
        merchantName = extras!!.getString("agent_merchantName", "")
        isModify = extras.getBoolean("is_modify", false)
        merchantId = extras.getString("merchantId", "")
        account = extras.getString("account", "").trim()
        merchantBaseGrade = extras.getString("agent_merchant_base_grade", "2")
        settleAccountType = extras.getString("agent_merchant_settle_accounttype", "")
    }

    /**
     * Acts only when resultCode is RESULT_OK. Picker results arrive under request code 188 and
     * signature results under REQUEST_BRANCH; other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                val mediaList = PictureSelector.obtainMultipleResult(data)
                val photos = ArrayList<String>()
                for (localMedia in mediaList) {
                    // The compressPath of each selected item is the source file, and the same list
                    // later supplies the fileId of new beans.
                    photos.add(localMedia.compressPath)
                }
                //调用第三方库进行压缩（rxjava）
                i = 0
                errorSign = 0
                compressWithRx(photos)
            } else if (requestCode == REQUEST_BRANCH) {
                // The signature screen leaves its result as JSON in the preference
                // "agent_img_sign_str". If Gson yields null, nothing changes.
                val gson = Gson()
                val infoModel = gson.fromJson(
                    SharePerfenceProvider.getInstance()!!.readPrefs(
                        "agent_img_sign_str"
                    ),
                    SignInfoModel::class.java
                )
                if (infoModel != null) {
                    val strSign = infoModel.signString
                    // Every settlement branch adds a "53" bean, so the lookup finds one.
                    // signString is stored as both fileId and url, so btn_next treats the slot as
                    // filled and, because the value is not an http address, uploads it.
                    imageOtherList.firstOrNull { it.imageType == "53" }!!.fileId = strSign
                    //用于提交任务
                    imageOtherList.firstOrNull { it.imageType == "53" }!!.url = strSign
                    otherAdapter?.setList(imageOtherList)
                    //用于显示电子签名
                    otherAdapter?.setSignBitMap(infoModel.signByte)
                }
            }
        }
    }

    /**
     * Compresses the picked files with Luban on the io scheduler, then, on the main thread,
     * decodes each result, encodes it to Base64 and stores it according to clickType. For "12" and
     * "96", every picture becomes a new bean with the path as its first argument and the Base64
     * text as its last. A fixed slot takes base64Str, which after the loop holds the last file's
     * text, and photos[0] as fileId. Errors are only logged, leaving the lists unchanged.
     */
    private fun compressWithRx(photos: kotlin.collections.List<String>) {
        // Flowable.just emits the whole path list once, so Luban compresses all the files in one
        // map step.
        Flowable.just(photos)
            .observeOn(Schedulers.io())
            .map { listFiles ->
                Luban.with(mContext)
                    .load(listFiles)
                    .get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ files ->
                val photoBase64Data = ArrayList<String>()
                var base64Str = ""
                for (file in files) {
                    val path = file.absolutePath
                    // decodeFile returns null for a file it cannot decode. getImageStr then
                    // returns "", which leaves a fixed slot looking empty to btn_next.
                    val map = BitmapFactory.decodeFile(path)
                    base64Str = getImageStr(map)
                    photoBase64Data.add(base64Str)
                }
                // An unknown clickType falls through to else, and the result is discarded.
                when (clickType) {
                    "12" -> {
                        photoBase64Data.forEachIndexed { index, s ->
                            imageShopList.add(ImageBean(photos[index], 0, "12", "", s))
                        }
                        shopAdapter?.setList(imageShopList)
                        shopAdapter?.notifyDataSetChanged()
                    }
                    "96" -> {
                        photoBase64Data.forEachIndexed { index, s ->
                            imageInsideList.add(ImageBean(photos[index], 0, "96", "", s))
                        }
                        insideAdapter?.setList(imageInsideList)
                        insideAdapter?.notifyDataSetChanged()
                    }
                    "101", "102", "103" -> {
                        imageList.firstOrNull { it.imageType.equals(clickType) }?.url = base64Str
                        imageList.firstOrNull { it.imageType.equals(clickType) }?.fileId =
                            photos[0]
                        adapter?.setList(imageList)
                        adapter?.notifyDataSetChanged()
                    }
                    "5", "51", "52" -> {
                        imageReceiveList.firstOrNull { it.imageType.equals(clickType) }?.url =
                            base64Str
                        imageReceiveList.firstOrNull { it.imageType.equals(clickType) }?.fileId =
                            photos[0]
                        receiveAdapter?.setList(imageReceiveList)
                        receiveAdapter?.notifyDataSetChanged()

                    }
                    "8", "95", "4", "53", "54", "104", "105" -> {
                        imageOtherList.firstOrNull { it.imageType.equals(clickType) }?.url =
                            base64Str
                        imageOtherList.firstOrNull { it.imageType.equals(clickType) }?.fileId =
                            photos[0]
                        otherAdapter?.setList(imageOtherList)
                        otherAdapter?.notifyDataSetChanged()
                    }
                    else -> {

                    }
                }
            }, { e ->
                Logger.e(e.message)
            })
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns it as Base64 with Base64.DEFAULT, which
     * inserts line breaks. A null bitmap gives "". The text never starts with "http", so btn_next
     * treats every encoded picture as one to upload.
     */
    private fun getImageStr(srcPicBitMap: Bitmap?): String {
        var base64Str = ""
        var bos: ByteArrayOutputStream? = null

        if (srcPicBitMap != null) {
            bos = java.io.ByteArrayOutputStream()
            srcPicBitMap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val bytes = bos.toByteArray()
            base64Str = Base64.encodeToString(bytes, Base64.DEFAULT)
        }

        return base64Str
    }

    /**
     * Called by an AllImageAdapter when the user removes a fixed-slot picture. The bean matching
     * imageType has its url and fileId cleared, so btn_next will ask for that slot again. Unlike
     * showDelDialog, no server delete is sent here.
     */
    override fun onDelPicClick(position: Int, imageType: String) {
        clickType = imageType
        when (imageType) {
            "101", "102", "103" -> {
                imageList.firstOrNull { it.imageType.equals(clickType) }?.url = ""
                imageList.firstOrNull { it.imageType.equals(clickType) }?.fileId =""
                adapter?.setList(imageList)
                adapter?.notifyDataSetChanged()
            }
            "5", "51", "52" -> {
                imageReceiveList.firstOrNull { it.imageType.equals(clickType) }?.url =""
                imageReceiveList.firstOrNull { it.imageType.equals(clickType) }?.fileId =""
                receiveAdapter?.setList(imageReceiveList)
                receiveAdapter?.notifyDataSetChanged()

            }
            "4", "8", "95", "53", "54", "104", "105" -> {
                imageOtherList.firstOrNull { it.imageType.equals(clickType) }?.url =""
                imageOtherList.firstOrNull { it.imageType.equals(clickType) }?.fileId =""
                otherAdapter?.setList(imageOtherList)
                otherAdapter?.notifyDataSetChanged()
            }
            else -> {

            }
        }
    }

    /**
     * @param value 1,single,2,number
     */
    private fun clickAdd(value: Int) {
        // Shows a bottom popup offering camera, gallery or cancel, dimming the window to alpha 0.5
        // while it is open and restoring 1.0 on dismiss. value 1 opens single selection. A value
        // above 1 is a total limit, so with value 5 and 2 shop photos already chosen, the gallery
        // allows 3 more. Any exception while building the popup is printed and logged.
        try {
            val view: View = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow, null)
            val btn_camera = view.findViewById<TextView>(R.id.btn_camera)
            val btn_photo = view.findViewById<TextView>(R.id.btn_photo)
            val btn_cancel = view.findViewById<TextView>(R.id.btn_cancel)
            // 设置PopupWindow的View
            val popupWindow =
                PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置背景
            popupWindow.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
            // 设置可以获取焦点
            popupWindow.isFocusable = true
            // 设置可以触摸弹出框以外的区域
            popupWindow.isOutsideTouchable = true
            val localview =
                LayoutInflater.from(this).inflate(R.layout.activity_order_manage_pay_detail, null)
            // 在底部显示
            popupWindow.showAtLocation(localview, Gravity.BOTTOM, 0, 0)
            // 弹出时调暗窗口背景
            val lp = this.window.attributes
            lp.alpha = 0.5f
            this.window.attributes = lp
            popupWindow.setOnDismissListener {
                lp.alpha = 1.0f
                this.window.attributes = lp
            }
            btn_camera.setOnClickListener(View.OnClickListener { //相机
                // The camera needs both write and read storage. If either is missing, both are
                // requested in two separate calls and the camera is not opened, so the user must
                // tap again after granting.
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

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
                } else {
                    // Camera capture always takes a single picture, whatever value is.
                    PhotoHelper().startOpenCameraSingle(this, chooseMode, themeId, selectList)
                }
                // The popup closes after this choice whether or not permissions were missing.
                popupWindow.dismiss()
            })
            btn_photo.setOnClickListener(View.OnClickListener { //相册
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        mContext as Activity,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        READ_EXTERNAL_STORAGE_REQUEST_CODE
                    )
                } else {
                    // Only the "12" and "96" tiles pass 5. "12" measures the shop list, and any
                    // other clickType measures the interior list.
                    if (value > 1){
                       if (this.clickType == "12"){
                           PhotoHelper().gotoNumberPhoto(
                               this,
                               chooseMode,
                               themeId,
                               value-this.imageShopList.size,
                               selectList
                           )
                       }else{
                           PhotoHelper().gotoNumberPhoto(
                               this,
                               chooseMode,
                               themeId,
                               value-this.imageInsideList.size,
                               selectList
                           )
                       }
                    }else{
                        // Fixed slots open the gallery for one picture only.
                        PhotoHelper().gotoPhotoSingle(
                            this,
                            chooseMode,
                            themeId,
                            selectList
                        )
                    }

                }
                popupWindow.dismiss()
            })
            btn_cancel.setOnClickListener(View.OnClickListener {
                popupWindow.dismiss() //关闭弹框
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e(e.message)
        }
    }
}
