/*
 * Builds a two-list picker from one JSON file parsed once in the constructor: the province names
 * fill the left list, a tap on a province refills the right list with its cities, and a tap on a
 * city reports to the SelectAreaInterface and dismisses. The one-element array province carries
 * the chosen province index from the first listener to the second, so a province must be tapped
 * before any city can be.
 */
package com.tallanex.rongxinzhushou.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallanex.rongxinzhushou.R;
import com.tallanex.rongxinzhushou.jsondto.JsonBean;
import com.tallanex.rongxinzhushou.net.SelectAreaInterface;
import com.tallanex.rongxinzhushou.utils.GetJsonDataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province and then one of its cities from the region list in assets
 * (province_data.json). Choosing the city hands both to the caller - each as its position in the
 * list and as its name - and closes the dialog.
 */
public class AreaDialog extends Dialog {

    public AreaDialog(Context context, int theme, final SelectAreaInterface selectArea) {
        super(context, theme);
        setContentView(R.layout.dialog_area);
        String json = new GetJsonDataUtil().getJson(context, "province_data.json");
        List<JsonBean> parsed = new Gson().fromJson(json, new TypeToken<List<JsonBean>>() {
        }.getType());
        // Gson gives null for empty text, so a missing or empty file becomes an empty list and the
        // dialog opens with nothing to choose rather than failing.
        final List<JsonBean> provinces = parsed != null ? parsed : new ArrayList<JsonBean>();
        List<String> provinceNames = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames.add(provinces.get(i).getName());
        }
        ListView provinceList = (ListView) findViewById(R.id.area_province_list);
        final ListView cityList = (ListView) findViewById(R.id.area_city_list);
        provinceList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_activated_1, provinceNames));
        // This is an array because the anonymous listeners can only capture final locals and still
        // need to update the value. It holds -1 until a province is tapped, and the city list has
        // no adapter before that, so no city tap can read -1.
        final int[] province = {-1};
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province[0] = position;
                List<String> cityNames = new ArrayList<>();
                // The city names are rebuilt on each province tap, and the new adapter replaces
                // the one holding the previously tapped province's cities.
                for (int c = 0; c < provinces.get(position).getCityList().size(); c++) {
                    cityNames.add(provinces.get(position).getCityList().get(c).getName());
                }
                cityList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cityNames));
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Province positions match indexes in provinces, because the names were added in
                // list order.
                JsonBean chosen = provinces.get(province[0]);
                // The four callbacks run in this order (province index, province name, city index,
                // city name), and only after them is the dialog dismissed.
                selectArea.provinceValueListener(province[0]);
                selectArea.provinceTextValueListener(chosen.getName());
                selectArea.cityValueListener(position);
                selectArea.cityTextValueListener(chosen.getCityList().get(position).getName());
                dismiss();
            }
        });
        findViewById(R.id.area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
