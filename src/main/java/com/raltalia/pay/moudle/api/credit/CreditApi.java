package com.raltalia.pay.moudle.api.credit;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.Credit;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *信用卡
 */
public interface CreditApi {

    //查询信用卡列表信息
    @FormUrlEncoded
    @POST("credit/findUserCreditList")
    rx.Observable<Response<List<Credit>>> queryCreditList(@Field("pn") String pn, @Field("UserID") String userId);

    //添加信用卡
    @FormUrlEncoded
    @POST("credit/addCredit")
    rx.Observable<Response<Integer>> addCredit(@Field("UserID") String userId, @Field("CreditCard") String cardNo, @Field("valiDate") String valiDate,
                          @Field("SignatureLine") String line, @Field("CreditResTel") String resTel,@Field("CreditBankName") String name,
                          @Field("BankLogo") String logo,@Field("nature") String nature,@Field("IsCreditRev") String isCreditRev,
                          @Field("CreditRevMess") String revMess);

}
