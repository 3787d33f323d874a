/*
 * Maps weather description strings to background drawables: the constructor fills a lookup table
 * from four string-array resources, and getIconRes answers lookups against it.
 */
package com.pelrirex.ihaicang.util;

import com.pelrirex.ihaicang.R;
import com.pelrirex.ihaicang.app.AppContext;

import java.util.HashMap;

public class WeatherIconMapper {
    private HashMap<String, Integer> iconMap;

    public WeatherIconMapper() {
        loadIconMap();
    }

    private void loadIconMap() {
        iconMap = new HashMap<>();

        String[] fine = AppContext.getInstance().getResources().getStringArray(R.array.weather_fine);
        String[] overcast = AppContext.getInstance().getResources().getStringArray(R.array.weather_overcast);
        String[] rain = AppContext.getInstance().getResources().getStringArray(R.array.weather_rain);
        String[] snowy = AppContext.getInstance().getResources().getStringArray(R.array.weather_snowy);
        // Arrays load in the order fine, overcast, rain, snowy, so a string listed in more than
        // one keeps the later drawable, e.g. a term in both rain and snowy maps to the snowy
        // background.
        for (String s : fine) {
            iconMap.put(s, R.drawable.bg_weather);
        }
        for (String s : overcast) {
            iconMap.put(s, R.drawable.bg_weather_overcast);
        }
        for (String s : rain) {
            iconMap.put(s, R.drawable.bg_weather_rain);
        }
        for (String s : snowy) {
            iconMap.put(s, R.drawable.bg_weather_snowy);
        }

    }


    // weather that none of the arrays names gets the fine-weather background
    public int getIconRes(String weather) {
        // Matching is exact, so a string that differs in case or spacing from the resource entry
        // gets the fallback.
        Integer res = iconMap.get(weather);
        return res != null ? res : R.drawable.bg_weather;
    }
}
