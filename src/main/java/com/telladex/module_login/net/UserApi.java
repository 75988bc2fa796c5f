/*
 * Static request builders for password login, WeChat bind and login, registration, SMS codes and
 * password changes. All three login variants post to login/login2020 and differ only in their
 * fields; logintype is absent for password login, "3" for bind and "2" for WeChat login. Every
 * method except modifyPayPsw calls isAccessPhoneAndVoucher(false). Methods that take EditText
 * fields read the text at call time, so the caller passes views rather than strings.
 */
package com.telladex.module_login.net;

import android.widget.EditText;

import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.utils.MD5;

public class UserApi {
    //登录接口
    public static void login(String userName, String psw, CloudCallBack callBack) {
        // The password is hashed twice: MD5 hex of the typed text, uppercased, then MD5 hex of
        // that, uppercased again. The server receives this digest, not the typed text.
        psw = MD5.computeMd5HexString(MD5.computeMd5HexString(psw).toUpperCase()).toUpperCase();
        EasyNet.post("login/login2020")
                .isAccessPhoneAndVoucher(false)
                .params("tel", userName)
                .params("pwd", psw)
                .execute(callBack);
    }
    //微信绑定接口
    public static void wxbind(String tel, String pwd, String bdopenid, CloudCallBack callBack) {
        // Uses the same double hash as login, so a given password produces the same pwd value on
        // both paths.
        pwd = MD5.computeMd5HexString(MD5.computeMd5HexString(pwd).toUpperCase()).toUpperCase();
        EasyNet.post("login/login2020")
                .isAccessPhoneAndVoucher(false)
                .params("tel", tel)
                .params("pwd", pwd)
                .params("logintype", "3")
                .params("bdopenid", bdopenid)
                .execute(callBack);
    }
    //微信登陆接口
    public static void loginwx( String openid, String unionid, String token,String refresh_token, CloudCallBack callBack) {
        // Sends no password. The openid, unionId and token fields come from the WeChat
        // authorization result the caller passes in.
        EasyNet.post("login/login2020")
                .isAccessPhoneAndVoucher(false)
                .params("openid", openid)
                .params("unionId", unionid)
                .params("accessToken", token)
                .params("refreshToken", refresh_token)
                .params("logintype", "2")
                .execute(callBack);
    }

    public static void register(EditText userName,
                                EditText psw,
                                EditText recommendedUser,
                                EditText msgCode,
                                EditText cnname,
                                CloudCallBack callBack) {
        // Unlike login, register sends the password field as typed, with no hashing.
        String name = userName.getEditableText().toString();
        String authCode = psw.getEditableText().toString();
        String code = msgCode.getEditableText().toString();
        String cnname_edit = cnname.getEditableText().toString();
        String recommendedUser_edit = recommendedUser.getEditableText().toString();
        EasyNet.post("Login/regdata2020")
                .params("tel", name)
                .params("pwd", authCode)
                .params("ycode", code)
                .params("cnname", cnname_edit)
                .params("recommenduser", recommendedUser_edit)
                .isAccessPhoneAndVoucher(false)
                .execute(callBack);
    }

    //获取验证码
    public static void getVerifyCode(EditText userName, String type, CloudCallBack callBack) {
        String name = userName.getEditableText().toString();
        // smstype selects the SMS flow; RegisterActivity passes "reg".
        EasyNet.post("Sms/ApiSendsms")
                .isAccessPhoneAndVoucher(false)
                .params("tel", name)
                .params("smstype", type)
                .execute(callBack);
    }
    //修改密码
    public static void modifyPayPsw( String oldjpwd, String newjpwd,CloudCallBack callBack) {
        // Sends both values exactly as given. Because isAccessPhoneAndVoucher is not called here,
        // the builder keeps its default for that setting.
        EasyNet.post("Transaction/UpJPwd")
                .params("oldjpwd", oldjpwd)
                .params("newjpwd", newjpwd)
                .execute(callBack);
    }
    //重置密码
    public static void resetPassword(EditText userName, EditText psw, EditText authCode,String editType, CloudCallBack callBack) {
        String name = userName.getEditableText().toString();
        String authCode1 = psw.getEditableText().toString();
        String code = authCode.getEditableText().toString();
        // codetype carries the caller's editType string unchanged.
        EasyNet.post("Security/ResetPwd2020")
                .params("tel", name)
                .params("pwd", authCode1)
                .params("ycode", code)
                .params("codetype", editType)
                .isAccessPhoneAndVoucher(false)
                .execute(callBack);
    }
}
