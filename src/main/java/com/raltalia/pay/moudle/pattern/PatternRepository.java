package com.raltalia.pay.moudle.pattern;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.repay.RepayPlanApi;
import com.raltalia.pay.moudle.model.PatternList;
import com.raltalia.pay.moudle.model.PlanResponse;

import java.util.List;

public class PatternRepository {

    public RepayPlanApi patternApi = HttpApi.getInstance().getService(RepayPlanApi.class);

    /**
     * loan_user_id is forwarded as given; this class does not check it for null or empty.
     */
    public void loadPatterns(String loan_user_id, RxSubscribe<List<PatternList>> subscribe) {
        patternApi.queryRepayPlanList(loan_user_id)
                  .compose(RxHelper.handleResult())
                  .subscribe(subscribe);
    }

    /**
     * Every argument is a String passed by position, so swapping two still compiles. Keep the
     * order matching smartRepayPlanWithEveryDay. This differs from queryPlan only by usual_cost,
     * which is sent between card_id and credit_card_id.
     */
    public void queryPlanWithEveryDay(String consume_time,
                                      String day,
                                      String rec_addr,
                                      String rec_lat,
                                      String rec_lng,
                                      String loan_user_id,
                                      String loan_password,
                                      String money,
                                      String repay_type,
                                      String card_id,
                                      String usual_cost,
                                      String credit_card_id,
                                      RxSubscribe<PlanResponse> subscribe) {
        patternApi.smartRepayPlanWithEveryDay(consume_time, day, rec_addr, rec_lat, rec_lng,
                loan_user_id, loan_password, money, repay_type, card_id, usual_cost, credit_card_id)
                  .compose(RxHelper.handleResult())
                  .subscribe(subscribe);
    }

    /**
     * This has the same request shape as queryPlanWithEveryDay without usual_cost. The eleven
     * Strings go to smartRepayPlan in the declared order, with no check here.
     */
    public void queryPlan(String consume_time,
                          String day,
                          String rec_addr,
                          String rec_lat,
                          String rec_lng,
                          String loan_user_id,
                          String loan_password,
                          String money,
                          String repay_type,
                          String card_id,
                          String credit_card_id,
                          RxSubscribe<PlanResponse> subscribe) {
        patternApi.smartRepayPlan(consume_time, day, rec_addr, rec_lat, rec_lng, loan_user_id,
                loan_password, money, repay_type, card_id, credit_card_id)
                  .compose(RxHelper.handleResult())
                  .subscribe(subscribe);
    }
}
