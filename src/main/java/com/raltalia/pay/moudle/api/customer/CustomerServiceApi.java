package com.raltalia.pay.moudle.api.customer;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.Xiu;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 客服
 */
public interface CustomerServiceApi {

    //根据不同type的值显示不同类型的服务
    @FormUrlEncoded
    @POST("customer/customerService")
    rx.Observable<Response<List<Xiu>>> queryCustomerServices(@Field("type") String type);

}
