package com.raltalia.pay.moudle.api.repay;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.PatternList;
import com.raltalia.pay.moudle.model.PlanResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 还款计划
 */
public interface RepayPlanApi {

    //添加智能还款计划
    @FormUrlEncoded
    @POST("rePay/smartRepayPlan")
    Observable<Response<PlanResponse>> smartRepayPlan(@Field("userID") String userId, @Field("creditId") String cardId, @Field("AccDate") String inDate,
                                                     @Field("RePayDate") String payDate, @Field("RePaySum") String sum, @Field("repayDateList") String list,
                                                     @Field("rePayNum") String num, @Field("PreSum") String preSum, @Field("planMode") String planMode,
                                                     @Field("isPay") String pay, @Field("payMethod") String payMethod);

    //添加智能还款计划(每日指定笔数)
    @FormUrlEncoded
    @POST("rePay/smartRepayPlan")
    Observable<Response<PlanResponse>> smartRepayPlanWithEveryDay(@Field("userID") String userId, @Field("creditId") String cardId, @Field("AccDate") String inDate,
                                                     @Field("RePayDate") String payDate, @Field("RePaySum") String sum, @Field("repayDateList") String list,
                                                     @Field("rePayNum") String num, @Field("everyDayRePayNum") String everyDayRePayNum,@Field("PreSum") String preSum,
                                                     @Field("planMode") String planMode, @Field("isPay") String pay, @Field("payMethod") String payMethod);

    //查询还款计划
    @FormUrlEncoded
    @POST("rePay/queryRepayPlanList.do")
    Observable<Response<List<PatternList>>> queryRepayPlanList(@Field("userID") String userId);

}
