/*
 * Shows the three setup steps of a POS merchant application, each row opening its own step screen,
 * plus a button that submits the whole application. Every time the screen starts, it fetches the
 * POS details from the server. It merges the returned info into the locally stored bean through
 * UserManager, then labels each step "待完善" or "去查看" from its step flag. It also fetches a type map
 * and rebuilds four LocalData lookup maps from colon-separated strings. Submission reports the
 * result by toast or dialog depending on the status code.
 */
package com.telladex.lib_bigpos_sdk.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrevex.lib_cloudbase.base.UIActivity
import com.solrevex.lib_cloudbase.event.Event
import com.telladex.dialog.MessageDialog
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_base.utils.ToastUtil
import com.telladex.lib_bigpos_sdk.R
import com.telladex.lib_bigpos_sdk.bean.TypeMapBean
import com.telladex.lib_bigpos_sdk.model.LocalData
import com.telladex.lib_bigpos_sdk.net.UserApi
import com.telladex.lib_bigpos_sdk.utils.BeanUtil
import com.telladex.lib_datas.bean.BigPosFromNetBean
import com.telladex.lib_datas.bean.StatusBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.net.interceptor.CloudCallBack

class BigStepChooseActivity : UIActivity() {

    override fun getLayoutResId(): Int {
        return R.layout.module_bigpos_activity_mer_step_choose
    }

    override fun getTitleBarId(): Int {
        return R.id.title_activity_add_pos_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Placeholder labels shown until the details request in onStart answers.
        findViewById<TextView>(R.id.tv_go_look).text = "待完善"
        findViewById<TextView>(R.id.tv_go_look2).text = "待完善"
        findViewById<TextView>(R.id.tv_go_look3).text = "待完善"

        // The title comes from an optional "title_name" extra; without it the title bar keeps its
        // default.
        val stringExtra = intent.getStringExtra("title_name")
        stringExtra?.let { setTitle(it) }
    }

    override fun initData(intent: Intent?, savedInstanceState: Bundle?) {
    }

    /**
     * This runs in onStart rather than initData, so coming back from a step screen refetches the
     * details and refreshes the three labels.
     */
    override fun onStart() {
        super.onStart()
        UserApi.getPosDetails(object : CloudCallBack<BigPosFromNetBean>() {
            override fun onSuccess(bigPosFromNetBean: BigPosFromNetBean) {
                // Code "01" means details exist: the server info and the locally read bean are
                // combined by BeanUtil, and both that bean and the whole response are saved.
                if (bigPosFromNetBean.code == "01") {
                    val posInfoBean = UserManager.getInstance().readBigPosInfo()
                    val infoBean = bigPosFromNetBean.data.info
                    BeanUtil.copyProperties(posInfoBean, infoBean)
                    UserManager.getInstance().updateBigPosInfo(posInfoBean)
                    UserManager.getInstance().updateNetBigPosInfo(bigPosFromNetBean)
                    // A flag equal to "0" gives "待完善"; any other value, null included, gives
                    // "去查看".
                    findViewById<TextView>(R.id.tv_go_look).text = if (infoBean.step1 == "0") "待完善" else "去查看"
                    findViewById<TextView>(R.id.tv_go_look2).text = if (infoBean.step2 == "0") "待完善" else "去查看"
                    findViewById<TextView>(R.id.tv_go_look3).text = if (infoBean.step3 == "0") "待完善" else "去查看"
                } else if (bigPosFromNetBean.code == "00") {
                    findViewById<TextView>(R.id.tv_go_look).text = "待完善"
                    findViewById<TextView>(R.id.tv_go_look2).text = "待完善"
                    findViewById<TextView>(R.id.tv_go_look3).text = "待完善"

                }
            }
        })
        // The response fills four maps in turn: account type, merchant grade, merchant type and
        // project.
        UserApi.getTypeMap(object : CloudCallBack<TypeMapBean>() {
            override fun onSuccess(t: TypeMapBean?) {
                t?.let {
                    val dataBean = t.data?.data
                    dataBean?.let {
                        val accountTypeList = dataBean.account_type
                        accountTypeList?.let {
                            val accountTypeMapList = LocalData.getAccountTypeMapList()
                            // Each map is cleared before refilling, so entries from an earlier
                            // response disappear. This only happens when that list is non-null.
                            accountTypeMapList.clear()
                            for (item in accountTypeList!!) {
                                // For an item "A:B", the key is "B" and the value "A". A repeated
                                // key keeps the last item's value, and an item with no colon
                                // throws IndexOutOfBoundsException on index 1.
                                val typeNameToCode = item!!.split(":")
                                accountTypeMapList[typeNameToCode[1]] = typeNameToCode[0]
                            }
                        }
                    }
                }

                t?.let {
                    val dataBean = t.data?.data
                    dataBean?.let {
                        val merGradeList = dataBean.mer_grade
                        merGradeList?.let {
                            val merGradeMapList = LocalData.getMerGradeMapList()
                            // This follows the same rule as the account type map: it is cleared
                            // only when mer_grade is present and keyed by the part after the
                            // colon.
                            merGradeMapList.clear()
                            for (item in merGradeList!!) {
                                val typeNameToCode = item!!.split(":")
                                merGradeMapList[typeNameToCode[1]] = typeNameToCode[0]
                            }
                        }
                    }
                }

                t?.let {
                    val dataBean = t.data?.data
                    dataBean?.let {
                        val merTypeList = dataBean.mer_type
                        merTypeList?.let {
                            val merTypeMapList = LocalData.getMerTypeMapList()
                            // Same clear-then-fill rule applied to mer_type.
                            merTypeMapList.clear()
                            for (item in merTypeList!!) {
                                val typeNameToCode = item!!.split(":")
                                merTypeMapList[typeNameToCode[1]] = typeNameToCode[0]
                            }
                        }
                    }
                }

                t?.let {
                    val dataBean = t.data?.data
                    dataBean?.let {
                        val projectList = dataBean.project
                        projectList?.let {
                            val projectTypeMapList = LocalData.getProjectTypeMapList()
                            // Same clear-then-fill rule applied to project.
                            projectTypeMapList.clear()
                            for (item in projectList!!) {
                                val typeNameToCode = item!!.split(":")
                                projectTypeMapList[typeNameToCode[1]] = typeNameToCode[0]
                            }
                        }
                    }
                }

            }
        })
    }

    override fun isTitleBarBgWhite(): Boolean {
        return true
    }

    override fun onViewClick(v: View) {
    }

    override fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun receiveEvent(event: Event<*>) {
    }

    override fun receiveStickyEvent(event: Event<*>) {
    }

    override fun setListener() {
        // The step rows only open their screens; the labels update through the onStart refresh
        // once the user returns.
        findViewById<RelativeLayout>(R.id.rv_choose_step_one).setOnClickListener { ActivityUtil.startActivity(UploadPicActivity::class.java) }

        findViewById<RelativeLayout>(R.id.rv_choose_step_two).setOnClickListener { ActivityUtil.startActivity(BigStepBaseInfoActivity::class.java) }

        findViewById<RelativeLayout>(R.id.rv_choose_step_three).setOnClickListener { ActivityUtil.startActivity(BigStepSettleInfoActivity::class.java) }

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Code 0 shows the message as a toast and code 2 shows it in a dialog. Any other code
            // gives no feedback.
            UserApi.submitPosInfo(object : CloudCallBack<StatusBean>() {
                override fun onSuccess(statusBean: StatusBean) {
                    if (statusBean.code == 0) {
                        ToastUtil.showToast(statusBean.msg)
                    } else if (statusBean.code == 2) {
                        this@BigStepChooseActivity.showTipDialog(statusBean.msg)
                    }
                }
            })
        }

    }

    /**
     * Both listener callbacks only dismiss, so the dialog informs without changing any state.
     */
    internal fun showTipDialog(msg: String) {
        MessageDialog.Builder(this)
                .setMessage(msg)
                .setConfirm("确定")
                .setCancel(null)
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onCancel(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .show()
    }

    /**
     * Nothing on this screen is paged, so this hook loads nothing.
     */
    override fun getDataFromNet(pageIndex: Int) {
    }
}
