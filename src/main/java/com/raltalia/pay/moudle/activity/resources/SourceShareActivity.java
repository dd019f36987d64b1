/*
 * Shows the source_share layout and registers itself as the click listener for the back and share
 * text views. ButterKnife.bind must run before bindClickListeners, since the fields stay null
 * until binding fills them. onClick switches on the clicked view's ID.
 */
package com.raltalia.pay.moudle.activity.resources;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;

public class SourceShareActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_fanhui)
    TextView txt_fanhui;
    @BindView(R.id.txt_share)
    TextView txt_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.source_share);
        ButterKnife.bind(this);
        bindClickListeners();
    }


    private void bindClickListeners() {
        txt_fanhui.setOnClickListener(this);
        txt_share.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }

    }


}
