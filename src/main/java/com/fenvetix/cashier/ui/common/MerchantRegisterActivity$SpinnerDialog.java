package com.fenvetix.cashier.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Collections;
import java.util.List;

/**
 * Picks a province, a city of it and a district of that, each from a spinner; the buttons are the
 * caller's.
 */
public class MerchantRegisterActivity$SpinnerDialog extends AlertDialog {
    private final Spinner province;
    private final Spinner city;
    private final Spinner district;

    public MerchantRegisterActivity$SpinnerDialog(Context context, List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> provinces) {
        super(context);
        setTitle("选择地区");
        province = new Spinner(context);
        city = new Spinner(context);
        district = new Spinner(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(province);
        layout.addView(city);
        layout.addView(district);
        setView(layout);
        fill(province, provinces);
        fill(city, children(provinces));
        fill(district, children(children(provinces)));
        province.setOnItemSelectedListener(new Chained(city, district));
        city.setOnItemSelectedListener(new Chained(district, null));
    }

    /** The chosen province with its chosen city and district. */
    public MerchantRegisterActivity$SpinnerDialog$AreaInfo getSelectionRegion() {
        MerchantRegisterActivity$SpinnerDialog$AreaInfo p = (MerchantRegisterActivity$SpinnerDialog$AreaInfo) province.getSelectedItem();
        MerchantRegisterActivity$SpinnerDialog$AreaInfo c = (MerchantRegisterActivity$SpinnerDialog$AreaInfo) city.getSelectedItem();
        MerchantRegisterActivity$SpinnerDialog$AreaInfo d = (MerchantRegisterActivity$SpinnerDialog$AreaInfo) district.getSelectedItem();
        return p.select(c.select(d));
    }

    private static void fill(Spinner spinner, List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> areas) {
        spinner.setAdapter(new ArrayAdapter<MerchantRegisterActivity$SpinnerDialog$AreaInfo>(spinner.getContext(),
                android.R.layout.simple_spinner_item, areas));
    }

    /** The areas in the first of these. */
    private static List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> children(List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> areas) {
        return areas == null || areas.isEmpty() ? Collections.<MerchantRegisterActivity$SpinnerDialog$AreaInfo>emptyList() : areas.get(0).children;
    }

    /** Offers the areas in the one chosen here in the next spinner, and theirs in the one after. */
    private static class Chained implements AdapterView.OnItemSelectedListener {
        final Spinner next;
        final Spinner after;

        Chained(Spinner next, Spinner after) {
            this.next = next;
            this.after = after;
        }

        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            List<MerchantRegisterActivity$SpinnerDialog$AreaInfo> areas = ((MerchantRegisterActivity$SpinnerDialog$AreaInfo) parent.getItemAtPosition(position)).children;
            fill(next, areas);
            if (after != null) {
                fill(after, children(areas));
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
