/*
 * Builds one POST to feedback/inenter that carries the phone, the feedback type, the text and the
 * getImg64() value of every picked photo, then passes the caller's CloudCallBack to execute so the
 * reply arrives there.
 */
package com.telladex.module_feedback.net

import com.telladex.lib_datas.bean.PhotoPickerBean
import com.telladex.lib_log.LogUtil
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack

import java.util.ArrayList

class UserApi {
    companion object {
        fun submitFeedBackInfo(phone: String ,
                               feedtype : String,
                               contents : String,
                               piclist : ArrayList<PhotoPickerBean>,
                               cloudCallBack: CloudCallBack<*>) {
            var post = EasyNet.post("feedback/inenter")
                    .params("phone",phone)
                    .params("feedtype",feedtype)
                    .params("contents",contents)

            // Each picture is sent as img1, img2, ...
            piclist.forEachIndexed { index, photoBean ->
                LogUtil.d("==============:"+photoBean)
                post.params("img" + (index + 1), photoBean.getImg64())
            }
            // execute runs only after the loop, so every image field is attached first; an empty
            // piclist sends only the three text fields.
            post.execute(cloudCallBack)
        }
    }
}
