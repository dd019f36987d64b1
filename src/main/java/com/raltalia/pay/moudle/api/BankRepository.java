/*
 * Wraps the BankApi service with three methods that each forward their arguments to one endpoint,
 * pass the resulting observable through RxHelper.handleResult and subscribe the caller's
 * RxSubscribe to it. The service proxy is fetched from the HttpApi singleton once, when the
 * repository is built. No method returns anything, so results and errors reach the caller only
 * through the subscriber.
 */
package com.raltalia.pay.moudle.api;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.bank.BankApi;
import com.raltalia.pay.moudle.model.BankInfo;
import com.raltalia.pay.moudle.model.TBranchBankResponse;

import java.util.List;

public class BankRepository {

    private BankApi service;

    public BankRepository() {
        service = HttpApi.getInstance().getService(BankApi.class);
    }

    public void queryBranchBanks(String city, String bankName, RxSubscribe<List<TBranchBankResponse>> subscribe) {
        service.queryBranchBanks(city, bankName)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * This hits queryCreditInfos, not a bank-named endpoint: the credit cards of the user.
     */
    public void queryBankInfo(String userId, RxSubscribe<List<BankInfo>> subscribe) {
        service.queryCreditInfos(userId)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    public void submitBankInfo(String userId, String bankName, String openBankName, String openBankCode, String province, String city,
                               String cardNo, String nature, String logo, String phone,
                               RxSubscribe<Integer> subscribe) {
        // All ten values are Strings passed by position, so this order must match the parameters
        // of updateUserBankCard; a swap still compiles but sends fields under the wrong names.
        service.updateUserBankCard(userId, bankName, openBankName, openBankCode, province, city, cardNo, nature, logo, phone)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
