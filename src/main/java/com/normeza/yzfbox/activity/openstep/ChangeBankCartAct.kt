/*
 * Shows a form for changing a merchant's settlement bank account, collects the card, account and
 * region data, uploads the supporting photos, and posts the result. init reads an OpenPar from the
 * "js" extra and uses its merchant type (mer) and its two option lists to decide which sections
 * are visible. widgetListener loads the regions from preferences and the bank list from the
 * server, and it looks up a bank from the typed card number. Each photo goes showchoose →
 * onActivityResult → zipfiles → uploadfile, and the returned image ids are stored in the fields at
 * the end of the class. submit checks those fields, builds one JSON object and sends it to
 * Shopmanage.Savebank.
 */
package com.normeza.yzfbox.activity.openstep

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.SAVEAddress
import com.normeza.yzfbox.activity.ImgLookAct
import com.normeza.yzfbox.adapter.SelAdapter2
import com.normeza.yzfbox.adapter.SelAdapterImg
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BankNa
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.CityData
import com.normeza.yzfbox.bean.ImgId
import com.normeza.yzfbox.bean.OpenPar
import com.normeza.yzfbox.bean.ProvinceData
import com.normeza.yzfbox.dialog.ChooseChildDialog33
import com.normeza.yzfbox.dialog.ShowPhotoDialog
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import cn.addapp.androidpickers.AddressPickTask
import com.telladex.tudou_shop.net.PrefUtils

import java.io.File
import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.change_bank_info.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import top.zibin.luban.Luban

class ChangeBankCartAct : BaseActivityK() {
    override fun contentViewId(): Int {
        return R.layout.change_bank_info
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    /**
     * Runs before any photo or submit action. It fills serno, sid and mer, which every later
     * request reads, so the "js" extra must hold a valid OpenPar JSON.
     */
    override fun init() {
        // The three preview taps pass the stored image id to ImgLookAct. Before the matching
        // upload succeeds, that id is still the empty string.
        img_card_frontbook.setOnClickListener {
            startActivity(
                Intent(this, ImgLookAct::class.java).putExtra(
                    "imgid",
                    unincorporate_id
                )
            )
        }
        img_card_front.setOnClickListener {
            startActivity(
                Intent(this, ImgLookAct::class.java).putExtra("imgid", frontId).putExtra(
                    "idcard",
                    ""
                )
            )
        }
        img_card_front2.setOnClickListener {
            startActivity(
                Intent(this, ImgLookAct::class.java).putExtra("imgid", backId).putExtra(
                    "idcard",
                    ""
                )
            )
        }
        ImmersionBar.setTitleBar(this, rel_four as View?)
        img_back.setOnClickListener {
            finish()
        }

        val str = intent.getStringExtra("js")
        val Gson = Gson()
        val openPar: OpenPar = Gson.fromJson(str, OpenPar::class.java)
        serno = openPar.SerialNo
        sid = openPar.sid
        mer = openPar.merchants
        // Grid of account types. Its currid is the value submit sends as acctype when mer is
        // neither "1" nor "2".
        val imgadapter = SelAdapterImg(openPar.Acctype as ArrayList<OpenPar.PayemntBean>)
        // Visibility depends on both the tapped position and mer. Position 1 hides the three
        // blocks alllin222, img000 and mylinnn. For mer "2" or "3", the branch and bank-choice
        // views stay hidden whatever is tapped.
        imgadapter.setOnItemClickListener { adapter, view, position ->
            val openadapter: SelAdapterImg = adapter as SelAdapterImg
            if (position == 1) {
                alllin222.visibility = View.GONE
                img000.visibility = View.GONE
                mylinnn.visibility = View.GONE
            } else {
                mylinnn.visibility = View.VISIBLE
                img000.visibility = View.VISIBLE
                alllin222.visibility = View.VISIBLE
            }
            recycle_bank.visibility = View.VISIBLE
            txt_company.visibility = View.VISIBLE
            lin_company.visibility = View.VISIBLE
            txt_ban.visibility = View.VISIBLE
            //过滤条件
            if (mer == "2" || mer == "3") {
                txt_company.visibility = View.GONE
                lin_company.visibility = View.GONE
                txt_ban.visibility = View.GONE
                recycle_bank.visibility = View.GONE
            }
            if ((mer == "3" || mer == "2") && position == 0) {
                txt_companys.visibility = View.VISIBLE
                txt_personals.visibility = View.GONE
            } else if ((mer == "3" || mer == "2") && position == 1) {
                txt_companys.visibility = View.GONE
                txt_personals.visibility = View.VISIBLE
            }
            // Only one item stays checked. The flags are reset and the tapped one is set to "1"
            // before the redraw.
            for (i in 0 until openadapter.data.size) {
                openadapter.data[i].check = "0"
            }
            openadapter.data[position].check = "1"
            openadapter.sel = position
            openadapter.notifyDataSetChanged()
            openadapter.currid = openadapter.data[position].key
            // The item's key, not its position, decides which label shows. A key of "1" shows the
            // personal label and any other key shows the company label.
            if (openadapter.data[position].key != "1") {
                txt_companys.visibility = View.VISIBLE
                txt_personals.visibility = View.GONE
            } else {
                txt_companys.visibility = View.GONE
                txt_personals.visibility = View.VISIBLE
            }
        }
        val layoutmanager: GridLayoutManager = GridLayoutManager(this, 2)
        recycle_jiesuan.layoutManager = layoutmanager
        recycle_jiesuan.adapter = imgadapter
        recycle_jiesuan.addItemDecoration(ImgItemDecoration())
        // Seeds currid from the first item, so submit has a value even if the user never taps.
        // This needs Acctype to have at least one entry.
        imgadapter.currid=openPar.Acctype[0].key

        // Applies the same key rule as the click handler, so the label matches the seeded first
        // item.
        if(imgadapter.currid!="1"){
            txt_companys.visibility=View.VISIBLE
            txt_personals.visibility=View.GONE
        }else{
            txt_companys.visibility=View.GONE
            txt_personals.visibility=View.VISIBLE
        }

        //选择到账方式
        val adapter: SelAdapter2 = SelAdapter2(openPar.selto as ArrayList<OpenPar.PayemntBean>)
        // Tapping position 1 hides the branch row. currid is stored for submit, which sends it as
        // selto.
        adapter.setOnItemClickListener { adapter, view, position ->
            val openadapter: SelAdapter2 = adapter as SelAdapter2
            if (position == 1) {
                lin_company.visibility = View.GONE
                txt_company.visibility = View.GONE
            } else {
                lin_company.visibility = View.VISIBLE
                txt_company.visibility = View.VISIBLE
            }
            for (i in 0 until openadapter.data.size) {
                openadapter.data[i].check = "0"
            }
            openadapter.data[position].check = "1"
            openadapter.sel = position
            openadapter.notifyDataSetChanged()
            openadapter.currid = openadapter.data[position].key
        }
        val glayoutmanager: GridLayoutManager = GridLayoutManager(this, 3)
        recycle_bank.layoutManager = glayoutmanager
        recycle_bank.adapter = adapter
        recycle_bank.addItemDecoration(BankItemDecoration())
        // Seeded from the first selto entry, so currid2 has a value before any tap.
        adapter.currid=openPar.selto[0].key


        // mer "1" hides the branch row. mer "2" hides the payment-method block but shows the bank
        // grid, which the click handler otherwise hides for that type.
        if (mer == "1") {
            lin_company.visibility = View.GONE
        }
        if (mer == "2") {
            lin_pay_method.visibility = View.GONE
            txt_ban.visibility=View.VISIBLE
            recycle_bank.visibility=View.VISIBLE
        }
        if (mer == "3") {
            // For mer "3" it clicks item 0 after 500 ms, once the grid has laid out its rows, so
            // the visibility rules run as if the user had tapped. If the row view is not found
            // yet, nothing happens.
            recycle_jiesuan.postDelayed({
                recycle_jiesuan.layoutManager?.findViewByPosition(0)?.performClick()
            }, 500)
        }

        txt_next.setOnClickListener {
            submit()
        }

        // Each photo slot passes an album/camera request-code pair: 100/101 bank card, 300/301
        // authorization document, 500/501 ID front, 600/601 ID back. onActivityResult turns these
        // codes into upload types.
        lin_addbank.setOnClickListener {
            showchoose(100, 101)
        }

        // Starts the token request without waiting. token stays empty until the response arrives.
        baidutoken()


        lin_card_book.setOnClickListener {
            showchoose(300, 301)
        }
        lin_card_front.setOnClickListener {
            showchoose(500, 501)
        }
        lin_card_back.setOnClickListener {
            showchoose(600, 601)
        }
    }

    /**
     * Loads the data the pickers need and watches the card-number field.
     */
    override fun widgetListener() {
        btn_editfront.setOnClickListener(EditNameClickListener(this))

        btn_editback.setOnClickListener(WidgetListener(this))

        lin_yinhan.setOnClickListener {
            // pv22 is built only after banklist's response arrives. Until then, tapping this row
            // does nothing.
            pv22?.show()
        }
        // citydata runs here, before any showaddress call can read alldata.
        citydata()

        lin_city.setOnClickListener {
            showaddress()
        }

        lin_zhihan.setOnClickListener {
            ChooseChildDialog33(this).show()
        }
        banklist()
        // Throttles the card lookup. For example, if lasttime is set at 0 ms, typing the 16th
        // digit at 1200 ms skips the lookup, and a change at 1600 ms triggers it and resets
        // lasttime.
        var lasttime = System.currentTimeMillis()
        txt_zhanghao.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.apply {
                    cardno = s.toString()
                    // A lookup needs at least 16 characters. Shorter input is only stored in
                    // cardno.
                    if (s.toString().length > 15) {
                        var currtime = System.currentTimeMillis()
                        if (currtime - lasttime > 1500) {
                            lasttime = currtime
                            banknocheck(s.toString())
                        }
                    }
                }
            }
        })
    }


    /**
     * Shows the stored branch name in dark text. It must be called after childBankName is set.
     */
    fun refname() {
        txt_zhihan.text = childBankName
        txt_zhihan.setTextColor(Color.parseColor("#333333"))
    }

    //提交
    fun submit() {

        if (bankid.isEmpty()) {
            toa(this, "银行卡照片不能为空")
            return
        }
        if (cardno.isEmpty()) {
            toa(this, "结算账号不能为空")
            return
        }
        if (bankname.isEmpty()) {
            toa(this, "请选择银行")
            return
        }
        if (cityid.isEmpty()) {
            toa(this, "请选择地区")
            return
        }
        if (childBankName.isEmpty()) {
            toa(this, "请选择支行")
            return
        }
        val js = JsonObject()
        js.addProperty("sid", sid)
        js.addProperty("serialno", serno)
        // Sends the text shown in the field, not the cardno copy kept by the watcher.
        js.addProperty("cardno", txt_zhanghao.text.toString())
        js.addProperty("deposit", txt_yinhan.text.toString())
        js.addProperty("iname", childBankName)
        js.addProperty("province", provid)
        js.addProperty("city", cityid)
        js.addProperty("correspondent", childBankNo)
        js.addProperty("state", MyApplication.yzfid)
        js.addProperty("bankimgid", bankid)
        js.addProperty("shopid", MyApplication.currshopid)
        // Reads the current ids from both grids. The mer branches below may override these local
        // copies.
        var currid = (recycle_jiesuan.adapter as SelAdapterImg).currid
        var currid2 = (recycle_bank.adapter as SelAdapter2).currid
        // mer "1" forces both values to "1". mer "2" forces the account type to "1" but keeps the
        // chosen arrival method. Any other mer uses both choices, except that selto is sent empty
        // when the account type is "2".
        if (mer == "1") {
            js.addProperty("acctype", "1")
            js.addProperty("selto", "1")
            currid = "1"
            currid2 = "1"
        }else if(mer=="2"){
            js.addProperty("acctype", "1")
            js.addProperty("selto", currid2)
            currid = "1"
        } else {
            js.addProperty("acctype", currid)
            js.addProperty("selto", if(currid=="2")"" else currid2)
        }

        // The extra ID checks apply only when the effective account type is "1" and the arrival
        // method is "2". For example, mer "3" with choices "1"/"2" requires both ID photos, the
        // authorization id and the phone number.
        if (currid == "1" && currid2 == "2") {
            //需要非法人身份证等等
            if (frontId.isEmpty()) {
                toa(this, "请上传身份证正面")
                return
            }
            if (backId.isEmpty()) {
                toa(this, "请上传身份证反面")
                return
            }
            if (unincorporate_id.isEmpty()) {
                toa(this, "请上传结算账户授权书")
                return
            }
            if (edt_savephone.text.toString().isEmpty()) {
                toa(this, "请输入开户预留手机")
                return
            }
            js.addProperty("ylmobile", edt_savephone.text.toString())
            // idcardjs is filled by uploadfile, and holds the front and back ids once those
            // uploads succeed.
            js.add("nonidcard", idcardjs)
            js.addProperty("unincorporate_id", unincorporate_id)
        }
        // Adds istest "1" only when the application id equals this one fixed value.
        if (MyApplication.yzfid == "M1715915204695") {
            js.addProperty("istest", "1")
        }
        // The callback object receives the activity so it can act on the response.
        diaShow()
        CustomRetrofit.wikiApiServe.parsejson(
            CustomRetrofit.myparamjson("Shopmanage.Savebank", js)
        ).enqueue(SubmitCallback(this@ChangeBankCartAct))
    }

    //展示所有银行
    var pv22: OptionsPickerView<String>? = null

    /**
     * Builds the bank picker. Choosing an entry sets both the displayed text and bankname, which
     * submit checks.
     */
    fun showselectbank(list: ArrayList<String>) {

        pv22 = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            txt_yinhan.text = list.get(options1)
            bankname = list.get(options1)
            txt_yinhan.setTextColor(Color.parseColor("#333333"))
        })
            .isDialog(true)
            .setTitleText("选择银行")
            .setOutSideCancelable(false)
            .build<String>()

        // Stretches the picker dialog to full screen width and pins it to the bottom.
        val mDialog: Dialog? = pv22?.dialog
        if (mDialog != null) {
            val screenWidth = resources.displayMetrics.widthPixels
            val params = FrameLayout.LayoutParams(
                screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pv22?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            dialogWindow?.setGravity(Gravity.BOTTOM)
        }
        pv22?.setPicker(list)
    }

    /**
     * Raw region list kept alongside alldata, which is the converted form the address picker uses.
     */
    var citys: ArrayList<CityData> = ArrayList<CityData>()

    var bankid: String = ""

    var provname: String = ""
    var provid: String = ""

    var cityname: String = ""
    var cityid: String = ""


    var alldata: ArrayList<Province> = ArrayList<Province>()

    /**
     * Fills alldata from the JSON saved under SAVEAddress. Each province keeps its cities, and a
     * null district gives an empty city list.
     */
    fun citydata() {
        val rawdata = PrefUtils.getFromPrefs(this, SAVEAddress, "")
        val Gson = Gson()
        val body = Gson.fromJson(rawdata, ProvinceData::class.java)
        citys.addAll(body.encryptData.list)

        for (bean in body.encryptData.list) {

            val prov = Province()
            prov.areaName = bean.fullName
            // Round-trips the code through Int, so leading zeros drop. For example, "0110" becomes
            // "110". A non-numeric code throws.
            prov.areaId = bean.code.toInt().toString()
            val cities = ArrayList<City>()
            if (bean.district != null)
                for (b in bean.district) {

                    val city = City()
                    cities.add(city)
                    city.areaId = b.code.toInt().toString()
                    city.areaName = b.fullName
                }

            prov.cities = cities
            alldata.add(prov)
        }
    }

    var bankphoto: File? = null

    /**
     * Fetches the bank list. Only a response whose code is "09" builds the picker, and a failure
     * leaves pv22 null.
     */
    fun banklist() {
        val map = TreeMap<String, String>()
        CustomRetrofit.wikiApiServe.parsejson(
            CustomRetrofit.myparam("Bank.Getlinkbanklist", map)
        ).enqueue(object : Callback<JsonObject> {
            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                response.body()?.apply {
                    if (this.get("code").asString == "09") {
                        val type = object : TypeToken<ArrayList<BankNa>>() {}.type
                        val gson = Gson()
                        val bank = gson.fromJson<ArrayList<BankNa>>(this.get("encryptData"), type);
                        // Maps each entry to its name and casts the result to ArrayList for the
                        // picker.
                        showselectbank(bank.map {
                            it.bankname
                        } as ArrayList<String>)


                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }
        })
    }


    /**
     * Looks up the bank for a card number with type "1". On code "09" it fills the bank text and
     * bankname, so the user does not have to pick a bank.
     */
    fun banknocheck(carno: String) {
        val map = TreeMap<String, String>()
        map["type"] = "1"
        map["card"] = carno
        CustomRetrofit.wikiApiServe
            .parsejson(
                CustomRetrofit.myparam("Bank.Getlinkbankno", map)
            ).enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    response.body()?.apply {
                        if (this.get("code").asString == "09") {
                            val data = Gson().fromJson(this.get("encryptData"), BankNa::class.java)
                            txt_yinhan.text = data.bankname
                            bankname = data.bankname
                            txt_yinhan.setTextColor(Color.parseColor("#333333"))
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }
            })
    }

    //直接执行省市区选择
    //选择地址
    fun showaddress() {

        // Opens the picker over alldata with the county column hidden. A pick stores both names
        // and both ids, and submit sends provid and cityid.
        val task = AddressPickTask(this)
        task.dddd = alldata;
        task.setHideCounty(true);
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {

            }

            override fun onAddressPicked(province: Province, city: City, county: County?) {
                txt_open_city.text = province.areaName + city.areaName
                txt_open_city.setTextColor(Color.parseColor("#333333"))
                cityname = city.areaName
                cityid = city.areaId
                provname = province.areaName
                provid = province.areaId
            }
        });
        // Passes the previous names so the picker can open at the last choice. Both are empty the
        // first time.
        task.execute(provname, cityname)
    }


    /**
     * Access token for the OCR service, filled asynchronously by baidutoken.
     */
    var token: String = ""

    /**
     * Collects the uploaded ID image ids under imageFrontside and imageBackside, and is sent as
     * nonidcard.
     */
    var idcardjs = JsonObject()

    /**
     * Requests a client-credentials token. Only a body containing access_token updates token, and
     * failures are ignored.
     */
    fun baidutoken() {
        CustomRetrofit.wikiApiServe.baiduocr("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET").enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                response.body()?.apply {
                    if (has("access_token")) {
                        token = get("access_token").asString
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {

            }
        })
    }

    /**
     * Camera target files. Each is initialized only when the camera path for its slot runs, which
     * is why onActivityResult checks isInitialized.
     */
    lateinit var frontfile: File
    lateinit var backfile: File
    lateinit var bookfile: File

    /**
     * The dialog records its choice in preferences under PhotoClickItemType, and the dismiss
     * listener reads it. "album" starts a picker with req1, and anything else starts the camera
     * with req2.
     */
    fun showchoose(
        req1: Int,
        req2: Int
    ) {


        val dialog = ShowPhotoDialog(this@ChangeBankCartAct, "")
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            val type = PrefUtils.getFromPrefs(this, "PhotoClickItemType", "")
            if (type == "album") {

                // Before a new pick, the local photo files of every slot are deleted, not just the
                // current one. Image ids already uploaded are kept.
                if (::frontfile.isInitialized && frontfile.exists()) {
                    frontfile.delete()
                    frontfile =
                        File(MyApplication.path + "/front.jpg")
                }
                if (::backfile.isInitialized && backfile.exists()) {
                    backfile.delete()
                    backfile =
                        File(MyApplication.path + "/back.jpg")
                }
                if (::bookfile.isInitialized && bookfile.exists()) {
                    bookfile.delete()
                    bookfile =
                        File(MyApplication.path + "/book.jpg")
                }
                if (bankphoto != null && bankphoto!!.exists()) {
                    bankphoto!!.delete()
                }
                // Accepts only JPEG and PNG through the system chooser.
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(
                    Intent.createChooser(
                        intent,
                        "选择图片"
                    ), req1
                )


            } else {
                if (::frontfile.isInitialized && frontfile.exists()) {
                    frontfile.delete()
                    frontfile =
                        File(MyApplication.path + "/front.jpg")
                }
                if (::backfile.isInitialized && backfile.exists()) {
                    backfile.delete()
                    backfile =
                        File(MyApplication.path + "/back.jpg")
                }
                if (::bookfile.isInitialized && bookfile.exists()) {
                    bookfile.delete()
                    bookfile =
                        File(MyApplication.path + "/book.jpg")
                }
                if (bankphoto != null && bankphoto!!.exists()) {
                    bankphoto!!.delete()
                }
                // Without camera permission, nothing is captured. The permission request uses req2
                // + 1000, for example 1101 for the bank card.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // Picks the target file by request code: 101 bank card, 301 authorization
                    // document, then req1 500 or 600 for the two ID sides.
                    if (req2 == 101) {
                        bankphoto =
                            File( MyApplication.path + "/bankphoto.jpg");

                        val photoUri: Uri = Uri.fromFile(bankphoto)
                        val intent =
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        //将拍摄的照片保存到指定的Uri
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        startActivityForResult(intent, req2)
                    } else if (req2 == 301) {
                        bookfile =
                            File( MyApplication.path + "/book.jpg");
                        val photoUri: Uri = Uri.fromFile(bookfile)
                        val intent =
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        //将拍摄的照片保存到指定的Uri
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        startActivityForResult(intent, req2)
                    } else {
                        when (req1) {
                            500 -> {
                                frontfile =
                                    File( MyApplication.path + "/front.jpg");
                                val photoUri: Uri = Uri.fromFile(frontfile)
                                val intent =
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                                //将拍摄的照片保存到指定的Uri
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                                startActivityForResult(intent, req2)
                            }
                            600 -> {
                                backfile = File( MyApplication.path + "/back.jpg");
                                val photoUri: Uri = Uri.fromFile(backfile)
                                val intent =
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                //将拍摄的照片保存到指定的Uri
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri)
                                startActivityForResult(intent, req2)
                            }
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), req2 + 1000
                    )
                    toa(this, "请先给予app访问相机内存权限")
                }
            }
        })
        dialog.show()
    }

    /**
     * Ignores any result other than RESULT_OK. Album codes read the returned URI, and camera codes
     * read the file that was written to.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100-> {
                    doload(data, "1")
                }
                101 -> {
                    if(bankphoto!=null)
                    zipfiles(bankphoto!!.absolutePath,"1")
                }
                // Only the authorization slot updates its preview here. The other slots upload
                // without changing the preview.
                300->{
                    val uri = data?.data
                    if (uri != null) {
                        val path = getRealPathFromURI(uri) ?: ""
                        img_pickbook.visibility=View.GONE
                        img_card_frontbook.visibility=View.VISIBLE
                        img_rightbook.visibility=View.VISIBLE
                        txt_picbook.text =""
                        txt_reload_book.visibility=View.VISIBLE
                        Glide.with(this)
                            .load(path)
                            .into(img_card_frontbook);
                        zipfiles(path,"4")
                    }
                }
                301->{

                    // Returns early if the camera path never initialized bookfile, so no upload
                    // starts.
                    if (!::bookfile.isInitialized) return
                    zipfiles(bookfile.absolutePath,"4")

                    img_pickbook.visibility=View.GONE
                    img_card_frontbook.visibility=View.VISIBLE
                    img_rightbook.visibility=View.VISIBLE
                    txt_reload_book.visibility=View.VISIBLE
                    txt_picbook.text =""
                    Glide.with(this)
                        .load(bookfile)
                        .into(img_card_frontbook);
                }
                500->{
                    doload(data, "2")
                }
                501->{
                    if (!::frontfile.isInitialized) return
                    zipfiles(frontfile.absolutePath, "2")
                }
                600->{
                    doload(data, "3")
                }
                601->{
                    if (!::backfile.isInitialized) return
                    zipfiles(backfile.absolutePath, "3")

                }
            }
        }
    }

    /**
     * Resolves the picked URI to a path and compresses it. When there is no URI, nothing happens.
     */
    private fun doload(
        data: Intent?,
        type: String
    ) {
        val uri = data?.data
        if (uri != null)
            zipfiles(getRealPathFromURI(uri) ?: "", type)
    }

    /**
     * Tries the MediaStore DATA column. If the query fails, returns null, has no DATA column or
     * has no rows, it falls back to the URI's own path.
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
            result = try {
                val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                if (idx >= 0 && cursor.moveToFirst()) cursor.getString(idx) else contentURI.path
            } finally {
                cursor.close()
            }
        }
        return result
    }

    /**
     * Luban leaves images under 200 KB uncompressed. The listener receives the upload type and the
     * original path.
     */
    fun zipfiles(filePath: String, type: String) {
        Luban.with(this).load(filePath).ignoreBy(200).setCompressListener(ZipCompressListener(this,type,filePath)).
        launch(); //启动压缩
    }


    //压缩之后调用此方法 上传图片
    fun uploadfile(base64: String, type: String) {
        // Maps the upload type to a server key/type pair: "1" bank card, "2" ID front, "3" ID
        // back, "4" authorization document.
        val json = TreeMap<String, String>()
        json["serialno"] = serno
        json["img"] = base64
        if (type == "1") {
            json["key"] = "banks"
            json["type"] = "s_bankcard"

        } else if (type == "2") {
            json["key"] = "idcard"
            json["type"] = "s_idcardfront"
        } else if (type == "3") {
            json["key"] = "idcard"
            json["type"] = "s_idcardback"
        } else if (type == "4") {
            json["key"] = "shops"
            json["type"] = "shop_unincorporate"
        } else if (type == "5") {
            json["key"] = "shops"
            json["type"] = "shop_jointphoto"
        }
        diaShow()
        CustomRetrofit.wikiApiServe.decryptData(
            CustomRetrofit.myparam("Img.Up", json)
        ).enqueue(object : Callback<BaseDataString> {
            override fun onResponse(
                call: Call<BaseDataString>,
                response: Response<BaseDataString>
            ) {
                diaDiss()
                response.body()?.apply {
                    // Success here is "01", unlike the "09" used by the bank lookups. The payload
                    // is decrypted before the id is read.
                    if (code == "01") {
                        val body = AESCrypt().decrypt(encryptData)
                        val Gson = Gson()
                        val id = Gson.fromJson(body, ImgId::class.java)
                        // For an ID side, the old id is passed to delimgidcard before being
                        // replaced, and idcardjs is updated to the new one.
                        if (type == "2") {
                            delimgidcard(frontId, serno)

                            frontId = id.imgid
                            idcardjs.addProperty("imageFrontside", frontId)

                        } else if (type == "3") {
                            delimgidcard(backId, serno)

                            backId = id.imgid
                            idcardjs.addProperty("imageBackside", backId)
                        } else if (type == "1") {
                            // The previous bank image id is passed to delimgfourno before bankid
                            // is overwritten. For type "4" the id is simply replaced.
                            delimgfourno(bankid, serno)
                            bankid = id.imgid
                        } else if (type == "4") {
                            unincorporate_id = id.imgid
                        }
                    }
                }
            }

            override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                diaDiss()

            }
        })
    }


    /**
     * Copied from OpenPar in init. mer selects the layout and the submit branches ("1", "2", or
     * any other value).
     */
    var serno: String = ""
    var sid: String = ""
    var mer: String = ""

    /**
     * Set by the picker or by the card-number lookup. submit rejects an empty value.
     */
    var bankname = ""

    var cardno = ""

    /**
     * Read by refname and submit, and checked for emptiness before sending. Nothing in this class
     * assigns these two fields.
     */
    var childBankName = ""
    var childBankNo: String = ""

    /**
     * Uploaded image ids. They stay empty until uploadfile records a successful response, and
     * submit checks them.
     */
    var frontId: String = ""
    var backId: String = ""
    var unincorporate_id: String = ""


}
