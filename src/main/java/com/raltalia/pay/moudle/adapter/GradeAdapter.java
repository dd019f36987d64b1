package com.raltalia.pay.moudle.adapter;

import android.content.Context;

import com.raltalia.pay.R;
import com.raltalia.pay.moudle.group.GroupItem;

import java.util.ArrayList;

/**
 * Backed by a list of GroupItem, each with a header string and a list of child strings.
 */
public class GradeAdapter extends com.donkingliang.groupedadapter.a.a_2 {
    private ArrayList<GroupItem> groups;
    private Context mContext;

    public GradeAdapter(Context mContext,ArrayList<GroupItem> groups) {
        super(mContext);
        this.groups = groups;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups. getChildrenCount still reads groups, so it must
        // only get positions below this count.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<String> children = groups.get(groupPosition).getChildren();
        // A group whose children list is null counts as having no children.
        return children == null ? 0 : children.size();
    }

    @Override
    public boolean at(int groupPosition) {
        return true;
    }

    @Override
    public boolean au(int groupPosition) {
        return false;
    }

    @Override
    public int av(int viewType) {
        return R.layout.item_grade_header;
    }

    @Override
    public int aw(int viewType) {
        return 0;
    }

    @Override
    public int ax(int viewType) {
        return R.layout.item_grade_child;
    }

    @Override
    public void a(com.donkingliang.groupedadapter.b.a_2 holder, int groupPosition) {
        holder.j(R.id.txt_quanyi_name,groups.get(groupPosition).getHeader());
    }

    @Override
    public void b(com.donkingliang.groupedadapter.b.a_2 holder, int groupPosition) {

    }

    @Override
    public void a(com.donkingliang.groupedadapter.b.a_2 holder, int groupPosition, int childPosition) {
        // childPosition indexes the same children list counted in getChildrenCount, so it must
        // stay below that count.
        holder.j(R.id.txt_quanyi_desc,groups.get(groupPosition).getChildren().get(childPosition));
    }
}
