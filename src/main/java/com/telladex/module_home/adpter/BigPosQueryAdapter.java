/*
 * Binds merchant application rows to the item_big_pos_list layout and lets the user reopen
 * rejected or incomplete applications for editing. showData fills a BigPosQueryHolder from one
 * ListBean, and the status text picks the row's action. Rows that need changes send taps to
 * enterModifyBigPos, which passes the row's identifiers to the SDK details screen through the
 * activity given to the constructor. The SDK callback then either forwards the edited result to
 * the server with sendDataToServer, or shows its message and records the raw response.
 */
package com.telladex.module_home.adpter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrevex.lib_cloudbase.base.TelladexBaseAdapter;
import com.solrevex.lib_cloudbase.utils.WebViewUtil;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.bean.BigPosResultBean;
import com.telladex.lib_datas.bean.FBigPosBean;
import com.telladex.lib_datas.utils.JsonUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.module_home.BigPosQueryActivity;
import com.telladex.module_home.R;
import com.telladex.module_home.net.UserApi;
import com.melneria.agentlibrary.APIProcxy;
import com.melneria.agentlibrary.entity.response.SdkResponseModel;
import com.melneria.agentlibrary.present.listener.ModifyMerchantListener;
import com.melneria.agentlibrary.present.listener.QueryDetailsSdkInterface;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class BigPosQueryAdapter extends TelladexBaseAdapter<FBigPosBean.DataBean.ListBean> {


    /**
     * Activity that enterModifyBigPos opens the SDK screen from; set once in the constructor.
     */
    private BigPosQueryActivity bigPosQueryActivity;
    public String subAgentAccount;

    public BigPosQueryAdapter(ArrayList<FBigPosBean.DataBean.ListBean> datas, BigPosQueryActivity bigPosQueryActivity) {
        super(datas);
        this.bigPosQueryActivity = bigPosQueryActivity;
    }

    @Override
    public int getItemLayoutId(int position) {
        // Every row uses this one layout whatever its position.
        return R.layout.item_big_pos_list;
    }

    @Override
    public Object createViewHolder(View rootView, int position) {
        // showData casts its holder argument to BigPosQueryHolder, so this must keep returning
        // that type.
        return new BigPosQueryHolder(rootView);
    }

    @Override
    public void showData(int position, Object holder, final FBigPosBean.DataBean.ListBean data) {
        final BigPosQueryHolder mHolder = (BigPosQueryHolder) holder;
        // With a URL, the tip row shows the category name and the link opens that URL in the app's
        // web view.
        if (!TextUtils.isEmpty(data.getUrl())) {
            mHolder.rl_item_details_tip.setVisibility(View.VISIBLE);
            mHolder.line.setVisibility(View.VISIBLE);
            mHolder.tv_item_url_policy.setVisibility(View.VISIBLE);
            mHolder.tv_item_url_policy.setText(data.getCatename());
            mHolder.jumpUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewUtil.startActivity(data.getUrl());
                }
            });
            mHolder.jumpUrl.setVisibility(View.VISIBLE);
        } else {
            mHolder.rl_item_details_tip.setVisibility(View.GONE);
            mHolder.line.setVisibility(View.GONE);
        }
        // The name is trimmed before display, so getMerchantname must not be null here.
        mHolder.tv_item_name.setText(data.getMerchantname().trim());
        mHolder.tv_item_details.setText(data.getNote());
        mHolder.tv_item_time.setText(data.getAddtime());
        mHolder.tv_item_ispass.setText(data.getStatusval());
        // getColor must be a colour string that Color.parseColor accepts, such as #RRGGBB;
        // otherwise the call throws IllegalArgumentException.
        mHolder.tv_item_ispass.setTextColor(Color.parseColor(data.getColor()));
        // Either rejection phrase invites a re-edit, a text with the supplement phrase asks for
        // more data, and anything else gets no action. The checks run in this order, so a text
        // matching both kinds is treated as rejected.
        if (data.getStatusval().contains("不通过") || data.getStatusval().contains("未通过")) {
            mHolder.money.setText("点击重新修改");
            mHolder.money.setVisibility(View.VISIBLE);
            mHolder.item_modify_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterModifyBigPos(data);
                }
            });
        } else if (data.getStatusval().contains("补充")) {
            mHolder.money.setText("完善资料");
            mHolder.money.setVisibility(View.VISIBLE);
            mHolder.item_modify_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterModifyBigPos(data);
                }
            });
            // The tip row shows the category name even without a URL. Without a URL the link stays
            // hidden, and INVISIBLE keeps its space in the layout.
            mHolder.rl_item_details_tip.setVisibility(View.VISIBLE);
            mHolder.line.setVisibility(View.VISIBLE);
            mHolder.tv_item_url_policy.setVisibility(View.VISIBLE);
            mHolder.tv_item_url_policy.setText(data.getCatename());
            if (TextUtils.isEmpty(data.getUrl())) {
                mHolder.jumpUrl.setVisibility(View.INVISIBLE);
            }
        } else {
            // INVISIBLE keeps the label's space. The empty listener replaces any modify action set
            // when this view was bound to another row, so a tap does nothing.
            mHolder.money.setVisibility(View.INVISIBLE);
            mHolder.item_modify_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


    }


    /**
     * Opens the SDK's merchant details screen for the row and handles its result callback. The
     * params go in a TreeMap, so they are held sorted by key.
     */
    private void enterModifyBigPos(final FBigPosBean.DataBean.ListBean data) {
        QueryDetailsSdkInterface Impl = APIProcxy.Companion.getMelneriaDetailsImpl();
        Map<String, String> params = new TreeMap<>();
        // The row's cid travels under the SDK's "other" key.
        params.put("other", data.getCid());
        params.put("account", data.getAgentaccount());
        params.put("merchantName", data.getMerchantname());
        params.put("merchantCode", data.getMercode());
        params.put("dCreditSeparate", "2");
        Impl.queryDetailsDatas(bigPosQueryActivity, params, new ModifyMerchantListener() {
            @Override
            public void _onAccept(SdkResponseModel sdkResponseModel) {
                // A null response is only logged, and nothing is sent.
                if (sdkResponseModel == null) {
                    LogUtil.d("进件修改回调=", "进件修改回调返回为空");
                    return;
                }
                LogUtil.d("进件修改回调==", sdkResponseModel.getReturnMsg());
                String status = sdkResponseModel.getStatus();
                // Only status "0" forwards the SDK's returned name, other value, step progress and
                // code, together with the row's agent account and category key. Any other status,
                // null included, is shown as a toast, and the whole response is posted as JSON
                // with its result ignored.
                if ("0".equals(status)) {
                    sendDataToServer(sdkResponseModel.getMerchantName(), sdkResponseModel.getOther(), sdkResponseModel.getMerchantStepProgess(), sdkResponseModel.getMerchantCode(), data.getAgentaccount(), data.getCatekey());
                } else {
                    ToastUtil.showToast(sdkResponseModel.getReturnMsg());
                    UserApi.recordPosData(sdkResponseModel.getMerchantName(), JsonUtil.beanToJson(sdkResponseModel), new CloudCallBack() {
                        @Override
                        public void onSuccess(Object resultBean) {

                        }

                    });
                }
            }
        });
    }

    /**
     * Posts the edited merchant to the server and toasts the server's message. sendPosData2 takes
     * the category key before the merchant code, unlike this method's parameter order.
     */
    private void sendDataToServer(String merchantName, String other, String stepProgress, String merchantCode, String agentAccount, String categoryKey) {
        UserApi.sendPosData2(merchantName, other, stepProgress, categoryKey, merchantCode, agentAccount, new CloudCallBack<BigPosResultBean>() {
            @Override
            public void onSuccess(BigPosResultBean resultBean) {
                ToastUtil.showToast(resultBean.getMsg());
                String code = resultBean.getCode();
            }
        });
    }

    /**
     * Looks up the row's views once when created, so showData reuses them instead of searching the
     * layout again.
     */
    private class BigPosQueryHolder {
        View rootView;
        TextView tv_item_name;
        TextView tv_item_time;
        TextView tv_item_details;
        TextView tv_item_ispass;
        TextView money;
        TextView jumpUrl;
        TextView tv_item_url_policy;
        RelativeLayout rl_item_details_tip;
        LinearLayout item_modify_container;
        View line;

        BigPosQueryHolder(View view) {
            this.rootView = view;
            tv_item_name = rootView.findViewById(R.id.tv_item_name);
            tv_item_time = rootView.findViewById(R.id.tv_item_time);
            tv_item_details = rootView.findViewById(R.id.tv_item_details);
            tv_item_ispass = rootView.findViewById(R.id.tv_item_ispass);
            money = rootView.findViewById(R.id.money);
            // jumpUrl holds the view with id tv_item_url_details, and it carries the URL click
            // listener.
            jumpUrl = rootView.findViewById(R.id.tv_item_url_details);
            tv_item_url_policy = rootView.findViewById(R.id.tv_item_url_policy);
            rl_item_details_tip = rootView.findViewById(R.id.rl_item_details_tip);
            item_modify_container = rootView.findViewById(R.id.item_modify_container);
            line = rootView.findViewById(R.id.item_line);
        }
    }
}
