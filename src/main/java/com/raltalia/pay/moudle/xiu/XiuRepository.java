/*
 * Fetches a list of Xiu entries for a given type through the CustomerServiceApi service, which the
 * constructor obtains from the HttpApi singleton. RxHelper.handleResult is applied before the
 * caller's subscriber is attached.
 */
package com.raltalia.pay.moudle.xiu;

import com.raltalia.pay.common.api.HttpApi;
import com.raltalia.pay.common.api.RxHelper;
import com.raltalia.pay.common.api.RxSubscribe;
import com.raltalia.pay.moudle.api.customer.CustomerServiceApi;
import com.raltalia.pay.moudle.model.Xiu;

import java.util.List;

public class XiuRepository {

    private CustomerServiceApi service;

    public XiuRepository() {
        service = HttpApi.getInstance().getService(CustomerServiceApi.class);
    }

    /**
     * Returns nothing. The caller receives the outcome only through subscribe, and type is forwarded
     * unchanged.
     */
    public void queryXiuList(String type, RxSubscribe<List<Xiu>> subscribe) {
        // Retrofit's Observable is cold, so the request runs only when subscribe is called here.
        service.queryCustomerServices(type)
                .compose(RxHelper.handleResult())
                .subscribe(subscribe);
    }
}
