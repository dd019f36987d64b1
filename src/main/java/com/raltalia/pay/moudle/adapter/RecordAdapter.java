/*
 * Lists purchase records (Recorde) as item_record rows and opens OrderDeatilsActivity with the
 * order's details on tap. This adapter takes no context; instead, the holder constructor used by
 * createRecordViewHolder stores parent.getContext() in mContext. A holder must therefore be
 * created before bindRecord runs, which the RecyclerView create-then-bind order provides. A null
 * list is replaced by an empty one, giving zero rows.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.moudle.activity.shoppingmall.OrderDeatilsActivity;
import com.raltalia.pay.moudle.model.Recorde;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {
    private Context mContext;
    private List<Recorde> records;
    /**
     * Stored from the constructor; the interface declares no methods.
     */
    private RecordListener recordListener;

    @Override
    public void onBindViewHolder(RecordViewHolder recordViewHolder, int i) {
        bindRecord(recordViewHolder, i);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRecordViewHolder(viewGroup, i);
    }

    public RecordAdapter(List<Recorde> list, RecordListener recordListener) {
        this.records = list;
        this.recordListener = recordListener;
        if (this.records == null) {
            this.records = new ArrayList<Recorde>();
        }
    }

    public RecordViewHolder createRecordViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(parent);
    }

    /**
     * A single bundle field is shared, and each tap replaces it with a fresh Bundle before filling
     * it.
     */
    Bundle bundle;

    public void bindRecord(RecordViewHolder holder, final int position) {
        // Square brackets are removed anywhere in the name, so "[Tea][Cup]" becomes "TeaCup".
        String title = records.get(position).getNameOfCommodity().replace("[","").replace("]","");
        holder.titleView.setText(title);
        String jifen = records.get(position).getPayPrice();
        int lastPosion;
        // Drops everything from the last dot on, so "120.00" shows as "120"; a price without a dot
        // is shown unchanged.
        if (jifen.contains(".") == true) {
            lastPosion = jifen.lastIndexOf(".");
            jifen = jifen.substring(0, lastPosion);
        }
        holder.pointsView.setText(Html.fromHtml("<font color='#ff0000'>" + jifen + "</font>" + "积分"));
        String state = "";
        // Only deliveryStatus "1" counts as shipped, and every other value shows as awaiting
        // shipment. The raw status is also passed to the details screen.
        if (records.get(position).getDeliveryStatus().equals("1")) {
            state = "已发货";
        } else {
            state = "待发货";
        }
        holder.statusView.setText(state);
        // resPic goes through ImageUrlUtil.getFullUrl before Glide loads it, and the placeholder
        // shows until the load finishes.
        Glide.with(mContext).load(ImageUrlUtil.getFullUrl(records.get(position).getResPic())).placeholder(R.mipmap.mayixiaka).into(holder.item_img);

        holder.detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle = new Bundle();
                Intent intent = new Intent(mContext, OrderDeatilsActivity.class);
                bundle.putString("orderid", records.get(position).getOrderID());
                bundle.putString("buytime", records.get(position).getBuyTime());
                bundle.putString("orderstate", records.get(position).getDeliveryStatus());
                // The courier company and number, and the contact name and phone, are each joined
                // with one space into a single extra.
                bundle.putString("numbers", records.get(position).getCourierCompany() + " " + records.get(position).getCourierNum());
                bundle.putString("thedata", records.get(position).getTheContact() + " " + records.get(position).getPhoneNum());
                bundle.putString("address", records.get(position).getShopAddress());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (records == null) ? 0 : records.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        ImageView item_img;
        TextView titleView, pointsView, statusView;
        LinearLayout detailsLayout;

        /**
         * Inflates item_record against the parent without attaching it, then records the parent's
         * context in the outer adapter's mContext.
         */
        public RecordViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false));
            mContext = parent.getContext();
        }

        public RecordViewHolder(View itemView) {
            super(itemView);
            item_img = (ImageView) itemView.findViewById(R.id.item_img);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            pointsView = (TextView) itemView.findViewById(R.id.item_jifen);
            statusView = (TextView) itemView.findViewById(R.id.item_status);
            detailsLayout = (LinearLayout) itemView.findViewById(R.id.item_shop_details);
        }

    }

    public interface RecordListener {

    }
}
