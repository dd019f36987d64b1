/*
 * Fetches a user's grades: loadGrades passes userId to the grade service from HttpApi, composes
 * the stream with RxHelper.handleResult and delivers a List<TUserGrade> to the caller's
 * subscriber.
 */
package com.raltalia.pay.moudle.grade;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.grade.UserGradeApi;
import com.raltalia.pay.moudle.model.TUserGrade;

import java.util.List;

public class GradeRepository {

    private UserGradeApi gradeApi = HttpApi.getInstance().getService(UserGradeApi.class);

    public void loadGrades(String userId, RxSubscribe<List<TUserGrade>> subscribe){
        gradeApi.queryUserGrade(userId)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
