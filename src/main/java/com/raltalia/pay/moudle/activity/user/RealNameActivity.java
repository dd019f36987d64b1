/*
 * Shows a menu of two rows: one opens IdentityActivity and the other opens UpdateCreditActivity.
 * onCreate inflates the layout, binds both rows and then makes this activity their click handler,
 * so the ids handled in onClick() must match the bound rows.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.moudle.activity.bankcard.UpdateCreditActivity;

public class RealNameActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.menu_name)
    LinearLayout menu_name;
    @BindView(R.id.menu_bankCard)
    LinearLayout  menu_bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realname_layout);
        ButterKnife.bind(this);
        setupListeners();

    }

    private void setupListeners() {
        menu_name.setOnClickListener(this);
        menu_bankCard.setOnClickListener(this);
    }



    /**
     * Each click starts the screen for its row without finishing this one, so back returns to the
     * menu; clicks from any other id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_name:
                Intent nameIntent = new Intent(RealNameActivity.this, IdentityActivity.class);
                startActivity(nameIntent);
                break;
            case R.id.menu_bankCard:
                Intent bankIntent = new Intent(RealNameActivity.this, UpdateCreditActivity.class);
                startActivity(bankIntent);
                break;
        }
    }
}
