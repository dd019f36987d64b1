/*
 * Stand-in for the city picker library com.lljjcoder (not served): offers the province, then its
 * cities, then the city's districts of the bundled region data (CityListLoader) in list dialogs,
 * and reports the three chosen, or the cancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.utils.CityListLoader;

import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener = new OnCityItemClickListener() {
    };

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        // Nothing is loaded here, so this list is empty unless CityListLoader was loaded earlier;
        // the library's picker reads its bundled data itself in init.
        final List<ProvinceBean> provinces = CityListLoader.getInstance().getProListData();
        choose(provinces, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final ProvinceBean province = provinces.get(which);
                choose(province.getCityList(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final CityBean city = province.getCityList().get(which);
                        choose(city.getCityList(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The choice is reported as soon as a district is tapped, with no
                                // confirm step; the library's picker reports it when its confirm
                                // button is pressed.
                                listener.onSelected(province, city, city.getCityList().get(which));
                            }
                        });
                    }
                });
            }
        });
    }

    private void choose(List<?> items, DialogInterface.OnClickListener chosen) {
        ArrayAdapter<Object> adapter = config.getCustomItemLayout() == 0
                ? new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1)
                : new ArrayAdapter<Object>(context, config.getCustomItemLayout(), config.getCustomItemTextViewId());
        adapter.addAll(items);
        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setAdapter(adapter, chosen)
                .setNegativeButton(config.getCancelText() == null ? "取消" : config.getCancelText(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                })
                .show();
    }
}
