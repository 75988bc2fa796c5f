// Stand-in for the MPAndroidChart 3.1 library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private static final ValueFormatter DEFAULT = new ValueFormatter() {
    };
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public int getMaxVisibleValueCount() {
        return maxVisibleValueCount;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private static String format(ValueFormatter f, float v) {
        return (f == null ? DEFAULT : f).getFormattedValue(v);
    }

    private float axisWidth(YAxis a, float yMax, float ts) {
        return a.isEnabled() && a.isDrawLabelsEnabled() ? paint.measureText(format(a.getValueFormatter(), yMax)) + ts / 2 : 0;
    }

    private void drawYAxis(Canvas c, YAxis a, float ax, float tx, Paint.Align align, float yMin, float yMax, float l, float t, float r, float b, float ts) {
        if (!a.isEnabled()) return;
        paint.setTextAlign(align);
        for (int i = 0; i <= 4; i++) {
            float y = b - (b - t) * i / 4;
            if (a.isDrawGridLinesEnabled()) {
                paint.setColor(a.getGridColor());
                c.drawLine(l, y, r, y, paint);
            }
            if (a.isDrawLabelsEnabled()) {
                paint.setColor(a.getTextColor());
                c.drawText(format(a.getValueFormatter(), yMin + (yMax - yMin) * i / 4), tx, y + ts / 3, paint);
            }
        }
        paint.setColor(a.getAxisLineColor());
        c.drawLine(ax, t, ax, b, paint);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (data == null || data.getEntryCount() == 0) return;
        float ts = 10 * getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(ts);
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? Math.min(0, data.getYMin()) : axisLeft.getAxisMinimum();
        float yMax = Math.max(data.getYMax(), yMin + 1);
        float pad = fitBars ? 0.5f : 0f, xMin = data.getXMin() - pad, xMax = Math.max(data.getXMax() + pad, xMin + 1);
        float l = getPaddingLeft() + axisWidth(axisLeft, yMax, ts), r = getWidth() - getPaddingRight() - axisWidth(axisRight, yMax, ts);
        float t = getPaddingTop() + ts * 1.5f, b = getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? ts * 1.5f : 0);
        float sx = (r - l) / (xMax - xMin), sy = (b - t) / (yMax - yMin), base = b - (Math.max(yMin, Math.min(0, yMax)) - yMin) * sy;
        drawYAxis(c, axisLeft, l, l - ts / 4, Paint.Align.RIGHT, yMin, yMax, l, t, r, b, ts);
        drawYAxis(c, axisRight, r, r + ts / 4, Paint.Align.LEFT, yMin, yMax, l, t, r, b, ts);
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet s : data.getDataSets()) {
            boolean values = s.isDrawValuesEnabled() && s.getValues().size() <= maxVisibleValueCount;
            for (BarEntry e : s.getValues()) {
                float x = l + (e.getX() - xMin) * sx, y = b - (e.getY() - yMin) * sy;
                paint.setColor(s.getColor());
                c.drawRect(x - 0.425f * sx, Math.min(y, base), x + 0.425f * sx, Math.max(y, base), paint);
                if (values) {
                    paint.setColor(s.getValueTextColor());
                    c.drawText(format(data.getValueFormatter(), e.getY()), x, Math.min(y, base) - ts / 3, paint);
                }
            }
        }
        if (!xAxis.isEnabled()) return;
        for (float v = data.getXMin(); v <= data.getXMax(); v += Math.max(xAxis.getGranularity(), 1f)) {
            float x = l + (v - xMin) * sx;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                c.drawLine(x, t, x, b, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                c.drawText(format(xAxis.getValueFormatter(), v), x, b + ts * 1.2f, paint);
            }
        }
        paint.setColor(xAxis.getAxisLineColor());
        c.drawLine(l, b, r, b, paint);
    }
}
