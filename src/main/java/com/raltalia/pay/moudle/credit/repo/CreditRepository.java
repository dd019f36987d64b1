/*
 * Forwards credit list queries and credit submissions to the CreditApi service fetched from the
 * HttpApi singleton. Each observable is composed with RxHelper.handleResult, and results reach the
 * caller only through its RxSubscribe.
 */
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
     * pn and userId are forwarded unchanged to queryCreditList.
     */
    public void queryCredits(String pn, String userId, RxSubscribe<List<Credit>> subscribe) {
        service.queryCreditList(pn, userId)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }

    /**
     * The ten String values reach addCredit by position in this same order; since all share one
     * type, a reordering in either place still compiles but sends fields under the wrong names.
     */
    public void submitCredit(String userId, String cardNo, String valiDate, String signatureLine,
                             String resTel, String bankName, String logo, String nature, String isCreditRev, String revMess,
                             RxSubscribe<Integer> subscribe) {
        service.addCredit(userId, cardNo, valiDate, signatureLine, resTel, bankName, logo, nature, isCreditRev, revMess)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
