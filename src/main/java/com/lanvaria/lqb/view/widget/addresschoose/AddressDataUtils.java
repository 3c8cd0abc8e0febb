package com.lanvaria.lqb.view.widget.addresschoose;

import android.content.Context;

import com.lanvaria.lqb.utils.CityUpdateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Province / city / district data of the address chooser, taken from the list CityUpdateUtils
 * fetched: its field when set in this process, otherwise the file cacheDir/city.json it saved.
 * Shape: [{"name":"Province","cities":[{"name":"City","districts":["District",...]}]}].
 * Without data (no fetch yet, cache cleared) the lists stay empty.
 */
public final class AddressDataUtils {

    private AddressDataUtils() {
    }

    /**
     * Fills provinces in list order, the cities of each province keyed by province name and the
     * districts of each city keyed by city name.
     */
    public static void initDatas(Context context, List<String> provinces, Map<String, List<String>> cities,
                                 Map<String, List<String>> areas) {
        try {
            String json = CityUpdateUtils.json;
            if (json == null) {
                File file = new File(context.getCacheDir(), "city.json");
                if (!file.exists()) {
                    return;
                }
                byte[] bytes = new byte[(int) file.length()];
                DataInputStream in = new DataInputStream(new FileInputStream(file));
                in.readFully(bytes);
                in.close();
                json = new String(bytes, "utf-8");
            }
            JSONArray provinceArray = new JSONArray(json);
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                JSONArray cityArray = province.getJSONArray("cities");
                List<String> cityNames = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.getJSONObject(j);
                    JSONArray districtArray = city.getJSONArray("districts");
                    List<String> districtNames = new ArrayList<>();
                    for (int k = 0; k < districtArray.length(); k++) {
                        districtNames.add(districtArray.getString(k));
                    }
                    cityNames.add(city.getString("name"));
                    areas.put(city.getString("name"), districtNames);
                }
                provinces.add(province.getString("name"));
                cities.put(province.getString("name"), cityNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
