/*
 * Wraps the withdraw service from HttpApi for a merchant's money views: total assets, withdrawal
 * requests, paged profit and withdrawal listings, and merchant details by id. Each method hands
 * its Strings unchanged to one service call, composes the stream with RxHelper.handleResult and
 * subscribes the caller's RxSubscribe. Nothing is returned or cached. The profit and withdrawal
 * listings both deliver List<Profit> and differ only in the service call behind them.
 */
package com.raltalia.pay.moudle.api3;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.api.withdraw.WithdrawApi;
import com.raltalia.pay.moudle.model.Merchant;
import com.raltalia.pay.moudle.model.Profit;
import com.raltalia.pay.moudle.model.Withdrawals;

import java.util.List;

public class MerchantRepository {

    /**
     * This field is public, so outside code can read or replace it. Each method reads it when
     * called, so a replacement affects only later calls.
     */
    public WithdrawApi merchantApi = HttpApi.getInstance().getService(WithdrawApi.class);

    /**
     * Delivers one Withdrawals object to subscribe, not a list.
     */
    public void loadWithdrawals(String userId, RxSubscribe<Withdrawals> subscribe) {
        merchantApi.queryTotalAssets(userId)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    /**
     * Calls userWithdrawal with money passed as an unchanged String; no format or range check
     * happens here. Each call issues a new withdrawal request.
     */
    public void userWithdrawal(String userId, String money, RxSubscribe<Response> subscribe) {
        merchantApi.userWithdrawal(userId, money)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    /**
     * Uses queryFunRunDetail, while loadWithdrawalDetails uses
     * queryFunRunWithdrawal with the same fields.
     */
    public void loadProfits(String userId, String page, RxSubscribe<List<Profit>> subscribe) {
        merchantApi.queryFunRunDetail(userId, page)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    public void loadWithdrawalDetails(String userId, String page, RxSubscribe<List<Profit>> subscribe) {
        merchantApi.queryFunRunWithdrawal(userId, page)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    public void loadMerchants(String id, RxSubscribe<List<Merchant>> subscribe) {
        merchantApi.queryMerchantsDetail(id)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }
}
