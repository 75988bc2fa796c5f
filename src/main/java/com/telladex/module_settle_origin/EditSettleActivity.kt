/*
 * Collects a settlement bank card for the current user: card number, bank, province and city, plus
 * photos of the card, of the card held in hand and, when the server asks for it, of both ID card
 * sides. Each photo comes from the gallery or camera through showchoose, returns to
 * onActivityResult under a request code, and is passed to zipfiles, which compresses it, runs OCR
 * on card and ID images, then uploads it with the serial number fetched in setListener. Only
 * upload callbacks set the success flags, and checkInput requires those flags before next_btn
 * submits. Bank and region arrive from sticky events or the address picker and are kept as codes
 * in mBankCode, mProvince and mCity.
 */
package com.telladex.module_settle_origin

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.FileProvider

import cn.addapp.androidpickers.AddressPickTask
import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solrevex.indexbar.bank.BankQuickActivity_cloud
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.toa
import com.solrevex.lib_cloudbase.utils.File64Util
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_datas.bean.CloudBankListBean
import com.telladex.lib_datas.bean.RealAuthInfoBean
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_datas.bean.UserInfoBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_net.public_api.AddrHelper
import com.telladex.lib_net.public_api.BanksHelper
import com.telladex.module_settle_origin.net.FrontBean
import com.telladex.module_settle_origin.net.UserApi

import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import java.io.File
import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_modify_js_bank.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import com.solrevex.lib_cloudbase.event.EventCode

class EditSettleActivity : UIActivity() {

    /**
     * Bank code sent on submit; set from a sticky event (code 0 or SETTLE_INFO), and checkInput
     * rejects the form while it is empty.
     */
    private var mBankCode: String =""
    /**
     * Read from the ISEDIT extra in initView; it only picks the title and whether the name is
     * prefilled.
     */
    private var isEdit: Boolean = false
    /**
     * Serial number from UserApi.serno in setListener; every image upload and the final submit
     * send it.
     */
    var serno: String = ""
    /**
     * OCR access token stored by tok(); it is put into the query string of every OCR request made
     * in zipfiles.
     */
    var token: String = ""
    /**
     * True when the serno response has UpIdcard equal to "Y"; it keeps the ID photo section
     * visible, makes checkInput require both ID sides, and is sent as "Y" or "N" on submit.
     */
    var isidcard: Boolean = false
    /**
     * Upload flags, each set only in an imgup success callback: handsucc for tag "handbank",
     * banksucc for "bank", frontsucc for "s_idcardfront", backsucc for "s_idcardback".
     */
    var handsucc: Boolean = false
    var banksucc: Boolean = false
    var frontsucc: Boolean = false
    var backsucc: Boolean = false

    /**
     * Province and city codes taken from AddrHelper.getProvinceCodeByStr, not display names;
     * checkInput only tests mProvince.
     */
    var mProvince: String = ""
    var mCity: String = ""

    /**
     * Name and ID number read by OCR from the ID card front, sent with submit; they stay empty
     * unless a front image passed recognition.
     */
    var idcardname: String = ""
    var idcarNo: String = ""

    /**
     * Output file of the latest camera capture; shared by all four photo slots, so each new
     * capture replaces the reference before its result is handled.
     */
    var takephoto: File? = null

    override fun getLayoutResId() = R.layout.fragment_modify_js_bank

    override fun getTitleBarId() = R.id.tb_edit_account_title


    override fun receiveStickyEvent(event: Event<*>?) {
        // EventCode.SETTLE_INFO fills the form from an existing card. Code 0 carries the bank picked in
        // BankQuickActivity_cloud. Other codes are ignored. A null event throws because of the !!
        // operator.
        when (event!!.code) {
            EventCode.SETTLE_INFO -> {
                val myBankBean = event.data as RealAuthInfoBean
                name_et.setText(myBankBean.cname)
                bank_number_et.setText(myBankBean.bankno)

                select_js_bank_tv.text = myBankBean.bankcode

                select_bank_aear_tv.text = myBankBean.province + " " + myBankBean.city

                // The county argument is empty; index 0 of the returned array is the province code
                // and index 1 the city code, matching how showProvinceSelectDialog reads it.
                val provinceCodeByStr = AddrHelper.getProvinceCodeByStr(myBankBean.province, myBankBean.city, "")
                mProvince = provinceCodeByStr[0]
                mCity = provinceCodeByStr[1]

                // The bean's bankcode value is shown as the bank text above and looked up here by
                // name to get the code actually submitted.
                mBankCode = BanksHelper.getBankCodeByName(myBankBean.bankcode)
            }
            0 -> {
                // Casts the payload to the list item sent back from BankQuickActivity_cloud; a
                // payload of any other type throws ClassCastException.
                val listBean = event.data as CloudBankListBean.ListBean
                select_js_bank_tv.text = listBean.bankname
                mBankCode = listBean.bankcode
            }
        }
    }


    override fun receiveEvent(event: Event<*>?) {

    }

    /**
     * Returning true registers the activity on the event bus, which is how receiveStickyEvent gets
     * the card details and the picked bank.
     */
    override fun isRegisterEventBus() = true


    override fun isTitleBarBgWhite() = false

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is absent, so the screen opens in add mode.
        isEdit = intent.getBooleanExtra(ISEDIT, false)
        if (isEdit) {
            titleBar?.title = "变更结算卡"
        } else {
            titleBar?.title = "添加结算卡"
            // In add mode a user marked as real-name authenticated gets the name field filled from
            // stored user info; the cast throws if the stored object is not a UserInfoBean.
            if(UserManager.getInstance().isRealAuth){
                val userInfoBean = UserManager.getInstance().readUserInfo() as UserInfoBean
                name_et.text = userInfoBean.cnname
            }
        }


        BanksHelper.loadBanks()
    }
    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
        tok()
    }


    /**
     * Converts dp to pixels with rounding, for example 106 dp at density 2.75 gives 291.5 + 0.5 =
     * 292.0, which becomes 292.
     */
    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5).toInt()
    }


    // Requests the access token for the OCR service
    fun tok(){
        // Requests the token asynchronously; when the call fails, onFailure does nothing and token
        // keeps its previous value.
        UserApi.create().baiduocr("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET")
            .enqueue(object :Callback<JsonObject>{
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    // body() is null for a non-success response, and a body without access_token
                    // is ignored, so token changes only when the key is present.
                    response.body()?.let {
                        if(it.has("access_token")){
                            token =it.get("access_token").asString
                        }

                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                }

            })
    }

    /**
     * requestCode1 is used for the gallery pick and requestCode2 for the camera; the dialog only
     * sets flags on UserApi, and the chosen action runs when it is dismissed.
     */
    fun showchoose(requestCode1: Int, requestCode2: Int){
        val photoDialog = ShowPhotoDialog(this@EditSettleActivity,requestCode1.toString())
        photoDialog.setOnDismissListener(object : DialogInterface.OnDismissListener{
            override fun onDismiss(p0: DialogInterface?) {
                // Each flag is reset before asking for permissions, so a later dismissal of
                // another dialog does not repeat the action.
                if(UserApi.choosephoto){
                    UserApi.choosephoto =false
                    AndPermission.with(this@EditSettleActivity)
                        .permission("android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(
                            object : Action {
                                override fun onAction(permissions: MutableList<String>?) {
                                    val intent = Intent(Intent.ACTION_PICK)
                                    intent.type = "image/*"
                                    this@EditSettleActivity.startActivityForResult(intent, requestCode1)
                                }
                            }
                        ).start()
                }
                if(UserApi.takephoto){
                    UserApi.takephoto = false
                    AndPermission.with(this@EditSettleActivity)
                        .permission("android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA")
                        .onGranted(
                            object : Action {
                                override fun onAction(permissions: MutableList<String>?) {

                                    val intent = Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE)

                                        // A new file name from the current time in milliseconds
                                        // keeps each capture from overwriting an earlier one in
                                        // the external cache directory.
                                        takephoto = File(externalCacheDir,
                                            System.currentTimeMillis().toString() + "pic22.jpg")

                                    // The camera app writes the full image to this content URI;
                                    // FileProvider throws IllegalArgumentException unless the
                                    // authority from caiprovider matches a provider whose paths
                                    // cover externalCacheDir.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(this@EditSettleActivity,
                                            caiprovider(), takephoto!!))


                                    // With no activity able to take a picture nothing starts, and
                                    // takephoto still points at a file that was never written.
                                    if (intent.resolveActivity(packageManager) != null) {

                                        this@EditSettleActivity.startActivityForResult(intent, requestCode2)
                                    }
                                }
                            }
                        ).start()
                }
            }
        })
        photoDialog.show()
    }
    /**
     * Authority string built from the package name, passed to FileProvider.getUriForFile for
     * camera output.
     */
    fun caiprovider():String{
        return "${packageName}.caisheng"
    }

    override fun onViewClick(v: View?) {
    }

    /**
     * All four previews get the same square size: half the screen width minus 106 dp. For example,
     * 1080 px wide at density 3 gives (1080 − 318) / 2 = 381 px.
     */
    override fun setListener() {
        val dm = resources.displayMetrics

        val w_screen = dm.widthPixels
        var imgsize = (w_screen - dp2px(this, 106)) / 2

        val layoutParams1 = RelativeLayout.LayoutParams(imgsize, imgsize)
        img_bank_p.layoutParams = layoutParams1

        val layoutParams2 = RelativeLayout.LayoutParams(imgsize, imgsize)
        card_iv.layoutParams = layoutParams2

        val layoutParams3 = RelativeLayout.LayoutParams(imgsize, imgsize)
        img_id_front.layoutParams = layoutParams3

        val layoutParams4 = RelativeLayout.LayoutParams(imgsize, imgsize)
        img_id_back.layoutParams = layoutParams4

        // Fetches the serial number and the ID requirement; gets on missing fields return null,
        // and the chained calls then throw.
        UserApi.serno(object : CloudCallBack<JsonObject>() {
            override fun onSuccess(t: JsonObject?) {
                t?.let {
                    serno = it.get("data").asJsonObject.get("SerialNo").asString

                    isidcard = it.get("data").asJsonObject.get("UpIdcard").asString == "Y"


                    // Hides the whole ID photo row when the server does not ask for an ID card,
                    // which matches checkInput skipping the ID flags.
                    if(!isidcard){
                        lin_id.visibility = View.GONE
                    }
                }
            }
        })

        // Request code pairs are gallery/camera per slot: 100/101 bank card, 200/201 card in hand,
        // 300/301 ID front, 400/401 ID back.
        take_card_photo.setOnClickListener { showchoose(100,101) }

        take_card_hand.setOnClickListener { showchoose(200,201) }

        take_id_front.setOnClickListener { showchoose(300,301) }

        take_id_back.setOnClickListener { showchoose(400,401) }

        // The chosen bank comes back as a sticky event with code 0, handled in receiveStickyEvent.
        select_js_bank_tv.setOnClickListener {
            ActivityUtil.startActivity(BankQuickActivity_cloud::class.java)
        }


        select_bank_aear_tv.setOnClickListener {

            showProvinceSelectDialog()
        }

        next_btn.setOnClickListener {
            if (checkInput()) {
                val isID = if(isidcard)"Y" else "N"
                // Spaces are removed only here, so checkInput counts them in its length check;
                // "6222 0000 1234" passes with 14 characters and is sent as 12 digits.
                val cardNO = bank_number_et.text.toString().replace(" ", "")
                UserApi.submit(serno, cardNO.trim(), mBankCode, mProvince, mCity, isID,idcarNo,idcardname,
                    object : CloudCallBack<StatusBean>() {
                        override fun onSuccess(statusBean: StatusBean) {
                            // Code 1 closes the screen after showing the server message; any other
                            // code shows the message and keeps the form for another try.
                            if (statusBean.code == 1) {
                                ToastUtil.showToast(statusBean.msg)
                                finish()
                            } else {
                                ToastUtil.showToast(statusBean.msg)
                            }
                        }
                    })

            }
        }
    }

    /**
     * The county column is hidden, so only province and city are picked, and both are stored as
     * codes through AddrHelper.
     */
    private fun showProvinceSelectDialog() {
        val task = AddressPickTask(this)
        task.setHideCounty(true)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {
                ToastUtil.showToast("数据初始化失败")
            }

            override fun onAddressPicked(province: Province, city: City, county: County?) {

                val provinceCodeByStr = AddrHelper.getProvinceCodeByStr(province.areaName, city.areaName, "")
                mProvince = provinceCodeByStr[0]
                mCity = provinceCodeByStr[1]


                select_bank_aear_tv.text = province.areaName + " " + city.areaName
            }
        })
        // The two arguments are handed to the picker task as the province and city it starts on.
        task.execute("四川", "阿坝")
    }

    /**
     * Checks run in a fixed order and only the first failing one shows its toast; the account
     * number must be 12 to 30 characters after trimming.
     */
    fun checkInput(): Boolean {
        val accNo = bank_number_et.text.toString().trim()
        if (TextUtils.isEmpty(accNo)) {
            ToastUtil.showToast("请输入银行卡号")
            return false
        }
        if (accNo.length < 12 || accNo.length > 30) {
            ToastUtil.showToast("请输入12-30位的银行卡号")
            return false
        }
        if (TextUtils.isEmpty(mBankCode)) {
            ToastUtil.showToast("请选择结算银行")
            return false
        }

        if (TextUtils.isEmpty(mProvince)) {
            ToastUtil.showToast("请选择所属区域")
            return false
        }

        // The photo checks test only the flags set after successful uploads, so a photo that
        // failed OCR or upload blocks submission.
        if(!handsucc){
            ToastUtil.showToast("请上传手持结算卡照片")
            return false
        }
        if(!banksucc){
            ToastUtil.showToast("请上传结算卡照片")
            return false
        }

        if(isidcard){
            if(!frontsucc){
                ToastUtil.showToast("请上传身份证正面照片")
                return false
            }
            if(!backsucc){
                ToastUtil.showToast("请上传身份证反面照片")
                return false
            }
        }
        return true
    }

    companion object {
        const val ISEDIT = "is_edit"
    }

    /**
     * Reads the file path from the DATA column of the content URI; it falls back to the URI's own
     * path when the query throws, returns no cursor, has no rows or lacks that column.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        var result: String?
        val cursor: Cursor?
        try {
            cursor = contentResolver.query(contentURI, null, null, null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            result = contentURI.path
            return result
        }

        if (cursor == null) {
            result = contentURI.path
        } else {
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // The cursor is closed only in this branch, after the value has been read.
            result = if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else contentURI.path
            cursor.close()
        }
        return result
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, leaving every flag as it was.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Camera codes reuse takephoto, the file already given to the camera; gallery
                // codes 300 and 400 resolve the returned URI to a file path first.
                101-> takephoto?.let { zipfiles(it,"1") }

                201-> takephoto?.let { zipfiles(it,"2") }


                300->{
                    val uri = data?.data
                    uri?.let {
                        // getRealPathFromURI returns the URI path as a fallback, so File is built
                        // from the best path available.
                        val path = getRealPathFromURI(it)
                        val file = File(path)
                        zipfiles(file,"3")

                    }
                }

                301-> takephoto?.let { zipfiles(it,"3") }

                400->{
                    val uri = data?.data
                    uri?.let {
                        val path = getRealPathFromURI(it)
                        val file = File(path)
                        zipfiles(file,"4")

                    }
                }

                401->{
                    takephoto?.let {
                        zipfiles(it,"4")
                    }

                }

            }
        }
    }


    // isup: "1" bank card, "2" card held in hand, "3" ID card front, "4" ID card back
    fun zipfiles(filePath: File, isup: String) {

        // Luban compresses the image and returns the result through the listener; 200 is the size
        // threshold given to ignoreBy, below which the library leaves the image as it is.
        Luban.with(this)
            .load(filePath)
            .ignoreBy(200)
            .setCompressListener(
                object : OnCompressListener {
                    override fun onSuccess(file: File?) {
                        file?.let {
                            // The compressed image is Base64-encoded for the OCR request body,
                            // while the upload sends the compressed file itself.
                            val imgbase64 = File64Util.fileTo64(file)

                            when (isup) {
                                "1" -> {
                                    val bankUrl =
                                        "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard?access_token=$token"
                                    val paramsMap = TreeMap<String, String>()
                                    paramsMap["image"] = imgbase64

                                    UserApi.create().baiduocrimg(bankUrl, paramsMap)
                                        .enqueue(object : Callback<JsonObject> {
                                            override fun onResponse(
                                                call: Call<JsonObject>,
                                                response: Response<JsonObject>
                                            ) {
                                                response.body()?.let {

                                                    // The whole JSON text is searched for the key before
                                                    // result.bank_card_number is read, so responses
                                                    // without a recognized number go to the failure
                                                    // toast.
                                                    val contains = it.toString().contains("bank_card_number")
                                                    if(contains){
                                                        val bankno =
                                                            it.get("result").asJsonObject.get("bank_card_number").asString


                                                        if(!bankno.isNullOrEmpty()){
                                                            // The recognized number replaces whatever the user
                                                            // typed, and the image is uploaded only after
                                                            // recognition succeeds.
                                                            bank_number_et.setText(bankno)

                                                            UserApi.imgup(file, serno, "bank",
                                                                object : CloudCallBack<StatusBean>() {
                                                                    override fun onSuccess(t: StatusBean?) {
                                                                        // The preview is shown and banksucc set only once
                                                                        // the server accepts the upload, so the flag
                                                                        // checkInput reads reflects a finished upload.
                                                                        Glide.with(this@EditSettleActivity).load(file).into(img_bank_p)
                                                                        banksucc = true
                                                                    }
                                                                })
                                                        }else{
                                                            toa(this@EditSettleActivity,"未识别到有效证件，请在充足光线下拍摄")
                                                        }

                                                    }else{
                                                        toa(this@EditSettleActivity,"未识别到有效证件，请在充足光线下拍摄")
                                                    }

                                                }
                                            }

                                            override fun onFailure(
                                                call: Call<JsonObject>,
                                                t: Throwable
                                            ) {
                                                toa(this@EditSettleActivity, "fail")
                                                t.printStackTrace()
                                            }

                                        })
                                }

                                "2" -> {
                                    // The hand-held card photo skips OCR and is uploaded directly
                                    // under the tag "handbank".
                                    UserApi.imgup(file, serno, "handbank",
                                        object : CloudCallBack<StatusBean>() {
                                            override fun onSuccess(t: StatusBean?) {
                                                Glide.with(this@EditSettleActivity).load(file).into(card_iv)
                                                handsucc = true
                                            }
                                        })
                                }

                                "3", "4" -> {
                                    val idcard_front_back =
                                        "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=$token"
                                    val paramsMap = TreeMap<String, String>()
                                    paramsMap["image"] = imgbase64
                                    // The same OCR endpoint serves both sides; id_card_side tells
                                    // it which side is in the image, front for "3" and back for
                                    // "4".
                                    paramsMap["id_card_side"] = if(isup == "3")"front" else "back"

                                    UserApi.create()
                                        .baiduocrimg(idcard_front_back, paramsMap)
                                        .enqueue(object : Callback<JsonObject> {
                                            override fun onResponse(
                                                call: Call<JsonObject>,
                                                response: Response<JsonObject>
                                            ) {
                                                response.body()?.let {


                                                    // A response without words_result, such as an error
                                                    // reply, is treated as an unrecognized card.
                                                    if(it.has("words_result")){
                                                        val result_str =it.get("words_result")

                                                        val result = result_str.asJsonObject
                                                        if(isup == "3"){
                                                            // FrontBean's fields are named after the OCR result
                                                            // keys, so Gson maps the recognized name and ID
                                                            // number straight onto them.
                                                            val bean = Gson().fromJson<FrontBean>(result, FrontBean::class.java)

                                                            val contains = result.toString().contains("姓名")
                                                            // The front is accepted only when the result text
                                                            // contains the name label and both parsed fields are
                                                            // non-null; these values are kept for submit even if
                                                            // the later upload fails.
                                                            if(contains && bean.公民身份号码 != null && bean.姓名 != null){
                                                                idcarNo = bean.公民身份号码.words
                                                                idcardname = bean.姓名.words
                                                                UserApi.imgup(file, serno, "s_idcardfront",
                                                                    object : CloudCallBack<StatusBean>() {
                                                                        override fun onSuccess(t: StatusBean?) {
                                                                            frontsucc = true
                                                                            Glide.with(this@EditSettleActivity).load(file).into(img_id_front)

                                                                        }
                                                                    })

                                                            }else{
                                                                toa(this@EditSettleActivity,"未识别到有效证件，请在充足光线下拍摄")
                                                            }
                                                        }else{

                                                            // The back side is accepted only when the result
                                                            // contains the expiry-date label; no field is read
                                                            // from it.
                                                            val contains = result.toString().contains("失效日期")
                                                            if(contains){
                                                                UserApi.imgup(file, serno, "s_idcardback",
                                                                    object : CloudCallBack<StatusBean>() {
                                                                        override fun onSuccess(t: StatusBean?) {
                                                                            Glide.with(this@EditSettleActivity).load(file).into(img_id_back)
                                                                            backsucc = true
                                                                        }
                                                                    })
                                                            }else{
                                                                toa(this@EditSettleActivity,"未识别到有效证件，请在充足光线下拍摄")
                                                            }
                                                        }

                                                    }else{
                                                        toa(this@EditSettleActivity,"未识别到有效证件，请在充足光线下拍摄")
                                                    }
                                                }
                                            }

                                            override fun onFailure(
                                                call: Call<JsonObject>,
                                                t: Throwable
                                            ) {
                                                toa(this@EditSettleActivity, "fail")
                                                t.printStackTrace()
                                            }

                                        })
                                }

                            }
                        }

                    }


                    // A compression failure shows a toast and stops there: no OCR, no upload, and
                    // no flag changes.
                    override fun onError(e: Throwable?) {
                        e?.let { it.printStackTrace() }
                        toa(this@EditSettleActivity,"图片压缩失败")
                    }

                    override fun onStart() {}
                }
            ).launch()


    }
}
