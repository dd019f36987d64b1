/*
 * Lists ShoppingAddress entries as item_shop_address rows and reports taps by position to two
 * optional listeners, one on the delete text and one on the default layout. The holder's own bind
 * method fills the row content, and this adapter only wires the clicks.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.ShoppingAddress;

import java.util.List;

public class ShoppingAddressAdapter extends RecyclerView.Adapter<AddressViewHolder>{
    /**
     * Called from a tap on deleteText.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Called from a tap on defaultLayout.
     */
    private OnEditClickListener editClickListener;

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        bindAddress(holder,position);
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAddressViewHolder(parent,viewType);
    }

    public ShoppingAddressAdapter(Context context,List<ShoppingAddress> list){
        this.mContext = context;
        this.addresses = list;
        inflater = LayoutInflater.from(context);
    }
    private Context mContext;
    private LayoutInflater inflater;
    private List<ShoppingAddress> addresses;
    public AddressViewHolder createAddressViewHolder(ViewGroup parent, int viewType){
        View itemView = inflater.inflate(R.layout.item_shop_address,parent,false);
        return new AddressViewHolder(itemView);
    }
    public void bindAddress(AddressViewHolder holder, final int position){
             // The holder fills its own views from the address; this adapter passes the model and
             // adds click handling.
             holder.bind(addresses.get(position));
            // Handlers are attached only if a listener is set when the row is bound. A listener
            // set later reaches existing rows only after they are rebound, for example by
            // notifyDataSetChanged.
            if(itemClickListener!=null){
                holder.deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onClick(position);
                    }
                });
            }
        if(editClickListener!=null){
            holder.defaultLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, so after an address is removed
                    // the list must be rebound before the positions match again.
                    editClickListener.onEditClick(position);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return addresses.size();
    }
    public void setOnEditClickListener(OnEditClickListener listener){
        this.editClickListener = listener;
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnEditClickListener{
        void onEditClick(int position);
    }
    public interface OnItemClickListener{
        void onClick(int position);
    }
}
