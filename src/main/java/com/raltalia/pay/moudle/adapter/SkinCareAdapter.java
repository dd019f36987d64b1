package com.raltalia.pay.moudle.adapter;

import android.content.Context;

import com.raltalia.pay.moudle.model.Groom;

import java.util.List;

/**
 * The skin-care goods: the same item_groom rows as GroomAdapter2, from the same uncut prices.
 */
public class SkinCareAdapter extends GroomAdapter2 {

    public SkinCareAdapter(Context context, List<Groom> list) {
        super(context, list);
    }
}
