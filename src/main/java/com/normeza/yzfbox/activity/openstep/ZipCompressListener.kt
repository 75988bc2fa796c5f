/*
 * Receives the result of a Luban image compression and sends the compressed file on according to
 * type, on behalf of ChangeBankCartAct. Each success converts the file with File64Util.fileTo64.
 * For bank cards and ID cards that string goes to a Baidu OCR endpoint, with a callback that gets
 * the string, this listener and the file. Other types go straight to activity.uploadfile.
 */
package com.normeza.yzfbox.activity.openstep

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.normeza.yzfbox.R
import com.normeza.yzfbox.adapter.SelAdapterImg
import com.normeza.yzfbox.base.CustomRetrofit
import com.normeza.yzfbox.toa
import com.solrevex.lib_cloudbase.utils.File64Util

import java.io.File
import java.util.TreeMap

import top.zibin.luban.OnCompressListener

class ZipCompressListener(
    val activity: ChangeBankCartAct,
    val type: String,
    val filePath: String
) : OnCompressListener {

    override fun onStart() {}

    override fun onSuccess(file: File?) {
        // A null file returns silently, without the toast that onError shows.
        file ?: return
        Log.e("size", file.length().toString())
        val imgstr = File64Util.fileTo64(file)
        if (type == "1") {
            // Bank card is recognised by OCR unless the selected settlement image type is "2"
            if (activity.mer == "2" || activity.mer == "1" ||
                (activity.findViewById<RecyclerView>(R.id.recycle_jiesuan).adapter as SelAdapterImg).currid != "2"
            ) {
                val url = "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard?access_token=${activity.token}"
                val map = TreeMap<String, String>()
                map["image"] = imgstr
                CustomRetrofit.wikiApiServe.baiduocrimg(url, map).enqueue(CardRecognitionCallback(imgstr, this, file))
            }else{
                // This loads the uncompressed source at filePath, not the compressed file, while
                // the compressed string is uploaded.
                Glide.with(activity).asBitmap().load(filePath).into(LinAddBankTarget(this, file))
                activity.uploadfile(imgstr, type)
            }
        } else if (type == "2" || type == "3") {
            val url = "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?access_token=${activity.token}"
            val map = TreeMap<String, String>()
            map["image"] = imgstr
            // Type "2" asks for the front side and "3" for the back.
            map["id_card_side"] = if (type == "2") "front" else "back"
            CustomRetrofit.wikiApiServe.baiduocrimg(url, map).enqueue(IdCardRecognitionCallback(imgstr, this, file))
        } else {
            // Any other type, including an empty one, skips OCR.
            activity.uploadfile(imgstr, type)
        }
    }

    override fun onError(e: Throwable?) {
        e?.printStackTrace()
        // Nothing is uploaded after a failed compression.
        activity.toa("图片压缩失败")
    }

}
