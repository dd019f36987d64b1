/*
 * Caches the views of one item_plan row for PlanAdapter. Each view is looked up once when the row
 * is inflated, so bindPlan can rewrite them on every rebind.
 */
package com.raltalia.pay.moudle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltalia.pay.R;

class PlanViewHolder extends RecyclerView.ViewHolder{
    /**
     * planDetails is the tap target PlanAdapter uses to open the plan details, rather than the row
     * root.
     */
    LinearLayout planDetails;
    ImageView bankImage;
    /**
     * Each TextView is set from text or numbers built in bindPlan; for example, bankCode gets the
     * card tail and serviceChange gets the summed fee.
     */
    TextView bankCode,stateText,repaymentPenalty,consumptionMoney,repaymentMoney,serviceChange,commitDate,patternText;
    public PlanViewHolder(View itemView) {
        super(itemView);
        planDetails = (LinearLayout) itemView.findViewById(R.id.item_plan_details);
        bankImage  = (ImageView) itemView.findViewById(R.id.item_bank_img);
        bankCode  = (TextView) itemView.findViewById(R.id.item_bank_code);
        stateText = (TextView) itemView.findViewById(R.id.item_state);
        repaymentPenalty  = (TextView) itemView.findViewById(R.id.item_repayment_pen);
        consumptionMoney = (TextView) itemView.findViewById(R.id.item_consumption_money);
        repaymentMoney = (TextView) itemView.findViewById(R.id.item_repayment_money);
        serviceChange = (TextView) itemView.findViewById(R.id.item_service_change);
        commitDate = (TextView) itemView.findViewById(R.id.item_commit_date);
        patternText = (TextView) itemView.findViewById(R.id.item_pattern);
    }
}
