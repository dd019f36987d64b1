package com.raltalia.pay.moudle.misc.repo;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.moudle.api.misc.WithdrawApi;

/**
 * Uses misc.WithdrawApi, which is a separate interface from the one in api.withdraw.
 */
public class MiscRepository {

    private WithdrawApi service;

    public MiscRepository() {
        service = HttpApi.getInstance().getService(WithdrawApi.class);
    }
}
