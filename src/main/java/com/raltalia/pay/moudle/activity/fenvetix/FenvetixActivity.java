/*
 * Takes the amount typed on this screen, checks it, and hands it to the shared FenvetixPayment
 * instance as a card payment. FenvetixPayment reports progress to onStatus and the outcome to
 * onResult, because this activity is its listener. onCreate calls init with the logged-in user's
 * phone number and login UUID before the pay button can be pressed. The pay button stays disabled
 * from the moment a payment starts until onResult arrives.
 */
package com.raltalia.pay.moudle.activity.fenvetix;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.cashier.ui.core.FenvetixPayment;
import com.raltalia.pay.R;
import com.raltalia.pay.common.activity.BaseActivity;
import com.raltalia.pay.common.user.UserInfo;
import com.raltalia.pay.common.user.UserPrefs;
import com.raltalia.pay.common.view.TopBar;

import java.math.BigDecimal;

/**
 * 刷卡消费: a card payment of the amount entered, on the user's own POS, through the cashier.
 */
public class FenvetixActivity extends BaseActivity implements FenvetixPayment.PayListener {
    private EditText amountEdit;
    private Button payButton;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fenvetix_pay_layout);
        TopBar topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setCenterText("刷卡消费");
        topBar.leftClick(this);
        amountEdit = (EditText) findViewById(R.id.pos_amount);
        payButton = (Button) findViewById(R.id.btn_pos_pay);
        statusText = (TextView) findViewById(R.id.pos_status);
        UserInfo user = UserPrefs.getInstance().getUserInfo(this);
        // Runs before the click listener is set, so pay() can never reach FenvetixPayment before
        // it is initialised.
        FenvetixPayment.getInstance().init(this, user.getUserAccTel(), user.getLoginLogUuid());
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        BigDecimal amount;
        try {
            // Text that is empty or not a number becomes zero, and the check below then rejects
            // it.
            amount = new BigDecimal(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // Only positive amounts with at most two decimals pass. For example, "12.5" has scale 1
        // and passes, "12.345" has scale 3 and is rejected, and "0" is rejected.
        if (amount.signum() <= 0 || amount.scale() > 2) {
            showSnackbarMessage("请输入正确的金额");
            return;
        }
        // Stops a second tap from starting another payment while this one runs; only onResult
        // enables the button again.
        payButton.setEnabled(false);
        FenvetixPayment.getInstance().pay(this, amount, this);
    }

    @Override
    public void onStatus(String status) {
        // Shows intermediate progress only and leaves the button disabled.
        statusText.setText(status);
    }

    @Override
    public void onResult(boolean success, String message) {
        statusText.setText(message);
        payButton.setEnabled(true);
    }
}
