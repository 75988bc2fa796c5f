// Stand-in for the AndroidPicker library's address task (cn.addapp.androidpickers): only the members this app calls.
package cn.addapp.androidpickers;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnMoreItemPickListener;
import cn.addapp.pickers.picker.LinkagePicker;

public class AddressPickTask {
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private boolean hideCounty;
    private Callback callback;
    public ArrayList<Province> dddd = new ArrayList<>();

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This stub's execute reads and parses city.json on the calling thread and shows the picker
     * before it returns, unlike the library's address task, which is an AsyncTask that loads the
     * file in the background and shows the picker only when loading is done.
     */
    public void execute(String... selected) {
        List<Province> data = dddd.isEmpty() ? null : dddd;
        if (data == null) try (Reader r = new InputStreamReader(activity.getAssets().open("city.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(r, new TypeToken<List<Province>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        if (data == null || data.isEmpty()) {
            callback.onAddressInitFailed();
            return;
        }
        List<Province> provinces = data;
        LinkagePicker picker = new LinkagePicker(activity, new LinkagePicker.DataProvider() {
            @Override
            public List<String> provideFirstData() {
                return names(provinces);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return names(provinces.get(firstIndex).getCities());
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                List<City> cities = provinces.get(firstIndex).getCities();
                return secondIndex < cities.size() ? names(cities.get(secondIndex).getCounties()) : null;
            }

            @Override
            public boolean isOnlyTwo() {
                return hideCounty;
            }
        });
        int p = selected.length > 0 ? find(provinces, selected[0]) : 0;
        picker.setSelectedIndex(p, selected.length > 1 ? find(provinces.get(p).getCities(), selected[1]) : 0);
        picker.setOnMoreItemPickListener((OnMoreItemPickListener<String>) (first, second, third) -> {
            Province province = provinces.get(find(provinces, first));
            City city = second == null ? null : province.getCities().get(find(province.getCities(), second));
            County county = third == null || city == null ? null : city.getCounties().get(find(city.getCounties(), third));
            callback.onAddressPicked(province, city, county);
        });
        picker.show();
    }

    private static List<String> names(List<? extends Area> list) {
        List<String> names = new ArrayList<>();
        if (list != null) for (Area a : list) names.add(a.getAreaName());
        return names;
    }

    private static int find(List<? extends Area> list, String name) {
        for (int i = 0; list != null && name != null && i < list.size(); i++) {
            String n = list.get(i).getAreaName();
            if (n != null && (n.equals(name) || n.startsWith(name))) return i;
        }
        return 0;
    }
}
