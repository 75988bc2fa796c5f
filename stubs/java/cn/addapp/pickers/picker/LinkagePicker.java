// Stand-in for the AndroidPicker library (cn.addapp.pickers): only the members this app calls.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

import cn.addapp.pickers.listeners.OnMoreItemPickListener;

public class LinkagePicker extends WheelPicker {
    public interface DataProvider {
        List<String> provideFirstData();

        List<String> provideSecondData(int firstIndex);

        List<String> provideThirdData(int firstIndex, int secondIndex);

        boolean isOnlyTwo();
    }

    private final DataProvider provider;
    private int firstIndex, secondIndex;
    private OnMoreItemPickListener<Object> listener;
    private NumberPicker w1, w2, w3;

    public LinkagePicker(Activity activity, DataProvider provider) {
        super(activity);
        this.provider = provider;
    }

    public void setSelectedIndex(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @SuppressWarnings("unchecked")
    public void setOnMoreItemPickListener(OnMoreItemPickListener<?> listener) {
        this.listener = (OnMoreItemPickListener<Object>) listener;
    }

    @Override
    protected View makeCenterView() {
        w1 = wheel(provider.provideFirstData(), firstIndex);
        w2 = wheel(provider.provideSecondData(w1.getValue()), secondIndex);
        w3 = provider.isOnlyTwo() ? null : wheel(provider.provideThirdData(w1.getValue(), w2.getValue()), 0);
        w1.setOnValueChangedListener((p, o, n) -> {
            fill(w2, provider.provideSecondData(n), 0);
            if (w3 != null) fill(w3, provider.provideThirdData(n, 0), 0);
        });
        w2.setOnValueChangedListener((p, o, n) -> {
            if (w3 != null) fill(w3, provider.provideThirdData(w1.getValue(), n), 0);
        });
        return w3 == null ? row(w1, w2) : row(w1, w2, w3);
    }

    @Override
    protected void onSubmit() {
        firstIndex = w1.getValue();
        secondIndex = w2.getValue();
        String third = w3 == null ? null : item(provider.provideThirdData(firstIndex, secondIndex), w3.getValue());
        if (listener != null) {
            listener.onItemPicked(item(provider.provideFirstData(), firstIndex),
                    item(provider.provideSecondData(firstIndex), secondIndex), third);
        }
    }

    private static String item(List<String> list, int i) {
        return list == null || i >= list.size() ? null : list.get(i);
    }
}
