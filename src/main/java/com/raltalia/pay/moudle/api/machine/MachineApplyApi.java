package com.raltalia.pay.moudle.api.machine;

import com.raltalia.pay.common.api.result.Response;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 申请机器
 */
public interface MachineApplyApi {

    //申请刷卡机（收货人信息）
    @FormUrlEncoded
    @POST("apply/Applymachine")
    rx.Observable<Response<Integer>> submitMachineApplication(@Field("userID") String userID, @Field("consigneeName") String cN,
                                         @Field("consigneeTel") String cTel, @Field("consigneeProvince") String cProvince,
                                         @Field("consigneeCity") String cCity, @Field("consigneeArea") String cArea,
                                         @Field("consigneeAdd") String cAdd);

}
