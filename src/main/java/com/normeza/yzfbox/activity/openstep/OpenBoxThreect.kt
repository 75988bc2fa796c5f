/*
 * Collects the shop photos for one step of opening a box: a storefront, interior and cashier photo
 * are required, an exterior and price photo are optional, and any number of extra photos can be
 * added. Each photo comes from the gallery or the camera, is previewed at once, compressed with
 * Luban, Base64-encoded and uploaded. The image id the server returns is kept in the field for
 * that slot, and the id it replaces is deleted on the server. In edit mode the saved ids are
 * loaded first. The submit method sends the five slot ids together and then either closes the
 * screen or opens the next step.
 */
package com.normeza.yzfbox.activity.openstep

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.gyf.barlibrary.ImmersionBar
import com.lcodecore.tkrefreshlayout.utils.DensityUtil
import com.normeza.yzfbox.MyApplication
import com.normeza.yzfbox.R
import com.normeza.yzfbox.activity.ImgLookAct
import com.normeza.yzfbox.adapter.ChooseImgAdapter
import com.normeza.yzfbox.base.BaseActivityK
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.bean.BaseDataString
import com.normeza.yzfbox.bean.ImgId
import com.normeza.yzfbox.bean.Imgs
import com.normeza.yzfbox.bean.ShopInfoTwo
import com.normeza.yzfbox.dialog.ShowPhotoDialog
import com.normeza.yzfbox.dp2px2
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.AESCrypt
import com.solrevex.lib_cloudbase.utils.File64Util
import java.io.File
import java.util.TreeMap
import kotlinx.android.synthetic.main.open_box_three.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The photo-slot id fields, takephoto, path, pickorchoo and list are shared by the result handler,
 * the compress callbacks and the upload callback, and they are read after the asynchronous work
 * finishes.
 */
class OpenBoxThreect : BaseActivityK() {

    override fun statusBarBlackFont(): Boolean {
        return true
    }

    override fun contentViewId(): Int {
        return R.layout.open_box_three
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        ImmersionBar.setTitleBar(this, rel_three)
        img_back.setOnClickListener { finish() }
        // In add-shop mode the step indicator uses the alternate image; edit mode below sets the
        // same image.
        if (MyApplication.addshop) {
            img_xxx.setImageResource(R.mipmap.ic_step_bbb)
        }
        //1.门头照2.内景照3.外景照4.价格照
        img_goto0.setOnClickListener {
            startActivity(Intent(this, ImgLookAct::class.java).putExtra("imgid", mentou_id))
        }
        img_goto1.setOnClickListener {
            startActivity(Intent(this, ImgLookAct::class.java).putExtra("imgid", inter_id))
        }
        img_goto2.setOnClickListener {
            startActivity(Intent(this, ImgLookAct::class.java).putExtra("imgid", outer_id))
        }
        img_goto5.setOnClickListener {
            startActivity(Intent(this, ImgLookAct::class.java).putExtra("imgid", shou_id))
        }
        img_goto3.setOnClickListener {
            startActivity(Intent(this, ImgLookAct::class.java).putExtra("imgid", price_id))
        }
        // Three square tiles share the width left after 87dp of margins, using integer division:
        // on a 1080px screen at density 3, (1080 - 261) / 3 = 273px per side.
        val w = (resources.displayMetrics.widthPixels - DensityUtil.dp2px(this, 87f)) / 3
        lin_one.layoutParams = LinearLayout.LayoutParams(w, w)
        lin_two.layoutParams = LinearLayout.LayoutParams(w, w)
        lin_shou.layoutParams = LinearLayout.LayoutParams(w, w)
        // The selected state of img_updown is the only record of whether the optional section is
        // expanded, so each click flips it and sets the icon, visibility and label to match.
        txt_downup.setOnClickListener {
            img_updown.isSelected = !img_updown.isSelected
            if (img_updown.isSelected) {
                img_updown.setImageResource(R.mipmap.ic_three_ddd)
                lin_more.visibility = View.VISIBLE
                txt_expand.text = "折叠"
            } else {
                img_updown.setImageResource(R.mipmap.ic_three_pp)
                lin_more.visibility = View.GONE
                txt_expand.text = "展开"
            }
        }
        // Edit mode shows the save button and fetches the photo ids already stored for this shop.
        if (MyApplication.isedit) {
            img_xxx.setImageResource(R.mipmap.ic_step_bbb)
            txt_save.visibility = View.VISIBLE
            twoinfo()
        }
    }

    /**
     * Being lazy, the adapter is first built in widgetListener, after list has been initialised,
     * even though list is declared below; its tile size subtracts 100dp instead of 87dp.
     */
    val mad by lazy { ChooseImgAdapter(list, (resources.displayMetrics.widthPixels - dp2px2(this, 100)) / 3) }
    /**
     * Starts with one blank Imgs entry added in widgetListener; uploaded extra photos are inserted
     * at index 0, so that blank entry always stays last.
     */
    var list: ArrayList<Imgs> = ArrayList()

    /**
     * Loads the shop's step data with "state" and "shopid"; on code "01" the body's encryptData is
     * AES-decrypted and parsed as ShopInfoTwo, and any other code changes nothing.
     */
    fun twoinfo() {
        val treemap = TreeMap<String, String>()
        treemap["state"] = MyApplication.yzfid
        treemap["shopid"] = MyApplication.shopid
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Shopinfo.step2", treemap))
                .enqueue(object : Callback<BaseDataString?> {
                    @SuppressLint("SetTextI18n")
                    override fun onResponse(p0: Call<BaseDataString?>, p1: Response<BaseDataString?>) {
                        val body = p1.body()
                        if (body != null && body.code == "01") {
                            val twoinfo = Gson().fromJson(AESCrypt().decrypt(body.encryptData), ShopInfoTwo::class.java)
                            // The returned sid is stored globally because submit sends it back as
                            // "sid".
                            MyApplication.opencid= twoinfo.sid
                            // An id of "0" means the slot has no photo; the other slots are only
                            // read when a storefront photo exists.
                            if (twoinfo.mentou_id!="0"){
                                mentou_id=twoinfo.mentou_id
                                inter_id=twoinfo.inter_id
                                shou_id=twoinfo.cashier_id
                                img_goto0.visibility= View.VISIBLE
                                img_goto1.visibility= View.VISIBLE
                                img_goto5.visibility= View.VISIBLE
                                if (twoinfo.outer_id!="0"){
                                    outer_id=twoinfo.outer_id
                                    txt_reload2.visibility = View.VISIBLE
                                    img_goto2.visibility=View.VISIBLE
                                    img_pick3.visibility=View.GONE
                                    txt_pic3.text=""
                                }
                                if (twoinfo.price_id!="0"){
                                    price_id=twoinfo.price_id
                                    txt_reload3.visibility = View.VISIBLE
                                    img_goto3.visibility=View.VISIBLE
                                    img_pick4.visibility=View.GONE
                                    txt_pic4.text=""
                                }
                                // performClick toggles the section, so this expands it only when
                                // it is still collapsed at this point.
                                if (twoinfo.outer_id!="0"||twoinfo.price_id!="0"){
                                    txt_downup.performClick()
                                }
                            }
                        }
                    }

                    // If the load fails the screen closes, so an edit never starts without the
                    // saved ids.
                    override fun onFailure(p0: Call<BaseDataString?>, p1: Throwable) {
                        diaDiss()
                        toa(this@OpenBoxThreect, "网络异常，请稍后重试")
                        finish()
                    }

                })
    }

    /**
     * The blank entry is added before the adapter is attached, so the first grid layout already
     * shows it.
     */
    override fun widgetListener() {
        list.add(Imgs("", ""))
        recycle_add_pic.layoutManager = GridLayoutManager(this, 3)
        recycle_add_pic.adapter = mad
        recycle_add_pic.addItemDecoration(PicItemDecoration())
        // The next button submits and moves on; the save button, shown only in edit mode, submits
        // and closes.
        txt_next.setOnClickListener { submit(false) }
        txt_save.setOnClickListener { submit(true) }
        // Each slot passes two request codes: the first is matched in onActivityResult when a
        // result Intent comes back, the second when the result has no Intent and the photo is read
        // from takephoto.
        lin_one.setOnClickListener { showchoose(101, 201) }
        lin_two.setOnClickListener { showchoose(102, 202) }
        lin_three.setOnClickListener { showchoose(103, 203) }
        lin_shou.setOnClickListener { showchoose(106, 206) }
        lin_four.setOnClickListener { showchoose(104, 204) }
    }

    /**
     * Read by the camera-result branches and by zipfilesfive; a null value makes the slot branches
     * do nothing.
     */
    var takephoto: File? = null

    /**
     * The dialog's dismiss listener receives this activity and both request codes for the slot.
     */
    fun showchoose(code: Int, code2: Int) {
        val showPhotoDialog = ShowPhotoDialog(this, "")
        showPhotoDialog.setOnDismissListener(ShowChooseDismissListener(this, code, code2))
        showPhotoDialog.show()
    }

    /**
     * path and pickorchoo tell uploadfile which local file belongs in the extra-photo list: "1"
     * uses path from the gallery, "2" uses takephoto.
     */
    var path: String = ""
    var pickorchoo = "1"
    /**
     * Server image ids per slot; an empty string means nothing has been uploaded, and submit
     * requires the storefront, interior and cashier ids.
     */
    var mentou_id = ""
    var inter_id = ""
    var outer_id = ""
    var price_id = ""
    var shou_id = ""


    /**
     * Only RESULT_OK is handled. Results carrying an Intent are gallery picks (1xx and 404), and
     * results without one are camera shots (2xx and 405). Slot to upload type: 101/201 give "1",
     * 102/202 give "2", 103/203 give "3", 106/206 give "6", 104/204 give "4", and 404/405 give
     * "5".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                when (requestCode) {
                    101 -> {
                        val c = data.data
                        if (c != null) {
                            val realPathFromURI = getRealPathFromURI(c)
                            img_goto0.visibility= View.VISIBLE
                            Glide.with(this).load(realPathFromURI).into(img_one)
                            // The preview is shown right away, while the compression and upload
                            // finish later and fill in the slot id.
                            zipfiles(File(realPathFromURI), "1")
                        }
                    }
                    102 -> {
                        val c = data.data
                        if (c != null) {
                            val realPathFromURI = getRealPathFromURI(c)
                            img_goto1.visibility=View.VISIBLE
                            Glide.with(this).load(realPathFromURI).into(img_two)
                            zipfiles(File(realPathFromURI), "2")
                        }
                    }
                    103 -> {
                        val c = data.data
                        if (c != null) {
                            val realPathFromURI = getRealPathFromURI(c)
                            // For the optional exterior slot the picked image replaces the pick
                            // prompt and loads into the viewer button itself.
                            img_pick3.visibility = View.GONE
                            img_right3.visibility = View.VISIBLE
                            txt_pic3.text = ""
                            txt_reload2.visibility = View.VISIBLE
                            img_goto2.visibility=View.VISIBLE
                            Glide.with(this).load(realPathFromURI).into(img_goto2)
                            zipfiles(File(realPathFromURI), "3")
                        }
                    }
                    106 -> {
                        val c = data.data
                        if (c != null) {
                            val realPathFromURI = getRealPathFromURI(c)
                            img_goto5.visibility=View.VISIBLE
                            Glide.with(this).load(realPathFromURI).into(img_three)
                            zipfiles(File(realPathFromURI), "6")
                        }
                    }
                    104 -> {
                        val c = data.data
                        if (c != null) {
                            val realPathFromURI = getRealPathFromURI(c)
                            img_pick4.visibility = View.GONE
                            img_right4.visibility = View.VISIBLE
                            txt_pic4.text = ""
                            txt_reload3.visibility = View.VISIBLE
                            img_goto3.visibility=View.VISIBLE
                            Glide.with(this).load(realPathFromURI).into(img_goto3)
                            zipfiles(File(realPathFromURI), "4")
                        }
                    }
                    //choosephoto
                    404 -> {
                        val c: Uri? = data.data
                        if (c != null) {
                            // The path is stored because uploadfile needs it after the
                            // asynchronous upload to add the list entry; an unresolved path
                            // becomes an empty string.
                            path = getRealPathFromURI(c) ?: ""
                            pickorchoo = "1"
                            zipfiles(File(path), "5")
                        }
                    }
                }
            } else {
                // No result data: the photo was written to takephoto
                when (requestCode) {
                    201 -> {
                        // Copying the mutable property into a local lets the null check hold for
                        // the calls that follow.
                        val file = takephoto
                        if (file != null) {
                            zipfiles(file, "1")
                            img_goto0.visibility=View.VISIBLE
                            Glide.with(this).load(file).into(img_one)
                        }
                    }
                    202 -> {
                        val file = takephoto
                        if (file != null) {
                            zipfiles(file, "2")
                            img_goto1.visibility=View.VISIBLE
                            Glide.with(this).load(file).into(img_two)
                        }
                    }
                    203 -> {
                        val file = takephoto
                        if (file != null) {
                            zipfiles(file, "3")
                            img_pick3.visibility = View.GONE
                            img_right3.visibility = View.VISIBLE
                            txt_pic3.text = ""
                            txt_reload2.visibility = View.VISIBLE
                            img_goto2.visibility=View.VISIBLE
                            Glide.with(this).load(file).into(img_goto2)
                        }
                    }
                    206 -> {
                        val file = takephoto
                        if (file != null) {
                            zipfiles(file, "6")
                            img_goto5.visibility=View.VISIBLE
                            Glide.with(this).load(file).into(img_three)
                        }
                    }
                    204 -> {
                        val file = takephoto
                        if (file != null) {
                            zipfiles(file, "4")
                            img_pick4.visibility = View.GONE
                            img_right4.visibility = View.VISIBLE
                            txt_pic4.text = ""
                            txt_reload3.visibility = View.VISIBLE
                            img_goto3.visibility=View.VISIBLE
                            Glide.with(this).load(file).into(img_goto3)
                        }
                    }
                    //takephoto
                    405 -> {
                        // Marks the extra photo as a camera shot so uploadfile records takephoto's
                        // path in the list.
                        pickorchoo = "2"
                        zipfilesfive()
                    }
                }
            }
        }
    }

    /**
     * Resolves a content Uri to a file path by querying all columns and reading MediaStore's DATA
     * column. The Uri's own path is used instead when the query throws or returns null, when the
     * column is missing (index -1), when the cursor is empty or when the value is null. The cursor
     * is closed in the finally block.
     */
    private fun getRealPathFromURI(contentUri: Uri): String? {
        val res: String?
        var proj: Array<String>? = null
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(contentUri, proj, null, null, null)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        if (cursor == null) {
            res = contentUri.path
        } else {
            try {
                val column_index: Int = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                res = if (column_index >= 0 && cursor.moveToFirst()) cursor.getString(column_index) ?: contentUri.path else contentUri.path
            } finally {
                cursor.close()
            }
        }
        return res
    }

    /**
     * Luban leaves files under 200 KB uncompressed. A successful result is Base64-encoded and
     * uploaded under the given slot code; a null file ends silently, and an error only shows a
     * toast.
     */
    fun zipfiles(filePath: File, isup: String) {
        Luban.with(this).load(filePath).ignoreBy(200).setCompressListener(object : OnCompressListener {
            override fun onStart() {}
            override fun onSuccess(file: File?) {
                if (file != null) {
                    Log.e("size", file.length().toString())
                    val base64 = File64Util.fileTo64(file)
                    uploadfile(isup, base64)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                toa(this@OpenBoxThreect, "图片压缩失败")
            }
        }).launch()


    }

    /**
     * Works like zipfiles but always compresses takephoto and uploads it as an extra photo, code
     * "5".
     */
    fun zipfilesfive() {
        Luban.with(this).load(takephoto).ignoreBy(200).setCompressListener(object : OnCompressListener {
            override fun onStart() {}

            override fun onSuccess(file: File?) {
                if (file != null) {
                    val base64 = File64Util.fileTo64(file)
                    uploadfile("5", base64)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                toa(this@OpenBoxThreect, "图片压缩失败")
            }
        }).launch()

    }

    /**
     * Maps the slot code to the server's image type, and any other code gets an empty type. The
     * progress dialog is shown before the call and dismissed on success and on failure.
     */
    fun uploadfile(front: String, base64: String) {
        val treemap = TreeMap<String, String>()
        treemap["serialno"] = MyApplication.serno
        treemap["key"] = "shops"
        treemap["img"] = base64
        treemap["type"] = when {
            front == "1" -> "shop_mentou"
            front == "2" -> "shop_inter"
            front == "3" -> "shop_outer"
            front == "4" -> "shop_price"
            front == "5" -> "shop_other"
            front == "6" -> "shop_cashier"
            else -> ""
        }
        diaShow()
        CustomRetrofit.wikiApiServe.decryptData(CustomRetrofit.myparam("Img.Up", treemap)).enqueue(object : Callback<BaseDataString?> {
            override fun onResponse(p0: Call<BaseDataString?>, p1: Response<BaseDataString?>) {
                diaDiss()
                val body = p1.body()
                // On code "01" the decrypted ImgId gives the new id. Any other code leaves the
                // slot unchanged with no message.
                if (body != null && body.code.equals("01")) {
                    val imgid = Gson().fromJson(AESCrypt().decrypt(body.encryptData), ImgId::class.java)
                    when {
                        front == "1" -> {
                            // The previous id is deleted on the server before being overwritten;
                            // delimg ignores an empty id, so a first upload deletes nothing.
                            delimg(mentou_id)
                            mentou_id = imgid.imgid
                        }
                        front == "2" -> {
                            delimg(inter_id)
                            inter_id = imgid.imgid
                        }
                        front == "3" -> {
                            delimg(outer_id)
                            outer_id = imgid.imgid
                        }
                        front == "4" -> {
                            delimg(price_id)
                            price_id = imgid.imgid
                        }
                        front == "6" -> {
                            delimg(shou_id)
                            shou_id = imgid.imgid
                        }
                        // Extra photos are not kept in a field. Each one becomes a new list entry
                        // at the front with its local path and server id.
                        front == "5" -> {
                            if (pickorchoo == "1") {
                                list.add(0, Imgs(path, imgid.imgid))
                            } else {
                                list.add(0, Imgs(takephoto!!.absolutePath, imgid.imgid))
                            }
                            mad.notifyDataSetChanged()
                        }
                    }
                }
            }

            override fun onFailure(p0: Call<BaseDataString?>, p1: Throwable) {
                diaDiss()
                toa(this@OpenBoxThreect, "网络异常，请稍后重试")
            }

        })
    }

    /**
     * The checks run in order, and the first missing required id shows its toast and stops the
     * submit. The exterior and price ids may be sent empty.
     */
    fun submit(back: Boolean) {
        if (mentou_id.isEmpty()) {
            toa(this, "请上传门头照")
            return
        }
        if (inter_id.isEmpty()) {
            toa(this, "请上传内景照")
            return
        }
        if (shou_id.isEmpty()) {
            toa(this, "请上传收银台照片")
            return
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("sid", MyApplication.opencid)
        jsonObject.addProperty("serialno", MyApplication.serno)
        jsonObject.addProperty("mentou_id", mentou_id)
        jsonObject.addProperty("inter_id", inter_id)
        jsonObject.addProperty("outer_id", outer_id)
        jsonObject.addProperty("price_id", price_id)
        jsonObject.addProperty("cashier_id", shou_id)
        jsonObject.addProperty("state", MyApplication.yzfid)
        diaShow()
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparamjson("Shop.Step2", jsonObject)).enqueue(object : Callback<JsonObject?> {

            override fun onResponse(p0: Call<JsonObject?>, p1: Response<JsonObject?>) {
                diaDiss()
                val body = p1.body()
                if (body != null) {
                    // Navigation happens first, then the response's encryptData is decrypted and
                    // its "callback" object is passed to callyzf as a JSON string.
                    if (body.get("code").asString == "01") {
                        if (back) {
                            finish()
                        } else {
                            val next = Intent(this@OpenBoxThreect, OpenBoxFourct::class.java)
                            next.putExtra("js", intent.getStringExtra("js"))
                            // The optional "isxiao" extra is forwarded only when this screen
                            // received it, just as "js" is always passed on.
                            if (intent.hasExtra("isxiao")) {
                                next.putExtra("isxiao", intent.getStringExtra("isxiao"))
                            }
                            startActivity(next)
                        }
                        val data = AESCrypt().decrypt(body.get("encryptData").asString)
                        val enstr = Gson().fromJson(data, JsonObject::class.java)
                        callyzf(enstr.get("callback").asJsonObject.toString())
                    } else if (body.get("code").asString == "02") {
                        toa(this@OpenBoxThreect, body.get("msg").asString)
                    }
                }
            }

            // A failed submit only dismisses the dialog, leaving the user on this screen to try
            // again.
            override fun onFailure(p0: Call<JsonObject?>, p1: Throwable) {
                diaDiss()
            }
        })
    }

    /**
     * Requests deletion of a replaced image through "Img.Dxl" with the serial number, and
     * DelImgCallback handles the response. Empty ids are skipped, and ids loaded in edit mode are
     * never "0" because twoinfo only copies non-"0" values.
     */
    fun delimg(id: String) {
        if (id.isEmpty()) {
            return
        }
        val treemap = TreeMap<String, String>()
        treemap["imgid"] = id
        treemap["serialno"] = MyApplication.serno
        treemap["key"] = "shops"
        CustomRetrofit.wikiApiServe.parsejson(CustomRetrofit.myparam("Img.Dxl", treemap)).enqueue(DelImgCallback())
    }
}
