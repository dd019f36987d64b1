/*
 * Feeds a grouped RecyclerView with repayment-plan groups. Each group shows one header with its
 * repayment amount and date, followed by one row per PlanChild with the consumption amount and
 * planned time, and no footer. Group and child counts are read from the list passed to the
 * constructor at the moment the view asks for them.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.raltalia.pay.R;
import com.raltalia.pay.common.adapter.entity.PlanChildGroup;
import com.raltalia.pay.moudle.model.PlanChild;

import java.util.ArrayList;

public class BillGroupAdapter extends GroupedRecyclerViewAdapter {

    private Context mContext;
    private ArrayList<PlanChildGroup> groups;

    public BillGroupAdapter(Context context, ArrayList<PlanChildGroup> groups) {
        super(context);
        this.groups = groups;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so no other method is asked for a position.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<PlanChild> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return R.layout.item_bil_head;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // No footer layout is needed, because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_bill;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // group title holds "amount+date"
        String groupData = groups.get(groupPosition).getTitle();
        // The amount is the text before the last '+' and the date is the text after the first '+'.
        // A title "500.00+end" shows "500.00" and "end". A title without '+' makes lastIndexOf
        // return -1, and substring throws.
        holder.setText(R.id.item_repayment, "还款金额：￥" + groupData.substring(0, groupData.lastIndexOf("+")));
        holder.setText(R.id.item_date, groupData.substring(groupData.indexOf("+") + 1));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        PlanChild planChild = groups.get(groupPosition).getChildren().get(childPosition);
        holder.setText(R.id.item_consume, "消费金额：￥" + planChild.getSingleamt());
        holder.setText(R.id.item_time, planChild.getRplantime());
    }
}
