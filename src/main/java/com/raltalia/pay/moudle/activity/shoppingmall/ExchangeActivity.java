/*
 * Shows two choices after an exchange: view the order or return to the shop. The order button
 * copies six string extras from the starting intent into a new bundle for OrderDeatilsActivity.
 * Both buttons close this screen after starting the next one, so going back does not return here.
 */
package com.raltalia.pay.moudle.activity.shoppingmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;

public class ExchangeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_order)
    Button btn_order;

    @BindView(R.id.btn_home)
    Button btn_home;

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exchange_layout);
        ButterKnife.bind(this);
        // Kept for onClick, which reads the order values only when the order button is tapped.
        bundle = this.getIntent().getExtras();
        initView();
    }

    private void initView() {
        btn_order.setOnClickListener(this);
        btn_home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                // Values are copied unchanged under the same keys; a key absent from the extras
                // yields null, and that null is put into the new bundle.
                String orderid = bundle.getString("orderid");
                String buytime = bundle.getString("buytime");
                String order_state = bundle.getString("orderstate");
                String numbers = bundle.getString("numbers");
                String thedata = bundle.getString("thedata");
                String address = bundle.getString("address");
                Bundle mbundle = new Bundle();
                mbundle.putString("orderid",orderid);
                mbundle.putString("buytime",buytime);
                // The state arrives as a String ("0" not shipped, "1" shipped) and is passed on.
                mbundle.putString("orderstate",order_state);
                mbundle.putString("numbers",numbers);
                mbundle.putString("thedata",thedata);
                mbundle.putString("address",address);
                Intent intent = new Intent(ExchangeActivity.this, OrderDeatilsActivity.class);
                intent.putExtras(mbundle);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_home:
                // Opens the shop home with no extras.
                Intent intentH = new Intent(ExchangeActivity.this,ShoppingMallctivity.class);
                startActivity(intentH);
                finish();
                break;
            default:
                break;
        }
    }
}
