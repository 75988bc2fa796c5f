// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout wheels;
    private final Dialog dialog;
    private final LinearLayout container;
    protected final TextView title;
    private View clicked;

    BasePickerView(Context context, String title, boolean outSideCancelable, int outSideColor) {
        this.context = context;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(outSideCancelable);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(outSideColor);
        root.setOnClickListener(v -> {
            if (outSideCancelable) dismiss();
        });
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setClickable(true);
        LinearLayout top = new LinearLayout(context);
        top.setBackgroundColor(0xFFF5F5F5);
        top.addView(button("取消", v -> dismiss()));
        TextView t = this.title = button(title, null);
        t.setTextColor(Color.BLACK);
        top.addView(t, new LinearLayout.LayoutParams(0, -1, 1));
        top.addView(button("确定", v -> {
            dismiss();
            onSubmit(clicked);
        }));
        container.addView(top, -1, (int) (44 * context.getResources().getDisplayMetrics().density));
        wheels = new LinearLayout(context);
        container.addView(wheels, -1, -2);
        root.addView(container, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        dialog.setContentView(root, new ViewGroup.LayoutParams(-1, -1));
    }

    private TextView button(String text, View.OnClickListener l) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextSize(16);
        b.setTextColor(0xFF057DFF);
        b.setGravity(Gravity.CENTER);
        b.setPadding(40, 0, 40, 0);
        b.setOnClickListener(l);
        return b;
    }

    protected abstract void onSubmit(View clicked);

    protected NumberPicker addWheel() {
        NumberPicker np = new NumberPicker(context);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(np, new LinearLayout.LayoutParams(0, -2, 1));
        return np;
    }

    protected static void fill(NumberPicker np, List<?> items) {
        int n = items == null || items.isEmpty() ? 1 : items.size();
        String[] a = new String[n];
        for (int i = 0; i < n; i++) {
            Object o = items == null || items.isEmpty() ? "" : items.get(i);
            a[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        np.setDisplayedValues(null);
        np.setMinValue(0);
        np.setMaxValue(n - 1);
        np.setDisplayedValues(a);
        np.setValue(0);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clicked = v;
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
