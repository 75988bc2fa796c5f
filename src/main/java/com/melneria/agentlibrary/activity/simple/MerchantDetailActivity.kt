/*
 * Shows one merchant's detail screen: a list of status rows fetched from the server, plus a button
 * that submits the merchant for approval. Values read from the launching intent's extras (merchant
 * id, code, account and flags) are reused in later request parameters and in the bundles passed to
 * the edit screens. Every onResume re-queries the status, so the list refreshes after returning
 * from an editor. Each request builds a TreeMap of parameters, signs it, then adds any unsigned
 * fields, maps it to a request model and subscribes with a subscriber holding this activity.
 */
package com.melneria.agentlibrary.activity.simple

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.axl.android.frameworkbase.ui.ToolBarActivity
import com.axl.android.frameworkbase.utils.AppLogger
import com.axl.android.frameworkbase.utils.BtnPreClickHelper
import com.luck.picture.lib.decoration.RecycleViewDivider
import com.orhanobut.logger.Logger
import com.melneria.agentlibrary.R
import com.melneria.agentlibrary.adapter.MerDetailListAdapter
import com.melneria.agentlibrary.config.SharedInfo
import com.melneria.agentlibrary.entity.request.QueryMerBaseInfoReqModel
import com.melneria.agentlibrary.entity.request.QueryMerStatusReqModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel
import com.melneria.agentlibrary.entity.response.QueryMerStatusRepModel.StatusBean
import com.melneria.agentlibrary.present.impl.MerchantManagerImpl
import com.melneria.agentlibrary.utils.AppUtils
import com.melneria.agentlibrary.utils.DialogShowHelper
import com.melneria.agentlibrary.utils.TransMapToBeanUtils
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider
import com.melneria.agentlibrary.utils.url.DynamicUrlManager
import java.util.TreeMap

class MerchantDetailActivity : ToolBarActivity() {
    private lateinit var mAdapter: MerDetailListAdapter
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var btn_next: Button
    var mBundle: Bundle? = null
    var merchantNames: String? = null
    var merchantId: String? = null
    private var other: String? = null
    private var merchantCode: String = ""
    /**
     * Used as the request code when opening the base-info editor, and also compared with the
     * result code in onActivityResult.
     */
    private val REQUESTCODE = 100
    var account: String=""
    /**
     *   "is_dCreate_separate", dCreditSeparate
     */
    private var dCreditSeparate = ""
    /**
     * Forwarded only when a type 1 row opens the base-info editor.
     */
    private var subAgentAccount = ""

    override fun initToolBar() {
        mToolbar.setCenterTitle(getString(R.string.mer_detail))
        mToolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * Keys other than agent_merchantName default to an empty string, so merchantNames may be null.
     * Code and name are also copied into SharedInfo. If an exception occurs, it is logged and
     * fields read after the failing line keep their previous values.
     */
    override fun getBundleExtras(extras: Bundle) {
        try {
            merchantNames = extras.getString("agent_merchantName")
            // Trimming with it <= ' ' strips leading and trailing spaces and control characters,
            // e.g. " A01\n" becomes "A01".
            account = extras.getString("account", "").trim{it<=' '}
            merchantId = extras.getString("merchantId", "")
            merchantCode = extras.getString("prefes_merchant_code", "")
            other = extras.getString("other", "")

            SharedInfo.merchantCode = merchantCode
            SharedInfo.merchantName =  merchantNames
            dCreditSeparate = extras.getString("is_dCreate_separate", "")
            subAgentAccount = extras.getString("prefes_sub_agent_account", "")

        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }




    /**
     * TreeMap keeps the keys sorted when iterated. Only merchantId is present when the signature
     * is computed.
     */
    private fun queryMerchantStatus() {
        val params: MutableMap<String, String> = TreeMap()
        // String concatenation turns a null merchantId into the text "null" rather than an empty
        // value.
        params["merchantId"] = ""+merchantId?.trim()
        val appMd5String = AppUtils.getAppMd5String(params, AppUtils.SIGN_KEY)
        params["sign"]=appMd5String
        // The version and notcheck3Flag fields are added after signing, so they are not covered by
        // the signature.
        params["version"]="2.0.0"
        params["notcheck3Flag"]="true"
        val merchantManagerImpl = MerchantManagerImpl()
        val url = DynamicUrlManager.getInstance().getMsgURL()+"merchant/register/merchantInfoStatus"
        val model = TransMapToBeanUtils.mapToBean(params, QueryMerStatusReqModel::class.java) as QueryMerStatusReqModel

        val queryMerchantStatus = merchantManagerImpl.queryMerchantStatus(url, model)
        queryMerchantStatus.subscribe(QueryMerchantStatusSubscriber(this))

    }

    override fun getContentViewLayoutID()=R.layout.act_merchant_detail
    override fun getLoadingTargetView(): View? = null
    /**
     * Before the list is set up, a notice dialog is shown using a title and content read from
     * preferences.
     */
    override fun initViewsAndEvents() {
        val title = SharePerfenceProvider.getInstance().readPrefs("requestNoticeTitle")
        val content = SharePerfenceProvider.getInstance().readPrefs("requestNoticeContent")
        DialogShowHelper.showNoticeDialogs(mContext, title, content)

        mRecyclerView = findViewById(R.id.rv_list)
        btn_next=findViewById(R.id.btn_next)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(mContext, R.color.dividingLine)))
        mAdapter = MerDetailListAdapter(this)
        mRecyclerView.adapter = mAdapter
        btn_next.text="提交审批"
        btn_next.setOnClickListener {
            // The upload runs only when BtnPreClickHelper.isFastClick() returns true.
            if(BtnPreClickHelper.isFastClick()){
                uploadMerchantInfo()
            }
        }
        // The row's type picks the action: 1 opens the base-info editor for a result, 2 opens
        // terminal management, 3 queries merchant detail. Any other type does nothing.
        mAdapter.setmListener { v: View, data: StatusBean, position: Int ->
            when (data.type) {
                1 -> {
                    mBundle = Bundle()
                    // Unlike the type 2 bundle, this one carries other and the sub-agent account
                    // but not the merchant name or dCreditSeparate.
                    mBundle!!.putString("other", other)
                    mBundle!!.putBoolean("is_modify", true)
                    mBundle!!.putString("merchantId", merchantId)
                    mBundle!!.putString("account", account)
                    mBundle!!.putString("prefes_merchant_code", merchantCode)
                    mBundle!!.putString("prefes_sub_agent_account",subAgentAccount)

                    val intent = Intent()
                    intent.setClass(mContext, MerchantBaseActivity::class.java)
                    intent.putExtras(mBundle!!)
                    startActivityForResult(intent, REQUESTCODE)
                }
                2 -> {
                    mBundle = Bundle()
                    mBundle!!.putBoolean("is_modify", true)
                    mBundle!!.putString("merchantId", merchantId)
                    mBundle!!.putString("agent_merchantName", merchantNames)
                    mBundle!!.putString("prefes_merchant_code", merchantCode)
                    mBundle!!.putString("account", account)
                    mBundle!!.putString("is_dCreate_separate", dCreditSeparate)
                    openActivity(TerminalManagerActivity::class.java, mBundle)
                }
                3 -> queryMerchantInfo()
            }
        }
    }


    /**
     * Both account and merchantId are signed, and no unsigned fields are added. Any exception
     * while building or sending the request is logged, and nothing else happens.
     */
    private fun queryMerchantInfo() {
        try {
            val params = TreeMap<String, String>()
            params["account"] = "${account.trim()}"
            // A null merchantId becomes "null" inside the template.
            params["merchantId"] = "${merchantId?.trim()}"

            val signData = AppUtils.getAppMd5String(params, AppUtils.SIGN_KEY)

            params["sign"] = signData
            val transPresenter = MerchantManagerImpl()
            val queryUrl = DynamicUrlManager.getInstance().getMsgURL() + "merchant/register/detail"
            val model = TransMapToBeanUtils.mapToBean(params, QueryMerBaseInfoReqModel::class.java) as QueryMerBaseInfoReqModel

            val observable = transPresenter.queryMerDetailInfo(queryUrl, model)

            observable.subscribe(QueryMerchantInfoSubscriber(this))

        } catch (e: Exception) {

            AppLogger.e("error", e.message)
        }
    }


/**
 * The merchant name is taken from the returned data only when resultCode equals REQUESTCODE and
 * data is non-null. requestCode itself is not checked.
 */
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == REQUESTCODE) {
        if (data != null) {
            merchantNames = data.getStringExtra("agent_merchantName")
        }
    }
}

    /**
     *  提交审批
     */
    private fun uploadMerchantInfo() {
        // Built the same way as queryMerchantStatus, but it uses the submitForApproval endpoint,
        // an upper-case "TRUE" flag and commitMerchantInfo.
        val params: MutableMap<String, String> = TreeMap()
        params["merchantId"] = ""+merchantId?.trim()
        val appMd5String = AppUtils.getAppMd5String(params, AppUtils.SIGN_KEY)
        params["sign"]=appMd5String
        params["version"]="2.0.0"
        params["notcheck3Flag"]="TRUE"

        val merchantManagerImpl = MerchantManagerImpl()
        val url = DynamicUrlManager.getInstance().getMsgURL()+"merchant/register/submitForApproval"
        val model = TransMapToBeanUtils.mapToBean(params, QueryMerStatusReqModel::class.java) as QueryMerStatusReqModel

        val queryMerchantStatus = merchantManagerImpl.commitMerchantInfo(url, model)
        queryMerchantStatus.subscribe(UploadMerchantInfoSubscriber(this))
    }

    /**
     * Running the status query here refreshes the rows each time the screen returns to the
     * foreground, including after the editors close.
     */
    override fun onResume() {
        super.onResume()
      queryMerchantStatus();
    }

    /**
     * The adapter is cleared, then refilled. A null list is replaced by three default rows with
     * types 1, 2 and 3, all with status 1, so every action stays reachable.
     */
    fun setDataToView(dataBeans: ArrayList<StatusBean>?) {
        var dataList: List<StatusBean>;
        if (dataBeans == null) {
            val model = QueryMerStatusRepModel()
            // StatusBean is an inner class, so each bean is created through an instance of
            // QueryMerStatusRepModel.
            val statusBean1 = model.StatusBean()
            statusBean1.status = 1
            statusBean1.type = 1

            val statusBean2 = model.StatusBean()
            statusBean2.status = 1
            statusBean2.type = 2

            val statusBean3 = model.StatusBean()
            statusBean3.status = 1
            statusBean3.type = 3

            dataList = listOf(statusBean1, statusBean2, statusBean3)
            mAdapter!!.clear()
            mAdapter!!.appendToList(dataList)

        } else {
            mAdapter!!.clear()
            mAdapter!!.appendToList(dataBeans);
        }


    }
}
