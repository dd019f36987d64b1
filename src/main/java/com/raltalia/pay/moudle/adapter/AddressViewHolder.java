/*
 * Holds the views of one address row and fills them from a ShoppingAddress. The constructor looks
 * up each child view once by id, and bind copies the consignee, phone and address text, then picks
 * the title text and the select icon from the address's default flag.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.ShoppingAddress;

class AddressViewHolder extends RecyclerView.ViewHolder {
    TextView item_name;
    TextView phone;
    TextView shopAddress;
    TextView addressTitle;
    TextView deleteText;
    ImageView selectIcon;
    LinearLayout defaultLayout;
    public AddressViewHolder(View itemView) {
        super(itemView);
        item_name =(TextView)itemView.findViewById(R.id.item_name);
        phone=(TextView)itemView.findViewById(R.id.item_phone);
        shopAddress=(TextView)itemView.findViewById(R.id.item_address);
        addressTitle=(TextView)itemView.findViewById(R.id.item_address_title);
        deleteText=(TextView)itemView.findViewById(R.id.item_del);
        selectIcon=(ImageView)itemView.findViewById(R.id.item_xuan);
        defaultLayout=(LinearLayout) itemView.findViewById(R.id.df_layout);
    }


    public void bind(ShoppingAddress address){
        item_name.setText(address.getConsignee());
        phone.setText(address.getPhoneNum());
        shopAddress.setText(address.getShopAddress());
        // The flag is compared as a string: "1" marks the default address and "0" a non-default
        // one. Only these two values change the title and icon; any other value leaves them as the
        // row last showed them.
        if(address.getDefaultAddress().equals("1")){
            addressTitle.setText("默认地址");
            selectIcon.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.wei_deng_94));
        }else if(address.getDefaultAddress().equals("0")){
            addressTitle.setText("设为默认");
            selectIcon.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.wei_deng));
        }
    }
}
