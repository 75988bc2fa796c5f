/*
 * Drives one step of a merchant account-opening form, which collects the settlement card number,
 * bank, branch, region and two fee rates, plus ID-card and authorization images for some account
 * types. init reads the "isxiao" and "js" extras to hide or show sections and to fill the two
 * selection grids and the fee pickers. widgetListener wires the remaining rows, starts the area,
 * bank-list and card-number lookups, and in edit mode loads the stored record through threeinfo.
 * Photos return through onActivityResult, are compressed by zipfiles and sent by uploadfile, whose
 * returned ids land in bankid, frontId, backId and unincorporate_id. submit checks those fields
 * and several view texts, posts one JSON body and moves to the next screen on success.
 */
package com.normeza.yzfbox.activity.openstep

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.addapp.pickers.entity.City
import cn.addapp.pickers.entity.County
import cn.addapp.pickers.entity.Province
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.imageview.ShapeableImageView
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
import com.normeza.yzfbox.bean.InfoBean
import com.normeza.yzfbox.bean.OpenPar
import com.normeza.yzfbox.bean.OpenStatBean
import com.normeza.yzfbox.bean.ProvinceData
import com.normeza.yzfbox.dialog.ChooseChildDialog22
import com.normeza.yzfbox.dialog.ShowPhotoDialog
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import cn.addapp.androidpickers.AddressPickTask
import com.telladex.tudou_shop.net.PrefUtils
import java.io.File
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class OpenBoxFourct : BaseActivityK() {

    override fun contentViewId(): Int {
        return R.layout.open_box_four
    }

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    /**
     * Sets up the form from the intent. mer "1" hides the company section, mer "2" hides the
     * payment-method row and shows the bank grid, and any other value, such as "3" or "", leaves
     * the layout as it is. The "js" extra must hold OpenPar JSON whose Acctype and selto lists
     * each have at least one entry, because their first keys are read directly as defaults. Gson
     * builds list fields as ArrayList, which lets the list casts below succeed.
     */
    override fun init(){
        if(intent.hasExtra("isxiao")){
            // A missing string value falls back to "", so mer stays comparable in submit.
            mer = intent.getStringExtra("isxiao")?:""
            if(mer=="1"){
                findViewById<LinearLayout>(R.id.lin_company).visibility = View.GONE
            }
            if(mer=="2"){
                findViewById<LinearLayout>(R.id.lin_pay_method).visibility = View.GONE
                findViewById<TextView>(R.id.txt_ban).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recycle_bank).visibility = View.VISIBLE
            }
        }
        // Either flag shows the same alternate step image; if both are set, the second assignment
        // repeats the first.
        if (MyApplication.isedit) {
            findViewById<ImageView>(R.id.img_xxx).setImageResource(R.mipmap.ic_step_ccc)
        }
        if (MyApplication.addshop) {
            findViewById<ImageView>(R.id.img_xxx).setImageResource(R.mipmap.ic_step_ccc)
        }
        // unincorporate_id is empty until an upload or the stored record sets it, so a tap before
        // that opens the viewer with an empty id.
        findViewById<ImageView>(R.id.img_card_frontbook).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(this@OpenBoxFourct, ImgLookAct::class.java)
                        .putExtra("imgid", unincorporate_id)
                )
            }

        })
        // frontId and backId are previewed the same way, each with an empty "idcard" extra, and
        // they follow whichever id was uploaded or restored last.
        findViewById<ImageView>(R.id.img_card_front).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(this@OpenBoxFourct, ImgLookAct::class.java)
                        .putExtra("imgid", frontId)
                        .putExtra("idcard", "")
                )
            }

        })

        findViewById<ImageView>(R.id.img_card_front2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(this@OpenBoxFourct, ImgLookAct::class.java)
                        .putExtra("imgid", backId)
                        .putExtra("idcard", "")
                )
            }

        })
        // ImmersionBar adjusts the title bar for the status bar, and the black-font flag above
        // keeps the status-bar icons readable.
        ImmersionBar.setTitleBar(this, findViewById<RelativeLayout>(R.id.rel_four))
        findViewById<ImageView>(R.id.img_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
        val js = intent.getStringExtra("js")
        val param = Gson().fromJson(js, OpenPar::class.java)
        // pays keeps the payment entries so that the submit success handler can turn data.payment
        // into a display name.
        pays.addAll(param.Payemnt)

        val kadapter = SelAdapterImg(param.Acctype as ArrayList<OpenPar.PayemntBean>)
        // A tap stores both the index, used for highlighting, and the key, which submit later
        // reads as accytpe. For example, key "1" shows txt_personals and hides txt_companys, and
        // any other key such as "2" does the reverse.
        kadapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            kadapter.sel = position
            kadapter.currid = param.Acctype[position].key
            kadapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.txt_companys).visibility = if (kadapter.currid == "1") {
                View.GONE
            } else {
                View.VISIBLE
            }
            findViewById<TextView>(R.id.txt_personals).visibility = if (kadapter.currid == "1") {
                View.VISIBLE
            } else {
                View.GONE
            }
        })
        // Two columns with 10 px on every side of each cell; onDraw only delegates, so the
        // decoration adds spacing and draws nothing extra.
        findViewById<RecyclerView>(R.id.recycle_jiesuan).layoutManager = GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.recycle_jiesuan).adapter = kadapter
        findViewById<RecyclerView>(R.id.recycle_jiesuan).addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun onDraw(
                c: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.onDraw(c, parent, state)
            }

            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect.set(10,10,10,10)
            }
        })


        // The first entry's key becomes the default account type before any tap, and the same
        // label rule as in the tap handler is applied to it.
        kadapter.currid = param.Acctype[0].key
        findViewById<TextView>(R.id.txt_companys).visibility = if (kadapter.currid == "1") {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<TextView>(R.id.txt_personals).visibility = if (kadapter.currid == "1") {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The selto grid uses three columns, and each cell has a 30 px bottom offset instead of
        // 10.
        val kdapter2 = SelAdapter2(param.selto as ArrayList<OpenPar.PayemntBean>)
        kdapter2.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            kdapter2.sel = position
            kdapter2.currid = param.selto[position].key
            kdapter2.notifyDataSetChanged()
        })
        findViewById<RecyclerView>(R.id.recycle_bank).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recycle_bank).adapter = kdapter2
        findViewById<RecyclerView>(R.id.recycle_bank).addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun onDraw(
                c: Canvas,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.onDraw(c, parent, state)
            }

            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect.set(10,10,10,30)
            }
        })


        // Without a tap, submit sends the first selto key.
        kdapter2.currid = param.selto[0].key

        // 新开户时默认点选第一个结算类型
        if(mer=="3" && !MyApplication.isedit){
            // The 500 ms delay gives the grid time to lay out so that findViewByPosition(0) can
            // find a view. If none exists yet, the ?. call skips the click, and nothing else
            // selects the first account type.
            findViewById<RecyclerView>(R.id.recycle_jiesuan).postDelayed(object :Runnable{
                override fun run() {
                    val v = findViewById<RecyclerView>(R.id.recycle_jiesuan).layoutManager?.findViewByPosition(0)
                    v?.performClick()
                }

            },500)
        }

        // Builds pv and pv3 from the fee lists. The rows in widgetListener only open these
        // pickers, so they must exist before a tap.
        showselect(param.fee as ArrayList<String>)
        showselect3(param.sfee as ArrayList<String>)
        findViewById<TextView>(R.id.txt_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                submit()
            }

        })
        // showchoose takes a gallery request code and a camera request code. The pairs are 100/101
        // for the bank card, 300/301 for the authorization, 500/501 for the ID front and 600/601
        // for the ID back, and onActivityResult maps each pair to an upload type.
        findViewById<ShapeableImageView>(R.id.lin_addbank).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showchoose(100, 101)
            }
        })
        // Fills token asynchronously; the form does not wait for it.
        baidutoken()
        findViewById<LinearLayout>(R.id.lin_card_book).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showchoose(300, 301)
            }


        })
        findViewById<LinearLayout>(R.id.lin_card_front).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showchoose(500, 501)
            }
        })


        findViewById<LinearLayout>(R.id.lin_card_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showchoose(600, 601)
            }
        })
    }

    /**
     * Wires the controls that open dialogs and starts three background loads: citydata reads areas
     * from prefs, banklist builds the bank picker, and, in edit mode, threeinfo loads the stored
     * record. The edit buttons reuse the same request codes as the ID photo rows in init.
     */
    override fun widgetListener() {

        findViewById<TextView>(R.id.btn_editfront).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showchoose(500, 501)
            }
        })

        findViewById<TextView>(R.id.btn_editback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showchoose(600, 601)
            }
        })
        findViewById<RelativeLayout>(R.id.lin_feilv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // pv, pv3 and pv22 are nullable, so a tap before the picker exists does nothing.
                // pv22 is only built after banklist receives a "09" reply.
                pv?.show()
            }
        })
        findViewById<RelativeLayout>(R.id.lin_fei_ka).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pv3?.show()
            }
        })
        findViewById<LinearLayout>(R.id.lin_yinhan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                pv22?.show()
            }
        })
        // Must run before the city row can be used, because showaddress hands the alldata tree it
        // fills to the picker.
        citydata()
        findViewById<LinearLayout>(R.id.lin_city).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showaddress()

            }

        })
        findViewById<LinearLayout>(R.id.lin_zhihan).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                ChooseChildDialog22(this@OpenBoxFourct).show()
            }
        })

        banklist()
        // Time of the last card lookup, starting when the watcher is set, so a lookup needs at
        // least 1500 ms since then.
        var next = System.currentTimeMillis()
        findViewById<EditText>(R.id.txt_zhanghao).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit, including clearing, updates cardno. A lookup fires only for 16 or more
            // characters and only after the 1500 ms gap. For example, the 16th digit at +2000 ms
            // fires and moves next, a 17th digit at +2800 ms is skipped (800 ≤ 1500), and a 19th
            // at +3600 ms fires (1600 > 1500).
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    cardno = s.toString()
                    if (s.toString().length > 15) {
                        val new = System.currentTimeMillis()
                        if (new - next > 1500) {
                            next = new
                            banknocheck(s.toString())
                        }
                    }

                }
            }


        })
        // Edit mode only; a new account starts from the defaults set in init.
        if (MyApplication.isedit) {
            threeinfo()
        }
    }

    /**
     * Copies the current childBankName into the branch row and sets the filled-in color, so
     * childBankName must already hold the new value when this is called.
     */
    fun refname() {
        findViewById<TextView>(R.id.txt_zhihan).text = childBankName
        findViewById<TextView>(R.id.txt_zhihan).setTextColor(Color.parseColor("#333333"))
    }

    /**
     * Aggregate fee picker, built by showselect. It stays null until then.
     */
    var pv: OptionsPickerView<String>? = null

    /**
     * Builds a dialog-style picker over list and writes the chosen string into txt_feilv. submit
     * treats the row's unchanged placeholder text as "no rate chosen", so a pick or threeinfo's
     * stored fee is what lets submit pass.
     */
    fun showselect(list: ArrayList<String>) {
        pv = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                findViewById<TextView>(R.id.txt_feilv).text = list[options1]
            }

        })
            .isDialog(true)
            .setTitleText("选择费率")
            .setOutSideCancelable(false)
            .build()

        // The picker's container is resized to the full screen width with zero side margins, and
        // the dialog window is set to bottom gravity, so it opens as a full-width bottom panel.
        val dialog = pv?.dialog
        dialog?.let {
            val params = FrameLayout.LayoutParams(
                resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pv?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = it.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        pv?.setPicker(list)
    }

    /**
     * Card-swipe fee picker, built by showselect3.
     */
    var pv3: OptionsPickerView<String>? = null

    /**
     * Same construction as showselect, but the choice goes into txt_feilv_ka, which submit checks
     * separately.
     */
    fun showselect3(list: ArrayList<String>) {
        pv3 = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                findViewById<TextView>(R.id.txt_feilv_ka).text = list[options1]
            }

        })
            .isDialog(true)
            .setTitleText("选择费率")
            .setOutSideCancelable(false)
            .build()

        val dialog = pv3?.dialog
        dialog?.let {
            val params = FrameLayout.LayoutParams(
                resources.displayMetrics.widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pv3?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = it.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        pv3?.setPicker(list)
    }

    /**
     * Bank picker. It stays null until banklist gets a "09" reply.
     */
    var pv22: OptionsPickerView<String>? = null

    /**
     * A pick writes both the label and bankname. submit validates bankname but sends the
     * txt_yinhan text as "deposit", and every path in this class sets the two together.
     */
    fun showselectbank(list: ArrayList<String>) {
        pv22 = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                findViewById<TextView>(R.id.txt_yinhan).text = list[options1]
                bankname = list[options1]
                findViewById<TextView>(R.id.txt_yinhan).setTextColor(Color.parseColor("#333333"))
            }

        })
            .isDialog(true)
            .setTitleText("选择银行")
            .setOutSideCancelable(false)
            .build()

        val dialog = pv22?.dialog
        dialog?.let {
            val params = FrameLayout.LayoutParams(
                resources.displayMetrics.widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pv22?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = it.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM)
            }
        }
        pv22?.setPicker(list)
    }

    /**
     * Set from the "isxiao" extra. submit uses "1" and "2" to override the account type and selto.
     */
    var mer: String = ""
    var pays: ArrayList<OpenPar.PayemntBean> = ArrayList()
    /**
     * Filled by the bank picker, the card-number lookup or threeinfo, whichever finished last.
     * submit only checks that it is non-empty.
     */
    var bankname: String = ""
    var cardno: String = ""
    /**
     * childBankName is the branch shown and sent as "iname"; childBankNo is sent as
     * "correspondent". Only threeinfo sets them in this class.
     */
    var childBankName: String = ""
    var childBankNo: String = ""
    var citys: ArrayList<CityData> = ArrayList()
    /**
     * Image id of the bank-card photo. It comes from uploadfile type "1" or, in edit mode, from
     * data.mid, and submit refuses to continue while it is empty.
     */
    var bankid: String = ""
    /**
     * provid and cityid come from the area picker's areaId, or from threeinfo's prcptcd and
     * citydata.code. The names are also passed to the picker as its starting selection.
     */
    var provid: String = ""
    var provname: String = ""
    var cityid: String = ""
    var cityname: String = ""
    /**
     * Province and city tree built once by citydata and handed to the address picker.
     */
    var alldata: ArrayList<Province> = arrayListOf()

    /**
     * Loads the saved settlement record (Shopinfo.Step3) for serialno and shopid. On code "01" it
     * decrypts the payload into ThreeBean, copies the values into both the fields and the views,
     * and then calls loadbank for the card image. Any other code or a network failure leaves the
     * form unchanged without a message.
     */
    fun threeinfo() {
        // A TreeMap passes the parameters to myparam sorted by key.
        val Xml = TreeMap<String, String>()
        Xml["serialno"] = MyApplication.serno
        Xml["shopid"] = MyApplication.shopid
        val par = CustomRetrofit.myparam("Shopinfo.Step3",Xml)
        CustomRetrofit.wikiApiServe.decryptData(par)
            .enqueue(object : Callback<BaseDataString> {
                override fun onResponse(
                    call: Call<BaseDataString>, response: Response<BaseDataString>
                ) {
                    val bod = response.body()
                    if (bod?.code == "01") {
                        // The "01" check can only pass when bod is non-null, so the !! here cannot
                        // throw.
                        val json = AESCrypt().decrypt(bod!!.encryptData)
                        val data = Gson().fromJson(json, InfoBean.ThreeBean::class.java)
                        findViewById<EditText>(R.id.txt_zhanghao).setText(data.cardno)

                        findViewById<TextView>(R.id.txt_yinhan).text = data.deposit
                        cardno = data.cardno
                        bankname = data.deposit
                        cityid = data.citydata.code
                        cityname = data.citydata.fullName
                        findViewById<TextView>(R.id.txt_open_city).text = data.citydata.fullName
                        findViewById<TextView>(R.id.txt_open_city).setTextColor(Color.parseColor("#333333"))
                        findViewById<TextView>(R.id.txt_zhihan).text = data.iname
                        findViewById<TextView>(R.id.txt_zhihan).setTextColor(Color.parseColor("#333333"))
                        childBankName = data.iname
                        childBankNo = data.correspondent
                        provid = data.prcptcd
                        provname = data.provincename
                        findViewById<TextView>(R.id.txt_feilv).text = data.fee
                        findViewById<TextView>(R.id.txt_feilv_ka).text = data.sfee
                        // An empty stored phone leaves whatever the field already contains.
                        if (data.ylmobile.isNotEmpty()){
                            findViewById<EditText>(R.id.edt_savephone).setText(data.ylmobile)
                        }
                        // The stored acctype is matched by key. If it is not in the grid,
                        // indexOfFirst returns -1 and the current selection stays.
                        val jiesuan = findViewById<RecyclerView>(R.id.recycle_jiesuan).adapter as SelAdapterImg
                        val pos = jiesuan.data.indexOfFirst { it.key == data.acctype }
                        if (pos >= 0) {
                            jiesuan.sel = pos
                            jiesuan.currid = data.acctype
                            jiesuan.notifyDataSetChanged()
                        }
                        // The authorization and ID images, and their ids in idcardjs, are restored
                        // only when the stored acctype is "2".
                        if(data.acctype=="2"){
                            findViewById<TextView>(R.id.txt_companys).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.txt_personals).visibility = View.GONE
                            if(!data.unincorporate.isNullOrEmpty()){
                                unincorporate_id = data.unincorporate!!
                                // Each preview loads from the server endpoint using the current
                                // serial number and the stored image id.
                                Glide.with(this@OpenBoxFourct).load("https://api.payhost.example/index.php?s=CommonImg_PublicMethods.Base64Str&serialno=${MyApplication.serno}&imgid=${unincorporate_id}")
                                    .into(findViewById<ImageView>(R.id.img_card_frontbook))
                            }
                            if(!data.cn_imageFrontside.isNullOrEmpty()){
                                frontId = data.cn_imageFrontside!!
                                idcardjs.addProperty("imageFrontside",frontId)
                                Glide.with(this@OpenBoxFourct).load("https://api.payhost.example/index.php?s=CommonImg_PublicMethods.Base64Str&serialno=${MyApplication.serno}&imgid=${frontId}")
                                    .into(findViewById<ImageView>(R.id.img_card_front))
                            }
                            if(!data.cn_imageBackside.isNullOrEmpty()){
                                backId = data.cn_imageBackside!!
                                idcardjs.addProperty("imageBackside",backId)
                                Glide.with(this@OpenBoxFourct).load("https://api.payhost.example/index.php?s=CommonImg_PublicMethods.Base64Str&serialno=${MyApplication.serno}&imgid=${backId}")
                                    .into(findViewById<ImageView>(R.id.img_card_front2))
                            }
                        }
                        // The stored bank-card image id lets submit pass its first check without a
                        // new upload.
                        bankid = data.mid
                        loadbank()
                    }
                }

                override fun onFailure(call: Call<BaseDataString>, t: Throwable) {

                }

            })
    }

    /**
     * Fetches the bank-card image (Img.Find, key "banks") for bankid and hands the decrypted
     * string to Glide as the image source for img_card. Failures and other codes leave the image
     * unchanged.
     */
    fun loadbank() {
        val Xml = TreeMap<String, String>()
        Xml["key"] = "banks"
        Xml["imgid"] = bankid
        val par = CustomRetrofit.myparam("Img.Find",Xml)
        CustomRetrofit.wikiApiServe.decryptData(par)
            .enqueue(object : Callback<BaseDataString> {
                override fun onResponse(
                    call: Call<BaseDataString>, response: Response<BaseDataString>
                ) {
                    val bod = response.body()
                    if (bod?.code == "01") {
                        val json = AESCrypt().decrypt(bod!!.encryptData)
                        Glide.with(this@OpenBoxFourct).load(json).into(findViewById<ImageView>(R.id.img_card))
                    }
                }

                override fun onFailure(call: Call<BaseDataString>, t: Throwable) {

                }

            })
    }

    /**
     * Validates the form in a fixed order, showing a toast and returning at the first gap: card
     * photo, card number, bank, region, branch, then the two fee rows. It then builds the
     * Shop.Step3 body, runs the extra ID checks when they apply, and posts the body. Nothing is
     * sent unless every required check passes.
     */
    fun submit() {

        if (bankid.isEmpty()) {
            toa(this@OpenBoxFourct, "银行卡照片不能为空")
            return
        }
        if (cardno.isEmpty()) {
            toa(this@OpenBoxFourct, "结算账号不能为空")
            return
        }
        if (bankname.isEmpty()) {
            toa(this@OpenBoxFourct, "请选择银行")
            return
        }
        if (cityid.isEmpty()) {
            toa(this@OpenBoxFourct, "请选择地区")
            return
        }
        if (childBankName.isEmpty()) {
            toa(this@OpenBoxFourct, "请选择支行")
            return
        }
        // The rows still show the placeholder until a picker choice or threeinfo replaces it.
        val feilv = findViewById<TextView>(R.id.txt_feilv)
        if (feilv.text.toString() == "请选择") {
            toa(this@OpenBoxFourct, "请选择聚合费率")
            return
        }
        val feilvka = findViewById<TextView>(R.id.txt_feilv_ka)
        if (feilvka.text.toString() == "请选择") {
            toa(this@OpenBoxFourct, "请选择刷卡费率")
            return
        }
        val js = JsonObject()
        js.addProperty("sid", MyApplication.opencid)
        js.addProperty("serialno", MyApplication.serno)
        js.addProperty("shopid", MyApplication.shopid)
        // Edit mode sends commit "0", and a new account sends "1".
        js.addProperty("commit", if (MyApplication.isedit) "0" else "1")
        // The card number is read from the field itself. It matches cardno because the watcher
        // updates cardno on every change.
        js.addProperty("cardno", findViewById<EditText>(R.id.txt_zhanghao).text.toString())
        js.addProperty("deposit", findViewById<TextView>(R.id.txt_yinhan).text.toString())
        js.addProperty("iname", childBankName)
        js.addProperty("province", provid)
        js.addProperty("city", cityid)
        js.addProperty("fee", findViewById<TextView>(R.id.txt_feilv).text.toString())
        js.addProperty("sfee", findViewById<TextView>(R.id.txt_feilv_ka).text.toString())
        js.addProperty("correspondent", childBankNo)
        js.addProperty("state", MyApplication.yzfid)
        js.addProperty("bankimgid", bankid)
        // mer overrides the grid choices. For mer "1", acctype and selto are both "1". For mer
        // "2", acctype is "1" and selto comes from the grid. Otherwise both come from the grids,
        // but selto is sent as "" when accytpe is "2". For example, mer "2" with selto "2" gives
        // accytpe "1" and selto "2", which triggers the ID checks below.
        var accytpe = (findViewById<RecyclerView>(R.id.recycle_jiesuan).adapter as SelAdapterImg).currid
        var selto = (findViewById<RecyclerView>(R.id.recycle_bank).adapter as SelAdapter2).currid
        if (mer == "1") {
            js.addProperty("acctype", "1")
            js.addProperty("selto", "1")
            accytpe = "1"
            selto = "1"
        } else if (mer == "2") {
            js.addProperty("acctype", "1")
            js.addProperty("selto", selto)
            accytpe = "1"
        } else {
            js.addProperty("acctype", accytpe)
            // Only the sent value is blanked here; the local selto keeps the grid value for the
            // check below.
            js.addProperty("selto", if (accytpe == "2") "" else selto)
        }

        // Only acctype "1" with selto "2" requires both ID images, the authorization image and the
        // reserved phone number, and only in that case are they added to the body.
        if (accytpe == "1" && selto == "2") {
            if (frontId.isEmpty()) {
                toa(this@OpenBoxFourct, "请上传身份证正面")
                return
            }
            if (backId.isEmpty()) {
                toa(this@OpenBoxFourct, "请上传身份证反面")
                return
            }
            if (unincorporate_id.isEmpty()) {
                toa(this@OpenBoxFourct, "请上传结算账户授权书")
                return
            }
            if (findViewById<EditText>(R.id.edt_savephone).text.toString().isEmpty()) {
                toa(this@OpenBoxFourct, "请输入开户预留手机")
                return
            }
            js.addProperty(
                "ylmobile",
                findViewById<EditText>(R.id.edt_savephone).text.toString()
            )
            // idcardjs holds imageFrontside and imageBackside from the stored record or the most
            // recent ID uploads.
            js.add("nonidcard", idcardjs)
            js.addProperty("unincorporate_id", unincorporate_id)
        }

       // For this one yzfid value the body carries istest "1".
       if(MyApplication.yzfid == "M1715915204695"){
           js.addProperty("istest","1")
       }

        // The progress dialog is dismissed in both callbacks.
        diaShow()
        val par = CustomRetrofit.myparamjson("Shop.Step3",js)
        CustomRetrofit.wikiApiServe.parsejson(par)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    diaDiss()
                    val bod = response.body()
                    if (bod != null) {
                        // "01" moves on to the next screen and "02" shows the server's msg. "00"
                        // and any other code close the progress dialog and keep the user on the
                        // form without a message.
                        if (bod["code"].asString == "01") {
                            // Edit mode passes the decrypted "callback" object as a string to
                            // callyzf, then returns to AddShopAct. CLEAR_TOP removes any
                            // activities above an existing AddShopAct in the task.
                            if (MyApplication.isedit) {
                                val json = AESCrypt().decrypt(bod["encryptData"].asString)
                                val callback = Gson().fromJson(json, JsonObject::class.java)["callback"].asJsonObject.toString()
                                callyzf(callback)
                                startActivity(Intent(this@OpenBoxFourct, AddShopAct::class.java).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
                                finish()
                            }else{
                                // A new account decodes OpenStatBean and looks up the payment name
                                // by key. The last matching entry wins, and payname stays "" when
                                // no key matches. The raw decrypted JSON is forwarded as "info".
                                val json = AESCrypt().decrypt(bod["encryptData"].asString)
                                val data = Gson().fromJson(json, OpenStatBean::class.java)
                                val callback =data.callback.toString()
                                callyzf(callback)
                                var payname = ""
                                for (pa in pays) {
                                    if (pa.key == data.payment) {
                                        payname = pa.name
                                    }
                                }
                                startActivity(Intent(this@OpenBoxFourct, OpenBoxStatusct::class.java)
                                    .putExtra("info", json)
                                    .putExtra("pay", payname))
                                finish()
                            }

                        } else if (bod["code"].asString == "00") {


                        } else if (bod["code"].asString == "02") {
                            toa(this@OpenBoxFourct, bod["msg"].asString)
                        }
                    }
                }

                // A network failure keeps the user on the form with a retry message, and the form
                // values stay.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    diaDiss()
                    toa(this@OpenBoxFourct, "网络异常，请重试")
                }

            })
    }

    /**
     * Builds the province and city tree from area JSON cached in preferences under SAVEAddress,
     * which must already hold ProvinceData. Codes go through toInt().toString(), which removes
     * leading zeros, so "0110" becomes "110", and a non-numeric code throws NumberFormatException.
     * Each call appends, so calling it twice would duplicate the provinces.
     */
    fun citydata() {
        val data = PrefUtils.getFromPrefs(this, SAVEAddress,"")
        val list = Gson().fromJson(data, ProvinceData::class.java)
        citys.addAll(list.encryptData.list)
        for (i in list.encryptData.list) {
            val prod = Province()
            prod.areaName = i.fullName
            prod.areaId = i.code.toInt().toString()
            val list = ArrayList<City>()
            // A province with no district list gets an empty city list.
            i.district?.let {
                for (j in it) {
                    val cit = City()
                    cit.areaId = j.code.toInt().toString()
                    cit.areaName = j.fullName
                    list.add(cit)
                }
            }
            prod.cities = list
            alldata.add(prod)
        }

    }

    /**
     * Loads every bank name for pv22 (Bank.Getlinkbanklist, no parameters). On code "09" the
     * encryptData member is parsed directly as a BankNa array, without AESCrypt. Any other reply
     * leaves pv22 null.
     */
    fun banklist() {
        val Xml = TreeMap<String, String>()
        val par = CustomRetrofit.myparam("Bank.Getlinkbanklist",Xml)
        CustomRetrofit.wikiApiServe.parsejson(par)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val bod = response.body()
                    if (bod != null && bod["code"].asString == "09") {
                        val sto = object : TypeToken<ArrayList<BankNa>>() {}.type
                        val json = Gson().fromJson<ArrayList<BankNa>>(
                            bod["encryptData"], sto
                        )
                        val list = ArrayList<String>()
                        for (i in json) {
                            list.add(i.bankname)
                        }
                        showselectbank(list)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }

            })
    }

    /**
     * Looks up the bank for a card number (Bank.Getlinkbankno, type "1"). On "09" the result
     * replaces bankname and the label, even if a bank was picked by hand earlier.
     */
    fun banknocheck(carno: String) {
        val Xml = TreeMap<String, String>()
        Xml["type"] = "1"
        Xml["card"] = carno
        val par = CustomRetrofit.myparam("Bank.Getlinkbankno",Xml)
        CustomRetrofit.wikiApiServe.parsejson(par)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val bod = response.body()
                    if (bod != null && bod["code"].asString == "09") {
                        val json = Gson().fromJson(
                            bod["encryptData"], BankNa::class.java
                        )
                        findViewById<TextView>(R.id.txt_yinhan).text = json.bankname
                        bankname = json.bankname
                        findViewById<TextView>(R.id.txt_yinhan).setTextColor(Color.parseColor("#333333"))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }

            })
    }

    /**
     * Opens the province and city picker with the county level hidden. The current names are
     * passed as the task's arguments, and they are empty until a pick or threeinfo sets them.
     */
    fun showaddress() {
        val task = AddressPickTask(this)
        task.dddd = alldata
        task.setHideCounty(true)
        task.setCallback(object : AddressPickTask.Callback {
            override fun onAddressInitFailed() {
            }

            override fun onAddressPicked(province: Province, city: City, county: County?) {
                // The label joins the names with no separator, so province "X" and city "Y" show
                // as "XY". Only the city and province ids are sent by submit.
                findViewById<TextView>(R.id.txt_open_city).text = province.areaName+city.areaName
                findViewById<TextView>(R.id.txt_open_city).setTextColor(Color.parseColor("#333333"))
                cityname = city.areaName
                cityid = city.areaId
                provname = province.areaName
                provid = province.areaId
            }
        })
        task.execute(provname, cityname)
    }

    /**
     * Set by baidutoken. It stays "" if the request fails or the reply has no access_token.
     */
    var token = ""
    /**
     * One shared object holds the ID image ids. addProperty replaces an existing key, so a
     * re-upload or restore overwrites the earlier id.
     */
    var idcardjs = JsonObject()

    /**
     * Requests an OAuth client-credentials token through the baiduocr call. Failures and non-null
     * replies without "access_token" leave token unchanged.
     */
    fun baidutoken() {
        CustomRetrofit.wikiApiServe.baiduocr("https://aip.baidubce.com/oauth/2.0/token?grant_type=client_credentials&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET")
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val bod = response.body()
                    if (bod != null) {
                        if(bod.has("access_token")){
                            token = bod["access_token"].asString
                        }
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                }

            })
    }

    /**
     * The camera target files are remembered per request code. bankphoto is nullable, while the
     * other three are lateinit and guarded with isInitialized in onActivityResult.
     */
    var bankphoto: File? = null
    lateinit var bookfile: File
    lateinit var frontfile: File
    lateinit var backfile: File
    /**
     * Server image ids. "" means nothing has been uploaded or restored yet, and submit tests them
     * for emptiness.
     */
    var frontId = ""
    var backId = ""
    var unincorporate_id = ""

    // close: 相册请求码, open: 拍照请求码
    fun showchoose(close: Int, open: Int) {
        // The action runs when the dialog is dismissed and depends on its choose value. 1 opens
        // the gallery with request code close. 2 creates a timestamped jpg in externalCacheDir,
        // stores it in the field matched to open and starts the camera to write into it. Any other
        // value starts nothing.
        val show = ShowPhotoDialog(this, "")
        show.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                when ((dialog as ShowPhotoDialog).choose) {
                    1 -> {
                        startActivityForResult(
                            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            close
                        )
                    }
                    2 -> {
                        val file = File(externalCacheDir, "${System.currentTimeMillis()}.jpg")
                        when (open) {
                            101 -> bankphoto = file
                            301 -> bookfile = file
                            501 -> frontfile = file
                            601 -> backfile = file
                        }
                        // The authority must match a FileProvider declared for this package, or
                        // getUriForFile throws.
                        val uri = FileProvider.getUriForFile(this@OpenBoxFourct, "$packageName.fileprovider", file)
                        startActivityForResult(
                            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri),
                            open
                        )
                    }
                }
            }
        })
        show.show()
    }

    /**
     * Handles only RESULT_OK. Gallery codes (100, 300, 500, 600) resolve the picked Uri to a path,
     * and camera codes (101, 301, 501, 601) use the file recorded by showchoose. The upload types
     * are "1" for the bank card, "2" for the ID front, "3" for the ID back and "4" for the
     * authorization.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    val pic = data?.data
                    pic?.let {
                        // An unresolved path becomes "" and is still handed to zipfiles.
                        val path = getRealPathFromURI(it) ?: ""
                        zipfiles(path, "1")
                    }
                }
                101 -> {
                    bankphoto?.let {
                        zipfiles(it.absolutePath, "1")
                    }
                }
                // The authorization preview and its re-upload link are shown locally right away,
                // before the upload returns an id.
                300 -> {
                    val pic = data?.data
                    pic?.let {
                        val path = getRealPathFromURI(it) ?: ""
                        findViewById<ImageView>(R.id.img_pickbook).visibility = View.GONE
                        findViewById<ImageView>(R.id.img_card_frontbook).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.img_rightbook).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.txt_picbook).text = ""
                        findViewById<TextView>(R.id.txt_reload_book).visibility = View.VISIBLE
                        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.img_card_frontbook))
                        zipfiles(path, "4")
                    }
                }
                301 -> {
                    // If no camera file was recorded, nothing is uploaded.
                    if (!::bookfile.isInitialized) return
                    zipfiles(bookfile.absolutePath, "4")
                    findViewById<ImageView>(R.id.img_pickbook).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_card_frontbook).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_rightbook).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_reload_book).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_picbook).text = ""
                    Glide.with(this).load(bookfile).into(findViewById<ImageView>(R.id.img_card_frontbook))
                }
                500 -> {
                    val pic = data?.data
                    pic?.let {
                        val path = getRealPathFromURI(it) ?: ""
                        zipfiles(path, "2")
                    }
                }
                501 -> {
                    if (!::frontfile.isInitialized) return
                    zipfiles(frontfile.absolutePath, "2")
                }
                600 -> {
                    val pic = data?.data
                    pic?.let {
                        val path = getRealPathFromURI(it) ?: ""
                        zipfiles(path, "3")
                    }
                }
                601 -> {
                    if (!::backfile.isInitialized) return
                    zipfiles(backfile.absolutePath, "3")
                }
            }
        }
    }

    /**
     * If the query throws or returns null, the Uri's own path is used instead. Otherwise the DATA
     * column of the first row is returned, or null when there is no row or no such column.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        var result: String? = null
        var cursor: Cursor? = null
        kotlin.runCatching {
            cursor = contentResolver.query(contentURI, null, null, null, null)
        }.onFailure {
            it.printStackTrace()
        }
        if (cursor == null) {
            result = contentURI.path
        } else {
            val idx = cursor!!.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            if (cursor!!.moveToFirst() && idx >= 0) {
                result = cursor!!.getString(idx)
            }
            // The cursor is closed whether or not a row was found.
            cursor!!.close()
        }
        return result
    }

    /**
     * Luban leaves files under 200 KB uncompressed. If compression fails, the original file's
     * bytes are uploaded instead when the file can be read. NO_WRAP keeps the Base64 free
     * of line breaks.
     */
    fun zipfiles(filePath: String, type: String) {
        // Luban compresses off the calling flow, and the upload starts from its callbacks. Two
        // quick picks can therefore finish in either order, and the last reply sets the id.
        Luban.with(this)
            .load(filePath)
            .ignoreBy(200)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File) {
                    uploadfile(Base64.encodeToString(file.readBytes(), Base64.NO_WRAP), type)
                }

                override fun onError(e: Throwable) {
                    // If the original cannot be read either, nothing is uploaded and no message
                    // appears.
                    val bytes = runCatching { File(filePath).readBytes() }.getOrNull() ?: return
                    uploadfile(Base64.encodeToString(bytes, Base64.NO_WRAP), type)
                }
            })
            .launch()
    }

    /**
     * Uploads one Base64 image (Img.Up) under the key and type that match its type code, from "1"
     * to "5". An unknown code sends the image with no key or type. On "01" the returned imgid
     * replaces the matching field. For ID images and the bank card, the previous id, which is
     * empty on the first upload, is first passed to the delete helper.
     */
    fun uploadfile(base64: String, type: String) {
        val Xml = TreeMap<String, String>()
        Xml["serialno"] = MyApplication.serno
        Xml["img"] = base64
        if (type == "1") {
            Xml["key"] = "banks"
            Xml["type"] = "s_bankcard"

        } else if (type == "2") {
            Xml["key"] = "idcard"
            Xml["type"] = "s_idcardfront"
        } else if (type == "3") {
            Xml["key"] = "idcard"
            Xml["type"] = "s_idcardback"
        } else if (type == "4") {
            Xml["key"] = "shops"
            Xml["type"] = "shop_unincorporate"
        } else if (type == "5") {
            Xml["key"] = "shops"
            Xml["type"] = "shop_jointphoto"
        }
        // The progress dialog closes in both callbacks. A non-"01" reply or a failure leaves the
        // previous id in place.
        diaShow()

        val par = CustomRetrofit.myparam("Img.Up",Xml)
        CustomRetrofit.wikiApiServe.decryptData(par)
            .enqueue(object : Callback<BaseDataString> {
                override fun onResponse(
                    call: Call<BaseDataString>, response: Response<BaseDataString>
                ) {
                    diaDiss()
                    val bod = response.body()
                    if (bod?.code == "01") {
                        val json = Gson().fromJson(AESCrypt().decrypt(bod!!.encryptData), ImgId::class.java)
                        if(type =="2"){
                            // delimgidcard receives the old id and the serial number before
                            // frontId moves on. idcardjs is updated at the same time, so submit
                            // sends the new id.
                            delimgidcard(frontId,MyApplication.serno)
                            frontId = json.imgid
                            idcardjs.addProperty("imageFrontside",frontId)
                        }else if(type =="3"){
                            delimgidcard(backId,MyApplication.serno)
                            backId = json.imgid
                            idcardjs.addProperty("imageBackside",backId)
                        }else if(type =="1"){
                            // 删除原来的银行卡图片
                            delimgfour(bankid)
                            bankid = json.imgid
                        }else if(type =="4"){
                            // An authorization upload only replaces unincorporate_id, without a
                            // delete call for the old id.
                            unincorporate_id =json.imgid
                        }

                    }
                }

                override fun onFailure(call: Call<BaseDataString>, t: Throwable) {
                    diaDiss()
                }

            })
    }

}
