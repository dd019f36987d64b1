/*
 * Caches the views of one item_source row: title, usage note, content, address, password text, the
 * show-password label and three picture slots. Each view is found once by id in the constructor.
 * MatterAdapter fills them on bind and uses pwd and showPwd together for the masking toggle.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalia.pay.R;

class MatterViewHolder extends RecyclerView.ViewHolder {
    TextView sourceName;
    TextView content;
    TextView pwd;
    TextView address;
    TextView showPwd;
    TextView userType;
    ImageView image1;
    ImageView image2;
    ImageView image3;
    public MatterViewHolder(View itemView) {
        super(itemView);
        sourceName = (TextView) itemView.findViewById(R.id.source_name);
        userType=(TextView)itemView.findViewById(R.id.userType);
        pwd=(TextView)itemView.findViewById(R.id.pwd);
        showPwd=(TextView)itemView.findViewById(R.id.show_pwd);
        content=(TextView)itemView.findViewById(R.id.content);
        address=(TextView)itemView.findViewById(R.id.address);
        image1=(ImageView)itemView.findViewById(R.id.img1);
        image2=(ImageView)itemView.findViewById(R.id.img2);
        image3=(ImageView)itemView.findViewById(R.id.img3);

    }
}
