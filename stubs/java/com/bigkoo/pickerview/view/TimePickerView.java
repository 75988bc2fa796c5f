// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final Calendar start, end;
    private final NumberPicker[] w = new NumberPicker[6];

    public TimePickerView(Context context, boolean outSideCancelable, int outSideColor, OnTimeSelectListener listener,
                          boolean[] type, String[] labels, Calendar start, Calendar end) {
        super(context, "", outSideCancelable, outSideColor);
        this.listener = listener;
        this.start = start;
        this.end = end;
        int[] min = {start == null ? 1900 : start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {end == null ? 2100 : end.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            NumberPicker np = w[i] = addWheel();
            np.setMinValue(min[i]);
            np.setMaxValue(max[i]);
            String label = labels[i];
            np.setFormatter(v -> (np == w[0] ? String.valueOf(v) : String.format(Locale.US, "%02d", v)) + label);
            np.setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        NumberPicker.OnValueChangeListener days = (p, o, n) -> {
            Calendar c = Calendar.getInstance();
            c.set(w[0].getValue(), w[1].getValue() - 1, 1);
            w[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        w[0].setOnValueChangedListener(days);
        w[1].setOnValueChangedListener(days);
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        Calendar c = clamp((Calendar) date.clone());
        for (int i = 0; i < 6; i++) {
            if (i == 2) w[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            w[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private Calendar clamp(Calendar c) {
        if (start != null && c.before(start)) return (Calendar) start.clone();
        if (end != null && c.after(end)) return (Calendar) end.clone();
        return c;
    }

    @Override
    protected void onSubmit(View clicked) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(w[0].getValue(), w[1].getValue() - 1, w[2].getValue(), w[3].getValue(), w[4].getValue(), w[5].getValue());
        listener.onTimeSelect(clamp(c).getTime(), clicked);
    }
}
