package com.raltalia.pay.moudle.api.bank;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.BankInfo;
import com.raltalia.pay.moudle.model.TBranchBankResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 银行卡
 */
public interface BankApi {

    //通过城市ID和银行名称查询支行信息
    @FormUrlEncoded
    @POST("branch/branchlist")
    rx.Observable<Response<List<TBranchBankResponse>>> queryBranchBanks(@Field("cityID") String city, @Field("bankName") String name);

    //查询绑定信用卡列表
    @FormUrlEncoded
    @POST("rePay/queryCreditInfos.do")
    rx.Observable<Response<List<BankInfo>>> queryCreditInfos(@Field("userID") String userid);

    //更新支付信息
    @FormUrlEncoded
    @POST("rbac/updateUserInfoBankCard")
    rx.Observable<Response<Integer>> updateUserBankCard(@Field("UserID") String userId,@Field("bankName") String name,@Field("openBankName") String opBankName,
                                            @Field("openBankCode") String opBankCode,@Field("openBankState") String opState,@Field("openBankCity") String opCity,
                                            @Field("BankCard") String cardNo,@Field("nature") String nature,@Field("BankLogo") String logo,
                                            @Field("BankResTel") String resTel);

}
