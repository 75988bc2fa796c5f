/*
 * Static request builders for the identity-verification flow. Each method fills an EasyNet request
 * with form fields or files and passes the server reply to the caller's CloudCallBack, without
 * handling the result itself. The text methods post plain fields, and uploadAuthPic sends a
 * multipart upload of three local images. The three face methods read all their fields from one
 * IcFaceInfoBean, so that bean must already hold the tokens and recognition results before any of
 * them is called.
 */
package com.telladex.module_auth.net;

import android.util.Base64;

import com.telladex.lib_datas.bean.IcFaceInfoBean;
import com.telladex.lib_net.EasyNet;
import com.telladex.lib_net.net.interceptor.CloudCallBack;
import com.telladex.lib_net.net.utils.MD5;

import java.io.File;

public class UserApi {

    public static void sendRealAuthInfo(String cnName, String idcard, String bankno,
                                        String bankcode, String province, String city, CloudCallBack callBack) {
        // Posts the real-name details as form fields. miniarea is always sent, with an empty
        // value, so the request carries that key even though nothing fills it here.
        EasyNet.post("Realname/Prealname")
                .params("cnname", cnName)
                .params("idcard", idcard)
                .params("bankno", bankno)
                .params("bankcode", bankcode)
                .params("province", province)
                .params("city", city)
                .params("miniarea", "")
                .execute(callBack);

    }

    public static void uploadAuthPic(String idCardPath, String bankcardPath, String userImgPath,CloudCallBack callBack){
        // The three paths are wrapped in File objects with no existence check. Each part is named
        // after its own file, so /sdcard/a/id.jpg is uploaded as id.jpg under the idcard field.
        File file1=new File(idCardPath);
        File bankCard=new File(bankcardPath);
        File userimg=new File(userImgPath);
        EasyNet.upload("Realname/Prealphoto").params("idcard",file1,file1.getName())
                .params("bankcard",bankCard,bankCard.getName())
                .params("userimg",userimg,userimg.getName())
                .execute(callBack);
    }

    public static void notifyFace(IcFaceInfoBean faceInfo, CloudCallBack callBack){
        EasyNet.post("Living/Real")
                .params("biz_token", faceInfo.getCardBizToken())
                .params("bizNo", faceInfo.getBizNo())
                .execute(callBack);
    }

    public static void notifyFaceV3(IcFaceInfoBean faceInfo, CloudCallBack callBack){
        // The living payload is Base64-encoded with NO_WRAP, so the value has no line breaks.
        // getBytes() uses the platform default charset, so "ab" becomes "YWI=".
        String s = new String(Base64.encode(faceInfo.getLiving().getBytes(), Base64.NO_WRAP));
        // The signature is the MD5 of the Base64 text followed by a fixed salt, with every space
        // removed from the joined string, written as uppercase hex. It is built from exactly the
        // living value posted below.
        String sign = MD5.computeMd5HexString(s.concat("YOUR_SIGN_SALT").replace(" ", "")).toUpperCase();
        EasyNet.post("Living/Realv3")
                .params("biz_token", faceInfo.getCardBizToken())
                .params("bizNo", faceInfo.getBizNo())
                .params("living", s)
                .params("sign", sign)
                .execute(callBack);
    }

    public static void idcardAndFace(IcFaceInfoBean faceInfo, CloudCallBack callBack){
        // Forwards every recognised ID-card field, image and quality flag from the bean unchanged.
        // Front-side checks use bare names and back-side checks use the b_ prefix, so one request
        // covers both faces of the card.
        EasyNet.post("Living/Idcard")
                .params("biz_token", faceInfo.getCardBizToken())
                .params("bizNo", faceInfo.getBizNo())
                .params("name",faceInfo.getName())
                .params("gender",faceInfo.getGender())
                .params("nationality",faceInfo.getNationality())
                .params("birthYear",faceInfo.getBirthYear())
                .params("birthMonth",faceInfo.getBirthMonth())
                .params("birthDay",faceInfo.getBirthDay())
                .params("idcardNumber",faceInfo.getIdcardNumber())
                .params("address",faceInfo.getAddress())
                .params("validDateStart",faceInfo.getValidDateStart())
                .params("validDateEnd",faceInfo.getValidDateEnd())
                .params("issuedBy",faceInfo.getIssuedBy())
                .params("portrait",faceInfo.getPortrait())
                .params("imageFrontside",faceInfo.getImageFrontside())
                .params("imageBackside",faceInfo.getImageBackside())
                .params("imagePortrait",faceInfo.getImagePortrait())
                .params("edited",faceInfo.getFrontEdited())
                .params("idPhoto",faceInfo.getFrontIdPhoto())
                .params("phoneCopy",faceInfo.getFrontPhoneCopy())
                .params("screen",faceInfo.getFrontScreen())
                .params("temporaryIdPhoto",faceInfo.getFrontTemporaryIdPhoto())
                .params("idPhotoThreshold",faceInfo.getFrontIdPhotoThreshol())
                .params("b_edited",faceInfo.getBackEdited())
                .params("b_idPhoto",faceInfo.getBackIdPhoto())
                .params("b_phoneCopy",faceInfo.getBackPhoneCopy())
                .params("b_screen",faceInfo.getBackScreen())
                .params("b_temporaryIdPhoto",faceInfo.getBackTemporaryIdPhoto())
                .params("b_idPhotoThreshold",faceInfo.getBackIdPhotoThreshol())
                .execute(callBack);

    }

}
