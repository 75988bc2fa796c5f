// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker w1, w2;

    public OptionsPickerView(Context context, String title, boolean outSideCancelable, int outSideColor, OnOptionsSelectListener listener) {
        super(context, title, outSideCancelable, outSideColor);
        this.listener = listener;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        wheels.removeAllViews();
        w1 = addWheel();
        fill(w1, options1);
        w2 = null;
        if (options2 != null) {
            NumberPicker second = w2 = addWheel();
            fill(second, options2.isEmpty() ? null : options2.get(0));
            w1.setOnValueChangedListener((p, o, n) -> fill(second, options2.get(n)));
        }
    }

    @Override
    protected void onSubmit(View clicked) {
        if (w1 != null) listener.onOptionsSelect(w1.getValue(), w2 == null ? 0 : w2.getValue(), 0, clicked);
    }
}
