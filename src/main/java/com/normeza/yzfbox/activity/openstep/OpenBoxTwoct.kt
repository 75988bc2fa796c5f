/*
 * Runs one step of opening a shop. The form collects a business scope, an optional business
 * licence, the store name, region, detailed address, contact details and opening hours. init()
 * builds the time picker and the region list and starts two background requests: the serial-number
 * request and the Baidu token request. The pickers, the photo flow and the upload callbacks fill
 * shared fields such as business_id, xukeid, provid and start_hours. addshop() checks those fields
 * in a fixed order and posts them to "Shop.Step1". A licence image moves through showchoose(),
 * onActivityResult(), zipfiles() and then uploadfile(), which replaces xukeid with the id the
 * server returns.
 */
package com.normeza.yzfbox.activity.openstep

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager

import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.SAVEAddress
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.activity.ImgLookAct
import com.normeza.yzfbox.adapter.SelAdapter2
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.CityData
import com.normeza.yzfbox.bean.DoubleItem
import com.normeza.yzfbox.bean.ImgId
import com.normeza.yzfbox.bean.OpenPar
import com.normeza.yzfbox.bean.ProvinceData
import com.normeza.yzfbox.dialog.ShowPhotoDialog
import com.normeza.yzfbox.dialog.ShowTimeDialog
import com.normeza.yzfbox.utils.AESCrypt
import cn.addapp.androidpickers.AddressPickTask
import com.telladex.tudou_shop.net.PrefUtils
import com.normeza.yzfbox.views.EmojiInputFilter
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import java.io.File
import java.util.TreeMap

import kotlinx.android.synthetic.main.open_box_two.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import top.zibin.luban.Luban

class OpenBoxTwoct : BaseActivityK() {

    /**
     * Business-scope picker, built only by showselect(); it stays null and the scope row does
     * nothing until that runs.
     */
    var pv: OptionsPickerView<DoubleItem>? = null
    /**
     * Hour/minute picker built in init() through showselectstart(); the start flag decides which
     * end it writes.
     */
    var pv2: OptionsPickerView<String>? = null
    /**
     * Camera output file, set just before capture and read back when request code 101 returns.
     */
    var takephoto: File? = null
    var start_hours: String = ""
    var end_hours: String = ""

    /**
     * Filled asynchronously by baidutoken() with the "access_token" value; it stays empty if the
     * reply lacks that key.
     */
    var token = ""
    var js = ""
    var busslist = ArrayList<OpenPar.BusinessBean>()
    /**
     * Second-level id chosen in the scope picker; addshop() refuses to submit while it is empty.
     */
    var business_id = ""
    var regaddress = ""
    var regstarttime = ""
    var regendtime = ""
    var certificate_cn = ""
    /**
     * Server-side id of the uploaded licence image, used for preview, submission and deletion of
     * the previous upload.
     */
    var xukeid = ""
    /*  地址选择参数  */
    var alldata = ArrayList<Province>()
    /**
     * Raw region beans copied from the saved preference, kept alongside the converted tree.
     */
    var citys = ArrayList<CityData>()

    /**
     * Ids and names of the last picked region; the names are also passed back into the picker on
     * the next open.
     */
    var provid = ""
    var provname = ""
    var cityid = ""
    var cityname = ""
    var distriid = ""
    var distriname = ""


    override fun contentViewId(): Int = R.layout.open_box_two

    override fun statusBarBlackFont(): Boolean = true

    /**
     * The "p" extra marks the add-shop path globally; edit mode also reveals the save button,
     * which submits and closes instead of moving on.
     */
    override fun init() {
        if (intent.hasExtra("p")) {
            MyApplication.addshop = true
        }
        // Pads the title bar for the immersive status bar handled by ImmersionBar.
        ImmersionBar.setTitleBar(this, rel_two)
        showselectstart()
        img_back.setOnClickListener { finish() }

        home_recycle2.layoutManager = GridLayoutManager(this, 3)
        edt_shopname.filters = arrayOf(EmojiInputFilter(12))
        edt_detail.filters= arrayOf(EmojiInputFilter(80))

        // Contact name gets the same length and emoji filter plus TypeFilter, which is applied
        // after the 10-character limit.
        edt_man_name.filters= arrayOf(EmojiInputFilter(10), TypeFilter)


        // Requests a serial number for the "shop" scene; CodeCallback handles the reply.
        code()

        if (MyApplication.addshop) {
            img_xxx.setImageResource(R.mipmap.ic_step_aaa)
        }
        if (MyApplication.isedit) {
            img_xxx.setImageResource(R.mipmap.ic_step_aaa)
            txt_save.visibility = View.VISIBLE
        }

        // Opens the viewer with the current licence id, which may still be empty before any
        // upload.
        img_card_front0.setOnClickListener {
            startActivity(
                    Intent(this, ImgLookAct::class.java)
                            .putExtra("imgid", xukeid)
            )
        }
        baidutoken()
        citydata()

        lin_time.setOnClickListener {
            ShowTimeDialog(this, "").show()
        }

    }


    /**
     * Asks the Baidu OAuth endpoint for a client-credentials token; a failed call is ignored and
     * token keeps its old value.
     */
    fun baidutoken() {
        CustomRetrofit.wikiApiServe.baiduocr("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET")
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        response.body()?.let {
                            if (it.has("access_token")) {
                                token = it.get("access_token").asString
                            }
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                    }
                })

    }

    /**
     * Posts the session id, shop id and state to "Shopinfo.step1"; the reply goes to
     * OpenBoxTwoctTwoinfoCallback with this activity.
     */
    fun twoinfo() {
        val map = TreeMap<String, String>()
        map["sid"] = MyApplication.opencid
        map["shopid"] = MyApplication.shopid
        map["state"] = MyApplication.yzfid
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Shopinfo.step1", map))
                .enqueue(OpenBoxTwoctTwoinfoCallback(this@OpenBoxTwoct))
    }



    /**
     * The TreeMap keeps the keys sorted by name before CustomRetrofit.myparam builds the request.
     */
    fun code() {
        val map = TreeMap<String, String>()
        map["scene"] = "shop"
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Shop.Serialno", map))
                .enqueue(CodeCallback(this))
    }

    override fun widgetListener() {
        lin_choose_city.setOnClickListener {
            showaddress()
        }
        lin_jingy.setOnClickListener {
            pv?.show()
        }
        // Request code 100 is the gallery pick and 101 is the camera capture; onActivityResult()
        // uses the same numbers.
        lin_xuke.setOnClickListener { showchoose(100, 101) }
        txt_next.setOnClickListener {
            addshop(false)
        }
        txt_save.setOnClickListener {
            addshop(true)
        }
        txt_show_name.setOnClickListener {
            showTipLoginoutDialog("" +
                    "" +
                    " 1）商户全称必须与商家营业执照上的名称一致；" +
                    "\n2）若个体工商户营业执照没有商家名称或者名称为“*”或者“***”，则商户名称应填 “个体户XXX”，也可留空系统自动填写为“个体户XXX”（XXX为营业执照上经营者姓名）；")
        }

        lin_time_start.setOnClickListener {
            // The flag must be set before show(), because the picker callback reads it to choose
            // between the start and end fields.
            start = true
            pv2?.setTitleText("选择开始时间")
            pv2?.show()
        }
        lin_time_end.setOnClickListener {
            start = false
            pv2?.setTitleText("选择结束时间")
            pv2?.show()
        }

    }


    /**
     * True while the start time is being picked; false means the picked value goes to the end
     * time.
     */
    var start = true

    private fun showTipLoginoutDialog(msg: String) {
        AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * The choice is read when the dialog is dismissed: posi 0 means camera, and any other value
     * opens the gallery picker after the storage permissions are granted.
     */
    fun showchoose(requestCode1: Int, requestCode2: Int) {
        val dialog = ShowPhotoDialog(this, "")
        dialog.setOnDismissListener {
            if (dialog.posi == 0) {
                // Fixed file name in the external storage root, so each capture overwrites the
                // previous one.
                takephoto = File(Environment.getExternalStorageDirectory(), "photo_upload.jpg")
                try {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted {
                                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                // The authority string must match the FileProvider declared for
                                // the app, or getUriForFile throws.
                                val imageUri = FileProvider.getUriForFile(this, "com.normeza.yzfbox.fileprovider", takephoto!!)
                                val resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                                // Grants read and write access on the output URI to every app that
                                // can handle the capture intent, so whichever camera app runs can
                                // save the file.
                                for (resolveInfo in resInfoList) {
                                    val packageName = resolveInfo.activityInfo.packageName
                                    grantUriPermission(packageName, imageUri,
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                startActivityForResult(intent, requestCode2)


                            }


                            .onDenied {
                                toa(this, "请打开权限")

                            }.start()
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(applicationContext, "没有找到储存目录", Toast.LENGTH_LONG).show()
                }

            } else {
                try {
                    AndPermission.with(this)
                            .runtime()
                            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted {
                                val photoPickerIntent = Intent(Intent.ACTION_PICK)
                                photoPickerIntent.type = "image/*"
                                startActivityForResult(photoPickerIntent, requestCode1)
                            }

                            .onDenied {
                                toa(this, "请打开权限")
                            }.start()

                } catch (e: Exception) {
                }

            }
        }
        dialog.show()

    }

    /**
     * Checks run in this order: scope, then licence fields unless merid is "1", then store name,
     * province, address, contact name and phone. The first missing value shows a message and
     * stops. Example: merid "1" with an empty xukeid still passes.
     */
    fun addshop(back: Boolean) {
        if (business_id.isEmpty()) {
            toa(this, "请选择经营范围")
            return
        }
        // The grid adapter must already be a SelAdapter2; its currid is the merchant type chosen
        // in the grid.
        val merid = (home_recycle2.adapter as SelAdapter2).currid
        if (merid != "1") {
            if (xukeid.isEmpty()) {
                toa(this, "上传营业执照")
                return
            }
            if (edt_code_no.text.toString().isEmpty()) {
                toa(this, "请输入社会信用代码")
                return
            }
            if (edt_code_name.text.toString().isEmpty()) {
                toa(this, "请输入商户全称")
                return
            }
        }
        val shopname = edt_shopname.text.toString()
        if (shopname.isEmpty()) {
            toa(this, "请填写门店名称")
            return
        }

        // Only the province id is checked; city and district are set by the same picker callback,
        // so they are filled whenever provid is.
        if (provid.isEmpty()) {
            toa(this, "请选择省市")
            return
        }

        val detailadd = edt_detail.text.toString()
        if (detailadd.isEmpty()) {
            toa(this, "请补充详细地址")
            return
        }


        val lianxiname = edt_man_name.text.toString()
        if (lianxiname.isEmpty()) {
            toa(this, "请填写联系人姓名")
            return
        }
        val lianxiphone = edt_man_phone.text.toString()
        if (lianxiphone.isEmpty()) {
            toa(this, "请填写联系人电话号码")
            return
        }

        val jsonObject = JsonObject().also {
            it.addProperty("sid", MyApplication.opencid)
            it.addProperty("serialno", MyApplication.serno)
            it.addProperty("business_id", business_id)
            it.addProperty("merchants", merid)
            it.addProperty("shopname", shopname)
            it.addProperty("address", detailadd)
            it.addProperty("principal", lianxiname)
            it.addProperty("mobile", lianxiphone)
            it.addProperty("province", provid)
            it.addProperty("city", cityid)
            it.addProperty("district", distriid)
            // Licence fields are sent only for merchant types other than "1", matching the checks
            // above.
            if (merid != "1") {
                it.addProperty("certificate_id", xukeid)
                it.addProperty("certificateno", edt_code_no.text.toString())
                it.addProperty("certificatename", edt_code_name.text.toString())
                it.addProperty("licenseAddress", regaddress)
                it.addProperty("licenseStart", regstarttime)
                it.addProperty("licenseEnd", regendtime)
                it.addProperty("certificate_cn", certificate_cn)
            }
            it.addProperty("state", MyApplication.yzfid)
        }
        // The progress dialog is closed in both callbacks, so it never stays open after the
        // request ends.
        diaShow()
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparamjson("Shop.Step1", jsonObject))
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        diaDiss()
                        response.body()?.let {
                            // "01" is success: the screen either closes (save) or opens the next
                            // step, then the encrypted payload is decrypted and its "callback"
                            // object is passed as JSON text to callyzf().
                            if (it["code"].asString == "01") {
                                if (back) {
                                    finish()
                                } else {
                                    startActivity(
                                            Intent(this@OpenBoxTwoct, OpenBoxThreect::class.java)
                                                    .putExtra("js", js)
                                                    .apply {
                                                        // The merchant type is forwarded only outside edit
                                                        // mode.
                                                        if (!MyApplication.isedit) putExtra("isxiao", merid)
                                                    }
                                    )
                                }

                                val decrypt = AESCrypt().decrypt(it["encryptData"].asString)
                                val asJsonObject = Gson().fromJson(decrypt, JsonObject::class.java)
                                val s = asJsonObject["callback"].asJsonObject.toString()
                                callyzf(s)


                            } else if (it["code"].asString == "02") {
                                toa(this@OpenBoxTwoct, it["msg"].asString)
                            }
                        }

                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        diaDiss()
                    }
                })


    }


    /**
     * Only successful results are handled. A gallery URI is turned into a file path first, while a
     * camera result uses the file created in showchoose(). Both paths then go through compression.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    // A null intent or null URI leaves the current licence untouched.
                    val selectedImage = if (data != null) data.data else null
                    if (selectedImage != null) {
                        val picturePath = getRealPathFromURI(selectedImage)
                        if (picturePath != null) {
                            val f = File(picturePath)
                            zipfiles(f)
                        }

                    }
                }
                101 -> {
                    takephoto?.let { zipfiles(it) }

                }
            }
        }
    }


    /**
     * Reads the MediaStore DATA column of the first row. If the query fails, returns no cursor,
     * has no rows or lacks that column, it falls back to the URI's own path.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val result: String?
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(contentURI, null, null, null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        if (cursor == null) {
            result = contentURI.path
        } else {
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // The cursor is closed on both branches of the ternary; it is not closed if getString
            // throws.
            result = if (cursor.moveToFirst() && idx >= 0) cursor.getString(idx) else contentURI.path
            cursor.close()
        }
        return result
    }


    /**
     * Luban skips compression for files at or under 200 KB; LicenceCompressListener gets the
     * result along with the original file.
     */
    fun zipfiles(filePath: File) {
        Luban.with(this)
                .load(filePath)   //传入要压缩的图片
                .ignoreBy(200)
                .setCompressListener(LicenceCompressListener(this,filePath))
                .launch() //启动压缩
    }


    /**
     * Uploads the image under key "shops" with type "s_blicense" and the current serial number;
     * the encoded image travels in the map like any other field.
     */
    fun uploadfile(base64: String) {
        val map = TreeMap<String, String>()
        map["serialno"] = MyApplication.serno
        map["key"] = "shops"
        map["img"] = base64
        map["type"] = "s_blicense"

        diaShow()
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Img.Up", map))
                .enqueue(object : Callback<BaseDataString> {
                    override fun onResponse(call: Call<BaseDataString>, response: Response<BaseDataString>) {
                        diaDiss()
                        response.body()?.let {
                            if (it.code == "01") {
                                // On "01" the encrypted payload is decrypted into an ImgId. Any
                                // earlier licence id is deleted on the server before xukeid is
                                // overwritten, so only the newest upload stays referenced.
                                val decrypt = AESCrypt().decrypt(it.encryptData)
                                val id1 = Gson().fromJson(decrypt, ImgId::class.java)
                                if (xukeid.isNotEmpty() && xukeid.isNotEmpty()) delimg(xukeid)
                                xukeid = id1.imgid
                            }
                        }

                    }

                    override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                        diaDiss()
                    }
                })

    }


    /**
     * Builds a two-level picker: options2Items[i] holds the children of list[i], so the two lists
     * stay index-aligned. Example: a pick of (1, 0) reads the first child of the second top-level
     * bean.
     */
    fun showselect(list: ArrayList<OpenPar.BusinessBean>) {

        val options1Items = ArrayList<DoubleItem>()
        val options2Items =
            ArrayList<List<DoubleItem>>()

        list.forEach { bean ->
            val di = DoubleItem().also {
                it.id = bean.id
                it.name = bean.name
            }
            options1Items.add(di)
            val cc = ArrayList<DoubleItem>()

            bean.district.forEach { bean2 ->
                val ccdi = DoubleItem().also {
                    it.id = bean2.id
                    it.name = bean2.name
                }
                cc.add(ccdi)
            }
            options2Items.add(cc)
        }




        // Only the second-level item is used; its id becomes business_id and its name replaces the
        // row's placeholder text.
        pv = OptionsPickerBuilder(this){ options1, option2, options3, v ->
            val city = options2Items[options1][option2].name
            business_id = options2Items[options1][option2].id
            //返回的分别是三个级别的选中位置
            txt_jingy.text = city
            txt_jingy.setTextColor(Color.parseColor("#333333"))
        }.isDialog(true)
                .setTitleText("选择经营范围")
                .setOutSideCancelable(false)
                .build()
        // Forces the dialog container to full screen width and pins the window to the bottom, so
        // it looks like a bottom sheet.
        val mDialog = pv?.dialog
        if (mDialog != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            val params = FrameLayout.LayoutParams(
                    screenWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pv?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setGravity(Gravity.BOTTOM)
        }
        pv?.setPicker(options1Items, options2Items)
    }

    /**
     * Expects the SAVEAddress preference to hold the saved region JSON. Each code goes through
     * toInt().toString(), which drops leading zeros (for example "0101" becomes "101") and throws
     * on non-numeric codes.
     */
    fun citydata() {
        val fromPrefs = PrefUtils.getFromPrefs(this, SAVEAddress, "")
        val data = Gson().fromJson(fromPrefs, ProvinceData::class.java)
        citys.addAll(data.encryptData.list)
        data.encryptData.list.forEach {
            val province = Province()
            province.areaName = it.fullName
            province.areaId = it.code.toInt().toString()

            val citesList = ArrayList<City>()
            // A null district list gives a province with no cities, or a city with no counties,
            // rather than an error.
            it.district?.forEach {
                val city = City()
                city.areaId = it.code.toInt().toString()
                city.areaName = it.fullName
                val countyList =
                    ArrayList<County>()
                it.district?.forEach {
                    val county = County()
                    county.areaId = it.code.toInt().toString()
                    county.areaName = it.fullName
                    countyList.add(county)
                }
                city.counties = countyList
                citesList.add(city)
            }
            province.cities = citesList

            alldata.add(province)

        }




    }

    /**
     * The task receives the prebuilt tree and the last picked names. The county level is shown, so
     * every pick sets all six region fields at once.
     */
    fun showaddress() {
        val task = AddressPickTask(this)
        task.dddd = alldata
        task.setHideCounty(false)
        task.setCallback(object : AddressPickTask.Callback{
            override fun onAddressPicked(province: Province, city: City, county: County) {
                txt_city.text = "${province.areaName}${city.areaName}${county.areaName}"
                txt_city.setTextColor(Color.parseColor("#333333"))

                cityname = city.areaName
                cityid = city.areaId
                provname = province.areaName
                provid = province.areaId
                distriid = county.areaId
                distriname = county.areaName

            }

            override fun onAddressInitFailed() {
            }
        })
        task.execute(provname, cityname, distriname)

    }

    /**
     * Deletes an uploaded image by id through "Img.Dxl", scoped by the serial number and the
     * "shops" key; DelimgCallback handles the reply.
     */
    fun delimg(id: String) {
        val map = TreeMap<String, String>()
        map["imgid"] = id
        map["serialno"] = MyApplication.serno
        map["key"] = "shops"
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Img.Dxl", map))
                .enqueue(DelimgCallback())
    }

    /**
     * "自定义" (custom) reveals the manual start/end rows and clears both times so they must be
     * picked. Any other label hides the rows and sets both times to "00:00".
     */
    fun timeset(txt: String) {
        txt_time.text = txt
        if (txt == "自定义") {
            lin_custom.visibility = View.VISIBLE
            start_hours = ""
            end_hours = ""
        } else {
            start_hours = "00:00"
            end_hours = "00:00"
            lin_custom.visibility = View.GONE
        }

    }


    /**
     * Hours 00–23 each get their own copy of the 00–59 minute list, because the picker needs one
     * second-level list per first-level item.
     */
    fun showselectstart() {

        val options1 = ArrayList<String>()
        val options2 = ArrayList<List<String>>()
        for (a in 0..23) {
            if (a < 10) options1.add("0${a}时")
            else options1.add("${a}时")
        }

        for (opone in options1) {
            val op2 = ArrayList<String>()
            for (b in 0..59) {
                if (b < 10) op2.add("0${b}分")
                else op2.add("${b}分")
            }
            options2.add(op2)
        }

        pv2 = OptionsPickerBuilder(this) { i1, i2, i3, v ->
            //返回的分别是三个级别的选中位置
            val s = options1[i1]+":"+options2[i1][i2]
            val ss = s.replace("分", "").replace("时", "")
            if(start){
                txt_time_start.text = ss
                start_hours = ss
            }else{
                txt_time_end.text = ss
                end_hours = ss
            }
        }.isDialog(true)
                .setTitleText(if (start) "选择开始时间" else "选择结束时间")
                .setOutSideCancelable(false)
                .build()

        val mDialog = pv2?.dialog
        if (mDialog != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            val params = FrameLayout.LayoutParams(
                    screenWidth,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pv2?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setGravity(Gravity.BOTTOM)
        }
        pv2?.setPicker(options1, options2)
    }

}
