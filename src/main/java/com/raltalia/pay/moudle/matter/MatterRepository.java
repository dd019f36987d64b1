/*
 * Fetches the material list with no arguments: loadMatters calls the material service from
 * HttpApi, composes the stream with RxHelper.handleResult and delivers a List<Matter> to the
 * caller's subscriber.
 */
package com.raltalia.pay.moudle.matter;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.material.MaterialApi;
import com.raltalia.pay.moudle.model.Matter;

import java.util.List;

public class MatterRepository {

    public MaterialApi matterApi = HttpApi.getInstance().getService(MaterialApi.class);

    public void loadMatters(RxSubscribe<List<Matter>> subscribe){
        matterApi.queryMaterialList()
                 .compose(RxHelper.handleResult())
                 .subscribe(subscribe);
    }
}
