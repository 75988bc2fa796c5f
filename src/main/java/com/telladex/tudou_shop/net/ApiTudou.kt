/*
 * Wraps the shop's backend calls as static helpers with no shared state. Each companion function
 * builds one request for a named remote action, adds its arguments as parameters, and passes the
 * caller's callback to execute. The callback's type parameter names the bean the response is read
 * into. Most calls go through CustomRetrofit with a single action string. The two cash-list
 * functions instead use EasyNet.post with a path and the untyped CloudCallBack. The only outside
 * read is the stored user record in getGoodsinfo.
 */
package com.telladex.tudou_shop.net

import com.telladex.lib_datas.bean.UserInfoBean
import com.telladex.lib_datas.shared.UserManager
import com.telladex.lib_net.EasyNet
import com.telladex.lib_net.net.interceptor.CloudCallBack
import com.telladex.lib_net.net.interceptor.CloudCallBack2
import com.telladex.tudou_shop.bean.ChangeData
import com.telladex.tudou_shop.bean.CouponsBean
import com.telladex.tudou_shop.bean.GoodsDetailsBean
import com.telladex.tudou_shop.bean.HomeAdBe
import com.telladex.tudou_shop.bean.HomeBootBean
import com.telladex.tudou_shop.bean.HomeCateBean
import com.telladex.tudou_shop.bean.HomeRecommendList
import com.telladex.tudou_shop.bean.HotKeysBean
import com.telladex.tudou_shop.bean.MoneyParam
import com.telladex.tudou_shop.bean.OrderListBean
import com.telladex.tudou_shop.bean.SearchResult
import com.telladex.tudou_shop.bean.ShareData
import com.telladex.tudou_shop.bean.ShopBean2
import com.telladex.tudou_shop.bean.TKLBean
import com.telladex.tudou_shop.bean.TokenBe

class ApiTudou {
    companion object{
        /*获取产品分类*/
        fun getCate(cloudCallBack: CloudCallBack2<HomeCateBean>) {
            // This is the only call that passes a method ("post") and a second identifier along
            // with the action; every other CustomRetrofit call passes just the action name.
            CustomRetrofit("post", "Cate.getcate", "Cate.getcate-0001")
                .execute(cloudCallBack)
        }


        /*获取热门搜索词*/
        fun getHomeHotkeys(pl: String,cloudCallBack: CloudCallBack2<HotKeysBean?>) {
            CustomRetrofit("Hotkeys.keys")
                .param("platform",pl)
                .execute(cloudCallBack)
        }

        fun shareinfo(id: String?, cloudCallBack: CloudCallBack2<ShareData>) {
            CustomRetrofit("Share.Infos")
                .param("shareid",id)
                .execute(cloudCallBack)
        }

        /**
         * The vall argument is sent under the key "val", and tkltype is always "2" whatever the
         * arguments are.
         */
        fun changelink(type:String,vall:String,openby:String,gettkl:String,cloudCallBack: CloudCallBack2<ChangeData>) {
            CustomRetrofit("Additional.Actlink")
                .param("type",type)
                .param("val",vall).param("openby",openby).param("gettkl",gettkl).param("tkltype","2")
                .execute(cloudCallBack)
        }

        /**
         * The isagent argument is sent under the key "level", so the server never sees a key named
         * "isagent".
         */
        fun tudoutoken(cid:String,mobile:String,isagent:String,cloudCallBack: CloudCallBack2<TokenBe>) {
            CustomRetrofit("Login.threein")
                .param("cid",cid).param("mobile",mobile).param("level",isagent)
                .execute(cloudCallBack)
        }





        /*首页数据*/
        fun homePageLoad(cloudCallBack: CloudCallBack2<HomeBootBean>) {
            CustomRetrofit("Additional.Bootindex")
                .execute(cloudCallBack)
        }

        fun homead(cloudCallBack: CloudCallBack2<HomeAdBe>) {
            CustomRetrofit( "Version.check")
                .execute(cloudCallBack)
        }

        fun getOrderSearchkey(cloudCallBack: CloudCallBack2<ArrayList<MoneyParam>>) {
            CustomRetrofit("Order.Searchkey")
                .execute(cloudCallBack)
        }

        fun searchtype(platform:String,str:String,cloudCallBack: CloudCallBack2<SearchResult>) {
            CustomRetrofit("Fast.format")
                .param("platform",platform).param("str",str)
                .execute(cloudCallBack)
        }

        /*获取订单列表*/
        fun getOrderList(page:String,keyword:String,type:String,status:String,start_time:String,end_time:String,
                         map:HashMap<String,String>, cloudCallBack: CloudCallBack2<OrderListBean>) {
            // The fixed filters go on first and the entries of map are added after them, so a
            // caller can send extra filters without changing this signature. How a key that
            // appears both here and in map (for example "status") ends up depends on param.
            val retrofit =  CustomRetrofit("Order.lists")
                .param("keyword",keyword).param("type",type).param("status",status)
                .param("start_time",start_time).param("end_time",end_time)
                .param("page",page)
            // HashMap iteration order is unspecified, so the extra parameters are added in no
            // guaranteed order.
            for (m in map){
                retrofit.param(m.key,m.value)
            }
            retrofit .execute(cloudCallBack)
        }

        /*获取资金记录*/
        fun moneyrecorenew(map:HashMap<String,String>,acc:String?,pagenum:Int, callback: CloudCallBack<*>?) {
            // Page size is fixed at 20. pagenum is sent as its decimal string, so 3 becomes "3".
            // acc may be null and is passed on as it is.
            val net = EasyNet.post("Profit/cashlist").params("acc",acc)
                .params("pagesize", "20").params("pagenum", "$pagenum")
            for (m in map){
                net.params(m.key,m.value)
            }

            net.execute(callback)
        }

        /*获取资金记录*/
        fun moneyrecorenewcharg(map: HashMap<String, String>,
                         acc: String?, pagenum: Int,first:Boolean, callback: CloudCallBack<*>?) {
            val net = EasyNet.post("Profit/cashlist").params("acc", acc)
                .params("pagesize", "20").params("pagenum", "$pagenum")
            // This is the only difference from moneyrecorenew: init=1 is added when first is true,
            // for the first load. Later pages omit it.
            if (first){
                net.params("init","1")
            }
            for (m in map) {
                net.params(m.key, m.value)
            }

            net.execute(callback)
        }


        /*获取猜你喜欢*/
        fun getRecommendList(page:String,keyword:String, cloudCallBack: CloudCallBack2<HomeRecommendList>) {
            CustomRetrofit("Search.getGoods")
                .param("keyword",keyword).param("page",page)
                .execute(cloudCallBack)
        }

        /*淘宝授权*/
        fun taoAuthor(openid: String?, openSid:String?, accessToken: String?,
                      topAuthCode: String?, nick:String?, avatarUrl: String?, cloudCallBack: CloudCallBack2<String>){
            CustomRetrofit("Tbao.bcsq")
                .param("openid",openid).param("openSid",openSid).param("TopAccessToken",accessToken)
                .param("topAuthCode",topAuthCode).param("nick",nick)
                .param("avatarUrl",avatarUrl)
                .execute(cloudCallBack)
        }

        /*获取淘口令*/
        fun getTKL(itemid: String, platform: String, cloudCallBack: CloudCallBack2<TKLBean>) {
            CustomRetrofit("Tkl.str")
                .param("platform",platform).param("itemid",itemid)
                .execute(cloudCallBack)
        }

        /*获取优惠券*/
        fun getCoupons(itemid: String, platform: String, cloudCallBack: CloudCallBack2<CouponsBean>){
            CustomRetrofit("Skip.link")
                .param("itemid",itemid).param("platform",platform)
                .execute(cloudCallBack)
        }

        /*获取店铺信息*/
        fun shopinfo(platform: String, itemid:String, shopid: String, shopname: String, cloudCallBack: CloudCallBack2<ShopBean2>) {
            CustomRetrofit("Shopinfo.info")
                .param("platform",platform).param("itemid",itemid).param("shopid",shopid)
                .param("shopname",shopname).execute(cloudCallBack)
        }

        fun getResembleList(platform: String, itemId: String, page: String,cloudCallBack: CloudCallBack2<HomeRecommendList>){
            // This uses the same HomeRecommendList result as getRecommendList, but a different
            // action, with type fixed to "resemble" and an item id instead of a keyword.
            CustomRetrofit("Material.getGoods")
                .param("type","resemble").param("platform",platform).param("itemid",itemId)
                .param("page",page).execute(cloudCallBack)
        }


        fun getGoodsinfo(itemid: String,pl:String,cloudCallBack: CloudCallBack2<GoodsDetailsBean>){
            val retrofit =  CustomRetrofit("Detail.goodsinfo")
                .param("platform",pl).param("itemid",itemid)
            // cid is added only when a user record is stored. A stored record whose cid is null
            // sends an empty string, while a missing record leaves the key out entirely.
            if (UserManager.getInstance().hasUserInfo()) {
                val bean: UserInfoBean = UserManager.getInstance().readUserInfo()
                val cid = bean.cid
                retrofit.param("cid", cid?:"")
            }
            retrofit .execute(cloudCallBack)
        }
    }
}
