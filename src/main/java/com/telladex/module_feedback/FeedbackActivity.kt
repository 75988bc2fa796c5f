/*
 * Lets the user pick a feedback category, write up to 500 characters of text and a phone number,
 * and send them with the photo list through UserApi. The four category tabs act as one radio group
 * by hand: each click restyles all four tabs and writes a code into type, which starts at "-1" to
 * mean nothing chosen. The submit button checks content and type before submitInfo sends the
 * request. The screen closes only when the server replies with code 0.
 */
package com.telladex.module_feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.solrevex.lib_cloudbase.utils.TextUtil
import com.solrevex.lib_cloudbase.widget.MyGridView
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_datas.bean.PhotoPickerBean
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.module_feedback.net.UserApi
import kotlinx.android.synthetic.main.module_feedback_activity_feedback.*

class FeedbackActivity : UIActivity() {

    // The same list object is handed to GridPicViewAdapter and to submitFeedBackInfo, so whatever
    // this list holds when submit is pressed is what goes out with the feedback.
    private val datas = ArrayList<PhotoPickerBean>()
    private lateinit var gridPicAdapter: GridPicViewAdapter

    // Holds the category code sent to the server: "1", "2", "3" or "9" from the four tabs. It
    // stays "-1" until a tab is tapped, and the submit check rejects that value.
    private var type: String = "-1"

    override fun getLayoutResId(): Int {
        return R.layout.module_feedback_activity_feedback
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar?.setWhiteTheme()
        initGridView()
    }

    private fun initGridView() {
        gridPicAdapter = GridPicViewAdapter(this, datas)
        val gridview = findViewById<MyGridView>(R.id.feed_upload_grid)
        gridview.adapter = gridPicAdapter
    }

    override fun setListener() {
        // Each tab listener sets the text colour and background of all four tabs, not just its
        // own, so exactly one stays highlighted. A new tab has to be added to every one of these
        // blocks.
        feed_radio_exception.setOnClickListener {
            feed_radio_exception.setTextColor(resources.getColor(android.R.color.holo_red_light))
            feed_radio_ue.setTextColor(resources.getColor(R.color.black60))
            feed_radio_advise.setTextColor(resources.getColor(R.color.black60))
            feed_radio_others.setTextColor(resources.getColor(R.color.black60))

            feed_radio_exception.setBackgroundResource(R.drawable.shape_round_light_bg)
            feed_radio_ue.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_advise.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_others.setBackgroundResource(R.drawable.shape_round_trans_bg)

            type = "1"
        }

        feed_radio_ue.setOnClickListener {
            feed_radio_exception.setTextColor(resources.getColor(R.color.black60))
            feed_radio_ue.setTextColor(resources.getColor(android.R.color.holo_red_light))
            feed_radio_advise.setTextColor(resources.getColor(R.color.black60))
            feed_radio_others.setTextColor(resources.getColor(R.color.black60))

            feed_radio_exception.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_ue.setBackgroundResource(R.drawable.shape_round_light_bg)
            feed_radio_advise.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_others.setBackgroundResource(R.drawable.shape_round_trans_bg)
            type = "2"
        }

        feed_radio_advise.setOnClickListener {
            feed_radio_exception.setTextColor(resources.getColor(R.color.black60))
            feed_radio_ue.setTextColor(resources.getColor(R.color.black60))
            feed_radio_advise.setTextColor(resources.getColor(android.R.color.holo_red_light))
            feed_radio_others.setTextColor(resources.getColor(R.color.black60))

            feed_radio_exception.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_ue.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_advise.setBackgroundResource(R.drawable.shape_round_light_bg)
            feed_radio_others.setBackgroundResource(R.drawable.shape_round_trans_bg)

            type = "3"
        }

        feed_radio_others.setOnClickListener {
            feed_radio_exception.setTextColor(resources.getColor(R.color.black60))
            feed_radio_ue.setTextColor(resources.getColor(R.color.black60))
            feed_radio_advise.setTextColor(resources.getColor(R.color.black60))
            feed_radio_others.setTextColor(resources.getColor(android.R.color.holo_red_light))

            feed_radio_exception.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_ue.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_advise.setBackgroundResource(R.drawable.shape_round_trans_bg)
            feed_radio_others.setBackgroundResource(R.drawable.shape_round_light_bg)

            type = "9"
        }

        feedback_feed_cotent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against the 500 limit; for example, 37 characters gives
                // "37/500".
                feed_count.setText("${s?.length}/500")
                // The layout's maxLength of 500 caps the text; the field stays editable so it can
                // be shortened.
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        feed_submit.setOnClickListener {
            // Content is checked before type, so when both are missing the user sees only the
            // content prompt.
            if (!TextUtil.hasContent(feedback_feed_cotent)) {
                ToastUtil.showToast("请先输入反馈内容!")
                return@setOnClickListener
            }
            if (type == "-1") {
                ToastUtil.showToast("请选择反馈类型")
                return@setOnClickListener
            }
            submitInfo()
        }
    }

    private fun submitInfo() {
        // Phone and content are read from their fields at send time. The phone field is not
        // checked, so it can be sent blank.
        UserApi.submitFeedBackInfo(TextUtil.getEditTextStr(feed_phone), type, TextUtil.getEditTextStr(feedback_feed_cotent), datas, object : CloudCallBack<StatusBean>() {
            override fun onSuccess(t: StatusBean?) {
                ToastUtil.showToast(t?.msg)
                // Any other code keeps the screen open with the server message toasted, so the
                // user can edit the feedback and send it again.
                if(t?.code == 0){
                    finish()
                }
            }
        })
    }

    override fun getTitleBarId(): Int {
        return R.id.tb_activity_feedback_title
    }

    override fun onViewClick(v: View?) {
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {

    }

    override fun receiveEvent(event: Event<*>?) {
    }

    override fun receiveStickyEvent(event: Event<*>?) {
    }

    // Returns false, and both receive handlers above are left empty.
    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun isTitleBarBgWhite(): Boolean {
        return false
    }
}
