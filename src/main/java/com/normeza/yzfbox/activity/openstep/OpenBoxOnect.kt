/*
 * Runs a real-name identity step: it gathers ID-card photos, the user's details and a verified
 * phone number, then sends them in one request to create a user. On start, three requests are sent
 * without waiting on one another: one for a serial number, one for an OCR access token and one for
 * area data. Each picked or captured image is compressed to Base64. Front and back card images
 * must first pass OCR, which fills the form, before they are uploaded; the hand-held photo is
 * uploaded directly. Each successful upload stores an image id in frontId, backId or handid.
 * addshop then requires all three ids plus MyApplication.phone, and sends them with serialNo and
 * the form fields.
 */
package com.normeza.yzfbox.activity.openstep

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.SAVEAddress
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BackBean
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.FrontBean
import com.normeza.yzfbox.bean.ImgId
import com.normeza.yzfbox.caiprovider
import com.normeza.yzfbox.dialog.CheckPhoneDialog
import com.normeza.yzfbox.dialog.ShowPhotoDialog
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import com.normeza.yzfbox.utils.FileUtil
import com.solrevex.lib_cloudbase.utils.File64Util
import com.telladex.tudou_shop.net.PrefUtils
import com.yanzhenjie.permission.AndPermission
import java.io.File
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Image ids and OCR results live only in this instance's fields, but the verified phone lives in
 * MyApplication.phone, which dialogs write and onDestroy clears.
 */
class OpenBoxOnect : BaseActivityK() {

    /**
     * Built by showselect during widgetListener and shown by tapping edt_sex; it stays null only
     * until then.
     */
    var pv: OptionsPickerView<String>? = null
    /**
     * Target of the camera's EXTRA_OUTPUT. All three capture request codes share it, so
     * onActivityResult always reads the file from the latest capture.
     */
    var takephoto: File? = null
    /**
     * Filled asynchronously by baidutoken and used in the OCR URL. It keeps its initial value if
     * the token request fails or the reply lacks access_token.
     */
    var token: String = ""
    /**
     * Set by code() only when its response has code "09". Sent with every image upload and with
     * the final create request.
     */
    var serialNo: String = ""
    /**
     * Ids of uploaded images. Each is replaced only after a successful upload, and addshop and the
     * phone button refuse to proceed while any needed one is empty.
     */
    var frontId: String = ""
    var backId: String = ""
    var handid: String = ""
    /**
     * Body of the final create request. Front-side OCR adds birthday and address here, and addshop
     * adds the rest. addProperty replaces existing keys, so a new OCR result or a repeated submit
     * overwrites earlier values.
     */
    var treeMap = JsonObject()

    override fun contentViewId(): Int = R.layout.open_box_one

    override fun statusBarBlackFont(): Boolean = true

    override fun init() {
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_one))//解决状态栏和布局重叠问题

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        // All three calls are asynchronous, so the UI is usable before serialNo and token have
        // arrived.
        code()
        baidutoken()
        citydata()
    }

    fun baidutoken(){
        // Asks the token endpoint for a client-credentials access token. Only the access_token
        // field of the reply is kept.
        CustomRetrofit.wikiApiServe.baiduocr("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_API_KEY&client_secret=YOUR_SECRET_KEY").enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val tokenbean=response.body()
                if (tokenbean!=null){
                    if(tokenbean.has("access_token")){
                        token=tokenbean["access_token"].asString
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // On failure the token is left unchanged, so later OCR calls send whatever token
                // holds.
                toa(this@OpenBoxOnect, "网络异常，请稍后重试")
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the verified phone so that addshop in a later instance cannot reuse a number
        // verified here.
        MyApplication.phone=""
    }

    override fun widgetListener() {
        findViewById<TextView>(R.id.txt_create).setOnClickListener {
            addshop()
        }

        // Builds pv before the edt_sex listener below can call pv?.show().
        showselect()

        findViewById<TextView>(R.id.edt_sex).setOnClickListener {
            pv?.show()
        }

        findViewById<LinearLayout>(R.id.txt_getsms).setOnClickListener {
            // Phone verification is offered only after both card sides have an uploaded image id.
            if (frontId.isEmpty()||backId.isEmpty()){toa(this@OpenBoxOnect, "请先上传身份证正反面") }else{
                val gestuser= CheckPhoneDialog(this@OpenBoxOnect,"")
                // CheckPhoneDialog passes its result back through MyApplication.phone, so the
                // field is read when the dialog closes; an empty value leaves txt_phone as it was.
                gestuser.setOnDismissListener {
                    if (MyApplication.phone.isNotEmpty()){
                        findViewById<TextView>(R.id.txt_phone).text=MyApplication.phone
                    }
                }
                gestuser.show()
            }
        }

        //身份证正面
        findViewById<LinearLayout>(R.id.lin_card_front).setOnClickListener {
            // Each pair is (gallery code, camera code). onActivityResult maps 100/101, 200/201 and
            // 300/301 to front, back and hand-held photos.
            showchoose(100,101)
        }

        //身份证反面
        findViewById<LinearLayout>(R.id.lin_card_back).setOnClickListener {
            showchoose(200,201)
        }

        //手持身份证
        findViewById<LinearLayout>(R.id.lin_card_hand).setOnClickListener {
            showchoose(300,301)
        }

    }

    /**
     * ShowPhotoDialog reports the user's choice by setting MyApplication.choosephoto or
     * MyApplication.takephoto. The flag is reset before the permission request, so a later dismiss
     * without a new choice starts nothing.
     */
    fun showchoose(requestCode1:Int,requestCode2:Int){
        val photodialog= ShowPhotoDialog(this@OpenBoxOnect,"")
        photodialog.setOnDismissListener {
            if (MyApplication.choosephoto){
                MyApplication.choosephoto=false
                AndPermission.with(this@OpenBoxOnect)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted { _ ->
                        val intent = Intent(Intent.ACTION_PICK)
                        intent.type = "image/*"
                        // The result comes back to onActivityResult with requestCode1 and a
                        // content URI in data.
                        this@OpenBoxOnect.startActivityForResult(intent, requestCode1)
                    }.start()
            }
            if (MyApplication.takephoto){
                MyApplication.takephoto=false
                AndPermission.with(this@OpenBoxOnect)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .onGranted { _ ->
                        val captureIntent= Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // A new file is chosen for every capture, and takephoto is overwritten
                        // before the camera starts.
                        takephoto= FileUtil.getSaveFile2(this@OpenBoxOnect)
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this@OpenBoxOnect, caiprovider(this@OpenBoxOnect), takephoto!!))
                        // If no app handles image capture, nothing starts and no result arrives.
                        if (captureIntent.resolveActivity(this@OpenBoxOnect.packageManager) != null) {
                            this@OpenBoxOnect.startActivityForResult(captureIntent,requestCode2)
                        }

                    }.start()
            }
        }
        photodialog.show()
    }

    /**
     * Requests the serial number that ties the uploads and the final request together.
     */
    fun code(){
        val treeMap = TreeMap<String, String>()
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Realname.Serialno",treeMap)).enqueue(object :Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                if (body!=null){
                    if (body.get("code").asString=="09"){
                        serialNo = body.get("encryptData").asJsonObject["SerialNo"].asString
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // The screen closes on failure, since uploads and user creation all send serialNo.
                diaDiss()
                toa(this@OpenBoxOnect, "网络异常，请稍后重试")
                finish()
            }
        })
    }

    /**
     * Results other than RESULT_OK are ignored. Gallery codes turn the returned URI into a file
     * path, while camera codes use takephoto. The strings "2", "3" and "4" tell zipfiles and
     * uploadfile whether the image is the front, back or hand-held photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                100 -> {//身份证正面相册
                    var uri: Uri? = null
                    if (data != null) {
                        uri = data.data
                    }
                    if (uri != null) {
                        val imagePath = getRealPathFromURI(uri)
                        zipfiles(File(imagePath),"2")
                    }
                }
                101 -> {//身份证正面拍摄
                    takephoto?.let {
                        zipfiles(it,"2")
                    }
                }
                200 -> {//身份证反面相册
                    var uri: Uri? = null
                    if (data != null) {
                        uri = data.data
                    }
                    if (uri != null) {
                        val imagePath = getRealPathFromURI(uri)
                        zipfiles(File(imagePath),"3")
                    }
                }
                201 -> {//身份证反面拍摄
                    takephoto?.let {
                        zipfiles(it,"3")
                    }
                }
                300 -> {//手持身份证相册
                    var uri: Uri? = null
                    if (data != null) {
                        uri = data.data
                    }
                    if (uri != null) {
                        val imagePath = getRealPathFromURI(uri)
                        // The hand-held preview appears at once, unlike the card sides, whose
                        // previews appear only after OCR accepts them.
                        findViewById<ImageView>(R.id.img_pick3).visibility= View.GONE
                        findViewById<ImageView>(R.id.img_card_front3).visibility= View.VISIBLE
                        findViewById<ImageView>(R.id.img_right3).visibility= View.VISIBLE
                        findViewById<TextView>(R.id.txt_pic3).text= ""

                        Glide.with(this).load(imagePath).into(findViewById(R.id.img_card_front3))

                        zipfiles(File(imagePath),"4")
                    }
                }
                301 -> {//手持身份证拍摄
                    takephoto?.let {
                        findViewById<ImageView>(R.id.img_pick3).visibility= View.GONE
                        findViewById<ImageView>(R.id.img_card_front3).visibility= View.VISIBLE
                        findViewById<ImageView>(R.id.img_right3).visibility= View.VISIBLE
                        findViewById<TextView>(R.id.txt_pic3).text= ""

                        Glide.with(this).load(it).into(findViewById(R.id.img_card_front3))
                        zipfiles(it,"4")
                    }
                }
            }
        }
    }
    /**
     * Resolves a gallery URI to a file path: it reads the DATA column of the first row. It falls
     * back to uri.path if the query throws, returns no cursor, lacks the column or has no rows.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(contentURI, null, null, null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val result: String?
        if (cursor == null) {
            result = contentURI.path
        } else {
            result = try {
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                (if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else null) ?: contentURI.path
            } finally {
                // Closed in finally, so the cursor is released even if reading the column throws.
                cursor.close()
            }
        }

        return result
    }

    /**
     * Compresses the image with Luban and hands the result on as Base64. For isup "2" or "3" the
     * image first goes through ID-card OCR with side "front" or "back", and only an accepted
     * result is uploaded. For "4" it is uploaded directly.
     */
    fun zipfiles(filePath: File,isup:String){
        Luban.with(this).load(filePath)
                .ignoreBy(200) //大于多大才压缩
                .setCompressListener(object : OnCompressListener{
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File?) {
                        file?.let {
                            // The Base64 of the compressed file, not the original, is what OCR and
                            // the upload receive.
                            val base64 = File64Util.fileTo64(it)
                            if (isup == "2"||isup == "3"){
                                val url = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=$token"
                                val treeMap = TreeMap<String, String>()
                                treeMap["image"] = base64
                                treeMap["id_card_side"] = if (isup == "2") { "front" } else { "back" }

                                CustomRetrofit.wikiApiServe.baiduocrimg(url,treeMap).enqueue(object : Callback<JsonObject> {
                                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                                        // A null body, such as a non-2xx reply, ends here without
                                        // any message.
                                        val bean = response.body()
                                        if (bean!=null){
                                            if (bean.has("words_result")){
                                                val result = bean["words_result"].asJsonObject
                                                if (isup == "2"){
                                                    val gson = Gson().fromJson(result, FrontBean::class.java)
                                                     // The front is accepted only when the raw result
                                                     // contains the name key and all five fields parsed
                                                     // as non-null. A card missing, for example, the
                                                     // address field is rejected and nothing is uploaded.
                                                     if (result.toString().contains("姓名") && gson.姓名 != null && gson.性别 != null && gson.公民身份号码 != null && gson.出生 != null && gson.住址 != null){
                                                         findViewById<TextView>(R.id.txt_info).visibility=View.VISIBLE
                                                         findViewById<LinearLayout>(R.id.lin_v_in).visibility=View.VISIBLE
                                                         findViewById<ImageView>(R.id.img_pick1).visibility= View.GONE
                                                         findViewById<ImageView>(R.id.img_card_front).visibility= View.VISIBLE
                                                         findViewById<ImageView>(R.id.img_right1).visibility= View.VISIBLE
                                                         findViewById<TextView>(R.id.txt_pic1).text= ""

                                                         // The preview shows the original file, while the
                                                         // upload uses the compressed copy.
                                                         Glide.with(this@OpenBoxOnect).load(filePath).into(findViewById(R.id.img_card_front))

                                                         findViewById<EditText>(R.id.edt_name).setText(gson.姓名.words)
                                                         findViewById<TextView>(R.id.edt_sex).text=gson.性别.words
                                                         findViewById<EditText>(R.id.edt_idcard_no).setText(gson.公民身份号码.words)
                                                         // Birthday and address have no form fields, so they
                                                         // go straight into the request body; name, sex and
                                                         // ID number go into editable fields that addshop
                                                         // reads later.
                                                         this@OpenBoxOnect.treeMap.addProperty("birthday",gson.出生.words)
                                                         this@OpenBoxOnect.treeMap.addProperty("address",gson.住址.words)

                                                         // Uploading only after OCR passes keeps frontId
                                                         // unchanged when a photo is rejected.
                                                         uploadfile(isup,base64)
                                                     }else{
                                                         toa(this@OpenBoxOnect,"未识别到有效证件，请在充足光线下拍摄")
                                                     }
                                                }else{
                                                    val gson = Gson().fromJson(result, BackBean::class.java)
                                                    // The back is accepted only with both the issue date
                                                    // and the expiry date present. Those two dates fill
                                                    // the validity fields, which stay editable.
                                                    if (result.toString().contains("失效日期") && gson.签发日期 != null && gson.失效日期 != null){
                                                        findViewById<TextView>(R.id.txt_info).visibility=View.VISIBLE
                                                        findViewById<LinearLayout>(R.id.lin_v_out).visibility=View.VISIBLE
                                                        findViewById<ImageView>(R.id.img_pick2).visibility= View.GONE
                                                        findViewById<ImageView>(R.id.img_card_front2).visibility= View.VISIBLE
                                                        findViewById<ImageView>(R.id.img_right2).visibility= View.VISIBLE
                                                        findViewById<TextView>(R.id.txt_pic2).text= ""

                                                        Glide.with(this@OpenBoxOnect).load(filePath).into(findViewById(R.id.img_card_front2))

                                                        findViewById<EditText>(R.id.edt_start_time).setText(gson.签发日期.words)
                                                        findViewById<EditText>(R.id.edt_end_time).setText(gson.失效日期.words)

                                                        uploadfile(isup,base64)
                                                    }else{
                                                        toa(this@OpenBoxOnect,"未识别到有效证件，请在充足光线下拍摄")
                                                    }
                                                }
                                            }else{
                                                // A reply without words_result, such as an OCR error
                                                // object, is treated as an unrecognised card.
                                                toa(this@OpenBoxOnect,"未识别到有效证件，请在充足光线下拍摄")
                                            }
                                        }
                                    }

                                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                        toa(this@OpenBoxOnect, "网络异常，请稍后重试")
                                    }

                                })
                            }else{
                                uploadfile(isup,base64)
                            }
                        }
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        toa(this@OpenBoxOnect,"图片压缩失败")
                    }

                }).launch()


    }


    /**
     * Uploads one Base64 image under serialNo. The type is derived from front: for example, "3"
     * becomes "s_idcardback". zipfiles only ever passes "2", "3" or "4".
     */
    fun uploadfile(front: String,base64 : String){
        val treemap=TreeMap<String,String>()
        treemap["serialno"]=serialNo
        treemap["key"]="idcard"
        treemap["img"]=base64
        treemap["type"]=if (front=="1"){"s_blicense"}else if(front=="2"){"s_idcardfront"}else if(front=="3"){"s_idcardback"}else if(front=="4"){"s_handcard"}else {""}
        // The progress dialog opened here is closed in both callbacks.
        diaShow()
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Img.Up",treemap)).enqueue(object : Callback<BaseDataString> {
            override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                diaDiss()
                val bean=response.body()
                if (bean!=null&&bean.code=="01"){
                    // On code "01", encryptData is decrypted with AESCrypt and parsed as ImgId to
                    // get the new image id.
                    val imgId=Gson().fromJson(AESCrypt().decrypt(bean.encryptData),ImgId::class.java)
                    if (front=="2") {
                        // The previous id, which is still the initial value on a first upload,
                        // goes to delimgidcard before the new id replaces it.
                        delimgidcard(frontId,serialNo)
                        frontId = imgId.imgid
                    }else if (front=="3"){
                        delimgidcard(backId,serialNo)
                        backId = imgId.imgid
                    }else if (front=="4"){
                        delimgidcard(handid,serialNo)
                        handid = imgId.imgid
                    }
                }else{
                    // Any code other than "01", or a null body, counts as a failed upload, and the
                    // stored id is left as it was.
                    toa(this@OpenBoxOnect,"图片上传失败")
                }
            }

            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                diaDiss()
                toa(this@OpenBoxOnect,"图片上传失败")
            }

        })
    }

    /**
     * Checks the phone first, then the front, back and hand-held ids, showing the first missing
     * item. Form fields are read at submit time, so manual edits override OCR values.
     */
    fun addshop(){
        if (MyApplication.phone.isEmpty()){
            toa(this,"请验证手机号")
        }else if (frontId.isEmpty()){
            toa(this,"请选择身份证正面")
        }else if (backId.isEmpty()){
            toa(this,"请选择身份证反面")
        }else if (handid.isEmpty()){
            toa(this,"请选择手持身份证照片")
        }else{
            treeMap.addProperty("serialno",serialNo)
            treeMap.addProperty("mobile",MyApplication.phone)
            treeMap.addProperty("imageFrontside",frontId)
            treeMap.addProperty("imageBackside",backId)
            treeMap.addProperty("imageHandIdcard",handid)

            treeMap.addProperty("cnname",findViewById<EditText>(R.id.edt_name).text.toString())
            treeMap.addProperty("idcard",findViewById<EditText>(R.id.edt_idcard_no).text.toString())
            treeMap.addProperty("gender",findViewById<TextView>(R.id.edt_sex).text.toString())
            treeMap.addProperty("validDateStart",findViewById<EditText>(R.id.edt_start_time).text.toString())
            treeMap.addProperty("validDateEnd",findViewById<EditText>(R.id.edt_end_time).text.toString())
            // The state value comes from MyApplication.yzfid, not from this screen.
            treeMap.addProperty("state",MyApplication.yzfid)

            // Unlike the other calls, this sends the JsonObject body through myparamjson rather
            // than a TreeMap through myparam.
            CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparamjson("Realname.Creatuser",treeMap)).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val respones = response.body()
                    if (respones!=null){
                        // On "01", the decrypted payload's callback object goes to callyzfuser.
                        // The full payload is then passed to OpenBoxOneSucc as "info", and this
                        // screen finishes. "02" shows the server's msg; any other code shows
                        // nothing.
                        if (respones.get("code").asString=="01"){
                            val info=AESCrypt().decrypt(respones.get("encryptData").asString)
                            val userinfo = Gson().fromJson(info, JsonObject::class.java)
                            val callback = userinfo.get("callback").asJsonObject.toString()
                            callyzfuser(callback)
                            startActivity(Intent(this@OpenBoxOnect,OpenBoxOneSucc::class.java).putExtra("info",info))
                            finish()
                        }else{
                            if (respones.get("code").asString=="02"){
                                toa(this@OpenBoxOnect,respones["msg"].asString)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    toa(this@OpenBoxOnect, "网络异常，请稍后重试")
                }
            })
        }
    }

    //选择性别
    fun showselect(){
        // The picker index maps into this list: option 0 sets edt_sex to the first entry.
        val list = ArrayList<String>()
        list.add("男")
        list.add("女")

        pv = OptionsPickerBuilder(this@OpenBoxOnect,
                OnOptionsSelectListener { options1, option2, _, _ ->
                    findViewById<TextView>(R.id.edt_sex).text = list[options1]
                }).isDialog(true).setTitleText("选择性别").setOutSideCancelable(false).build()
        val rl = pv?.dialog
        rl?.let {
            // Stretches the picker's container to the full screen width and anchors it to the
            // bottom.
            val layoutParams = FrameLayout.LayoutParams(
                    resources.displayMetrics.widthPixels,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            pv?.dialogContainerLayout?.layoutParams = layoutParams

            // The dialog window is also moved to the bottom, so the picker looks like a bottom
            // sheet.
            it.window?.setGravity(Gravity.BOTTOM)
        }
        pv?.setPicker(list)
    }

    /**
     * Fetches area data and stores the whole response as a string under SAVEAddress in
     * preferences, where other screens can read it.
     */
    fun citydata(){
        val treeMap = TreeMap<String, String>()
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Additional.Areas",treeMap)).enqueue(object :Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The progress dialog is dismissed even though this method never opened one.
                diaDiss()
                val citybean = response.body()
                if(citybean!=null){
                    PrefUtils.saveToPrefs(this@OpenBoxOnect, SAVEAddress, citybean.toString())
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // On failure nothing is saved, so any value already stored under SAVEAddress stays
                // as it was.
                toa(this@OpenBoxOnect,"error")
            }

        })
    }
}
