package com.raltalia.pay.moudle.credit.repo;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.credit.CreditApi;
import com.raltalia.pay.moudle.model.Credit;

import java.util.List;

public class CreditRepository {

    private CreditApi service;

    public CreditRepository() {
        service = HttpApi.getInstance().getService(CreditApi.class);
    }

    /**
     * cardNum and pn are forwarded unchanged to queryCreditList.
     */
    public void queryCredits(String cardNum, String pn, RxSubscribe<List<Credit>> subscribe) {
        service.queryCreditList(cardNum, pn)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * Ten strings are passed by position to addCredit. Reordering parameters here or in the
     * interface still compiles but mislabels the data.
     */
    public void submitCredit(String referralId, String userName, String phone, String cardNum,
                             String province, String city, String bankId, String address, String spouseCardNum, String spouseIdCard,
                             RxSubscribe<Integer> subscribe) {
        service.addCredit(referralId, userName, phone, cardNum, province, city, bankId, address, spouseCardNum, spouseIdCard)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
