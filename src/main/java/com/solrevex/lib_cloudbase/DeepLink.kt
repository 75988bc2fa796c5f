/*
 * Routes a server-supplied DoData deep link to a screen, dialog, toast or share sheet. The type
 * field picks the branch: H5 web link, Page screen id, Alert message, Action share, or None. The
 * val field carries the target or its parameters. Page ids are mostly matched exactly, but some
 * are matched by substring, with a parameter cut from after "=" or "?" and passed as an Intent
 * extra. A null type, an unknown type and an unknown page id all end in the same upgrade toast
 * through toa. splitQuery is a separate helper that turns a URL query string into a decoded
 * key–value map.
 */
package com.solrevex.lib_cloudbase

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.solrevex.lib_cloudbase.event.BusEvent
import com.solrevex.lib_cloudbase.event.EventCode
import com.solrevex.lib_cloudbase.utils.WebViewUtil
import com.telladex.lib_base.utils.ActivityUtil
import com.telladex.lib_datas.bean.ShareNewBean
import com.telladex.lib_datas.shared.JumpConstant
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_datas.utils.MetaDataUtil
import com.telladex.lib_net.DoData
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_net.public_api.UserApi
import com.telladex.lib_ushare.XShare
import java.net.URLDecoder

/**
 * The extension below also compiles to a static method taking (Context, DoData), so this plain
 * wrapper needs a different JVM name to avoid a signature clash.
 */
@JvmName("gotoChoosePage2Plain")
fun gotoChoosePage2(context: Context, bean: DoData) = context.gotoChoosePage2(bean)

/********解析服务端返回的DeepLink*******/
fun Context.gotoChoosePage2(bean: DoData) {
    // The receiver is captured so the dialog lambdas and the anonymous callback can reach the
    // Context; inside the callback object, this would mean the callback instead.
    val context = this
    // A null type skips all routing and falls through to the upgrade toast in the outer else.
    if (bean.type != null) {
        // Branches compare exact, case-sensitive strings; any type not listed reaches the else
        // branch.
        when (bean.type as String) {
            "H5" -> {
                // Only openby equal to "browser" leaves the app, after the user confirms in a
                // dialog; any other openby, including null, uses the in-app web view.
                if (bean.openby != null && bean.openby == "browser") {
                    AlertDialog.Builder(context)
                            .setMessage("即将打开外部链接")
                            .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                                // The action string is the standard view action, so the system
                                // chooses which installed app handles the parsed URI.
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(bean.`val`))
                                context.startActivity(intent)
                            })
                            .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                                dialog.dismiss()
                            })
                            .show()
                } else {
                    WebViewUtil.startActivity(bean.`val`)
                }

            }
            "Page" -> {
                // The first matching test wins, so order matters where contains is used; for
                // example, any val containing "pullnew" goes to the invite screen whatever else it
                // contains.
                if (bean.`val` == "pwdrset") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PSW_MANAGE())
                } else if (bean.`val` == "capital") {
                    // The profit screens open only for users who passed real-name authentication;
                    // everyone else just gets a toast and nothing opens.
                    if (UserManager.getInstance().isRealAuth()) {
                        // One specific metadata prefix value selects the older profit screen; all
                        // other prefixes get the current one.
                        if (MetaDataUtil.readPerfix(context) == "xinzhongfu_") {
                            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_PROFIT_Old())
                        } else {
                            ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_PROFIT())
                        }

                    } else {
                        context.toa("请先实名认证")
                    }

                } else if (bean.`val` == "bankpage") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_SHOW_SETTLE_INFO())
                } else if (bean.`val` == "integralindex") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_Score_my())
                }else if (bean.`val` == "outcash") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_Tixian())
                } else if (bean.`val`.contains("pullnew")) {
                   // Takes the text between the first and second "="; "pullnew=abc" gives "abc",
                   // and "pullnew=a=b" gives "a".
                   val s=""+bean.`val`.split("=")[1]
                    // Started by action through an explicit Intent rather than ActivityUtil so the
                    // "p" extra can be attached.
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_Myinvate()).putExtra("p",s))
                } else  if (bean.`val` == "realname") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_Realname())
                } else  if (bean.`val` == "mno_search") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_findmachines())
                } else  if (bean.`val` == "Invitation") {
                    if (MetaDataUtil.readPerfix(context) == "xinzhongfu_") {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED2())
                    } else {
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_POSTER_SHARED())
                    }
                } else  if (bean.`val` == "merdb") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MACHINESEND())
                } else  if (bean.`val` == "more_quest") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_FEEDBACK())

                } else  if (bean.`val` == "ag_turn") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_kaihu())

                } else  if (bean.`val` == "ag_feesub") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_machinefeilv())

                } else  if (bean.`val` == "agentlist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_agentlist())

                }else  if (bean.`val`.contains("chart_agtrans")) {
                    // The chart screen's "type" extra separates four sources: 1 for chart_agtrans,
                    // 2 for chart_agincome, 3 for chart_allytrans and 4 for chart_allyincome.
                    // "chart_agtrans=5" passes typenum "5".
                    if (bean.`val`.contains("=")) {
                        val s = "" + bean.`val`.split("=")[1]
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart())
                            .putExtra("type", "1").putExtra("typenum", s))
                    }else{
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart())
                            .putExtra("type", "1"))
                    }

                }else  if (bean.`val`.contains("chart_agmno")) {
                    // This id uses "?" as its separator, so "chart_agmno?x=1" passes typenum
                    // "x=1", which is the text between the first and second "?".
                    if (bean.`val`.contains("?")) {
                        val s = "" + bean.`val`.split("?")[1]
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_machinelook())
                            .putExtra("typenum", s))
                    }else{
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_machinelook()))
                    }
                }else  if (bean.`val`.contains("chart_allymno")) {
                    // Same screen and parsing as chart_agmno; the only difference is the added
                    // empty "shop" extra.
                    if (bean.`val`.contains("?")) {
                        val s = "" + bean.`val`.split("?")[1]
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_machinelook())
                            .putExtra("typenum", s).putExtra("shop", ""))
                    }else{
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_machinelook())
                            .putExtra("shop", ""))
                    }
                } else   if (bean.`val` == "chart_agincome") {
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart())
                        .putExtra("type", "2"))
                }else  if (bean.`val`.contains("chart_allytrans")) {
                    if (bean.`val`.contains("=")) {
                        val s = "" + bean.`val`.split("=")[1]
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart())
                            .putExtra("type", "3").putExtra("typenum", s))
                    }else{
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart())
                            .putExtra("type", "3"))
                    }

                } else  if (bean.`val`.contains("chart_single")) {
                    // Without "?" this branch starts nothing and shows no toast. With it, the page
                    // title is passed along as "ti".
                    if (bean.`val`.contains("?")) {
                        val s = "" + bean.`val`.split("?")[1]
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart_single())
                            .putExtra("typenum", s).putExtra("ti",bean.title))
                    }

                } else   if (bean.`val` == "chart_allyincome") {
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_daili_shouyi_chart())
                        .putExtra("type", "4"))
                }else   if (bean.`val` == "allylist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_myfans())
                }

                else  if (bean.`val`.contains("agentfee")) {
                    // Only a val that also contains "agentid" passes a parameter:
                    // "agentfee?agentid=42" gives p "42". Otherwise the screen opens with no
                    // extra.
                    if (bean.`val`.contains("agentid")) {
                        val s=""+bean.`val`.split("=")[1]
                        context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_bank_bind()).putExtra("p",s))
                    }else{
                        ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_bank_bind())
                    }
                } else  if (bean.`val` == "qrcodeadd") {
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_openchoose()))
                } else  if (bean.`val` == "qrcodereg") {
                    // The "p" extra is always sent, here as an empty string.
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_openboxone()).putExtra("p",""))
                } else  if (bean.`val` == "qrcodeulist") {
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_openmyshoplist()))
                } else  if (bean.`val` == "qrcodelist") {
                    context.startActivity(Intent().setAction(JumpConstant.GET_ACTIVITY_openshoplist()))
                } else  if (bean.`val` == "policylist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_policylist())
                } else  if (bean.`val` == "merser") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PRODUCT_QUERY())
                } else  if (bean.`val` == "Intconverlist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_score_to_money())
                } else  if (bean.`val` == "goodlist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PRODUCT_INTRO())
                } else  if (bean.`val` == "myset") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PERSONAL_INFO())
                } else  if (bean.`val` == "merdb_log") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_record_machines())
                } else  if (bean.`val` == "assistant") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_MY_MANAGER())
                } else  if (bean.`val` == "mall") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_PURCHASE_MACHINE())
                } else  if (bean.`val` == "integralmall") {
                    // Reuses the purchase screen, with the boolean extra "score" set to true.
                    val intent = Intent()
                    intent.putExtra("score", true)
                    intent.setAction(JumpConstant.GET_ACTIVITY_PURCHASE_MACHINE())
                    context.startActivity(intent)
                } else  if (bean.`val` == "bposadd") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_CHOOSE_POS())
                } else  if (bean.`val` == "bposlist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_BIGPOS())
                } else  if (bean.`val` == "qradd") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_SCAN_CHOOSE())
                } else  if (bean.`val` == "qrlist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_BIG_POS_QUERY_MY())
                } else if (bean.`val` == "fradvance") {//垫资普通
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_Daikuan())
                } else if (bean.`val` == "pw_shoplist") {
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_shoplist())
                } else if (bean.`val` == "ag_index") {//代理商管理
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_daili_managers())
                } else if (bean.`val` == "ag_act") {//激活统计
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_machine_use_count())
                } else if (bean.`val` == "ag_actseniority") {//激活排序
                    ActivityUtil.startActivity(JumpConstant.GET_ACTIVITY_machine_use_sort())
                } else if (bean.`val` == "earnings") {//首页
                    val intent = Intent()
                    // Opens the main activity and then posts EventCode.JumpViewPager with argument
                    // 3 on the event bus, so subscribers can move their pager.
                    intent.setAction(JumpConstant.GET_ACTIVITY_MIAN())
                    context.startActivity(intent)
                    BusEvent.send(EventCode.JumpViewPager, 3)
                } else{
                    // Any page id not matched above is treated as unsupported by this build.
                    context.toa("请升级最新版本")
                }
            }
            "None" -> {
                //直接忽略
            }
            "Alert" -> {
                // The val text itself is shown as a short toast.
                context.toa(bean.`val` as String)
            }
            "Action" -> {
                // Only "ToShareLink" is handled; other Action values do nothing and show no toast.
                if (bean.`val` == "ToShareLink") {
                    // The share content is fetched asynchronously by share id. Only onSuccess is
                    // overridden, and its bean parameter shadows the outer DoData inside the
                    // callback.
                    UserApi.shareinfosss(bean.getShareid(), object : CloudCallBack<ShareNewBean>() {
                        override fun onSuccess(bean: ShareNewBean?) {
                            if (bean != null) {
                                val bean2 = bean.getList()
                                if (bean2 != null) {
                                    // The cast requires the receiving Context to be an Activity
                                    // (or null) when this callback runs; the share sheet is built
                                    // from the fetched title, description, image and URL.
                                    XShare.init(context as Activity?, null)
                                            .setContent(bean2.getTitle(), bean2.getDesc(), bean2.getImg(), bean2.getUrl())
                                            .show()
                                }

                            }
                        }
                    })
                }
            }
            else -> {
                // A type value this build does not recognise.
                context.toa("请升级最新版本")
            }
        }
    } else {
        context.toa("请升级最新版本")
    }
}

/**
 * Short-duration toast shared by every user message in this file.
 */
fun Context.toa(cont: String) {
    Toast.makeText(this, cont, Toast.LENGTH_SHORT).show()
}


/**
 * Same routing, taking the arguments in the reverse order.
 */
fun gotoChoosePagetest(ddd:DoData,con:Context){
    con.gotoChoosePage2(ddd)
}


/**
 * Returns a new mutable map. Later duplicate keys overwrite earlier ones: "a=1&a=2" gives a→"2".
 * Keys and values are decoded only after splitting, so an encoded "%26" or "%3D" inside a value
 * does not split it, and "+" decodes to a space.
 */
fun splitQuery(query: String): Map<String,String> {
    val query_pairs = mutableMapOf<String, String>()
    // Empty input returns the empty map at once.
    if (query == "") {return query_pairs }
    // Splits on every "&", so "a=1&&b=2" or a trailing "&" yields empty segments.
    val pairs = query.split(("&").toRegex())
    for (pair in pairs) {
        // A pair without '=' maps its key to an empty value. Everything after the first '=' is the
        // value, so "k=a=b" maps k to "a=b".
        val idx = pair.indexOf("=")
        if (idx < 0) {
            // Empty segments are dropped here rather than stored under an empty key.
            if (pair != "") query_pairs.put(URLDecoder.decode(pair, "UTF-8"), "")
            continue
        }
        // URLDecoder.decode throws IllegalArgumentException on a malformed percent escape such as
        // "%zz", which ends the whole parse.
        val key = URLDecoder.decode(pair.substring(0, idx), "UTF-8")
        val value = URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
        query_pairs.put(key,value)
    }
    return query_pairs
}
