package com.raltalia.pay.moudle.activity.identity;

import android.content.Intent;

import com.raltalia.pay.moudle.activity.user.UserPerfectionActivity;

/**
 * First identity step: the ID card's data, as UserPerfectionActivity takes it. On success the
 * user state is "02" and IdentityTwoActiviy opens.
 */
public class IdentityOneActiviy extends UserPerfectionActivity {

    @Override
    protected void nextStep() {
        startActivity(new Intent(this, IdentityTwoActiviy.class));
        finish();
    }
}
