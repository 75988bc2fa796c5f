/*
 * Builds the merchant photo step of a form flow. initView sets the toolbar title and builds an
 * "add photo" tile; tapping it opens the EasyPhoto image picker. Each pick appends one
 * PhotoPickerBean to datas and tells photoPickerAdapter to redraw. setListener wires btn_next to
 * sendDataToServer, which uploads the record stored by UserManager and opens BigStepChooseActivity
 * on success. The upload request carries only that stored record, not the datas list.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_bigpos_sdk.net.UserApi
import com.telladex.lib_bigpos_sdk.ui.adapter.PhotoPickerAdapter
import com.telladex.lib_datas.bean.PhotoPickerBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_photo.EasyPhoto
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.OnImagePickerResultListener

class BigStepThreeActivity : UIActivity() {

    /**
     * Must be assigned before a picker result arrives, because the result callback calls
     * notifyDataSetChanged on it; reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoPickerAdapter: PhotoPickerAdapter

    /**
     * Photos picked so far, in pick order, with one bean added per successful pick; repeated picks
     * of the same file are not filtered, so the list can hold duplicates.
     */
    val datas = ArrayList<PhotoPickerBean>()

    override fun getLayoutResId(): Int {
        return R.layout.module_bigpos_sdk_activity_data_update
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.toolbar_title).text="商户照片"

        initRecycleList()

    }
    private fun initRecycleList() {
        initFooter()

    }

    /**
     * Inflates the same item layout that PhotoPickerAdapter uses and puts the add icon in its fiv
     * image, so the tile looks like a photo cell but acts as the picker button.
     */
    private fun initFooter() {
        val view = View.inflate(this, R.layout.module_bigpos_gv_filter_image, null)
        view.findViewById<ImageView>(R.id.fiv).setImageResource(R.mipmap.icon_photo_add)


        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EasyPhoto.init(this@BigStepThreeActivity).imagePicker()
                    .setOnResultListener(object : OnImagePickerResultListener {
                        override fun onResult(
                            images: ArrayList<ImageItem>?,
                            imagePicker: ImagePicker
                        ) {
                            // A cancelled pick gives a null or empty list and changes nothing;
                            // otherwise only the first image is kept, so choosing three images
                            // adds just images[0].
                            if (images != null && images.size > 0) {
                                var bean = PhotoPickerBean()
                                bean.imagePath = images[0].path
                                datas.add(bean)
                                photoPickerAdapter.notifyDataSetChanged()
                            }
                        }

                    }).start()

            }
        })
    }


    override fun getTitleBarId(): Int {
        return 0
    }


    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.img_print).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {

            }
        })
        findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                sendDataToServer()
            }
        })
    }

    /**
     * Reads the stored record at click time, so it sends whatever was last saved. Only onSuccess
     * is overridden, so failures fall to CloudCallBack's own handling and this screen stays open.
     */
    private fun sendDataToServer() {
        var bean=UserManager.getInstance().readBigPosInfo()

        UserApi.sendBigPosData(bean,object : CloudCallBack<String>(){
            override fun onSuccess(t: String?) {
                // The response string is ignored; any success result moves the flow on.
                ActivityUtil.startActivity(BigStepChooseActivity::class.java)
            }

        })


    }


    override fun receiveEvent(event: Event<*>?) {
    }

    override fun onViewClick(v: View?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    override fun isStatusBarTintEnable(): Boolean {
        return true
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }


}
