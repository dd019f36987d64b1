/*
 * Shows a form with recipient, address and phone inputs and a pay button; here it only inflates
 * the layout and binds the views, attaching no listeners.
 */
package com.raltalia.pay.moudle.activity.paycard;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;

/**
 * 快递信息界面
 */
public class PurchaseActivity extends BaseActivity {
    @BindView(R.id.Addressee)
    EditText Addressee;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_layout);
        // Fills the four fields through PurchaseActivity_ViewBinding; no input is read after this.
        ButterKnife.bind(this);
    }
}
