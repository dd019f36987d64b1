package com.raltalia.pay.moudle.api.user;

/**
 * 用户
 */
public interface UserBaseApi {

}
