/*
 * Feeds a grouped list to the groupedadapter library: each GroupItem becomes a header row showing
 * its header text, followed by one child row for each string in its children. The library asks for
 * counts and layouts through the overrides and calls the bind methods with group and child
 * positions. Footers are turned off for every group, so the footer layout and footer bind do no
 * work.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.group.GroupItem;

import java.util.ArrayList;

public class GradeAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupItem> groups;
    private Context mContext;

    public GradeAdapter(Context mContext,ArrayList<GroupItem> groups) {
        super(mContext);
        this.groups = groups;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        // A null group list yields no groups, so nothing is shown.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<String> children = groups.get(groupPosition).getChildren();
        // A group whose children are null still shows its header, with zero child rows.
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
    public int getHeaderLayout(int viewType) {
        return R.layout.item_grade_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_grade_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.txt_quanyi_name,groups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // childPosition counts within the group, so the string comes from that group's own
        // children list; for example, group 1, child 0 is the first child of the second group.
        holder.setText(R.id.txt_quanyi_desc,groups.get(groupPosition).getChildren().get(childPosition));
    }
}
