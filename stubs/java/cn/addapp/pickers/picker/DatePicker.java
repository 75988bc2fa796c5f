// Stand-in for the AndroidPicker library (cn.addapp.pickers): only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {
    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }

    private int startYear = 2010, startMonth = 1, startDay = 1, endYear = 2030, endMonth = 12, endDay = 31;
    private int year, month, day;
    private OnYearMonthDayPickListener pickListener;
    private OnWheelListener wheelListener;
    private NumberPicker yw, mw, dw;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar c = Calendar.getInstance();
        setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        pickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        wheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(yw == null ? year : yw.getValue());
    }

    public String getSelectedMonth() {
        return two(mw == null ? month : mw.getValue());
    }

    public String getSelectedDay() {
        return two(dw == null ? day : dw.getValue());
    }

    private static String two(int v) {
        return String.format(Locale.US, "%02d", v);
    }

    /**
     * Each wheel here is a stock Android NumberPicker, with a two-digit formatter for month and
     * day, unlike the library, whose DatePicker draws its own WheelView.
     */
    private NumberPicker numbers(boolean pad) {
        NumberPicker np = wheel(null, 0);
        np.setDisplayedValues(null);
        if (pad) np.setFormatter(DatePicker::two);
        return np;
    }

    @Override
    protected View makeCenterView() {
        yw = numbers(false);
        mw = numbers(true);
        dw = numbers(true);
        yw.setMinValue(startYear);
        yw.setMaxValue(endYear);
        yw.setValue(year);
        refresh();
        mw.setValue(month);
        refresh();
        dw.setValue(day);
        yw.setOnValueChangedListener((p, o, n) -> {
            refresh();
            if (wheelListener != null) wheelListener.onYearWheeled(n - startYear, String.valueOf(n));
        });
        mw.setOnValueChangedListener((p, o, n) -> {
            refresh();
            if (wheelListener != null) wheelListener.onMonthWheeled(n - mw.getMinValue(), two(n));
        });
        dw.setOnValueChangedListener((p, o, n) -> {
            if (wheelListener != null) wheelListener.onDayWheeled(n - dw.getMinValue(), two(n));
        });
        return row(yw, mw, dw);
    }

    private void refresh() {
        int y = yw.getValue();
        mw.setMinValue(y == startYear ? startMonth : 1);
        mw.setMaxValue(y == endYear ? endMonth : 12);
        int m = mw.getValue();
        Calendar c = Calendar.getInstance();
        c.set(y, m - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dw.setMinValue(y == startYear && m == startMonth ? startDay : 1);
        dw.setMaxValue(y == endYear && m == endMonth ? Math.min(endDay, max) : max);
    }

    @Override
    protected void onSubmit() {
        setSelectedItem(yw.getValue(), mw.getValue(), dw.getValue());
        if (pickListener != null) pickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }
}
