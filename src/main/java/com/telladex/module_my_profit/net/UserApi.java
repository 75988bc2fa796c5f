/*
 * Static wrappers that each start an EasyNet POST on an endpoint path, chain named parameters onto
 * it, and pass the caller's CloudCallBack to execute, so results reach the callback instead of
 * being returned. The class holds no fields, and no method calls another or needs another to run
 * first. Most methods only rename their arguments into the server's keys and add fixed values.
 * notifyFaceServer encodes and signs its input before sending, and askforWithdrawls hashes a
 * password. Integer page numbers are turned into text by concatenating them with an empty string.
 */
package com.telladex.module_my_profit.net;

import android.util.Base64;

import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.utils.MD5;

public class UserApi {


    /**
     * Sends no parameters, so the path alone selects what the callback receives.
     */
    public static void updateInfo(CloudCallBack callBack) {
        EasyNet.post("Additional/AppVer")
                .execute(callBack);
    }


    //实名认证获取认证信息
    public static void getRealnameInfo(CloudCallBack callBack) {
        EasyNet.post("Realname/RealnameInfo")
                .execute(callBack);
    }

    //我的盈利页头部消息
    public static void getMyProfitHeadMsg(CloudCallBack callBack) {
        EasyNet.post("Notice/GetMsg")
                .execute(callBack);
    }

    //获取海报
    public static void getPoster(CloudCallBack callBack) {
        // Adds a key named test with an empty value, so the request body carries one parameter.
        EasyNet.post("Additional/GetQrCodeImgs")
                .params("test", "")
                .execute(callBack);
    }

    //商户统计
    public static void machinecount(String otype, CloudCallBack callBack) {
        EasyNet.post("Datareport/agentact")
                .params("otype", otype)
                .execute(callBack);
    }

    //商户根据名称搜索
    public static void searchMachine(String keywords, CloudCallBack callBack) {
        EasyNet.post("Machine/mername")
                .params("keyword", keywords)
                .execute(callBack);
    }

    //代理商数量/商户数量/站内信柱状图
    public static void dailiAmountBar(String type, String port, String id, CloudCallBack callBack) {
        // The path comes from the caller rather than a constant, so one method serves the
        // different bar charts; cid and type are added to whichever path is given.
        EasyNet.post(port)
                .params("cid", id)
                .params("type", type)
                .execute(callBack);
    }

    //邀请请求
    public static void invatenum(String uid, CloudCallBack callBack) {
        // The uid argument goes out under the key periods, so callers must pass the value that key
        // expects.
        EasyNet.post("tdsdk/pullnew")
                .params("periods", uid)
                .execute(callBack);
    }

    //我的代理管理，代理商App端返回值
    public static void dailimanager(CloudCallBack callBack) {
        // Takes no caller input; both dev and cate are fixed, so every call sends the same two
        // pairs.
        EasyNet.post("Agent/Index")
                .params("dev", "app")
                .params("cate", "agindex")
                .execute(callBack);
    }

    //赚收益返回字段>>取盈利界面头部网格图标右侧的三个图标及其附加的值
    public static void earnTop(CloudCallBack callBack) {
        EasyNet.post("Order/Top2020")
                .params("test", "")
                .execute(callBack);
    }

    //赚收益返回字段>>盈利查询界面筛选的搜索参数
    public static void searchparam(String type, CloudCallBack callBack) {
        EasyNet.post("Order/SearchList")
                .params("type", type)
                .execute(callBack);
    }

    //赚收益返回字段>>筛选商户
    public static void machineLikes(String type, String mername, CloudCallBack callBack) {
        EasyNet.post("Order/MachineLikes")
                .params("type", type)
                .params("mername", mername)
                .execute(callBack);
    }

    //获取分享参数
    public static void shareinfo(CloudCallBack callBack) {
        // The share id is fixed to "3", so every call asks for the same share configuration.
        EasyNet.post("Share/Infos")
                .params("shareid", "3")
                .execute(callBack);
    }

    //我的机具-我的积分-头部相关信息
    public static void myjifen(CloudCallBack callBack) {
        EasyNet.post("Integral/GetProfit")
                .execute(callBack);
    }

    //我的机具-我的积分-兑换记录网格请求
    public static void myjifenlist(CloudCallBack callBack) {
        EasyNet.post("Integral/converlist")
                .execute(callBack);
    }

    //我的机具-我的积分-兑换记录记录(分页)
    public static void myjifenhis(String page, CloudCallBack callBack) {
        EasyNet.post("Integral/history")
                .params("pagenum", page)
                .execute(callBack);
    }

    //邀请好友-邀请记录列表
    public static void invatelistdata(String page, String cateid, CloudCallBack callBack) {
        // Uses the same periods key as invatenum for the category, plus pagenum for paging through
        // the list.
        EasyNet.post("tdsdk/pulllnewist")
                .params("periods", cateid)
                .params("pagenum", page)
                .execute(callBack);
    }

    //调整费率
    public static void changefeilv(String cate, String sd, String bt, String st, CloudCallBack callBack) {
        // Arguments are renamed in this mapping: sd to start, bt to end, st to cdata and cate to
        // catekey, so their order in the signature differs from the keys sent.
        EasyNet.post("Machine/changfeesub")
                .params("start", sd)
                .params("end", bt)
                .params("cdata", st)
                .params("catekey", cate)
                .execute(callBack);
    }

    //我的机具-我的积分-输入兑换月份的返回字段：
    public static void jifenuncome(String type, CloudCallBack callBack) {
        EasyNet.post("Integral/orderlist")
                .params("pagenum", type)
                .execute(callBack);
    }

    //我的机具-我的积分-兑换成余额
    public static void myjifentomoney(String type, String val, CloudCallBack callBack) {
        // The type argument travels as month, val is passed through, and a fixed type of "1" is
        // added.
        EasyNet.post("Integral/conver")
                .params("month", type)
                .params("val", val)
                .params("type", "1")
                .execute(callBack);
    }

    //我的机具-当月新增粉丝
    public static void fanCount(CloudCallBack callBack) {
        EasyNet.post("Ally/Fanstop")
                .execute(callBack);
    }

    //我的机具-当月新增绑定
    public static void bindCount(CloudCallBack callBack) {
        EasyNet.post("Integral/bandtop")
                .execute(callBack);
    }

    //绑定同步的接口
    public static void homebind(CloudCallBack callBack) {
        EasyNet.post("Integral/sync")
                .execute(callBack);
    }

    //该接口用于确定绑定列表商户全量权益赠送
    public static void userhomebind(String mno, CloudCallBack callBack) {
        EasyNet.post("Integral/wantband")
                .params("mno", mno)
                .execute(callBack);
    }

    //获取粉丝列表
    public static void getFansList(String keywords, String pagenum, CloudCallBack callBack) {
        // The keywords argument is sent under relation, not keyword, alongside the page number as
        // text.
        EasyNet.post("Ally/Fans")
                .params("relation", keywords)
                .params("pagenum", pagenum)
                .execute(callBack);
    }

    //商户数据排行
    public static void machinesort(String time, String order, String page, CloudCallBack callBack) {
        // Maps time to timetype and order to otype; the page goes out as pagenum.
        EasyNet.post("Datareport/agactlist")
                .params("timetype", time)
                .params("pagenum", page)
                .params("otype", order)
                .execute(callBack);
    }

    //获取绑定列表
    public static void bindlists(String keywords, String cate, CloudCallBack callBack) {
        // Sends the same two keys as getFansList, relation and pagenum, to the binding-list path.
        EasyNet.post("Integral/bandlist")
                .params("relation", keywords)
                .params("pagenum", cate)
                .execute(callBack);
    }

    //人脸识认证风控状态回Tong知
    public static void notifyFaceServer(String result, String bizToken, String bizNo, CloudCallBack callBack) {
        // getBytes uses the platform default charset, UTF-8 on Android, and NO_WRAP keeps the
        // Base64 output on one line, so it can be sent as a single form value.
        String encodeStr = new String(Base64.encode(result.getBytes(), Base64.NO_WRAP));
        // Writes the encoded payload to the log at error level under this tag.
        LogUtil.e("MDDDD", encodeStr);
        // The sign is the MD5 hex digest of the Base64 text followed by a fixed salt string, with
        // spaces stripped before hashing and the digest upper-cased. The server receives both
        // living and sign, so the encoded text must be hashed exactly as it is sent.
        String encryptStr = MD5.computeMd5HexString((encodeStr + "YOUR_SIGN_SALT").replace(" ", "")).toUpperCase();
        // The encoded value, not the raw result, goes out as living; the keys mix biz_token and
        // bizNo casing, and each is sent exactly as written.
        EasyNet.post("Living/Realv3")
                .params("biz_token", bizToken)
                .params("bizNo", bizNo)
                .params("living", encodeStr)
                .params("sign", encryptStr)
                .execute(callBack);
    }

    public static void getBizTokenDiakuan(CloudCallBack callBack) {
        EasyNet.post("Living/Sign2020")
                .execute(callBack);
    }

    public static void postdaikuai(String cate, CloudCallBack callBack) {
        // The cate argument is sent under the key swid.
        EasyNet.post("Borrower/add")
                .params("swid", cate)
                .execute(callBack);
    }

    //我的盈利添加到上下背景
    public static void getMyProfitDatas(CloudCallBack callBack) {
        // The platform value is fixed to "2" for every call.
        EasyNet.post("Profit/GetProfit")
                .params("platform", "2")
                .execute(callBack);
    }

    //获取可用授信额度
    public static void scoremanager(CloudCallBack callBack) {
        EasyNet.post("Borrower/residue")
                .execute(callBack);
    }

    //获取待办事项列表皮肤配置
    public static void getdolist(String dev, CloudCallBack callBack) {
        // The dev argument is sent under cate, while the dev key itself is always the literal app.
        EasyNet.post("Appx/Getdolist")
                .params("dev", "app")
                .params("cate", dev)
                .execute(callBack);
    }

    //贷款列表
    public static void daikuanlist(String cate, String page, String lazyexpr, CloudCallBack callBack) {
        // Maps cate to status, page to vstatus and lazyexpr to page, so the argument named page
        // does not carry the page key.
        EasyNet.post("Borrower/slist")
                .params("status", cate)
                .params("vstatus", page)
                .params("page", lazyexpr)
                .execute(callBack);
    }

    //获取文章列表的标题
    public static void arttitlelists(CloudCallBack callBack) {
        EasyNet.post("Arc/lists")
                .execute(callBack);
    }

    //获取文章列表文章
    public static void artlists(String cateid, String page, CloudCallBack callBack) {
        // Shares the Arc/lists path with arttitlelists; only the presence of cateid and pagenum
        // separates the two requests.
        EasyNet.post("Arc/lists")
                .params("cateid", cateid)
                .params("pagenum", page)
                .execute(callBack);
    }

    //判断费率调节是否能
    public static void checkno(String mno, String uid, CloudCallBack callBack) {
        // Sends mno under ms and uid under me.
        EasyNet.post("diaobo/verify")
                .params("ms", mno)
                .params("me", uid)
                .execute(callBack);
    }

    //费率调节历史
    public static void diaobohistory(String cate, String page, CloudCallBack callBack) {
        EasyNet.post("diaobo/lists")
                .params("status", cate)
                .params("page", page)
                .execute(callBack);
    }

    //费率调节历史
    public static void feilvRecord(String cate, String page, CloudCallBack callBack) {
        EasyNet.post("Machine/Changefeelist")
                .params("status", cate)
                .params("page", page)
                .execute(callBack);
    }

    //商户管理页面
    public static void agentpagelist(String cat, String page, CloudCallBack callBack) {
        // Always targets Agentx/sonAgent with havetel fixed to "1"; the cat argument becomes the
        // keyword filter.
        EasyNet.post("Agentx/sonAgent")
                .params("page", page)
                .params("havetel", "1")
                .params("keyword", cat)
                .execute(callBack);
    }

    //代理管理列表
    public static void daililists(boolean isAlly, String page, String cate, CloudCallBack callBack) {
        // isAlly picks the path: true sends to Agentx/sonAlly, false to Agentx/sonAgent, with the
        // same page, havetel and keyword parameters either way.
        EasyNet.post(isAlly ? "Agentx/sonAlly" : "Agentx/sonAgent")
                .params("page", page)
                .params("havetel", "1")
                .params("keyword", cate)
                .execute(callBack);
    }

    public static void daililists2(boolean isAlly, String page, String cate, CloudCallBack callBack) {
        // Identical to daililists except for the extra self=1 parameter.
        EasyNet.post(isAlly ? "Agentx/sonAlly" : "Agentx/sonAgent")
                .params("page", page)
                .params("havetel", "1")
                .params("keyword", cate)
                .params("self", "1")
                .execute(callBack);
    }

    public static void getHistoryOrder(String page, CloudCallBack callBack) {
        // Page size is fixed at 20, so the page argument steps through blocks of twenty orders.
        EasyNet.post("Corder/GetOrderList2020")
                .params("pagesize", "20")
                .params("pagenum", page)
                .execute(callBack);
    }

    //代理商数据总览网格
    public static void agentpagedetail(String cid, CloudCallBack callBack) {
        EasyNet.post("Datareport/agentview")
                .params("cid", cid)
                .execute(callBack);
    }

    public static void policylist(CloudCallBack callBack) {
        EasyNet.post("Catekey/lists")
                .execute(callBack);
    }

    public static void getHeadMsg2(CloudCallBack callBack) {
        EasyNet.post("Msg/GetMsg")
                .execute(callBack);
    }

    public static void shoplist(String cate, String page, CloudCallBack callBack) {
        // Hits the same path as daililists with isAlly true, but sends no havetel parameter.
        EasyNet.post("Agentx/sonAlly")
                .params("page", page)
                .params("keyword", cate)
                .execute(callBack);
    }

    public static void shoplist22(String page, CloudCallBack callBack) {
        EasyNet.post("Agentx/PowerAlly")
                .params("page", page)
                .execute(callBack);
    }

    //代理管理 > 我的粉丝 列表类台
    public static void fengcheng(String page, CloudCallBack callBack) {

        EasyNet.post("Agentx/IntegSonAgent")
                .params("page", page)
                .execute(callBack);
    }

    //获取代理可调的的最大点位
    public static void maxfengcheng(CloudCallBack callBack) {

        EasyNet.post("Tdsdk/DiffFloatMax")
                .execute(callBack);
    }

    //保存分成点
    public static void savefengchen(String cate, String price, CloudCallBack callBack) {

        // The cate argument becomes agentid and price becomes fandian.
        EasyNet.post("Tdsdk/Diffset")
                .params("agentid", cate)
                .params("fandian", price)
                .execute(callBack);
    }

    //获取"发卡信息管理 -> 机具改价 -> 单独改 " 银行卡列表
    public static void bankparams(String cate, CloudCallBack callBack) {
        EasyNet.post("Agentfee/cates")
                .params("agentid", cate)
                .execute(callBack);
    }

    //获取机具参数
    public static void feilvparam(String cate, CloudCallBack callBack) {

        EasyNet.post("Machine/changfeecheck")
                .params("catekey", cate)
                .execute(callBack);
    }

    //绑定机具
    public static void bindmachine(String mno, String uid, CloudCallBack callBack) {
        // Passes mno and uid under their own names to the binding path.
        EasyNet.post("Integral/band")
                .params("mno", mno)
                .params("uid", uid)
                .execute(callBack);
    }

    //获取开户信息
    public static void kaihu(String cate, CloudCallBack callBack) {
        EasyNet.post("agent/openagent")
                .params("cid", cate)
                .execute(callBack);
    }

    //获取授信额度
    public static void canDaikuan(CloudCallBack callBack) {
        EasyNet.post("Borrower/first")
                .execute(callBack);
    }

    public static void myscore(CloudCallBack callBack) {
        EasyNet.post("Borrower/assessment")
                .execute(callBack);
    }

    //删除订单
    public static void delorder(String oid, CloudCallBack callBack) {
        // The oid argument is sent as order_sn.
        EasyNet.post("Corder/closeOrder")
                .params("order_sn", oid)
                .execute(callBack);
    }

    //获取明细信息
    public static void getCapitalFlow(String type, String acc, int pageNum, CloudCallBack callBack) {
        // The acc argument is sent as time, and an int page of 3 becomes "3" through
        // concatenation; page size is fixed at 20.
        EasyNet.post("Profit/TiCashList")
                .params("type", type)
                .params("time", acc)
                .params("pagesize", "20")
                .params("pagenum", pageNum + "")
                .execute(callBack);
    }

    //获取明细信息
    public static void getCapitalFlowjifen(String type, int pageNum, CloudCallBack callBack) {
        // Same paging scheme as getCapitalFlow, with the page size fixed at 20, but without a time
        // filter.
        EasyNet.post("Integral/Lists")
                .params("type", type)
                .params("pagesize", "20")
                .params("pagenum", pageNum + "")
                .execute(callBack);
    }

    //二维码地址
    public static void getProfitSearchList2(String url2,CloudCallBack callBack) {
        // The caller's string is used as the whole endpoint path and no parameters are added.
        EasyNet.post(url2)
                .execute(callBack);
    }

    //获取查询条件>>某一个月的盈利
    public static void moneyParam(String type, CloudCallBack callBack) {
        // The type argument is sent under acc.
        EasyNet.post("Profit/Searchkey")
                .params("acc", type)
                .execute(callBack);
    }

    //获取查询条件>>当天
    public static void getTodayProfitSearchList(CloudCallBack callBack) {
        EasyNet.post("Transaction/SearchList")
                .params("test", "")
                .execute(callBack);
    }

    //获取查询条件>>积分
    public static void jifensearch(CloudCallBack callBack) {
        EasyNet.post("Integral/SearchList")
                .execute(callBack);
    }

    public static void getTodayProfitList(String keywords, String start, String end, int pageNum, String dmno, String stras, String dealType, String ordersn, CloudCallBack callBack) {
        // Renames most inputs: start to stime, end to etime, dealType to transactionType, dmno to
        // type, stras to agentaccount and ordersn to tip; only keywords keeps its name, and the
        // page size is fixed at 20.
        EasyNet.post("Transaction/GetOrderNew")
                .params("keywords", keywords)
                .params("stime", start)
                .params("etime", end)
                .params("pagesize", "20")
                .params("pagenum", pageNum + "")
                .params("transactionType", dealType)
                .params("type", dmno)
                .params("agentaccount", stras)
                .params("tip", ordersn)
                .execute(callBack);
    }



    public static void getWithdrawlsRecordList(int pageNum, CloudCallBack callBack) {
        // Uses a page size of 15, so page n covers records 15(n−1)+1 to 15n.
        EasyNet.post("Profit/Cashflow")
                .params("pagesize", "15")
                .params("pagenum", pageNum + "")
                .execute(callBack);
    }

    public static void getWithdrawlsRecordList2(String acc,int pageNum, CloudCallBack callBack) {
        // Same request as getWithdrawlsRecordList with an added acc filter.
        EasyNet.post("Profit/Cashflow")
                .params("pagesize", "15")
                .params("pagenum", pageNum + "")
                .params("acc",acc)
                .execute(callBack);
    }

    public static void getWithdrawlsInfo(CloudCallBack callBack) {
        EasyNet.post("Profit/GetTxInfo2020")
                .execute(callBack);
    }

    public static void currentmonth(CloudCallBack callBack) {
        EasyNet.post("Report/monthtotal")
                .execute(callBack);
    }

    public static void askforWithdrawls(String moeny1, String psw, String moeny2, CloudCallBack callBack) {
        // The password is hashed twice: its upper-case MD5 hex is hashed again and upper-cased.
        // The casing of the first digest changes the second, so the raw password is never sent and
        // both steps must match what the server expects.
        String encryptStr = MD5.computeMd5HexString(psw).toUpperCase();
        String encryptStr2 = MD5.computeMd5HexString(encryptStr).toUpperCase();
        // moeny1 is sent as acc and moeny2 as amount, alongside the double-hashed password as
        // txpwd.
        EasyNet.post("Profit/TiCash2020")
                .params("txpwd", encryptStr2)
                .params("acc", moeny1)
                .params("amount", moeny2)
                .execute(callBack);
    }

    public static void getAddressList(CloudCallBack callBack) {
        EasyNet.post("Address/GetList2020").execute(callBack);
    }

    public static void setDefaultAddress(String uid, CloudCallBack callBack) {
        // The uid argument is sent as the address id aid.
        EasyNet.post("Address/SetDefault")
                .params("aid", uid)
                .execute(callBack);
    }

    public static void deleteAddress(String uid, CloudCallBack callBack) {
        EasyNet.post("Address/DeleteAdd")
                .params("aid", uid)
                .execute(callBack);
    }


    public static void editAddress(String aid, String name, String phone, String sheng, String shi, String qu, String address, String moren, CloudCallBack callBack) {
        // Sends all eight fields on every call under the server's keys: name becomes consignee,
        // phone becomes mobile, sheng, shi and qu become province, city and district, and moren
        // becomes isdefault.
        EasyNet.post("Address/Addad")
                .params("aid", aid)
                .params("consignee", name)
                .params("mobile", phone)
                .params("province", sheng)
                .params("city", shi)
                .params("district", qu)
                .params("address", address)
                .params("isdefault", moren)
                .execute(callBack);
    }
}
