/*
 * Stand-in for the city picker library com.lljjcoder (not served): loads the region data bundled
 * in the app's assets (china_city_data.json) once, for the pickers to offer.
 */
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class CityListLoader {
    private static final String DATA_FILE = "china_city_data.json";
    private static CityListLoader instance;
    private List<ProvinceBean> provinces = new ArrayList<>();

    public static synchronized CityListLoader getInstance() {
        if (instance == null) {
            instance = new CityListLoader();
        }
        return instance;
    }

    /** The cities are read with their provinces: one file holds both, read once. */
    public void loadCityData(Context context) {
        loadProData(context);
    }

    public void loadProData(Context context) {
        if (provinces.isEmpty()) {
            provinces = read(context);
        }
    }

    public List<ProvinceBean> getProListData() {
        return provinces;
    }

    private static List<ProvinceBean> read(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("region data missing: " + DATA_FILE, e);
        }
    }
}
