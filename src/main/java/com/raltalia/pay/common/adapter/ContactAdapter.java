/*
 * RecyclerView adapter listing contacts. Each row is inflated from a fixed layout and shows the
 * contact's name and phone. A tap on the whole row reports that row's ShareContactsBean to the
 * registered OnContactClickListener. The list is kept by reference, so later changes to it show
 * once the adapter is notified.
 */
package com.raltalia.pay.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.ShareContactsBean;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<ShareContactsBean> contacts;
    private OnContactClickListener listener;


    public ContactAdapter(LayoutInflater inflater, ArrayList<ShareContactsBean> contacts) {
        this.contacts = contacts;
        mLayoutInflater = inflater;
    }

    public interface OnContactClickListener {
        void onContactClick(ShareContactsBean contact);
    }

    /**
     * The field is read only when a row is tapped, so the listener can be set after rows are
     * bound; it replaces any earlier one.
     */
    public void setOnContactClickListener(OnContactClickListener listener){
        this.listener = listener;
    }

    private ShareContactsBean getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View layout = mLayoutInflater.inflate(R.layout.listitem_share_contact_content, parent, false);
        return new ContactViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareContactsBean contact = getContact(position);
        // onCreateViewHolder only ever makes ContactViewHolder, so the exception marks a holder
        // that did not come from this adapter.
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bind(contact);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView phoneView;


        ContactViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.list_item_contact_name);
            phoneView = itemView.findViewById(R.id.list_item_contact_number);
        }

        /**
         * The click handler is replaced on each bind and captures this bean, so a recycled row
         * reports the contact it shows now.
         */
        void bind(final ShareContactsBean bean) {
            nameView.setText(bean.getName());
            phoneView.setText(bean.getPhone());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onContactClick(bean);
                }
            });
        }

    }
}
