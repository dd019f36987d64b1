/*
 * Draws a tracking timeline from a list of Logistics entries, one item_trace row for each, with a
 * time and a station text. getItemViewType marks position 0 as type 0 and every other row as type
 * 1. onBindViewHolder uses that type to hide the first row's top connector line and show it in
 * blue with its own dot, while every other row gets grey text, a visible line and the normal dot.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Logistics;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * The empty default is replaced by whatever list the constructor receives.
     */
    private List<Logistics> logisticsList = new ArrayList<>(1);

    public LogisticsAdapter(Context context, List<Logistics> logisticsList){
        inflater = LayoutInflater.from(context);
        this.logisticsList = logisticsList;
    }

    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        return new LogisticsViewHolder(
                inflater.inflate(R.layout.item_trace,parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogisticsViewHolder bindHolder = (LogisticsViewHolder) holder;
        // Both branches set the visibility, both text colors and the dot, because a holder
        // recycled from row 0 would otherwise keep its blue text and hidden line in a later row.
        if (getItemViewType(position) == 0) { //第一个特殊处理
            bindHolder.topLineView.setVisibility(View.INVISIBLE);

            bindHolder.acceptTimeView.setTextColor(Color.parseColor("#5494ff"));
            bindHolder.acceptStationView.setTextColor(Color.parseColor("#5494ff"));
            bindHolder.dotView.setBackgroundResource(R.drawable.timelline_dot_first);
        } else if (getItemViewType(position) == 1) {
            bindHolder.topLineView.setVisibility(View.VISIBLE);

            bindHolder.acceptTimeView.setTextColor(0xFF999999);
            bindHolder.acceptStationView.setTextColor(0xFF999999);
            bindHolder.dotView.setBackgroundResource(R.drawable.timelline_dot_normal);
        }
        bindHolder.bind(logisticsList.get(position));
    }

    @Override
    public int getItemCount() {
        return logisticsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving the first row its own type keeps its holders in a separate recycle pool; for
        // example, 3 entries give the types 0, 1, 1.
        return position == 0 ? 0 : 1;
    }

    public class LogisticsViewHolder extends RecyclerView.ViewHolder {
        private TextView acceptTimeView;
        private TextView acceptStationView;
        private TextView topLineView;
        private TextView dotView;

        public LogisticsViewHolder(View view) {
            super(view);
            this.acceptTimeView = (TextView) view.findViewById(R.id.tvAcceptTime);
            this.acceptStationView = (TextView) view.findViewById(R.id.tvAcceptStation);
            this.topLineView = (TextView) view.findViewById(R.id.tvTopLine);
            this.dotView = (TextView) view.findViewById(R.id.tvDot);
        }

        /**
         * Only colors, line visibility and the dot depend on position; the time and context texts
         * come from the entry alone.
         */
        public void bind(Logistics logistics) {
            acceptTimeView.setText(logistics.getTime());
            acceptStationView.setText(logistics.getContext());
        }
    }
}
