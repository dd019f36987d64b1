/*
 * Grouped RecyclerView adapter for repayment plans. Each PlanGroup becomes a header showing the
 * card logo and last four digits, its plan rows as children when expanded, and an empty footer.
 * Tapping a header opens PlanFormulateActivity with the group's card and date fields in the
 * extras. The expanded flag lives in each PlanGroup. The expand and collapse methods flip that
 * flag and then notify the adapter, either with inserted or removed children or with a full
 * data-set change.
 */
package com.raltalia.pay.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.raltalia.pay.R;
import com.raltalia.pay.common.adapter.entity.PlanGroup;
import com.raltalia.pay.moudle.activity.repayment.PlanFormulateActivity;
import com.raltalia.pay.moudle.model.PlanOuts;

import java.util.ArrayList;

public class PlanAdapter extends GroupedRecyclerViewAdapter {
	private ArrayList<PlanGroup> groups;
	private Context mContext;

	public PlanAdapter(Context context, ArrayList<PlanGroup> groups) {
		super(context);
		this.groups = groups;
		mContext = context;
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A collapsed group reports no children, so only its header and footer show; a null child
		// list also counts as zero.
		int count = 0;
		if (isGroupExpanded(groupPosition)) {
			ArrayList<PlanOuts> children = groups.get(groupPosition).getChildren();
			count = children == null ? 0 :children.size();
		}
		return count;
	}

	@Override
	public boolean hasHeader(int viewType) {
		return true;
	}

	@Override
	public boolean hasFooter(int viewType) {
		return true;
	}

	@Override
	public int getHeaderLayout(int viewType) {
		return R.layout.item_plan_header;
	}

	@Override
	public int getFooterLayout(int viewType) {
		return R.layout.item_father_plan;
	}

	@Override
	public int getChildLayout(int viewType) {
		return R.layout.item_child_plan;
	}

	@Override
	public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
		PlanGroup group = groups.get(groupPosition);

		// header holds the card logo URL and the card number, separated by '+'
		String header = group.getHeader();
		// Example: header "logo+1234567890" gives cardLogo "logo", cardNo "1234567890" and
		// lastFour "7890". The header must contain '+' followed by at least four characters, or
		// substring throws.
		final String cardLogo = header.substring(0, header.lastIndexOf("+"));
		String cardNo = header.substring(header.indexOf("+") + 1);
		final String lastFour=cardNo.substring(cardNo.length()-4,cardNo.length());
		holder.setText(R.id.item_bank_no, lastFour);

		ImageView planImg = holder.itemView.findViewById(R.id.item_plan_img);
		Glide.with(mContext).load(cardLogo).into(planImg);

		// The handler captures the group and the derived strings, so the activity gets the values
		// of the header that was bound.
		holder.itemView.findViewById(R.id.rl_plan).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putString("cardLogo", cardLogo);
				bundle.putString("realName", group.getFullname());
				bundle.putString("bill", group.getAccdate());
				bundle.putString("repay", group.getRepaydate());
				bundle.putString("creditId", group.getCreditid());
				bundle.putString("cardNo", lastFour);
				bundle.putString("cardNo22", "123");
				Intent intent = new Intent(mContext, PlanFormulateActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

	}

	@Override
	public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

	}

	@Override
	public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
		PlanGroup group = groups.get(groupPosition);
		ArrayList<PlanOuts> children = group.getChildren();
		PlanOuts planOuts=children.get(childPosition);
		// Each child row shows one PlanOuts: its submission date, repayment count, and three
		// amounts prefixed with the currency sign.
		holder.setText(R.id.item_date_commit, "提交日期：" + planOuts.getPlanAddT());
		holder.setText(R.id.item_count, planOuts.getRepaynum());
		holder.setText(R.id.item_pay_money, "￥" + planOuts.getAllpaySum());
		holder.setText(R.id.item_repayment, "￥" + planOuts.getRepaySum());
		holder.setText(R.id.item_poundage, "￥" + planOuts.getPoundage());
	}


	public boolean isGroupExpanded(int groupPosition) {
		return groups.get(groupPosition).isExpanded();
	}

	public void expandGroup(int groupPosition) {
		expandGroup(groupPosition, false);
	}

	public void expandGroup(int groupPosition, boolean animate) {
		// The flag is set before notifying, so getChildrenCount already reports the new count when
		// the change is applied.
		groups.get(groupPosition).setExpanded(true);
		if (animate) {
			insertChildren(groupPosition);
		} else {
			changeDataSet();
		}
	}

	public void collapseGroup(int groupPosition) {
		collapseGroup(groupPosition, false);
	}

	public void collapseGroup(int groupPosition, boolean animate) {
		// Same order as expandGroup: the flag is cleared first, so the count read during the
		// update is zero.
		groups.get(groupPosition).setExpanded(false);
		if (animate) {
			removeChildren(groupPosition);
		} else {
			changeDataSet();
		}
	}
}
