/*
 * Shows a list of customer phone entries; tapping a row's call area opens a confirm dialog, and
 * confirming places the call through callPhone. onCreateViewHolder inflates item_customer into a
 * CustomerViewHolder, and onBindViewHolder fills in the number from the Customer's content and
 * wires up the dialog. The list and the context are held by reference, and callPhone casts the
 * context to Activity, so the adapter must be built with an Activity.
 */
package com.raltalia.pay.moudle.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalia.pay.R;
import com.raltalia.pay.common.index.PermissionUtils;
import com.raltalia.pay.moudle.model.Customer;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter{
    /**
     * Held by reference, so rows change only after the adapter is told the caller changed this
     * list.
     */
    private List<Customer> customers;
    /**
     * Used for the inflater, the dialog builder and startActivity; callPhone casts it to Activity.
     */
    private Context mContext;
    private LayoutInflater inflater;

    public CustomerAdapter(Context mContext,List<Customer> customers){
        this.mContext = mContext;
        this.customers = customers;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = inflater.inflate(R.layout.item_customer,parent, false);
        CustomerViewHolder holder = new CustomerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position){
        CustomerViewHolder customerViewHolder = (CustomerViewHolder) holder;
        customerViewHolder.txt_phone.setText(customers.get(position).getContent());
        // Each bind replaces the listener left from the holder's previous row. The captured
        // position is read again both when the dialog is built and when the call is confirmed.
        customerViewHolder.callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出提示框
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("拨打电话");
                builder.setMessage("是否拨打电话给:"+customers.get(position).getContent()+"？");
                builder.setIcon(R.mipmap.dialog);
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callPhone(customers.get(position).getContent());
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // The back key closes the dialog without calling, just as Cancel does.
                builder.setCancelable(true);
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount(){ return customers.size(); }

    /**
     * ACTION_CALL dials at once with no dialer screen and needs the CALL_PHONE permission at
     * runtime: while it is missing, it is asked for and the call waits for the next tap. The
     * annotation only silences the lint check.
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phone){
        if (!PermissionUtils.checkAndRequestPermission((Activity) mContext, Manifest.permission.CALL_PHONE, 1)) {
            return;
        }
        //打电话
        Intent intent = new Intent("android.intent.action.CALL");
        // The tel: scheme carries the content string as it is; for example, content 10086 becomes
        // tel:10086.
        intent.setData(Uri.parse("tel:" + phone));
        // No FLAG_ACTIVITY_NEW_TASK is needed because the context is an Activity, as the cast
        // above requires.
        mContext.startActivity(intent);
    }

}
