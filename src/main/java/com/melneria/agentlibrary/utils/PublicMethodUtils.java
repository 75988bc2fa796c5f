/*
 * Form helpers: a single-choice bottom picker, edit-field input filters, a bank card Luhn check,
 * and cascading region and merchant-type pickers built from JSON with AlertDialogs. The cascading
 * pickers refill the caller's list from the JSON, chain one dialog per level and report the pick
 * through listener callbacks. resetAuthInfo clears the settlement fields held in SharedInfo.
 */
package com.melneria.agentlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.melneria.agentlibrary.config.SharedInfo;
import com.melneria.agentlibrary.entity.TypeBean;
import com.melneria.agentlibrary.entity.response.CityJsonModel;
import com.melneria.agentlibrary.entity.response.MerTypeJsonModel;
import com.melneria.agentlibrary.present.listener.CityLinstener;
import com.melneria.agentlibrary.present.listener.OnSelectMerTypeLinstener;

import java.util.ArrayList;
import java.util.List;

public class PublicMethodUtils {

    /**
     * From alertBottomWheelOption the view is always null; only checkPosition carries the pick.
     */
    public interface OnWheelViewClick {
        void onClick(View view, int checkPosition);
    }

    /** A bottom list of options; the option checked when the OK button is tapped goes to the listener. */
    public static void alertBottomWheelOption(Context context, String cancel, String title, String ok, List<String> list, OnWheelViewClick listener) {
        // A one-element array lets the lambdas update the choice. It starts at 0, the preselected
        // item, so tapping OK without choosing reports 0.
        int[] checked = {0};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(list.toArray(new String[0]), 0, (d, which) -> checked[0] = which)
                .setNegativeButton(cancel, null)
                .setPositiveButton(ok, (d, which) -> listener.onClick(null, checked[0]))
                .show();
    }

    /**
     * Names in the order of the beans; an empty list gives an empty list.
     */
    public static ArrayList<String> getArrayList(List<TypeBean> list) {
        ArrayList<String> names = new ArrayList<>();
        for (TypeBean bean : list) names.add(bean.getName());
        return names;
    }

    /** At most maxLength characters, none of them a line break or one of the characters below. */
    public static void setEditTextInputSpeChat(EditText editText, int maxLength) {
        // Replaces each typed or pasted chunk with itself minus the listed characters and line
        // breaks, so pasting "a@b" leaves "ab".
        InputFilter special = (source, start, end, dest, dstart, dend) -> source.toString().replaceAll("[\\n`~!@#$%^&*|{}'<>/?~！@#￥%……&*|{}【】‘；：”“'。，、？]", "");
        // setFilters drops any earlier filters. The length filter runs after the character filter,
        // so maxLength counts only the kept characters.
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }

    /** As setEditTextInputSpeChat, and no digits either. */
    public static void setEditTextNumberInputSpeChat(EditText editText, int maxLength) {
        // Same set plus 0-9, so "ab12" becomes "ab".
        InputFilter special = (source, start, end, dest, dstart, dend) -> source.toString().replaceAll("[\\n0-9`~!@#$%^&*|{}'<>/?~！@#￥%……&*|{}【】‘；：”“'。，、？]", "");
        editText.setFilters(new InputFilter[]{special, new InputFilter.LengthFilter(maxLength)});
    }

    /** A bank card number: 15 to 19 digits passing the Luhn check. */
    public static boolean checkBankCardName(String cardNo) {
        // Only 15 to 19 plain digits pass; a spaced "1234 5678 …" string fails.
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) return false;
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            // Walks from the last digit. Every second digit from the right is doubled, and 9 is
            // taken off when the result passes 9, so 8 gives 16, then 7.
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        // For 4111111111111111: seven doubled 1s give 14, the doubled leading 4 gives 8 and eight
        // plain 1s give 8, so the total is 30 and the number is valid.
        return sum % 10 == 0;
    }

    public static boolean canVerticalScroll(EditText editText) {
        // True when the content can scroll either up or down, that is, when it overflows the
        // field's height.
        return editText.canScrollVertically(1) || editText.canScrollVertically(-1);
    }

    /** Province, then city, then district (levels "3"), from the cached JSON; the pick goes to the listener as "p-c-d". */
    public static void chooseLocationExtend(Activity activity, String levels, CityLinstener listener, ArrayList<CityJsonModel> list, String json) {
        // The caller's list is cleared and refilled, so afterwards it holds the parsed top level.
        list.clear();
        list.addAll(JSON.parseArray(json, CityJsonModel.class));
        // levels must be numeric text; anything else throws NumberFormatException.
        pickLevel(activity, list, Integer.parseInt(levels), "", names -> {
            // provinceName always gets the first pick, cityName only when a second level was
            // reached, and cityLocation the names joined with "-", for example "A-B-C".
            listener.provinceName(names.get(0));
            if (names.size() > 1) listener.cityName(names.get(1));
            listener.cityLocation(String.join("-", names));
        });
    }

    /**
     * Receives the names picked from the current level down, top level first.
     */
    private interface Picked {
        void on(List<String> names);
    }

    private static void pickLevel(Activity activity, List<CityJsonModel> items, int levels, String prefix, Picked picked) {
        // One list dialog per level, titled with the earlier picks joined by "-"; the top level
        // has an empty title.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).getName();
        new AlertDialog.Builder(activity).setTitle(prefix).setItems(names, (d, which) -> {
            CityJsonModel item = items.get(which);
            List<CityJsonModel> next = item.getChildren();
            // Goes deeper only while levels remain and the item has children, so a city with no
            // districts ends the path at two names.
            if (levels > 1 && next != null && !next.isEmpty()) {
                // The deeper picks come back with this item's name put in front, so ["B","C"]
                // becomes ["A","B","C"].
                pickLevel(activity, next, levels - 1, prefix.isEmpty() ? item.getName() : prefix + "-" + item.getName(),
                        rest -> {
                            List<String> all = new ArrayList<>();
                            all.add(item.getName());
                            all.addAll(rest);
                            picked.on(all);
                        });
            } else {
                // Leaf or last allowed level: the path starts with this name alone.
                List<String> one = new ArrayList<>();
                one.add(item.getName());
                picked.on(one);
            }
        }).show();
    }

    /** Industry, then the trade in it (levels "2"), from the cached JSON. */
    public static void chooseMerTypeExtend(Activity activity, String levels, OnSelectMerTypeLinstener listener, ArrayList<MerTypeJsonModel> list, String json) {
        // As in chooseLocationExtend, the caller's list ends up holding the parsed industries.
        list.clear();
        list.addAll(JSON.parseArray(json, MerTypeJsonModel.class));
        String[] groups = new String[list.size()];
        for (int i = 0; i < groups.length; i++) groups[i] = list.get(i).getName();
        new AlertDialog.Builder(activity).setItems(groups, (d, which) -> {
            MerTypeJsonModel group = list.get(which);
            List<MerTypeJsonModel> trades = group.getChildren();
            // Stops at the first level when there are no trades or levels is "1"; the industry
            // then stands for both names and gives its own mcc.
            if (trades == null || trades.isEmpty() || "1".equals(levels)) {
                listener.onSelect(group.getName(), group.getName(), group.getMcc());
                return;
            }
            String[] names = new String[trades.size()];
            for (int i = 0; i < names.length; i++) names[i] = trades.get(i).getName();
            // A second dialog, titled with the industry, lists its trades; the chosen trade's name
            // and mcc go out together with the industry name.
            new AlertDialog.Builder(activity).setTitle(group.getName()).setItems(names, (d2, pick) ->
                    listener.onSelect(trades.get(pick).getName(), group.getName(), trades.get(pick).getMcc())).show();
        }).show();
    }

    /** The name of the trade with this mcc, or "". */
    public static String getMerchantTypeValue(String json, String mcc) {
        // Parses json on every call and checks each industry's own mcc before its trades,
        // returning the first match in that order. A null mcc throws as soon as there is a group
        // to compare.
        for (MerTypeJsonModel group : JSON.parseArray(json, MerTypeJsonModel.class)) {
            if (mcc.equals(group.getMcc())) return group.getName();
            // A group without children has only its own mcc checked.
            if (group.getChildren() == null) continue;
            for (MerTypeJsonModel trade : group.getChildren()) {
                if (mcc.equals(trade.getMcc())) return trade.getName();
            }
        }
        return "";
    }

    /** Forgets the settlement person, card and their photos of an earlier onboarding. */
    public static void resetAuthInfo() {
        // Sets all the settlement text fields below to "" and the four auth flags to false.
        SharedInfo info = SharedInfo.INSTANCE;
        info.setSettleName("");
        info.setSettleBankAccount("");
        info.setSettleBankPhoneNumber("");
        info.setSettleIdNumber("");
        info.setSettleBankName("");
        info.setSettleCreditBankAccount("");
        info.setIdcardEffectiveDate("");
        info.setIdcardExpiryDate("");
        info.setSettleIdCardFrontPic("");
        info.setSettleIdCardBackPic("");
        info.setSettleHandCardPic("");
        info.setSettleBankCardPic("");
        info.setSettleCreditBankCardPic("");
        info.setSettleElecSignPic("");
        info.setAuthIdCardFront(false);
        info.setAuthIdCardBack(false);
        info.setAuthHandCard(false);
        info.setAuthBankCard(false);
    }
}
