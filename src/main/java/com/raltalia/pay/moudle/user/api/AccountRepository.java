/*
 * Holds a private UserBaseApi service, obtained from HttpApi when an instance is created.
 */
package com.raltalia.pay.moudle.user.api;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.moudle.api.user.UserBaseApi;

public class AccountRepository {

    private UserBaseApi accountApi = HttpApi.getInstance().getService(UserBaseApi.class);
}
