package com.normeza.yzfbox.activity.openstep

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.SelAdapterImg
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.toa
import com.normeza.yzfbox.utils.FileUtil

import java.io.File
import java.util.TreeMap

import top.zibin.luban.OnCompressListener

internal class ZipCompressListener(
    private val act: ChangeBankCartAct,
    private val type: String,
    private val filePath: String
) : OnCompressListener {

    override fun onStart() {}

    override fun onSuccess(file: File?) {
        // A null compressed file ends here with no OCR request and no upload.
        file ?: return
        Log.e("size", file.length().toString())
        val imgstr = FileUtil.fileTo64(file)
        if (type == "1") {
            // Bank card is recognised by OCR unless the selected settlement image type is "2"
            if (act.mer == "2" || act.mer == "1" ||
                (act.findViewById<RecyclerView>(R.id.recycle_jiesuan).adapter as SelAdapterImg).currid != "2"
            ) {
                val url = "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard?access_token=${act.token}"
                val map = TreeMap<String, String>()
                map["image"] = imgstr
                CustomRetrofit.wikiApiServe.baiduocrimg(url, map).enqueue(OcrCallback(imgstr, this, file))
            }else{
                // This branch skips OCR: the original file at filePath is loaded for display, and
                // the compressed image is uploaded directly.
                Glide.with(act).asBitmap().load(filePath).into(SuccessTarget(this, file))
                act.uploadfile(imgstr, type)
            }
        } else if (type == "2" || type == "3") {
            val url = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=${act.token}"
            val map = TreeMap<String, String>()
            map["image"] = imgstr
            // Type "2" requests the ID card front side and type "3" the back side.
            map["id_card_side"] = if (type == "2") "front" else "back"
            CustomRetrofit.wikiApiServe.baiduocrimg(url, map).enqueue(IdCardCallback(imgstr, this, file))
        } else {
            // Types other than "1", "2" and "3" are uploaded without OCR.
            act.uploadfile(imgstr, type)
        }
    }

    /**
     * On failure nothing is uploaded; only a toast is shown.
     */
    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        act.toa("图片压缩失败")
    }

}
