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

    public void queryBranchBanks(String province, String city, RxSubscribe<List<TBranchBankResponse>> subscribe) {
        service.queryBranchBanks(province, city)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * This hits queryCreditInfos, not a bank-named endpoint. cardNum is forwarded as is.
     */
    public void queryBankInfo(String cardNum, RxSubscribe<List<BankInfo>> subscribe) {
        service.queryCreditInfos(cardNum)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Arguments are passed by position to updateUserBankCard. Every one is a String, so a swapped
     * pair still compiles and sends values under the wrong fields.
     */
    public void submitBankInfo(String referralId, String bank, String deposit, String cardNo, String province, String city,
                               String bankType, String phone, String cardName, String payTime,
                               RxSubscribe<Integer> subscribe) {
        service.updateUserBankCard(referralId, bank, deposit, cardNo, province, city, bankType, phone, cardName, payTime)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
