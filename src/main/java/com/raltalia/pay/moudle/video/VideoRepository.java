/*
 * Fetches the course list as videos: loadVideos calls queryCourseList on the course service from
 * HttpApi, composes the stream with RxHelper.handleResult and delivers a List<Vfvideo> to the
 * subscriber.
 */
package com.raltalia.pay.moudle.video;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.course.api.CourseApi;
import com.raltalia.pay.moudle.model.Vfvideo;

import java.util.List;

public class VideoRepository {

    public CourseApi videoApi = HttpApi.getInstance().getService(CourseApi.class);

    public void loadVideos(RxSubscribe<List<Vfvideo>> subscribe) {
        videoApi.queryCourseList()
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
