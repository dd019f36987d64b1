/*
 * Lists BankInfo entries as rows that show a formatted card number and a bank logo loaded by
 * Glide, with a placeholder until the image arrives. The host registers click and delete callbacks
 * through the two setters, and both report the row's adapter position. A delete button appears
 * only on entries whose isShow flag is set, so changing those flags and notifying the adapter
 * changes which rows offer deletion.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.common.util.image.ImageUrlUtil;
import com.raltalia.pay.moudle.model.BankInfo;

import java.util.List;

public class CreditCardAdapter extends RecyclerView.Adapter<CreditCardViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<BankInfo> bankCards;

    public CreditCardAdapter(Context mContext, List<BankInfo> creditCards) {
        this.mContext = mContext;
        this.bankCards = creditCards;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public CreditCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_credit, parent, false);
        CreditCardViewHolder viewHolder = new CreditCardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CreditCardViewHolder holder, final int position) {
        String code = bankCards.get(position).getCreditCard();
        holder.cardNumber.setText(ImageUrlUtil.formatCardNumber(code));
        Glide.with(mContext).load(bankCards.get(position).getCreditLogo()).placeholder(R.mipmap.mayixiaka).into(holder.logo);
        // The click handler is attached only if a listener was set before this bind; a listener
        // registered later reaches only rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the index captured at bind time, so rows must be rebound after
                    // inserts or removals for it to stay accurate.
                    itemClickListener.onClick(position);
                }
            });
        }
        if (bankCards.get(position).isShow()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The position is stored as a tag and read back on click, so a recycled button reports
            // the position from its latest bind.
            holder.deleteButton.setTag(position);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // Called without a null check, so a delete listener must be set before any row
                    // shows its button.
                    itemDeleteListener.onDelete(position);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the row lays out without reserving space for the
            // button.
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    /**
     * Optional; while it is null, bound rows get no click handler.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private OnItemDeleteListener itemDeleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
