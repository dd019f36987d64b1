/*
 * About screen with three tappable text rows: txt_mayi opens YiqiXiuActivity, txt_opinion opens
 * OpinionActivity, and txt_inspect shows a CheckUpdateDialog. onCreate inflates the layout, binds
 * the three views through ButterKnife and registers the activity itself as their click listener.
 * onClick then dispatches on the view id.
 */
package com.raltalia.pay.moudle.activity.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.moudle.dialog.CheckUpdateDialog;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    @BindView(R.id.txt_inspect)
    TextView txt_inspect;
    @BindView(R.id.txt_opinion)
    TextView txt_opinion;
    @BindView(R.id.txt_mayi)
    TextView txt_mayi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        // Binding must follow setContentView so the ids resolve in the inflated layout, and must
        // precede initView, which dereferences the bound fields.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    private void initView() {
        txt_inspect.setOnClickListener(this);
        txt_opinion.setOnClickListener(this);
        txt_mayi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_mayi:
                startActivity(new Intent(mContext, YiqiXiuActivity.class));
                break;
            case R.id.txt_opinion:
                startActivity(new Intent(mContext, OpinionActivity.class));
                break;
            case R.id.txt_inspect:
                // The cast to Activity holds because mContext was set to this activity in
                // onCreate.
                CheckUpdateDialog checkUpdateDialog = new CheckUpdateDialog((Activity) mContext, R.style.ActionSheetDialogStyle, new CheckUpdateDialog.UpdateClickListener() {
                    @Override
                    public void onClick(Dialog dialog, int check) {
                    }
                });
                checkUpdateDialog.show();
                break;
            default:
                break;
        }
    }
}
