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

    public WithdrawApi merchantApi = HttpApi.getInstance().getService(WithdrawApi.class);

    /**
     * Calls queryTotalAssets. The Withdrawals object delivered to subscribe is its result.
     */
    public void loadWithdrawals(String loan_user_id, RxSubscribe<Withdrawals> subscribe) {
        merchantApi.queryTotalAssets(loan_user_id)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    /**
     * Calls userWithdrawal with amount passed as an unchanged String; no format or range check
     * happens here. Each call issues a new withdrawal request.
     */
    public void loadResponse(String amount, String loan_user_id, RxSubscribe<Response> subscribe) {
        merchantApi.userWithdrawal(amount, loan_user_id)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    /**
     * Uses queryFunRunDetail with action_time, while loadProfitsByPeriod uses
     * queryFunRunWithdrawal with time_date.
     */
    public void loadProfits(String loan_user_id, String action_time, RxSubscribe<List<Profit>> subscribe) {
        merchantApi.queryFunRunDetail(loan_user_id, action_time)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    public void loadProfitsByPeriod(String loan_user_id, String time_date, RxSubscribe<List<Profit>> subscribe) {
        merchantApi.queryFunRunWithdrawal(loan_user_id, time_date)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }

    public void loadMerchants(String id, RxSubscribe<List<Merchant>> subscribe) {
        merchantApi.queryMerchantsDetail(id)
                   .compose(RxHelper.handleResult())
                   .subscribe(subscribe);
    }
}
