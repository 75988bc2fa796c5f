/*
 * Lets a merchant pick photos of identity, bank, license and terminal documents, preview each one,
 * and upload it for recognition. Each tappable image runs the same chain: an image picker returns
 * the chosen file, the file is compressed and Base64-encoded, and UserApi.uploadPic sends it with
 * a type constant. For four of the types, a response with code "01" copies the recognized fields
 * into the big-POS info stored by UserManager. On start, the screen fills the same image views and
 * two photo grids from previously saved network data, and the confirm button marks pictures as
 * uploaded before moving on to BigStepBaseInfoActivity.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.image.ImageLoader
import com.solrevex.lib_cloudbase.utils.File64Util
import com.solrevex.lib_cloudbase.widget.MyGridView
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_bigpos_sdk.net.UserApi
import com.telladex.lib_bigpos_sdk.ui.adapter.GridPhotoViewAdapter
import com.telladex.lib_datas.bean.BigPosBankCardIdentifyBean
import com.telladex.lib_datas.bean.BigPosBusinessPicIdentifyBean
import com.telladex.lib_datas.bean.BigPosFromNetBean
import com.telladex.lib_datas.bean.BigPosIdCardBackIdentifyBean
import com.telladex.lib_datas.bean.BigPosIdCardFrontIdentifyBean
import com.telladex.lib_datas.bean.BigPosMachineIdentifyBean
import com.telladex.lib_datas.bean.PhotoPickerBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_photo.EasyPhoto
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.OnImagePickerResultListener
import java.io.File

/**
 * Document-photo screen; its layout and title bar come from the resource ids returned below.
 */
class UploadPicActivity : UIActivity() {


    /**
     * Adapter for the grid at updateRecyclerView2, tagged with UserApi.OTHER_DOORWAY; it is
     * lateinit, so initRecycleList must create it before initNetData touches it.
     */
    private lateinit var gridViewAdapter: GridPhotoViewAdapter
    /**
     * Backing list handed to gridViewAdapter by reference; entries added here only appear after
     * the adapter is notified.
     */
    private val datas = ArrayList<PhotoPickerBean>()

    /**
     * Second grid adapter, bound to updateRecyclerView3 and tagged with UserApi.OTHER_INTERIOR;
     * the same lateinit ordering applies.
     */
    private lateinit var gridViewAdapter2: GridPhotoViewAdapter
    /**
     * Backing list for gridViewAdapter2, filled only from stored network data in initNetData.
     */
    private val datas2 = ArrayList<PhotoPickerBean>()

    override fun receiveEvent(eventBusBean: Event<*>?) {}

    override fun receiveStickyEvent(eventBusBean: Event<*>?) {}

    override fun getLayoutResId(): Int = R.layout.module_bigpos_activity_upload_pic

    override fun getTitleBarId(): Int = R.id.title_activity_pic_upload

    /**
     * Creates both grid adapters; initNetData depends on them existing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initRecycleList()
    }

    /**
     * Restores previously uploaded images from stored network data; the intent and saved state are
     * not read.
     */
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        initNetData()
    }

    /**
     * Wires six image views to the pick-compress-upload chain and wires the confirm button; the
     * six handlers differ in target view, upload type constant, response bean and which stored
     * fields they set.
     */
    override fun setListener() {
        findViewById<ImageView>(R.id.id_card_front).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The result listener is attached to the picker before start() launches it.
                EasyPhoto.init(this@UploadPicActivity).imagePicker().
                        setOnResultListener(object : OnImagePickerResultListener {
                            // Inside this callback, datas is the picker's result list and shadows
                            // the activity's datas field.
                            override fun onResult(datas: java.util.ArrayList<ImageItem>?, imagePicker: ImagePicker) {
                                // A null or empty result skips both the preview and the upload;
                                // only the first picked item is used.
                                if (datas != null && datas.size > 0) {
                                    // Shows the local file in the tapped view immediately, before
                                    // the server answers, so the preview does not mean the upload
                                    // succeeded.
                                    imagePicker.getImageLoader().displayImage(this@UploadPicActivity, datas[0].path, findViewById<ImageView>(R.id.id_card_front), 100, 100)

                                    // Compresses the picked file into a file, then Base64-encodes
                                    // that file into the string sent to the server.
                                    var imgStr = File64Util.fileTo64(EasyPhoto.init(this@UploadPicActivity).compressToFile(datas.get(0).path))
                                    // IDCARD_FRONT tells the server which document this is, and
                                    // the callback's type parameter selects the bean the response
                                    // is parsed into.
                                    UserApi.uploadPic(UserApi.IDCARD_FRONT, imgStr, object : CloudCallBack<BigPosIdCardFrontIdentifyBean>() {
                                        // With a null bean, code is null, the comparison with "01"
                                        // is false, and nothing is stored.
                                        override fun onSuccess(bigPosIdCardFrontIdentifyBean: BigPosIdCardFrontIdentifyBean?) {
                                            // Read-modify-write: the whole stored info is read
                                            // fresh, only the four recognized fields are
                                            // overwritten, and it is written back, so fields set
                                            // by the other uploads are kept; a null data object
                                            // sets these four fields to null.
                                            if (bigPosIdCardFrontIdentifyBean?.code.equals("01")){
                                                //身份证前面
                                                val bean = UserManager.getInstance().readBigPosInfo()
                                                bean.txtLegalIDCard = bigPosIdCardFrontIdentifyBean?.data?.txtLegalIDCard
                                                bean.tbContactor = bigPosIdCardFrontIdentifyBean?.data?.tbContactor
                                                bean.txtLegalName = bigPosIdCardFrontIdentifyBean?.data?.txtLegalName
                                                bean.txtMerAccountName = bigPosIdCardFrontIdentifyBean?.data?.txtMerAccountName
                                                UserManager.getInstance().updateBigPosInfo(bean)
                                            }
                                        }
                                    })
                                }
                            }

                        }).start()
            }

        })

        findViewById<ImageView>(R.id.id_card_back).setOnClickListener {
            EasyPhoto.init(this@UploadPicActivity).imagePicker().
                    setOnResultListener(object : OnImagePickerResultListener {
                        override fun onResult(datas: java.util.ArrayList<ImageItem>?, imagePicker: ImagePicker) {
                            if (datas != null && datas.size > 0) {
                                imagePicker.getImageLoader().displayImage(this@UploadPicActivity, datas[0].path, findViewById<ImageView>(R.id.id_card_back), 100, 100)

                                // Same compress-and-encode step as the front side; the back-side
                                // result supplies only the ID validity start and end dates.
                                var imgStr = File64Util.fileTo64(EasyPhoto.init(this@UploadPicActivity).compressToFile(datas.get(0).path))
                                UserApi.uploadPic(UserApi.IDCARD_BACK, imgStr, object : CloudCallBack<BigPosIdCardBackIdentifyBean>() {
                                    override fun onSuccess(bigPosIdCardBackIdentifyBean: BigPosIdCardBackIdentifyBean?) {
                                        if (bigPosIdCardBackIdentifyBean?.code.equals("01")){
                                            //身份证背面
                                            val bean = UserManager.getInstance().readBigPosInfo()
                                            bean.tbLegalIDCardSDate = bigPosIdCardBackIdentifyBean?.data?.tbLegalIDCardSDate
                                            bean.tbLegalIDCardEDate = bigPosIdCardBackIdentifyBean?.data?.tbLegalIDCardEDate
                                            UserManager.getInstance().updateBigPosInfo(bean)
                                        }
                                    }
                                })
                            }
                        }

                    }).start()
        }

        // Settlement bank card handler; it follows the same chain with the BANKCARD type.
        findViewById<ImageView>(R.id.settlement_card_front).setOnClickListener {
            EasyPhoto.init(this@UploadPicActivity).imagePicker().
                    setOnResultListener(object : OnImagePickerResultListener {
                        override fun onResult(datas: java.util.ArrayList<ImageItem>?, imagePicker: ImagePicker) {
                            if (datas != null && datas.size > 0) {
                                imagePicker.getImageLoader().displayImage(this@UploadPicActivity, datas[0].path, findViewById<ImageView>(R.id.settlement_card_front), 100, 100)

                                var imgStr = File64Util.fileTo64(EasyPhoto.init(this@UploadPicActivity).compressToFile(datas.get(0).path))
                                UserApi.uploadPic(UserApi.BANKCARD, imgStr, object : CloudCallBack<BigPosBankCardIdentifyBean>() {
                                    // This override declares a non-null bean and reads code and
                                    // data without safe calls, unlike the other handlers.
                                    override fun onSuccess(bigPosBankCardIdentifyBean: BigPosBankCardIdentifyBean) {
                                        if (bigPosBankCardIdentifyBean.code.equals("01")){
                                            //结算银行卡
                                            val bean = UserManager.getInstance().readBigPosInfo()
                                            bean.outbank = bigPosBankCardIdentifyBean.data.outbank
                                            // The recognized jsBankCode is stored under txtAcc,
                                            // while outbank keeps its own name.
                                            bean.txtAcc = bigPosBankCardIdentifyBean.data.jsBankCode
                                            UserManager.getInstance().updateBigPosInfo(bean)
                                        }
                                    }

                                })
                            }
                        }

                    }).start()
        }

        // Business license handler; it uploads with the BUSINESSLICENSE type and encodes the image
        // differently from the others.
        findViewById<ImageView>(R.id.businessLicense_iv).setOnClickListener {
            EasyPhoto.init(this@UploadPicActivity).imagePicker().
                    setOnResultListener(object : OnImagePickerResultListener {
                        override fun onResult(datas: java.util.ArrayList<ImageItem>?, imagePicker: ImagePicker) {
                            if (datas != null && datas.size > 0) {
                                imagePicker.getImageLoader().displayImage(this@UploadPicActivity, datas[0].path, findViewById<ImageView>(R.id.businessLicense_iv), 100, 100)

                                // Reads the whole picked file into memory, scale-compresses those
                                // bytes with scaleCompressToBytes, and Base64-encodes the result,
                                // instead of going through compressToFile and fileTo64.
                                var imgStr = File64Util.bytesTo64(EasyPhoto.init(this@UploadPicActivity).scaleCompressToBytes(File(datas.get(0).path).readBytes()))
                                UserApi.uploadPic(UserApi.BUSINESSLICENSE, imgStr, object : CloudCallBack<BigPosBusinessPicIdentifyBean>() {
                                    override fun onSuccess(bigPosBusinessPicIdentifyBean: BigPosBusinessPicIdentifyBean?) {
                                        // Stores the address, business number and merchant name
                                        // from the license result with the same read-modify-write
                                        // pattern.
                                        if (bigPosBusinessPicIdentifyBean?.code.equals("01")){
                                            //营业执照
                                            val bean = UserManager.getInstance().readBigPosInfo()
                                            bean.txtAddress = bigPosBusinessPicIdentifyBean?.data?.txtAddress
                                            bean.txtBusiNum = bigPosBusinessPicIdentifyBean?.data?.txtBusiNum
                                            bean.txtMerName = bigPosBusinessPicIdentifyBean?.data?.txtMerName
                                            UserManager.getInstance().updateBigPosInfo(bean)
                                        }
                                    }
                                })
                            }
                        }

                    }).start()
        }

        // POS_BACK handler, using the same chain and BigPosMachineIdentifyBean as the response
        // type.
        findViewById<ImageView>(R.id.pos_back).setOnClickListener {
            EasyPhoto.init(this@UploadPicActivity).imagePicker().
                    setOnResultListener(object : OnImagePickerResultListener {
                        override fun onResult(datas: java.util.ArrayList<ImageItem>?, imagePicker: ImagePicker) {
                            if (datas != null && datas.size > 0) {
                                imagePicker.getImageLoader().displayImage(this@UploadPicActivity, datas[0].path, findViewById<ImageView>(R.id.pos_back), 100, 100)

                                var imgStr = File64Util.fileTo64(EasyPhoto.init(this@UploadPicActivity).compressToFile(datas.get(0).path))
                                UserApi.uploadPic(UserApi.POS_BACK, imgStr, object : CloudCallBack<BigPosMachineIdentifyBean>() {
                                    override fun onSuccess(bigPosMachineIdentifyBean: BigPosMachineIdentifyBean?) {


                                    }
                                })
                            }
                        }

                    }).start()
        }

        // GPRS handler for the pos_sim view; it shares BigPosMachineIdentifyBean with the POS_BACK
        // handler.
        findViewById<ImageView>(R.id.pos_sim).setOnClickListener {
            EasyPhoto.init(this@UploadPicActivity).imagePicker().
                    setOnResultListener(object : OnImagePickerResultListener {
                        override fun onResult(datas: java.util.ArrayList<ImageItem>?, imagePicker: ImagePicker) {
                            if (datas != null && datas.size > 0) {
                                imagePicker.getImageLoader().displayImage(this@UploadPicActivity, datas[0].path, findViewById<ImageView>(R.id.pos_sim), 100, 100)

                                var imgStr = File64Util.fileTo64(EasyPhoto.init(this@UploadPicActivity).compressToFile(datas.get(0).path))
                                UserApi.uploadPic(UserApi.GPRS, imgStr, object : CloudCallBack<BigPosMachineIdentifyBean>() {
                                    override fun onSuccess(bigPosMachineIdentifyBean: BigPosMachineIdentifyBean?) {


                                    }
                                })
                            }
                        }

                    }).start()
        }


        // Confirm button: it records the step as done and leaves this screen.
        findViewById<Button>(R.id.idcard_btn).setOnClickListener { 
            val bean = UserManager.getInstance().readBigPosInfo()
            // The flag is set whether or not any upload returned "01".
            bean.uploadPic = true
            UserManager.getInstance().updateBigPosInfo(bean)
            // The next step is launched before finish() so there is no gap between screens.
            ActivityUtil.startActivity(BigStepBaseInfoActivity::class.java)
            // Finishing removes this screen from the back stack, so pressing back in the next step
            // does not return here.
            this.finish()
        }
    }

    /**
     * Binds each grid to its own list and type constant; both lists start empty.
     */
    private fun initRecycleList() {
        gridViewAdapter = GridPhotoViewAdapter(this, datas,UserApi.OTHER_DOORWAY)
        val updateRecyclerView = findViewById<MyGridView>(R.id.updateRecyclerView2)
        updateRecyclerView.setAdapter(gridViewAdapter)

        gridViewAdapter2 = GridPhotoViewAdapter(this, datas2,UserApi.OTHER_INTERIOR)
        val updateRecyclerView3 = findViewById<MyGridView>(R.id.updateRecyclerView3)
        updateRecyclerView3.setAdapter(gridViewAdapter2)
    }

    /**
     * Walks the image list of the stored BigPosFromNetBean and routes each entry by its type.
     * Single-document types are loaded into their fixed image views, and the two grid types are
     * appended to datas or datas2.
     */
    private fun initNetData() {
        // If no network info is stored, the safe calls skip the loop and nothing is shown.
        val data = UserManager.getInstance().readNetBigPosInfo() as BigPosFromNetBean?
        (data?.data?.img as List<BigPosFromNetBean.DataBean.ImgBean>?)?.forEach {
            // Each entry is tested against every constant in separate if blocks rather than
            // else-if. For example, a list with one IDCARD_FRONT entry and two OTHER_DOORWAY
            // entries loads one image view and adds two beans to datas, notifying gridViewAdapter
            // twice.
            if (it.type.equals(UserApi.IDCARD_FRONT)){
                ImageLoader.loadImage(findViewById<ImageView>(R.id.id_card_front), it.path)
            }
            if (it.type.equals(UserApi.IDCARD_BACK)){
                ImageLoader.loadImage(findViewById<ImageView>(R.id.id_card_back), it.path)
            }
            if (it.type.equals(UserApi.BANKCARD)){
                ImageLoader.loadImage(findViewById<ImageView>(R.id.settlement_card_front), it.path)
            }
            if (it.type.equals(UserApi.BUSINESSLICENSE)){
                ImageLoader.loadImage(findViewById<ImageView>(R.id.businessLicense_iv), it.path)
            }
            if (it.type.equals(UserApi.POS_BACK)){
                ImageLoader.loadImage(findViewById<ImageView>(R.id.pos_back), it.path)
            }
            if (it.type.equals(UserApi.GPRS)){
                ImageLoader.loadImage(findViewById<ImageView>(R.id.pos_sim), it.path)
            }
            // Grid entries keep path, imgid and type, so the adapter holds the server-side id
            // together with the image path.
            if (it.type.equals(UserApi.OTHER_DOORWAY)){
                val photoPickerBean = PhotoPickerBean()
                photoPickerBean.imagePath = it.path
                photoPickerBean.imgid = it.imgid
                photoPickerBean.type = it.type
                datas.add(photoPickerBean)
                // Notifies after each add so the grid redraws; notifying once after the loop would
                // give the same final state.
                gridViewAdapter.notifyDataSetChanged()
            }
            // Interior entries follow the same copy-and-notify steps, but into datas2 and
            // gridViewAdapter2.
            if (it.type.equals(UserApi.OTHER_INTERIOR)){
                val photoPickerBean = PhotoPickerBean()
                photoPickerBean.imagePath = it.path
                photoPickerBean.imgid = it.imgid
                photoPickerBean.type = it.type
                datas2.add(photoPickerBean)
                gridViewAdapter2.notifyDataSetChanged()
            }
        }
    }

    /**
     * Asks the base activity for a white title bar background.
     */
    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    /**
     * Opts this screen out of event bus registration, in line with the empty event handlers above.
     */
    override fun isRegisterEventBus(): Boolean {
        return false
    }

    /**
     * Clicks are wired directly in setListener, so this shared click hook does nothing.
     */
    override fun onViewClick(v: View?) {

    }

}
