package com.raltalia.pay.moudle.api.grade;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.TUserGrade;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 升级
 */
public interface UserGradeApi {

    //查询升级列表
    @FormUrlEncoded
    @POST("userGrade/quickUserGrade")
    rx.Observable<Response<List<TUserGrade>>> queryUserGrade(@Field("userid") String userid);

}
