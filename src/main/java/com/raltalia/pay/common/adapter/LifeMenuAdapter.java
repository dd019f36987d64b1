/*
 * List adapter for a menu whose entries are maps. Each row reads an image resource id under
 * "image" and a label under "title". Taps on the row's layout report the position to an
 * OnItemClickListener.
 */
package com.raltalia.pay.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

import java.util.List;
import java.util.Map;

public class LifeMenuAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String,Object>> items;
    private OnItemClickListener listener;

    public LifeMenuAdapter(Context context,List<Map<String,Object>> list){
        this.context = context;
        this.items = list;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are reused when given, so the image and text below are rewritten on every call.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_life,null);
        }
        ImageView menuImage = convertView.findViewById(R.id.life_menu);
        TextView nameText = convertView.findViewById(R.id.life_name);
        Map<String,Object> map = items.get(position);
        // The "image" value must be an Integer; a missing key or another type fails here.
        menuImage.setImageResource((int) map.get("image"));
        // Concatenating with an empty string turns any value into text, so a missing title shows
        // as "null".
        nameText.setText(map.get("title")+"");
        LinearLayout item_layout=convertView.findViewById(R.id.item_layout);
        // A listener set after a row was bound only takes effect when that row is next drawn.
        if(listener!=null){
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
