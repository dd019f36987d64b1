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
     * userId is forwarded as given; this class does not check it for null or empty.
     */
    public void loadPatterns(String userId, RxSubscribe<List<PatternList>> subscribe) {
        patternApi.queryRepayPlanList(userId)
                  .compose(RxHelper.handleResult())
                  .subscribe(subscribe);
    }

    /**
     * Every argument is a String passed by position, so swapping two still compiles. Keep the
     * order matching smartRepayPlanWithEveryDay. This differs from smartRepayPlan only by everyDayRePayNum,
     * which is sent between rePayNum and preSum.
     */
    public void smartRepayPlanWithEveryDay(String userId,
                                      String creditId,
                                      String accDate,
                                      String rePayDate,
                                      String rePaySum,
                                      String repayDateList,
                                      String rePayNum,
                                      String everyDayRePayNum,
                                      String preSum,
                                      String planMode,
                                      String isPay,
                                      String payMethod,
                                      RxSubscribe<PlanResponse> subscribe) {
        patternApi.smartRepayPlanWithEveryDay(userId, creditId, accDate, rePayDate, rePaySum,
                repayDateList, rePayNum, everyDayRePayNum, preSum, planMode, isPay, payMethod)
                  .compose(RxHelper.handleResult())
                  .subscribe(subscribe);
    }

    /**
     * This has the same request shape as smartRepayPlanWithEveryDay without everyDayRePayNum. The eleven
     * Strings go to smartRepayPlan in the declared order, with no check here.
     */
    public void smartRepayPlan(String userId,
                          String creditId,
                          String accDate,
                          String rePayDate,
                          String rePaySum,
                          String repayDateList,
                          String rePayNum,
                          String preSum,
                          String planMode,
                          String isPay,
                          String payMethod,
                          RxSubscribe<PlanResponse> subscribe) {
        patternApi.smartRepayPlan(userId, creditId, accDate, rePayDate, rePaySum, repayDateList,
                rePayNum, preSum, planMode, isPay, payMethod)
                  .compose(RxHelper.handleResult())
                  .subscribe(subscribe);
    }
}
