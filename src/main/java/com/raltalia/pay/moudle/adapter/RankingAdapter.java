/*
 * Shows a leaderboard in which the first row puts the top three rankings into one podium layout
 * and each later row shows one more ranking. Rankings are read in list order. Position 0 fills the
 * podium with index 1 in the lan slot, index 0 in chen and index 2 in hong. Position p above zero
 * shows index p + 2. Every row inflates the same layout and shows either its top section or its
 * data section.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.model.Ranking;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<Ranking> rankings;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRanking((RankingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public RankingAdapter(Context context, List<Ranking> mRankings) {
        mContext = context;
        rankings = mRankings;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * viewType is ignored; every row uses the same layout and differs only in which section is
     * visible.
     */
    public RankingViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_rank, viewGroup, false);
        return new RankingViewHolder(view);
    }

    public void bindRanking(RankingViewHolder holder, int position) {
        // Row 0 exists only when getItemCount is at least 1, which needs at least 3 rankings, so
        // indexes 0–2 are present here.
        if (position == 0) {
            // first row shows the top three
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.dataLayout.setVisibility(View.GONE);
            holder.lanName.setText(rankings.get(1).getRealName());
            holder.lanMoney.setText(rankings.get(1).getRankMoney());
            holder.chenName.setText(rankings.get(0).getRealName());
            holder.chenMoney.setText(rankings.get(0).getRankMoney());
            holder.hongName.setText(rankings.get(2).getRealName());
            holder.hongMoney.setText(rankings.get(2).getRankMoney());
        } else {
            // Row p shows index p + 2 because row 0 covers indexes 0–2. For example, row 1 shows
            // index 3.
            if (2 + position < rankings.size()) {
                // Both branches set both visibilities, so a recycled holder that last showed the
                // podium switches correctly to a plain row.
                holder.topLayout.setVisibility(View.GONE);
                holder.dataLayout.setVisibility(View.VISIBLE);
                holder.rankNumber.setText(rankings.get(2 + position).getRanking());
                holder.nickName.setText(rankings.get(2 + position).getRealName());
                holder.txt_phone.setText(rankings.get(2+position).getUserPhone());
                holder.amountText.setText(rankings.get(2 + position).getRankMoney());
            }
        }
    }

    /**
     * With 5 rankings this gives 3 rows: the podium plus indexes 3 and 4. With 0 to 2 rankings it
     * gives 0 rows.
     */
    @Override
    public int getItemCount() {
        // The first row holds three rankings.
        return Math.max(rankings.size() - 2, 0);
    }
}
