/*
 * Holds an inflated row view and caches child lookups by id. The holder stores itself as the row's
 * tag so that a recycled row leads back to it.
 */
package com.raltalia.pay.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder {
    private View itemView;
    private SparseArray<View> views;

    private CommonViewHolder(Context context, int layoutId) {
        itemView = View.inflate(context, layoutId, null);
        itemView.setTag(this);
        views = new SparseArray<>();
    }

    public static CommonViewHolder obtain(View convertView, Context context, int layoutId) {
       // A non-null convertView must have been built here, because its tag is cast back to the
       // holder; layoutId is ignored on reuse.
       return convertView == null ? new CommonViewHolder(context, layoutId) : (CommonViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getItemView(int id) {
       View view = views.get(id);

       if(view == null) {
           view = itemView.findViewById(id);
           views.append(id, view);
       }
       return (T) view;
    }
}
