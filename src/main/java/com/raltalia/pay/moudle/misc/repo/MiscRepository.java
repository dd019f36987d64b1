package com.raltalia.pay.moudle.misc.repo;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.moudle.api.withdraw.WithdrawApi;

/**
 * Holds the api.withdraw WithdrawApi service; it makes no calls through it.
 */
public class MiscRepository {

    private WithdrawApi service;

    public MiscRepository() {
        service = HttpApi.getInstance().getService(WithdrawApi.class);
    }
}
