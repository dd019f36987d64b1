/*
 * Displays the signed-in user's name, passed through AccountFormatter, in a text view. Setup runs
 * inside an override of setContentView(View): that override sets the update_phone layout, binds
 * the views and fills in the text. So this setup only happens when some caller uses the View
 * overload.
 */
package com.raltalia.pay.moudle.activity.user;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.util.text.AccountFormatter;

public class UpdatePhoneActivity extends BaseActivity {


    @BindView(R.id.phone)
    TextView txt_phone;

    @BindView(R.id.btn_phone)
    Button btn_phone;

    private Context mContext;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // This calls the int overload, so the override does not re-enter itself.
        setContentView(R.layout.update_phone);
        mContext=this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String phone=UserPrefs.getInstance().getUserInfo(mContext).getUserName();
        txt_phone.setText(AccountFormatter.format(phone));

        btn_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


}
