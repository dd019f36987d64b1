/*
 * Shows a list of Card items in a RecyclerView, one item_card row per card, filling each row's
 * name, description and people count on bind. The adapter reads the caller's list in place, so the
 * caller must notify the adapter after changing that list.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Card;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Card> cards;

    public CardAdapter(Context mContext, List<Card> cards) {
        this.mContext = mContext;
        this.cards=cards;
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view=inflater.inflate(R.layout.item_card,parent,false);
        CardViewHolder viewHolder=new CardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        holder.cardName.setText(cards.get(position).getCardName());
        holder.cardDesc.setText(cards.get(position).getCardDesc());
        holder.peopleCountText.setText(cards.get(position).getPeopleCount());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
