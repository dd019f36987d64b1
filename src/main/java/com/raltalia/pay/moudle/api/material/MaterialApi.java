package com.raltalia.pay.moudle.api.material;

import com.raltalia.pay.common.api.result.Response;
import com.raltalia.pay.moudle.model.Matter;

import java.util.List;

import retrofit2.http.POST;

/**
 * 资料收集
 */
public interface MaterialApi {

    //资料项
    @POST("material/queryMaterialList")
    rx.Observable<Response<List<Matter>>> queryMaterialList();

}
