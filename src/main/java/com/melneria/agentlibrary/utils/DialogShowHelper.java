/*
 * Shows the SDK's notice, photo-tip and settlement-card sync dialogs. The tips go through
 * DialogUtils with one right button that only dismisses. The sync dialog acts only on DialogUtils'
 * code 2, which is its right button.
 */
package com.melneria.agentlibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melneria.agentlibrary.R;
import com.melneria.agentlibrary.entity.response.MerSellectInfoRepModel;
import com.melneria.agentlibrary.present.listener.SyncCardInfoListener;

public class DialogShowHelper {

    /** The notice the server gave before onboarding; none when it gave no title. */
    public static void showNoticeDialogs(Context context, String title, String content) {
        // A null or empty title shows nothing, even when content is set.
        if (TextUtils.isEmpty(title)) return;
        new NoticeTipsDialogUtil.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCerternButton(R.string.text_know, (d, which) -> d.dismiss())
                .create()
                .show();
    }

    /**
     * Builds a cancelable tip titled with text_tips; the empty left text leaves out the left
     * button, so only text_know is offered.
     */
    private static void tips(Context context, int content) {
        DialogUtils.getDialogInstance().idCardShow(context, context.getString(R.string.text_tips), context.getString(content), "",
                context.getString(R.string.text_know), true, (d, which) -> d.dismiss());
    }

    public static void showIdDialog(Context context) {
        tips(context, R.string.add_img_id_tips);
    }

    public static void showAddressDialog(Context context) {
        tips(context, R.string.add_img_address_tips);
    }

    public static void showImgUploadNoticeDialogs(Context context) {
        tips(context, R.string.add_img_update);
    }

    /** Offers the settlement account already registered with this ID card; taking it tells the listener. */
    public static void syncIdCardInfoDialog(Context context, MerSellectInfoRepModel info, SyncCardInfoListener listener) {
        // info.getData() is dereferenced for the message, so a null data throws here.
        MerSellectInfoRepModel.DataBean data = info.getData();
        String content = context.getString(R.string.add_sync_card_info, data.getSettleAccountName(), data.getSettleAccount(), data.getBankName());
        // Not cancelable, so the dialog stays until one of its two buttons is tapped.
        DialogUtils.getDialogInstance().noTitleDialogToShow(context, content, context.getString(R.string.text_cancel), context.getString(R.string.text_true), false, (d, which) -> {
            d.dismiss();
            // Code 2 is the right, confirm button; cancel (code 1) only closes the dialog, and a
            // null listener is skipped.
            if (which == 2 && listener != null) listener.onReceiveSyncCardInfo(data, info);
        });
    }
}
