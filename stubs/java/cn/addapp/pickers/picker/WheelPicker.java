// Stand-in for the AndroidPicker library (cn.addapp.pickers): only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

import cn.addapp.pickers.common.LineConfig;

public abstract class WheelPicker extends Dialog {
    protected final Activity activity;
    private boolean canLoop = true, canLinkage = true, weightEnable, wheelModeEnable = true;
    private int topBackgroundColor = Color.WHITE, topHeight = 40, topLineColor = 0xFF33B5E5, topLineHeight = 1, topPadding;
    private int titleTextColor = Color.BLACK, titleTextSize = 14, cancelTextColor = 0xFF33B5E5, cancelTextSize = 14;
    private int submitTextColor = 0xFF33B5E5, submitTextSize = 14, gravity = Gravity.BOTTOM, textSize = 16;
    private int backgroundColor = Color.WHITE, selectedTextColor = Color.BLACK, unSelectedTextColor = Color.GRAY, itemWidth;
    private CharSequence titleText = "";
    private LineConfig lineConfig = new LineConfig();
    private TextView titleView;

    public WheelPicker(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    @Override
    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        top.setPadding(dp(topPadding), 0, dp(topPadding), 0);
        top.addView(text("取消", cancelTextColor, cancelTextSize, v -> dismiss()));
        titleView = text(titleText, titleTextColor, titleTextSize, null);
        titleView.setGravity(Gravity.CENTER);
        top.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        top.addView(text("确定", submitTextColor, submitTextSize, v -> {
            dismiss();
            onSubmit();
        }));
        root.addView(top, -1, dp(topHeight));
        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, -1, topLineHeight);
        View center = makeCenterView();
        center.setBackgroundColor(backgroundColor);
        root.addView(center, -1, -2);
        setContentView(root);
        Window w = getWindow();
        w.setGravity(gravity);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    private TextView text(CharSequence s, int color, int size, View.OnClickListener l) {
        TextView t = new TextView(activity);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        t.setPadding(dp(12), 0, dp(12), 0);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setOnClickListener(l);
        return t;
    }

    protected int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected LinearLayout row(View... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (View w : wheels) {
            row.addView(w, itemWidth > 0 && !weightEnable ? new LinearLayout.LayoutParams(dp(itemWidth), -2)
                    : new LinearLayout.LayoutParams(0, -2, 1));
        }
        return row;
    }

    protected NumberPicker wheel(List<?> items, int selected) {
        NumberPicker np = new NumberPicker(activity);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            np.setTextColor(selectedTextColor);
            np.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, activity.getResources().getDisplayMetrics()));
        }
        fill(np, items, selected);
        return np;
    }

    protected void fill(NumberPicker np, List<?> items, int selected) {
        String[] a = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        }
        np.setDisplayedValues(null);
        np.setMinValue(0);
        np.setMaxValue(a.length - 1);
        np.setDisplayedValues(a);
        np.setValue(Math.max(0, Math.min(selected, a.length - 1)));
        np.setWrapSelectorWheel(canLoop);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public boolean getCanLoop() {
        return canLoop;
    }

    public void setCanLinkage(boolean canLinkage) {
        this.canLinkage = canLinkage;
    }

    public boolean isCanLinkage() {
        return canLinkage;
    }

    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    public void setTopBackgroundColor(int color) {
        topBackgroundColor = color;
    }

    public int getTopBackgroundColor() {
        return topBackgroundColor;
    }

    public void setTopHeight(int dp) {
        topHeight = dp;
    }

    public int getTopHeight() {
        return topHeight;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    public void setTopLineHeight(int px) {
        topLineHeight = px;
    }

    public int getTopLineHeight() {
        return topLineHeight;
    }

    public void setTopPadding(int dp) {
        topPadding = dp;
    }

    public void setTitleText(CharSequence text) {
        titleText = text;
        if (titleView != null) titleView.setText(text);
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public int getSubmitTextColor() {
        return submitTextColor;
    }

    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public int getSubmitTextSize() {
        return submitTextSize;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
    }

    public int getUnSelectedTextColor() {
        return unSelectedTextColor;
    }

    public void setItemWidth(int dp) {
        itemWidth = dp;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setLineConfig(LineConfig config) {
        lineConfig = config;
    }
}
