/*
 * Base for ListView-style adapters that work off a list of items. getView fetches or creates a
 * CommonViewHolder for the row, lets the subclass fill it through bindView, and returns the
 * holder's root view. Subclasses supply only the layout id and the binding.
 */
package com.raltalia.pay.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
    private List<T> items;

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.obtain(convertView, parent.getContext(), getLayoutId());
        bindView(holder, position, parent.getContext());
        return holder.getRootView();
    }

    protected abstract int getLayoutId();
    protected abstract void bindView(CommonViewHolder holder, int position, Context context);
}
