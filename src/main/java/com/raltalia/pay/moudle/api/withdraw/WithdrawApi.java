package com.raltalia.pay.moudle.api.withdraw;

/**
 * Declares no endpoints, so its Retrofit proxy offers no calls.
 */
public interface WithdrawApi {

}
