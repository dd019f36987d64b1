/*
 * Turns a list of Profit entries into rows for the withdrawal list. onCreateViewHolder inflates
 * the item_profit row through ViewHolder. onBindViewHolder shows the balance, the booking time and
 * a minus-signed entered amount, then attaches a click handler that reports the row index to the
 * listener. The list is held by reference, so rows change only after the owner edits it and calls
 * a notify method.
 */
package com.raltalia.pay.moudle.activity.profit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Profit;

import java.util.ArrayList;
import java.util.List;

public class ShareMoneyTwoAdapter extends RecyclerView.Adapter<ShareMoneyTwoAdapter.ViewHolder> {
    private List<Profit> profits;
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(int index);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ShareMoneyTwoAdapter(List<Profit> profitList, OnItemClickListener listener) {

        // The given list is stored without copying. A null argument is replaced with a new empty
        // list that the caller never sees.
        profits = profitList;
        this.listener = listener;
        if (profits == null) {
            profits = new ArrayList<>();
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void bindItem(ShareMoneyTwoAdapter.ViewHolder holder, final int position) {
        holder.bind(profits.get(position));
        // The click handler reads the index back from this tag instead of using the position
        // argument.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener was given, clicks do nothing.
                if (listener != null) {
                    int position = (int) v.getTag();
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return profits == null ? 0 : profits.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_balance) TextView itemBalance;
        @BindView(R.id.item_time) TextView itemTime;
        @BindView(R.id.item_withdrawals) TextView itemWithdrawals;
        Context mContext;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ViewHolder(ViewGroup parent) {
            // The row is inflated with attachToRoot false, so RecyclerView adds it to the parent
            // itself.
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profit, parent, false));
            mContext = parent.getContext();
        }

        public void bind(Profit profit) {
            // Amounts are printed with two decimals in the device's default locale. For example, a
            // total of 12 shows as "余额：12.00" and an entered amount of 0.5 shows as "-0.50".
            itemBalance.setText("余额："+ String.format("%.2f",Double.valueOf(profit.getTotalAmount())));
            itemTime.setText(profit.getBookedTime());
            itemWithdrawals.setText("-"+String.format("%.2f",Double.valueOf(profit.getEnterAmount())));
        }
    }
}
