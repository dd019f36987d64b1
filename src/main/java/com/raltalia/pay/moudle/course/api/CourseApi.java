/*
 * Retrofit interface with one parameterless POST call returning an Observable of a Response
 * holding a Vfvideo list.
 */
package com.raltalia.pay.moudle.course.api;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.Vfvideo;

import java.util.List;

import retrofit2.http.POST;

public interface CourseApi {

    @POST("vfCourse/queryVfCourseList.do")
    rx.Observable<Response<List<Vfvideo>>> queryCourseList();


}
