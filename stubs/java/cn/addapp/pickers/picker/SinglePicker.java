// Stand-in for the AndroidPicker library (cn.addapp.pickers): only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> extends WheelPicker {
    private final List<T> items;
    private int selectedIndex;
    private OnItemPickListener<T> listener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = wheel(items, selectedIndex);
        return row(wheel);
    }

    @Override
    protected void onSubmit() {
        selectedIndex = wheel.getValue();
        if (listener != null && selectedIndex < items.size()) listener.onItemPicked(selectedIndex, items.get(selectedIndex));
    }
}
