// Stand-in for the app's ID-card reading wrapper over the Megvii FaceID ID-card SDK: it cannot read a card image, so
// startDetect asks the user to type what the card shows and builds the result from that: the typed texts, gender and
// birth date taken from the ID number, plain placeholder card and portrait pictures, zero legality scores (nothing checked).
// Like the service it sends the card biz token (a fresh one) under event 8888 before the result.
package com.telladex.idcard_identify;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.megvii.faceidiol.sdk.manager.IDCardInfo;
import com.megvii.faceidiol.sdk.manager.IDCardItem;
import com.megvii.faceidiol.sdk.manager.IDCardResult;
import com.megvii.faceidiol.sdk.manager.LegalityStruct;
import com.solrevex.lib_cloudbase.event.BusEvent;
import com.telladex.lib_datas.bean.FaceSignBean;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class IDCardIdentifyUtil {
    private static final String[] FIELDS = {"姓名", "身份证号", "住址", "签发机关", "有效期起", "有效期止"};
    private final Activity activity;

    private IDCardIdentifyUtil(Activity activity) {
        this.activity = activity;
    }

    public static IDCardIdentifyUtil init(Activity activity) {
        return new IDCardIdentifyUtil(activity);
    }

    public IDCardIdentifyUtil setFaceSignBean(FaceSignBean faceSignBean) {
        return this;
    }

    public void startDetect(int mode, int side, IdCardDetectResultListener listener) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText[] inputs = new EditText[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            inputs[i] = new EditText(activity);
            inputs[i].setHint(FIELDS[i]);
            form.addView(inputs[i]);
        }
        new AlertDialog.Builder(activity).setTitle(side == 0 ? "身份证人像面" : "身份证国徽面").setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    String[] v = new String[FIELDS.length];
                    for (int i = 0; i < v.length; i++) v[i] = inputs[i].getText().toString().trim();
                    BusEvent.send(8888, UUID.randomUUID().toString().replace("-", ""));
                    IDCardResult result = new IDCardResult();
                    result.idCardInfo = info(v);
                    listener.onIdCardDetectResult(result);
                }).show();
    }

    private static IDCardInfo info(String[] v) {
        String id = v[1];
        boolean full = id.length() == 18;
        IDCardInfo info = new IDCardInfo();
        info.name = item(v[0]);
        info.idcardNumber = item(id);
        info.address = item(v[2]);
        info.issuedBy = item(v[3]);
        info.validDateStart = item(v[4]);
        info.validDateEnd = item(v[5]);
        info.gender = item(full ? ((id.charAt(16) - '0') % 2 == 1 ? "男" : "女") : "");
        info.nationality = item("");
        info.birthYear = item(full ? id.substring(6, 10) : "");
        info.birthMonth = item(full ? id.substring(10, 12) : "");
        info.birthDay = item(full ? id.substring(12, 14) : "");
        info.imageFrontside = picture(428, 270);
        info.imageBackside = picture(428, 270);
        info.imagePortrait = picture(102, 126);
        info.frontsideLegality = new LegalityStruct();
        info.backsideLegality = new LegalityStruct();
        return info;
    }

    private static IDCardItem item(String text) {
        IDCardItem item = new IDCardItem();
        item.text = text;
        return item;
    }

    private static byte[] picture(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFE8EEF5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
