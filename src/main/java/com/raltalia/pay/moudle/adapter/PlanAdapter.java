/*
 * Lists repayment plans (PatternList) in item_plan rows and opens ReimbursementActivity with the
 * tapped plan's rpId. onCreateViewHolder and onBindViewHolder delegate to createPlanViewHolder and
 * bindPlan. The context passed to the constructor is used for inflating rows, loading images with
 * Glide and starting the activity.
 */
package com.raltalia.pay.moudle.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.raltalia.pay.R;
import com.raltalia.pay.moudle.activity.repayment.ReimbursementActivity;
import com.raltalia.pay.moudle.model.PatternList;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter <PlanViewHolder>{

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int i) {
        bindPlan(holder,i);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPlanViewHolder(viewGroup,i);
    }

    public PlanAdapter(Context context,List<PatternList> list){
        this.mContext = context;
        this.plans = list;
        inflater = LayoutInflater.from(context);
    }
    private Context mContext;
    private LayoutInflater inflater;
    private List<PatternList> plans;
    public PlanViewHolder createPlanViewHolder(ViewGroup parent,int viewType){
        View view = inflater.inflate(R.layout.item_plan,parent,false);
        return new PlanViewHolder(view);
    }
    public void bindPlan(PlanViewHolder holder,final int position){
        Glide.with(mContext).load(plans.get(position).getBankLogo()).placeholder(R.mipmap.mayixiaka).into(holder.bankImage);
        String cardCode=plans.get(position).getCreditCard();
        // Shows only the last four characters after a prefix label, so "12345678" gives "5678".
        // The card string needs at least four characters, or substring throws.
        holder.bankCode.setText("尾号"+cardCode.substring(cardCode.length() - 4, cardCode.length()));
        holder.commitDate.setText("提交日期:"+plans.get(position).getPlanAddT());
        // Only planmode "1" picks the first label; any other value falls to the second, and a null
        // planmode throws here.
        if (plans.get(position).getPlanmode().equals("1")){
            holder.patternText.setText("本金还款");
        } else {
            holder.patternText.setText("日期还款");
        }
        // The view named repaymentPenalty receives the already-repaid sum.
        holder.repaymentPenalty.setText(plans.get(position).getAlreadyRepaySum());
        holder.consumptionMoney.setText(plans.get(position).getAllPaySum());//消费总额
        holder.repaymentMoney.setText(plans.get(position).getRepaysum());//还款额度

        // Both values must parse as numbers. The shown fee is their sum rounded to two decimals,
        // so "10" and "2.5" give "12.50".
        double rePayNumber=Double.valueOf(plans.get(position).getRePayNum());
        double Poundage=Double.valueOf(plans.get(position).getPoundage());
        double count=rePayNumber+Poundage;
        String counts = String.format("%.2f", count);
        holder.serviceChange.setText(counts);
        holder.planDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Only rpId is passed; no other field of the plan goes into the extras.
                bundle.putString("rpId",plans.get(position).getRpid());
                Intent intent = new Intent(mContext, ReimbursementActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return plans.size();
    }
}
