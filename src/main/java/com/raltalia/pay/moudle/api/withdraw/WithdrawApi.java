/*
 * Declares Retrofit form-POST calls for withdrawals, earnings records and asset summaries, each
 * sending a UserID field and returning an RxJava Observable of the shared Response wrapper.
 */
package com.raltalia.pay.moudle.api.withdraw;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.Merchant;
import com.raltalia.pay.moudle.model.Profit;
import com.raltalia.pay.moudle.model.Withdrawals;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WithdrawApi {

    /**
     * The payload type is itself a Response, so callers unwrap two levels.
     */
    @FormUrlEncoded
    @POST("withDrawal/UserWithdrawal")
    rx.Observable<Response<Response>> userWithdrawal(@Field("UserID") String userId, @Field("money") String money);

    @FormUrlEncoded
    @POST("funRun/funRunDetail")
    rx.Observable<Response<List<Profit>>> queryFunRunDetail(@Field("UserID") String userId, @Field("pn") String pn);

    /**
     * Sends the same fields as the detail call; only the endpoint path differs.
     */
    @FormUrlEncoded
    @POST("funRun/funRunWithdrawal")
    rx.Observable<Response<List<Profit>>> queryFunRunWithdrawal(@Field("UserID") String userId, @Field("pn") String pn);

    /**
     * The referralId argument is sent under the UserID form field.
     */
    @FormUrlEncoded
    @POST("monthleague/queryTotalAssets")
    rx.Observable<Response<Withdrawals>> queryTotalAssets(@Field("UserID") String referralId);

    @FormUrlEncoded
    @POST("monthleague/queryMerchantsDetail")
    rx.Observable<Response<List<Merchant>>> queryMerchantsDetail(@Field("UserID") String referralId);
}
