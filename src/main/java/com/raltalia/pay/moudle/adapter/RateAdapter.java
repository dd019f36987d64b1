/*
 * Lists Rate entries as item_rate rows showing a name and a time, and reports taps to an
 * OnRateClickListener by row position. The view-holder hooks delegate to createRateViewHolder and
 * bindRate.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Rate;

import java.util.List;

public class RateAdapter extends RecyclerView.Adapter<RateViewHolder>{

    /**
     * Set through setOnRateClickListener. It must be set before any row is tapped, because the
     * click handler calls it directly.
     */
    private OnRateClickListener rateClickListener;

    @Override
    public void onBindViewHolder(RateViewHolder holder, int i) {
        bindRate(holder,i);
    }

    @Override
    public RateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createRateViewHolder(viewGroup,i);
    }

    public RateAdapter(Context context,List<Rate> list){
        this.mContext = context;
        this.rates = list;
        inflater = LayoutInflater.from(mContext);
    }
    private Context mContext;
    private LayoutInflater inflater;
    private List<Rate> rates;
    public RateViewHolder createRateViewHolder(ViewGroup parent,int viewType){
        View itemView = inflater.inflate(R.layout.item_rate,parent,false);
        return new RateViewHolder(itemView);
    }
    public void bindRate(RateViewHolder holder,final int position){
        holder.item_name.setText(rates.get(position).getRateName());
        holder.rateTime.setText(rates.get(position).getRateTimer());
        // The whole row is clickable. The position captured here is the one reported, so rows must
        // be rebound after the list changes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateClickListener.onClick(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        return rates.size();
    }

    public void setOnRateClickListener(OnRateClickListener rateClickListener){
        this.rateClickListener = rateClickListener;
    }
    /**
     * Receives the adapter position of the tapped row; the caller maps it back to the Rate in its
     * own list.
     */
    public interface OnRateClickListener{
        void onClick(int pos);
    }
}
