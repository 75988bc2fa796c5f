/*
 * Validates phone numbers, passwords, SMS codes, password confirmations and names typed into
 * forms. Each longer String overload first calls a shorter one and then adds its own test. It
 * stops at the first failure after showing a message through ToastUtil. The EditText overloads
 * only read the text and delegate. The Boolean-flag variants return a password string on success
 * and null on failure.
 */
package com.solrevex.lib_cloudbase.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.telladex.lib_base.utils.ToastUtil;
import com.telladex.lib_net.net.utils.MD5;

import java.util.regex.Pattern;

public class MatcherEffecter {
    /**
     * Matches exactly eleven digits starting with 1. "13800138000" passes, while "1380013800" (ten
     * digits) and "23800138000" fail.
     */
    private static Pattern mPhone = Pattern.compile("^[1][0-9]{10}$");   //正则表达式

    public static boolean isPhoneEffective(EditText phoneEd){
        return isPhoneEffective(phoneEd.getEditableText().toString());
    }

    /**
     * Shows no message, unlike the combined checks. Null or empty input returns false.
     */
    public static boolean isPhoneEffective(String phone){
        //EditText如果不输入任何内容或格式不正确
        if (TextUtils.isEmpty(phone)) {
            return false;
        }else {//输入的不是11位手机号
            if (mPhone.matcher(phone).matches()){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * Accepts any characters; only the length is checked, from 6 to 16 inclusive. "abc123" passes
     * and "abc12" fails.
     */
    public static boolean isPwdEffective(String psw){
        if (TextUtils.isEmpty(psw)) {
            return false;
        }else {
            if (psw.length() >= 6 && psw.length() <= 16) {
                return  true;
            }else {
                return false;
            }
        }
    }

    /**
     * The phone is checked before the password, so only the first failure's message is shown.
     */
    public static boolean isPhoneAndPsw(String phone,String psw){
        //EditText如果不输入任何内容或格式不正确
        if (TextUtils.isEmpty(phone) || !mPhone.matcher(phone).matches()) {
            //输入的不是11位手机号
            ToastUtil.showToast("请输入有效的11位手机号码");
            return false;
        }
        if (TextUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 16) {
            ToastUtil.showToast("请输入6-16位格式的密码");
            return false;
        }
        return true;
    }
    public static boolean isPhoneAndCode(String phone,String msgCode){
        if (TextUtils.isEmpty(phone) || !mPhone.matcher(phone).matches()) {
            //输入的不是11位手机号
            ToastUtil.showToast("请输入有效的11位手机号码");
            return false;
        }
        // Only a minimum length of 4 is checked; the content and the upper length are not.
        if (TextUtils.isEmpty(msgCode) || (msgCode.length() < 4)) {
            ToastUtil.showToast("请输入有效短信验证码");
            return false;
        }
        return true;
    }

    public static boolean isPhoneAndPsw(String phone,String psw,String msgCode){
        //EditText如果不输入任何内容或格式不正确
        if (TextUtils.isEmpty(phone) || !mPhone.matcher(phone).matches()) {
            //输入的不是11位手机号
            ToastUtil.showToast("请输入有效的11位手机号码");
            return false;
        }
        if (TextUtils.isEmpty(psw) || psw.length() < 6 || psw.length() > 16) {
            ToastUtil.showToast("6-16位格式的密码");
            return false;
        }
        if (TextUtils.isEmpty(msgCode) || (msgCode.length() < 4)) {
            ToastUtil.showToast("请输入有效短信验证码");
            return false;
        }
        return true;
    }
    public static boolean isPhoneAndPsw(String phone,String psw,String confirmpsw,String msgCode){
        if(!isPhoneAndPsw(phone, psw, msgCode)){
            return  false;
        }
        // psw is non-empty here because the call above returned true, so equals cannot hit a null.
        // An empty confirmation counts as a mismatch.
        if(TextUtils.isEmpty(confirmpsw) || !psw.equals(confirmpsw)){
            ToastUtil.showToast("密码不一致");
            return false;
        }
        return true;
    }

    public static boolean isPhoneAndPsw(EditText phoneEd, EditText pswEd, EditText confirmpswEd, EditText msgCodeEd){
        return isPhoneAndPsw(
                phoneEd.getEditableText().toString(),
                pswEd.getEditableText().toString(),
                confirmpswEd.getEditableText().toString(),
                msgCodeEd.getEditableText().toString());
    }
    public static boolean isPhoneAndPswAndName(String phone,String psw,String confirmpsw,String msgCode,String name){
        if(!isPhoneAndPsw(phone, psw, confirmpsw, msgCode)){
            return  false;
        }
        // isEmpty does not trim, so a name made only of spaces passes.
        if(TextUtils.isEmpty(name)){
            ToastUtil.showToast("请输入真实姓名");
            return false;
        }
        return true;
    }

    public static boolean isPhoneAndPswAndName(EditText phoneEd, EditText pswEd, EditText confirmpswEd, EditText msgCodeEd, EditText nameEd){
        return isPhoneAndPswAndName(
                phoneEd.getEditableText().toString(),
                pswEd.getEditableText().toString(),
                confirmpswEd.getEditableText().toString(),
                msgCodeEd.getEditableText().toString(),
                nameEd.getEditableText().toString());
    }
    /**
     * On a failed check this returns null. If isencrypt is true, the password goes through
     * MD5.computeMd5HexString, is upper-cased, goes through it again and is upper-cased again.
     * Otherwise a single-space string is returned. isencrypt is unboxed, so it must not be null.
     */
    public static String isPhoneAndPsw(EditText phoneEd, EditText pswEd,Boolean isencrypt){
        String phone=phoneEd.getEditableText().toString();
        String psw=pswEd.getEditableText().toString();
        if(!isPhoneAndPsw(phone, psw)){
            return  null;
        }else {
            if(isencrypt){
                return MD5.computeMd5HexString(MD5.computeMd5HexString(psw).toUpperCase()).toUpperCase();
            }
            return " ";
        }
    }
    /**
     * Same result as the EditText overload above, taking the strings directly.
     */
    public static String isPhoneAndPsw(String phone,String psw,Boolean isencrypt){
        if(!isPhoneAndPsw(phone, psw)){
            return  null;
        }else {
            if(isencrypt){
                return MD5.computeMd5HexString(MD5.computeMd5HexString(psw).toUpperCase()).toUpperCase();
            }
            return " ";
        }
    }
}
