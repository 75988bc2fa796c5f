/*
 * Builds signed, AES-encrypted JSON POST requests to the mall API and routes each reply to a
 * CloudCallBack2 by the response code and the service name. A caller creates an instance for one
 * service, adds plain parameters with param, then calls execute once. execute encrypts the
 * parameter map, setObject wraps it in a signed envelope from getParam, and postExecute sends it.
 * The static token is shared by every instance and is read at send time for both the signature and
 * the header. Codes from "90" to "93" log the user out.
 */
package com.telladex.tudou_shop.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.normeza.yzfbox.utils.AESCrypt;
import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_datas.shared.UserManager;
import com.telladex.lib_datas.utils.ActivityManager;
import com.telladex.lib_datas.utils.JsonUtil;
import com.telladex.lib_loading.LoadingUtil;
import com.telladex.lib_log.LogUtil;
import com.telladex.lib_net.net.EasyNetConfigure;
import com.telladex.lib_net.net.interceptor.CloudCallBack2;
import com.telladex.lib_net.net.utils.MD5;
import com.telladex.tudou_shop.bean.HomeAdDaTA;
import com.telladex.tudou_shop.bean.ResponseBean;
import com.telladex.tudou_shop.bean.TaoAuthBean22;
import com.telladex.tudou_shop.bean.TokenData;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.GsonDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

import java.security.SecureRandom;
import java.util.Random;
import java.util.TreeMap;

public class CustomRetrofit {
    /**
     * Request built in the constructor and sent by postExecute; getParam replaces its token header
     * just before sending.
     */
    protected PostRequest postRequest;
    /**
     * Plain request parameters; the TreeMap keeps keys sorted, so the JSON that gets encrypted has
     * a fixed key order.
     */
    protected TreeMap<String, String> userParams;
    public static final String HOST_ONLINE = "https://api.shop-backend.example/api/";
    public static final String version = "1.5.3";
    /**
     * Static and shared by all instances; when it is empty, the token is left out of the signature
     * and an empty header is sent.
     */
    public static String token = "";
    /**
     * Only "post" makes execute send anything; the three-argument constructor can set another
     * value, and then execute sends nothing.
     */
    private String requesType = "post";
    private String service;

    /**
     * @param service 接口名
     */
    public CustomRetrofit(String service) {
        this.service = service;
        // The header token starts empty here and is replaced in getParam once the current token is
        // known.
        postRequest = EasyHttp.post("Dxapi");
        HttpHeaders headers = new HttpHeaders();
        headers.put("yun-app-version", version);
        headers.put("yun-device-type", "android");
        headers.put("yun-token", "");
        postRequest.baseUrl(host())
                .readTimeOut(20 * 1000)//全局的读取超时时间
                .writeTimeOut(20 * 1000)//全局的写入超时时间
                .connectTimeout(10 * 1000)//全局的连接超时时间
                .cacheMode(CacheMode.NO_CACHE)//设置请求网络数据的缓存模式(默认无缓存,如果请用其他缓存模式必须设置setCacheKey)
                .retryCount(3)//超时重试次数
                .retryDelay(500)//超时重试的延迟时间
                .retryIncreaseDelay(500)//超时重试叠加延时
                .headers(headers);
        // Each instance starts with an empty parameter map, so parameters never carry over between
        // requests.
        userParams = new TreeMap<String, String>();
    }

    /**
     * @param type     请求方式
     * @param service  接口名
     * @param cacheKey 缓存Key
     */
    public CustomRetrofit(String type, String service, String cacheKey) {
        this.requesType = type;
        this.service = service;
        postRequest = EasyHttp.post("Dxapi");
        HttpHeaders headers = new HttpHeaders();
        headers.put("yun-app-version", version);
        headers.put("yun-device-type", "android");
        headers.put("yun-token", "");
        // Unlike the one-argument constructor, this one uses FIRSTCACHE under the caller's
        // cacheKey with a cache time of 28800.
        postRequest.baseUrl(host())
                .readTimeOut(20 * 1000)//全局的读取超时时间
                .writeTimeOut(20 * 1000)
                .cacheTime(8 * 60 * 60)
                .cacheKey(cacheKey)//设置当前请求的缓存Key
                .cacheMode(CacheMode.FIRSTCACHE)// 先加载缓存，然后更新数据
                .cacheDiskConverter(new GsonDiskConverter())
                .connectTimeout(10 * 1000)//全局的连接超时时间
                .retryCount(3)//超时重试次数
                .retryDelay(500)//超时重试的延迟时间
                .retryIncreaseDelay(500)//超时重试叠加延时
                .headers(headers);
        userParams = new TreeMap<String, String>();
    }

    /** The mall API host; the system property cloudpay.mall_host sends the requests elsewhere. */
    static String host() {
        // Read on every construction, so setting the property changes the target of requests
        // created afterwards.
        return System.getProperty("cloudpay.mall_host", HOST_ONLINE);
    }

    public CustomRetrofit param(String key, String value) {
        // A repeated key overwrites the earlier value; the instance is returned so calls can be
        // chained before execute.
        userParams.put(key, value);
        return this;
    }

    private CustomRetrofit setObject(String params) {

        // The TreeMap from getParam serialises with sorted keys: companyNo, encryptData, nonceStr,
        // service, signData.
        String beanToJson = JsonUtil.beanToJson(getParam(service, params));
        postRequest.upJson(beanToJson);
        return this;
    }

    private TreeMap<String, String> getParam(String service, String params) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        String nonceStr = getGUID();
        // The signed string lists its fields alphabetically by key, so it has to match the
        // server's order exactly; adding a field in the wrong place changes the MD5 and the
        // signature.
        StringBuilder builder = new StringBuilder();
        builder.append("companyNo=30001");
        builder.append("&encryptData=" + params);
        builder.append("&nonceStr=" + nonceStr);
        builder.append("&service=" + service);
        builder.append("&yun-app-version=" + version);
        builder.append("&yun-device-type=android");

        // The token is joined in after yun-device-type and before key, keeping the alphabetical
        // order the signature needs.
        if (!TextUtils.isEmpty(token)) {
            builder.append("&yun-token=" + token);
            HttpHeaders headers = new HttpHeaders();
            headers.put("yun-token", token);
            postRequest.headers(headers);
        } else {
            HttpHeaders headers = new HttpHeaders();
            headers.put("yun-token", "");
            postRequest.headers(headers);
        }
        builder.append("&key=YOUR_SIGN_KEY");
        LogUtil.dd("my head service=" + service);
        // The signature is the MD5 hex of the whole joined string, upper-cased. The app version
        // and device type are signed but travel only as headers, not in the body.
        String signData = MD5.computeMd5HexString(builder.toString()).toUpperCase();

        // The body carries the same companyNo, nonce, service and encrypted data that went into
        // the signature, plus signData itself.
        treeMap.put("companyNo", "30001");
        treeMap.put("nonceStr", nonceStr);
        treeMap.put("signData", signData);
        treeMap.put("service", service);
        treeMap.put("encryptData", params);
        return treeMap;
    }

    /**
     * Makes a 16-character nonce from SecureRandom; each character is a digit, an upper-case
     * letter or a lower-case letter, each with one chance in three.
     */
    public String getGUID() {
        StringBuilder uid = new StringBuilder();
        Random rd = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            //生成由英文字母和数字组成的随机串
            switch (rd.nextInt(3)) {
                case 1:
                    // nextInt(25) returns 0 to 24, so this adds character codes 65 to 89.
                    int temp = rd.nextInt(25) + 65;
                    uid.append((char) temp);
                    break;
                case 2:
                    // Likewise adds character codes 97 to 121.
                    int temp1 = rd.nextInt(25) + 97;
                    uid.append((char) temp1);
                    break;
                default:
                    // Adds one digit from 0 to 9 as text.
                    uid.append(rd.nextInt(10));
                    break;
            }
        }
        return uid.toString();

    }

    public CustomRetrofit execute(final CloudCallBack2 cloudCallBack) {
        String content = "";
        if (requesType.equals("post")) {
            try {
                LogUtil.dd("my params service=" + service + " " + JsonUtil.beanToJson(userParams));
                AESCrypt aesCrypt = new AESCrypt();
                // Encryption output can contain line breaks, which are removed before it goes into
                // the signature and the JSON body. If encryption throws, content stays empty and
                // the request is still sent.
                content = aesCrypt.encrypt(JsonUtil.beanToJson(userParams)).replace("\n", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The envelope is built after encryption because getParam signs the encrypted text.
            setObject(content);
            postExecute(cloudCallBack);
        }

        return this;
    }

    /**
     * 发起请求，并按返回码分发结果
     *
     * @param cloudCallBack
     */
    private void postExecute(final CloudCallBack2 cloudCallBack) {
        postRequest
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onStart() {
                        cloudCallBack.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        // The caller gets onCompleted(null) at the library's completion as well as
                        // in some of the code paths below.
                        cloudCallBack.onCompleted(null);
                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtil.e(e, "Post请求失败 错误码:" + e.getCode() + "  错误详情:" + e.getMessage());
                        // Errors are only logged and shown as a toast on the current activity;
                        // cloudCallBack.onError is not called here.
                        if (ActivityManager.getInstance().getCurrentActivity().isDestroyed()) {
                            return;
                        }
                        LoadingUtil.init(ActivityManager.getInstance().getCurrentActivity()).dismiss();
                        Toast.makeText(ActivityManager.getInstance().getCurrentActivity(), "请求错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        if (TextUtils.isEmpty(s)) {
                            ToastUtil.showToast("服务器未返回信息");
                            return;
                        }
                        LogUtil.d("my response 加密 service=" + service + "  " + s);
                        // Anything before the first "{" is dropped before parsing. If the reply
                        // has no "{", indexOf returns -1 and substring throws.
                        String submitBeam = s.substring(s.indexOf("{"));
                        ResponseBean responseBean = JsonUtil.jsonToBean(submitBeam, ResponseBean.class);
                        String code = responseBean.getCode();

                        // These three services take their "09" reply as a whole response bean and
                        // return early; a "09" for any other service goes on to the "09" branch
                        // further down.
                        if (code.equals("09")) {
                            if (service.equals("Login.threein")) {
                                TokenData paymentBean = JsonUtil.jsonToBean(submitBeam, TokenData.class);

                                cloudCallBack.onSuccess(paymentBean.data);
                                return;
                            } else if (service.equals("Tbao.bcsq")) {
                                TaoAuthBean22 paymentBean = JsonUtil.jsonToBean(submitBeam, TaoAuthBean22.class);

                                cloudCallBack.onSuccess(paymentBean.data.url);
                                return;
                            } else if (service.equals("Version.check")) {
                                HomeAdDaTA paymentBean = JsonUtil.jsonToBean(submitBeam, HomeAdDaTA.class);
                                cloudCallBack.onSuccess(paymentBean.data);
                                return;
                            }
                        }
                        if (code.equals("00")) {
                            // For a "00" reply whose message contains the registration-success
                            // text, the stored user is logged out before the callback runs.
                            if ((responseBean.getMsg()).contains("注册成功")) {
                                UserManager.getInstance().logout();
                            }
                            // Fast.format gets onSuccess(null); every other "00" reply passes the
                            // message text, and any exception from the callback is swallowed.
                            if (service.equals("Fast.format")) {
                                cloudCallBack.onSuccess(null);
                                return;
                            }
                            try {
                                cloudCallBack.onSuccess(responseBean.getMsg());
                            } catch (Exception e) {
                            }
                        } else if (code.equals("02")) {
                            // For a "02" reply, only Credits.exchange passes the message to the
                            // caller; for any other service it is shown as a toast and the
                            // callback is not called.
                            if (service.equals("Credits.exchange")) {
                                cloudCallBack.onSuccess(responseBean.getMsg());
                            } else {
                                Toast.makeText(EasyNetConfigure.getApplication(), responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (code.equals("09")) {
                            // A "09" reply carries plain JSON in encryptData and is parsed into
                            // the callback's type. For Detail.goodsinfo an empty-string
                            // small_images becomes an empty array first, so it can map to a list
                            // field.
                            LogUtil.d("my response 解密service=" + service + "  " + responseBean.getEncryptData());
                            if (service.equals("Detail.goodsinfo") && responseBean.getEncryptData().contains("\"small_images\":\"\"")) {
                                String newStr = responseBean.getEncryptData().replace("\"small_images\":\"\"", "\"small_images\":[]");
                                cloudCallBack.onSuccess(JsonUtil.jsonToBean(newStr, cloudCallBack.getType()));
                                return;
                            }
                            cloudCallBack.onSuccess(JsonUtil.jsonToBean(responseBean.getEncryptData(), cloudCallBack.getType()));
                        } else if (code.equals("01")) {
                            String decompileData = null;
                            try {
                                AESCrypt aesCrypt = new AESCrypt();
                                decompileData = aesCrypt.decrypt(responseBean.getEncryptData());
                                LogUtil.d("my response 解密 service=" + service + "  " + decompileData);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                if (service.equals("Info.Myinfo2")) {
                                    // An empty-string UpLevelInfo is changed to null so it can map
                                    // to an object field.
                                    if (decompileData.contains("\"UpLevelInfo\":\"\"")) {
                                        String newData = decompileData.replace("\"UpLevelInfo\":\"\"", "\"UpLevelInfo\":null");
                                        cloudCallBack.onSuccess(JsonUtil.jsonToBean(newData, cloudCallBack.getType()));
                                    } else {
                                        cloudCallBack.onSuccess(JsonUtil.jsonToBean(decompileData, cloudCallBack.getType()));

                                    }

                                } else {
                                    Object o = JsonUtil.jsonToBean(decompileData, cloudCallBack.getType());
                                    if (o == null) {
                                        // When parsing fails, text with a "[" and at least three
                                        // non-space characters goes to the caller as a raw string.
                                        // For example "[1]" is passed on, while "[]" has only two
                                        // and ends with onCompleted(null).
                                        if (decompileData.contains("[") && decompileData.replace(" ", "").length() >= 3) {
                                            cloudCallBack.onSuccess(decompileData);
                                        } else {
                                            cloudCallBack.onCompleted(null);
                                        }
                                    } else {
                                        cloudCallBack.onSuccess(o);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else if (code.equals("82")) {
                            // Code "82" reaches the caller as an error with a null first argument
                            // and the text "datas".
                            cloudCallBack.onError(null, "datas");
                        } else if (code.equals("81")) {
                            // Code "81" gives the whole JSON reply to onCompleted instead of
                            // onSuccess.
                            cloudCallBack.onCompleted(submitBeam);
                        } else if (code.equals("90") || code.equals("91") || code.equals("92") || code.equals("93")) {

                            // For codes "90" to "93" the user sees the message with a request to
                            // log in again, and the stored user is logged out.
                            Toast.makeText(EasyNetConfigure.getApplication(), responseBean.getMsg() + " 请重新登录", Toast.LENGTH_SHORT).show();
                            UserManager.getInstance().logout();
                            return;
                        } else {
                            // Any other code only shows a toast, so the callback never hears about
                            // it.
                            Toast.makeText(EasyNetConfigure.getApplication(), responseBean.getMsg() + " 请求错误", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                });

    }


}
